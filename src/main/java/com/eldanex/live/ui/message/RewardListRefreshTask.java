/*
 * Delayed task that ends the gift list's pull-down animation by calling onRefreshComplete on its
 * refresh layout.
 */
package com.eldanex.live.ui.message;

class RewardListRefreshTask implements Runnable {

    final RewardListActivity activity;

    RewardListRefreshTask(RewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.onRefreshComplete();
    }

}
