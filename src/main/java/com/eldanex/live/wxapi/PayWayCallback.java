/*
 * Callback from the pay-way dialog that keeps the amount fixed when the dialog was opened. On
 * selection it stores the chosen way as the activity's payType and starts payment with the amount
 * as a string.
 */
package com.eldanex.live.wxapi;

import com.eldanex.live.ui.personal.PayWayDialog;

class PayWayCallback implements PayWayDialog.PayWayListener {
    final WXPayEntryActivity activity;
    final int amount;

    PayWayCallback(WXPayEntryActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onPayWaySelected(int payWay) {
        // payType must be set before requestPay, because beginToPay branches on it.
        this.activity.payType = payWay;
        WXPayEntryActivity.requestPay(this.activity, "" + this.amount);
    }
}
