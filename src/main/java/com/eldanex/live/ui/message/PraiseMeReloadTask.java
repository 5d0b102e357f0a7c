/*
 * Delayed task that ends the praise list's pull-to-refresh animation by calling onRefreshComplete
 * on its recycler.
 */
package com.eldanex.live.ui.message;

class PraiseMeReloadTask implements Runnable {

    final PraiseMeTopicActivity activity;

    PraiseMeReloadTask(PraiseMeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrRecyclerView.onRefreshComplete();
    }
}
