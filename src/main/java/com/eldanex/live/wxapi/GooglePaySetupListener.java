/*
 * Receives the billing helper's setup result and records it in the activity's setupDone flag. On
 * success, and only while billingHelper is still set, it starts the asynchronous inventory query
 * whose result goes to the activity's inventoryListener.
 */
package com.eldanex.live.wxapi;

import com.eldanex.live.sdk.utils.googlepay.BillingHelper;
import com.eldanex.live.sdk.utils.googlepay.IabException;
import com.eldanex.live.sdk.utils.googlepay.IabResult;

class GooglePaySetupListener implements BillingHelper.OnIabSetupFinishedListener {
    final GooglePayActivity activity;

    GooglePaySetupListener(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        this.activity.logMessage("Setup finished----------");
        if (!result.isSuccess()) {
            this.activity.setupDone = false;
        } else {
            // Returning here leaves setupDone as it was and starts no query.
            if (this.activity.billingHelper == null) {
                return;
            }

            this.activity.setupDone = true;
            this.activity.logMessage("Setup successful. Querying inventory");

            try {
                this.activity.billingHelper.queryInventoryAsync(this.activity.inventoryListener);
            } catch (IabException e) {
                e.printStackTrace();
            }

        }
    }
}
