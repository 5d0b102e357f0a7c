/*
 * Parses one store purchase. The constructor reads the JSON once, keeping the raw text and
 * signature unchanged, since verification runs over that exact text. It also keeps the fields the
 * app reads. Missing fields become empty strings or 0 instead of errors; only text that is not a
 * JSON object throws JSONException.
 */
package com.eldanex.live.sdk.utils.googlepay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store signed it: the purchase data JSON and its signature, with the fields
 * the app reads.
 */
public class Purchase {
    /**
     * The exact text from the store, which verifyPurchase checks against the signature.
     */
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final String developerPayload;
    private final String token;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.orderId = json.optString("orderId");
        this.sku = json.optString("productId");
        // 0 when the field is absent.
        this.purchaseTime = json.optLong("purchaseTime");
        this.developerPayload = json.optString("developerPayload");
        // Uses "token" when present, else "purchaseToken", else an empty string, which
        // consumeAsync refuses.
        this.token = json.optString("token", json.optString("purchaseToken"));
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase:" + originalJson;
    }
}
