/*
 * When run, this ends the pull-to-refresh animation on the owning listener's list view.
 */
package com.eldanex.live.ui.home.richlist;

class DelayedRefreshCompleteRunnable implements Runnable {
    final CharmListRefreshListener owner;

    DelayedRefreshCompleteRunnable(CharmListRefreshListener refreshListener) {
        owner = refreshListener;
    }

    @Override
    public void run() {
        owner.listView.refreshLayout.onRefreshComplete();
    }
}
