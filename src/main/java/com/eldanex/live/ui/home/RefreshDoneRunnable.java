/*
 * Ends the LatestLayout pull state; LatestRefreshListener posts it 1500 ms after every pull-down,
 * even without a reload.
 */
package com.eldanex.live.ui.home;

class RefreshDoneRunnable implements Runnable {
    final LatestRefreshListener latestLayout;

    RefreshDoneRunnable(LatestRefreshListener latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public void run() {
        latestLayout.latestLayout.refreshView.onRefreshComplete();
    }
}
