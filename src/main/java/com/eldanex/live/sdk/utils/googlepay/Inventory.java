package com.eldanex.live.sdk.utils.googlepay;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by product id.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * Null when the product is not owned.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
