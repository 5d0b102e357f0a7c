/*
 * Handles the end of a billing purchase flow. It logs the purchase, and then acts only when the
 * helper exists, the result is not a failure and acknowledgeResult accepts the purchase. In that
 * case it starts consuming the purchase and reports it to the server through
 * WithdrawApi.callGooglePay. The report carries the developer payload, a price chosen from the
 * product id, the order id, the signature and the raw purchase JSON.
 */
package com.eldanex.live.wxapi;

import org.json.JSONException;
import org.json.JSONObject;

import com.eldanex.live.lib.http.util.JsonUtil;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.sdk.utils.googlepay.BillingHelper;
import com.eldanex.live.sdk.utils.googlepay.IabException;
import com.eldanex.live.sdk.utils.googlepay.IabResult;
import com.eldanex.live.sdk.utils.googlepay.Purchase;

class GooglePayPurchaseListener implements BillingHelper.OnIabPurchaseFinishedListener {
    final GooglePayActivity activity;

    GooglePayPurchaseListener(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        JSONObject jsonObj;
        // The purchase is logged only when present; the failure check below keeps failed results
        // away from the rest.
        if (purchase != null) {
            this.activity.logMessage("购买商品------Purchase finished: " + result + "purchase-" + purchase + ", OriginalJson: " +
                    purchase.getOriginalJson() + "signture----" + purchase.getSignature());
        }

        if (this.activity.billingHelper != null && !result.isFailure()) {
            if (!this.activity.acknowledgeResult(purchase)) {
                this.activity.logMessage("Error purchasing. Authenticity verification failed.");
            } else {
                try {
                    // The consume starts before the server report, and a failure to start it is
                    // only printed, so the report is still sent.
                    this.activity.billingHelper.consumeAsync(purchase, this.activity.consumeListener);
                } catch (IabException e) {
                    e.printStackTrace();
                }

                try {
                    // Each field is read from the raw purchase JSON and defaults to an empty
                    // string when missing. Malformed JSON throws JSONException, and the server
                    // report is skipped.
                    jsonObj = new JSONObject(purchase.getOriginalJson());
                    String devPayLoad = JsonUtil.getString(jsonObj, "developerPayload", "");
                    String productId = JsonUtil.getString(jsonObj, "productId", "");
                    String orderNo = JsonUtil.getString(jsonObj, "orderId", "");
                    // money starts at 0.99, and the chain sets it from the first literal that
                    // equals productId; with no match the report carries 0.99.
                    float money = 0.99F;
                    if ("".equals(productId)) {
                        money = 0.99F;
                    } else if ("".equals(productId)) {
                        money = 4.99F;
                    } else if ("".equals(productId)) {
                        money = 14.99F;
                    } else if ("".equals(productId)) {
                        money = 46.99F;
                    } else if ("".equals(productId)) {
                        money = 89.99F;
                    } else if ("".equals(productId)) {
                        money = 239.99F;
                    }

                    WithdrawApi.callGooglePay(devPayLoad, money, orderNo, purchase.getSignature(),
                            purchase.getOriginalJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
