/*
 * Delayed task that ends the gift list's load-more animation by calling onRefreshComplete on its
 * refresh layout.
 */
package com.eldanex.live.ui.message;

class RewardListLoadMoreTask implements Runnable {

    final RewardListActivity activity;

    RewardListLoadMoreTask(RewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.onRefreshComplete();
    }

}
