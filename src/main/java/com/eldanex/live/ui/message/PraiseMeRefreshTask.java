/*
 * Delayed task that ends the praise list's pull-to-refresh animation by calling onRefreshComplete
 * on its recycler.
 */
package com.eldanex.live.ui.message;

class PraiseMeRefreshTask implements Runnable {

    final PraiseMeTopicActivity activity;

    PraiseMeRefreshTask(PraiseMeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrRecyclerView.onRefreshComplete();
    }

}
