package com.brivovia.payment.lib.billing2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the user's purchases and the known SKU details.
 */
public class Inventory {
    /**
     * Keyed by product id; adding details for an id already present replaces the earlier entry.
     */
    Map<String,SkuDetails> skuDetails = new HashMap<String,SkuDetails>();
    /**
     * Keyed by purchase id, so a second purchase with the same id overwrites the first.
     */
    Map<String,Purchase> purchases = new HashMap<String,Purchase>();

    /** package-private constructor, an Inventory can't be created from outside the package */
    Inventory() { }

    /** returns the detail of an SKU */
    public SkuDetails getSkuDetails(String skuid) {
        return skuDetails.get(skuid);
    }

    /** returns the ids of the owned purchases */
    List<String> getPurchaseIds() {
        // Returns a copy, so callers may change the list without touching the inventory; order
        // follows the map and is not fixed.
        return new ArrayList<String>(purchases.keySet());
    }

    /** add a purchase to the inventory */
    void addPurchase(Purchase p) {
        purchases.put(p.getPurchaseId(), p);
    }

    /** add an SKU detail to the inventory */
    void addSkuDetails(SkuDetails d) {
        skuDetails.put(d.getProductId(), d);
    }

    /** returns the purchase detail of a given purchase id, returns null if it does not exist */
    public Purchase getPurchase(String purchaseId) {
        return purchases.get(purchaseId);
    }


    /** returns a list of all the purchases in the inventory */
    List<Purchase> getPurchases() {
        // Returns a snapshot copy of the values; later adds or removals do not show up in it.
        return new ArrayList<Purchase>(purchases.values());
    }


    /** returns whether a purchase exists in the user inventory */
    public boolean hasPurchase(String purchaseId) {
        return purchases.containsKey(purchaseId);
    }

    /** returns whether a product detail exists in the user inventory */
    public boolean hasSkuDetails(String skuid) {
        return skuDetails.containsKey(skuid);
    }


    /** removes a purchase from the inventory */
    public void removePurchase(String purchaseId) {
        if (purchases.containsKey(purchaseId)) {
            purchases.remove(purchaseId);
        }
    }

    /** returns the ids of the purchases of a given SKU */
    List<String> getPurchaseIdsBySku(String skuId) {
        List<String> ids = new ArrayList<String>();
        for (Purchase purchase : purchases.values()) {
            // Calls equals on the stored SKU, so a purchase with a null SKU throws here; a null
            // skuId simply matches nothing.
            if (purchase.getSku().equals(skuId)) {
                ids.add(purchase.getPurchaseId());
            }
        }
        return ids;
    }
}
