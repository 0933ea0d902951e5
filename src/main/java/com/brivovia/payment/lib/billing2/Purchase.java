package com.brivovia.payment.lib.billing2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as the store reports it. Its purchase id is its product id, so purchases
 * are looked up by sku.
 */
public class Purchase {
    String itemType;
    String sku;
    String token;
    String json;
    String signature;

    /**
     * Throws JSONException on malformed purchase data.
     */
    public Purchase(String itemType, String json, String signature) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        this.signature = signature;
        JSONObject o = new JSONObject(this.json);
        // optString does not throw on a missing key, so only JSON that cannot be parsed throws.
        sku = o.optString("productId");
        token = o.optString("purchaseToken");
    }

    /**
     * The sku doubles as the purchase id, so inventory lookups by either name are the same.
     */
    public String getPurchaseId() { return sku; }
    public String getSku() { return sku; }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + json;
    }
}
