/*
 * Runnable that asks the server to verify the activity's current orderId through verifyWechatOrder
 * and then requests the account balance, both through objects the activity creates in onCreate.
 */
package com.eldanex.live.wxapi;

class DiamondRefreshTask implements Runnable {
    final WXPayEntryActivity activity;

    DiamondRefreshTask(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.rechargeService.verifyWechatOrder(this.activity.orderId);
        this.activity.walletManager.getAccountBalance();
    }
}
