/*
 * Runnable that ends the refresh state of the activity's refreshLayout by calling
 * onRefreshComplete.
 */
package com.eldanex.live.wxapi;

class RechargeHistoryRefresher implements Runnable {
    final RechargeHistoryActivity activity;

    RechargeHistoryRefresher(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.refreshLayout.onRefreshComplete();
    }
}
