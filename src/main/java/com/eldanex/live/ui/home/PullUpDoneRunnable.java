/*
 * Ends the LatestLayout pull state; LatestRefreshListener posts it 800 ms after every pull-up,
 * whatever happened.
 */
package com.eldanex.live.ui.home;

class PullUpDoneRunnable implements Runnable {
    final LatestRefreshListener latestLayout;

    PullUpDoneRunnable(LatestRefreshListener latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public void run() {
        latestLayout.latestLayout.refreshView.onRefreshComplete();
    }
}
