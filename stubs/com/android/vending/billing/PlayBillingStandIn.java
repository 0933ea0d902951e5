/*
 * Stand-in for the Play Store's billing service, which is not rebuilt: it answers IabHelper from
 * what it holds. It makes its own RSA key pair (getPublicKey() is what the host sets as
 * GlobalConfig.googlePublicKey), holds the products the host adds and the purchases it owns, and
 * signs purchase data SHA1withRSA. Its buy screen answers unpaid (cancelled) unless a test's own
 * call to setPaid(true) says otherwise.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillingStandIn extends IInAppBillingService.Stub {
    private static final String INAPP = "inapp";

    private final Context context;
    private final KeyPair keys;
    // sku -> details JSON
    private final Map<String, String> products = new LinkedHashMap<String, String>();
    // sku -> purchase data JSON
    private final Map<String, String> owned = new LinkedHashMap<String, String>();
    // purchase token -> sku of an owned purchase
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();
    private boolean paid = false;
    private int orders = 0;

    public PlayBillingStandIn(Context context) throws GeneralSecurityException {
        this.context = context;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    /** The Base64 X.509 public key that verifies this store's purchases. */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void addProduct(String sku, String title, String price) throws JSONException {
        JSONObject details = new JSONObject();
        details.put("productId", sku);
        details.put("type", INAPP);
        details.put("price", price);
        details.put("title", title);
        details.put("description", title);
        products.put(sku, details.toString());
    }

    /** Whether the buy screen completes the payment; only a test sets it. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return INAPP.equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (products.containsKey(sku)) {
                details.add(products.get(sku));
            }
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    /**
     * Unlike the Play Store, which records a purchase only after the user pays on its screen, this
     * stub decides the outcome here from paid. When paid is true it marks the sku owned before the
     * intent is ever launched.
     */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku,
            String type, String developerPayload) {
        Bundle reply = new Bundle();
        if (owned.containsKey(sku)) {
            reply.putInt("RESPONSE_CODE", 7);
            return reply;
        }
        if (!products.containsKey(sku)) {
            reply.putInt("RESPONSE_CODE", 4);
            return reply;
        }
        // What the buy screen hands back to the app
        Intent result = new Intent();
        if (paid) {
            String data;
            String token = packageName + "." + sku + ".token." + (++orders);
            try {
                JSONObject purchase = new JSONObject();
                purchase.put("productId", sku);
                purchase.put("purchaseToken", token);
                purchase.put("developerPayload", developerPayload);
                purchase.put("orderId", "GPA.standin-" + orders);
                purchase.put("purchaseTime", System.currentTimeMillis());
                purchase.put("purchaseState", 0);
                data = purchase.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(sku, data);
            tokens.put(token, sku);
            result.putExtra("RESPONSE_CODE", 0);
            result.putExtra("INAPP_PURCHASE_DATA", data);
            result.putExtra("INAPP_DATA_SIGNATURE", sign(data));
        } else {
            result.putExtra("RESPONSE_CODE", 1);
        }
        reply.putInt("RESPONSE_CODE", 0);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, orders, result,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return reply;
    }

    /**
     * The type and continuation token are ignored. All owned purchases come back in one reply with
     * no INAPP_CONTINUATION_TOKEN, whereas the Play Store may split them over several replies.
     */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        ArrayList<String> signatures = new ArrayList<String>();
        for (String data : owned.values()) {
            signatures.add(sign(data));
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned.keySet()));
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return reply;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName,
            String purchaseToken) {
        String sku = tokens.remove(purchaseToken);
        if (sku != null) {
            owned.remove(sku);
            return 0;
        }
        return 8;
    }

    private String sign(String data) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(keys.getPrivate());
            signature.update(data.getBytes("UTF-8"));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
