/*
 * Ends the LatestLayout pull state; posted 800 ms after the last-page toast.
 */
package com.eldanex.live.ui.home;

class NoMoreDoneRunnable implements Runnable {
    final LatestRefreshListener latestLayout;

    NoMoreDoneRunnable(LatestRefreshListener latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public void run() {
        latestLayout.latestLayout.refreshView.onRefreshComplete();
    }
}
