/*
 * Delayed task that ends the reply list's pull-to-refresh animation by calling onRefreshComplete
 * on its recycler.
 */
package com.eldanex.live.ui.message;

class ReplyMeRefreshTask implements Runnable {

    final ReplyMeTopicActivity activity;

    ReplyMeRefreshTask(ReplyMeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrRecyclerView.onRefreshComplete();
    }

}
