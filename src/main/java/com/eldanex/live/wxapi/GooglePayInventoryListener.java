/*
 * Runs after the activity's billing helper finishes an inventory query, which the setup listener
 * starts. When the helper is still set and the query did not fail, it checks six purchase entries
 * in turn. For each entry that exists and that the activity's acknowledgeResult accepts, it starts
 * an asynchronous consume whose result goes to the activity's consumeListener. The blocks do not
 * depend on each other, so one query can start several consumes.
 */
package com.eldanex.live.wxapi;

import com.eldanex.live.sdk.utils.googlepay.BillingHelper;
import com.eldanex.live.sdk.utils.googlepay.IabException;
import com.eldanex.live.sdk.utils.googlepay.IabResult;
import com.eldanex.live.sdk.utils.googlepay.Inventory;

class GooglePayInventoryListener implements BillingHelper.InventoryListener {
    final GooglePayActivity activity;

    GooglePayInventoryListener(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        this.activity.logMessage("查询商品----Query inventory finished");
        // With a null billingHelper a late callback does nothing, and a failed query is skipped
        // without a further log line.
        if (this.activity.billingHelper != null && !result.isFailure()) {
            this.activity.logMessage("Query inventory was successful.");

            try {
                // The null check comes first, so acknowledgeResult is never handed a null
                // purchase. getPurchase is called again for the check and for the consume rather
                // than kept in a local.
                if (inv.getPurchase("") != null && this.activity.acknowledgeResult(inv
                        .getPurchase(""))) {
                    this.activity.logMessage("need consume USD_1.");
                    this.activity.billingHelper.consumeAsync(inv.getPurchase(""), this.activity
                            .consumeListener);
                }

                if (inv.getPurchase("") != null && this.activity.acknowledgeResult(inv
                        .getPurchase(""))) {
                    this.activity.logMessage("need consume USD_5.");
                    this.activity.billingHelper.consumeAsync(inv.getPurchase(""), this.activity
                            .consumeListener);
                }

                if (inv.getPurchase("") != null && this.activity.acknowledgeResult(inv
                        .getPurchase(""))) {
                    this.activity.logMessage("need consume USD_15.");
                    this.activity.billingHelper.consumeAsync(inv.getPurchase(""), this.activity
                            .consumeListener);
                }

                if (inv.getPurchase("") != null && this.activity.acknowledgeResult(inv
                        .getPurchase(""))) {
                    this.activity.logMessage("need consume USD_47.");
                    this.activity.billingHelper.consumeAsync(inv.getPurchase(""), this.activity
                            .consumeListener);
                }

                if (inv.getPurchase("") != null && this.activity.acknowledgeResult(inv
                        .getPurchase(""))) {
                    this.activity.logMessage("need consume USD_90.");
                    this.activity.billingHelper.consumeAsync(inv.getPurchase(""), this.activity
                            .consumeListener);
                }

                if (inv.getPurchase("") != null && this.activity.acknowledgeResult(inv
                        .getPurchase(""))) {
                    this.activity.logMessage("need consume USD_240.");
                    this.activity.billingHelper.consumeAsync(inv.getPurchase(""), this.activity
                            .consumeListener);
                }
            } catch (IabException e) {
                e.printStackTrace();
            }

        }
    }
}
