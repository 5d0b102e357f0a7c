/*
 * Callback for the end of a consume call that the inventory and purchase listeners start. It only
 * logs the outcome, adding the order id, purchase time and token on success. When the activity's
 * billingHelper is null, nothing past the first log line runs.
 */
package com.eldanex.live.wxapi;

import com.eldanex.live.sdk.utils.googlepay.BillingHelper;
import com.eldanex.live.sdk.utils.googlepay.IabResult;
import com.eldanex.live.sdk.utils.googlepay.Purchase;

class GooglePayConsumeListener implements BillingHelper.ConsumeListener {
    final GooglePayActivity activity;

    GooglePayConsumeListener(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override public void onConsumeFinished(Purchase purchase, IabResult result) {
        this.activity.logMessage("消耗商品---------Consumption finished. Purchase: " + purchase + ", result: " + result);
        if (this.activity.billingHelper != null) {
            if (result.isSuccess()) {
                this.activity.logMessage("消耗商品成功orderId---" + purchase.getOrderId() + "---PurchaseTime----" + purchase
                        .getPurchaseTime() + "" + purchase.getToken());
            } else {
                this.activity.logMessage("Error while consuming: " + result);
            }

        }
    }
}
