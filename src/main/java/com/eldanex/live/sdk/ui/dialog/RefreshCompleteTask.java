package com.eldanex.live.sdk.ui.dialog;

/**
 * Runnable that ends the pull-to-refresh animation on the charm dialog's list;
 * CharmRefreshListener posts it after a fixed delay.
 */
class RefreshCompleteTask implements Runnable {
    final CharmRefreshListener refreshListener;

    RefreshCompleteTask(CharmRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void run() {
        refreshListener.dialog.refreshView.onRefreshComplete();
    }
}
