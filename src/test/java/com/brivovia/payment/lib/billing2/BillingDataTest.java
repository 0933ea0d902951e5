/*
 * Checks the in-memory billing model. An Inventory is filled with Purchase and SkuDetails objects
 * parsed from JSON and then queried by product id, and a SkuDetails built from malformed JSON must
 * throw JSONException.
 */
package com.brivovia.payment.lib.billing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.Test;

public class BillingDataTest {

    @Test
    public void inventoryFindsPurchasesBySku() throws Exception {
        Inventory inv = new Inventory();
        inv.addPurchase(new Purchase("inapp", "{\"productId\":\"gem\",\"purchaseToken\":\"t1\"}", "s"));
        inv.addPurchase(new Purchase("inapp", "{\"productId\":\"coin\",\"purchaseToken\":\"t2\"}", "s"));
        inv.addSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"price\":\"$0.99\",\"title\":\"Gems\"}"));

        assertEquals(Arrays.asList("gem"), inv.getPurchaseIdsBySku("gem"));
        assertEquals("$0.99", inv.getSkuDetails("gem").getPrice());
        // A description key that is absent from the JSON is expected to read back as an empty
        // string, not null.
        assertEquals("", inv.getSkuDetails("gem").getDescription());
        assertFalse(inv.hasSkuDetails("coin"));

        // Removing by sku drops only that purchase, and the other purchase stays in the inventory.
        inv.removePurchase("gem");
        assertFalse(inv.hasPurchase("gem"));
        assertTrue(inv.hasPurchase("coin"));
    }

    @Test(expected = JSONException.class)
    public void malformedDetailsThrow() throws Exception {
        new SkuDetails("inapp", "{productId:");
    }
}
