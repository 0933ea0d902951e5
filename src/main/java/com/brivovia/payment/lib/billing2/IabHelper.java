/*
 * Wraps Google Play's in-app billing service (API version 3) for one app context. startSetup binds
 * the service and reports through a listener whether billing is supported; the other calls use the
 * bound service field, so they belong after a successful setup and before dispose clears it. A
 * purchase runs in two halves: launchPurchaseFlow stores the request code and listener and opens
 * the store's buy screen, then handleActivityResult matches the returned request code, verifies
 * the signed purchase data, keeps it in shared preferences and reports it. queryInventory blocks
 * on the service, while queryInventoryAsync and consumeAsync run the service call on
 * GlobalConfig.asyncHandler and post the listener call to GlobalConfig.mainHandler.
 */
package com.brivovia.payment.lib.billing2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.brivovia.payment.lib.billing.InAppBillingHelper;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.logger.Logs;
import com.brivovia.payment.lib.screen.Base64Codec;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Google Play in-app billing (API version 3) through the Play Store's billing service: setup, the
 * purchase flow and its activity result, inventory queries and consumption. A purchase counts only
 * when its data verifies with the app's Play licence key.
 */
public class IabHelper {
    private static final String LOG_TAG = "IabHelper";

    // Billing response codes
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Also what handleActivityResult reports for any activity result code other than RESULT_OK,
     * not only for a cancel in the store.
     */
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    /**
     * Reported by startSetup when bindService returns false.
     */
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    // This helper's own failures
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * These negative codes sit apart from the store's response codes and, being non-zero, make
     * IabResult.isFailure true.
     */
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;

    /**
     * Passed as the API version of every service call, so the isBillingSupported check and all
     * later requests agree.
     */
    static final int API_VERSION = 3;
    /**
     * Only one-time in-app items are handled; every query and every Purchase this class creates
     * uses this type.
     */
    static final String ITEM_TYPE_INAPP = "inapp";

    // Keys of the service's Bundles and Intents
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    /**
     * Parallel lists: queryInventory pairs entry i of the data list with entry i of the signature
     * list.
     */
    static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    /**
     * Key under which queryInventory hands the sku list to getSkuDetails.
     */
    static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * code is InAppBillingHelper.PURCHASE_SUCCESS_CODE for a completed purchase,
     * InAppBillingHelper.PURCHASE_OWNED_CODE when the item is already owned, else the flow's
     * request code.
     */
    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase, int code);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    Context context;
    /**
     * Base64 X.509 RSA public key that verifiedPurchase checks every purchase signature against.
     */
    String signatureBase64;
    boolean debugLog = false;

    /**
     * Set only in onServiceConnected; dispose and a disconnect leave it as it was, so it says
     * nothing about whether the service is still bound, which isServiceConnected tells.
     */
    public boolean setupDone = false;

    /**
     * Set in onServiceConnected and cleared on disconnect or dispose; the service calls below
     * dereference it directly, so they need a connected service.
     */
    IInAppBillingService service;
    /**
     * Kept so dispose can unbind the same connection; null when never bound or when the bind
     * failed.
     */
    ServiceConnection serviceConn;

    // The running purchase flow
    int requestCode;
    /**
     * requestCode and this listener describe the one purchase flow in flight; a second
     * launchPurchaseFlow before the result overwrites both, and handleActivityResult clears the
     * listener so each result is taken once.
     */
    PurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // Holding the application context rather than ctx keeps the helper from retaining an
        // activity passed in.
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    void logDebug(String msg) {
        if (debugLog) Logs.d(LOG_TAG, msg);
    }

    /**
     * Binds the Play Store's billing service; the listener hears whether in-app billing is
     * supported once it is connected, or at once when the bind fails.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        serviceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                logDebug("Billing service connected.");
                // Turns the raw binder into the AIDL interface the other calls use.
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    response = service.isBillingSupported(API_VERSION, context.getPackageName(),
                            ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                // The store's answer decides setup: 0 sets setupDone and reports "Setup
                // successful.", while any other code, including -1001 from a RemoteException,
                // reports "Billing v3 not supported." with that code.
                setupDone = response == BILLING_RESPONSE_RESULT_OK;
                listener.onIabSetupFinished(new IabResult(response,
                        setupDone ? "Setup successful." : "Billing v3 not supported."));
            }
        };

        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package limits the bind to the Play Store app; Android 5.0 and later reject
        // implicit intents in bindService.
        intent.setPackage("com.android.vending");
        // When the bind fails, for example with no store app installed, the listener hears
        // response 3 at once on the calling thread and onServiceConnected never runs.
        if (!context.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE)) {
            serviceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public boolean isSetupComplete() {
        return setupDone;
    }

    public boolean isServiceConnected() {
        return service != null;
    }

    public IInAppBillingService getService() {
        return service;
    }

    public void dispose() {
        logDebug("Disposing.");
        // A second dispose finds serviceConn null and skips unbindService, so the connection is
        // unbound once.
        if (serviceConn != null) {
            context.unbindService(serviceConn);
        }
        serviceConn = null;
        service = null;
    }

    /**
     * Starts the store's buy screen for sku; its result comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            PurchaseFinishedListener listener, String extraData) {
        logDebug("Constructing buy intent for " + sku);
        try {
            // The returned Bundle's RESPONSE_CODE picks the branch below; extraData goes to the
            // store as the developer payload.
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(),
                    sku, ITEM_TYPE_INAPP, extraData);
            // Bundle.getInt gives 0, which is OK, when RESPONSE_CODE is absent.
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            // Already owned is reported with PURCHASE_OWNED_CODE instead of the request code so
            // the caller can tell it apart, e.g. response 7 gives (7, null, PURCHASE_OWNED_CODE).
            if (response == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                listener.onPurchaseFinished(new IabResult(response, "Item already owned: " + sku),
                        null, InAppBillingHelper.PURCHASE_OWNED_CODE);
            } else if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onPurchaseFinished(new IabResult(response, "Unable to buy item: " + sku),
                        null, requestCode);
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                // The flow's state is stored before the screen starts, because its result can come
                // back any time after startIntentSenderForResult.
                this.requestCode = requestCode;
                purchaseListener = listener;
                // An empty fill-in intent and zero flags send the pending intent as the store
                // built it; the answer returns to act's onActivityResult under requestCode.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                        new Intent(), 0, 0, 0);
            }
        } catch (SendIntentException e) {
            // Drops the listener stored just above so a later handleActivityResult with this code
            // returns false rather than reporting this flow a second time.
            purchaseListener = null;
            listener.onPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED,
                    "Failed to send intent."), null, requestCode);
        } catch (RemoteException e) {
            // Only getBuyIntent throws RemoteException, before any flow state is stored, so
            // nothing needs clearing here.
            listener.onPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow."), null, requestCode);
        }
    }

    /**
     * Takes the buy screen's result. False unless requestCode is the running flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a result after the flow was already handled, return false so the
        // caller can route them elsewhere.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so a listener that starts a new flow keeps its own
        // state and a repeated result is ignored.
        purchaseListener = null;

        int response;
        // Checked in order: any result code but RESULT_OK counts as a cancel (1), missing data as
        // -1002, otherwise the intent's RESPONSE_CODE, or -1002 when that extra is absent.
        if (resultCode != Activity.RESULT_OK) {
            response = BILLING_RESPONSE_RESULT_USER_CANCELED;
        } else if (data == null) {
            response = IABHELPER_BAD_RESPONSE;
        } else {
            response = data.getIntExtra(RESPONSE_CODE, IABHELPER_BAD_RESPONSE);
        }
        if (response == BILLING_RESPONSE_RESULT_OK) {
            // data is non-null here, because response can only be 0 through the last branch above.
            Purchase purchase = verifiedPurchase(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA),
                    data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
            if (purchase != null) {
                // Kept before the listener runs, so the purchase is on record even if the caller
                // never consumes it.
                keepUnconsumed(purchase);
                listener.onPurchaseFinished(new IabResult(response, "Purchase successful."),
                        purchase, InAppBillingHelper.PURCHASE_SUCCESS_CODE);
                return true;
            }
            // Missing data or a bad signature is reported as -1003 with the request code, e.g. a
            // purchase signed with another key gives (-1003, null, requestCode).
            response = IABHELPER_VERIFICATION_FAILED;
        }
        // Every path past the request check returns true, telling the caller the result was
        // handled here.
        listener.onPurchaseFinished(new IabResult(response, "Purchase failed."), null, requestCode);
        return true;
    }

    /**
     * The purchase, or null when its data is missing or malformed, or its signature does not
     * verify with the app's key.
     */
    Purchase verifiedPurchase(String json, String signature) {
        if (json == null || signature == null) {
            return null;
        }
        try {
            // SHA1withRSA over the UTF-8 bytes of the purchase JSON, checked with the key given to
            // the constructor.
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64Codec.decode(signatureBase64))));
            sig.update(json.getBytes("UTF-8"));
            if (sig.verify(Base64Codec.decode(signature))) {
                // Purchase parses the JSON here; a JSONException is caught below and also gives
                // null.
                return new Purchase(ITEM_TYPE_INAPP, json, signature);
            }
        } catch (Exception e) {
            // A bad key, bad Base64 or malformed JSON all land here and end in the null return.
            logDebug("Purchase data not usable: " + e);
        }
        logDebug("Signature verification failed: " + json);
        return null;
    }

    /**
     * Keeps a completed purchase, each value Base64, where InAppBillingHelper finds it when the
     * store later says the item is already owned.
     */
    void keepUnconsumed(Purchase purchase) {
        // Keys are the sku plus a fixed suffix, so there is one entry set per sku and a later
        // purchase of the same sku overwrites it.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                InAppBillingHelper.UNCONSUME_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(purchase.sku + "itemType", Base64Codec.encode(purchase.itemType.getBytes()));
        editor.putString(purchase.sku + "jsonPurchaseInfo", Base64Codec.encode(purchase.json.getBytes()));
        editor.putString(purchase.sku + "signature", Base64Codec.encode(purchase.signature.getBytes()));
        // commit writes synchronously, so the entries are stored before the purchase listener is
        // called.
        editor.commit();
    }

    /**
     * The verified owned purchases and, when querySkuDetails, the details of their skus and of
     * moreSkus. Blocks on the service.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus)
            throws IabException {
        Inventory inv = new Inventory();
        try {
            // The last argument is the continuation token; null asks for owned items from the
            // start.
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(),
                    ITEM_TYPE_INAPP, null);
            // A failed owned-items query throws IabException with the store's code before the
            // lists are read.
            checkResponse(owned, "Error refreshing inventory (querying owned items).");
            ArrayList<String> data = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatures = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // Purchases whose signature fails are skipped, so the inventory holds only verified
            // ones; e.g. two owned items with one bad signature give one purchase.
            for (int i = 0; i < data.size(); i++) {
                Purchase purchase = verifiedPurchase(data.get(i), signatures.get(i));
                if (purchase != null) {
                    inv.addPurchase(purchase);
                }
            }

            if (querySkuDetails) {
                // Details are asked for the owned skus plus moreSkus without duplicates; e.g.
                // owned [a] and moreSkus [a, b] ask for [a, b].
                ArrayList<String> skus = new ArrayList<String>(inv.getPurchaseIds());
                if (moreSkus != null) {
                    for (String sku : moreSkus) {
                        if (!skus.contains(sku)) skus.add(sku);
                    }
                }
                // An empty sku list skips the getSkuDetails call.
                if (!skus.isEmpty()) {
                    Bundle query = new Bundle();
                    query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skus);
                    Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(),
                            ITEM_TYPE_INAPP, query);
                    checkResponse(details, "Error refreshing inventory (querying prices of items).");
                    // A JSONException from any SkuDetails ends the whole query as -1002.
                    for (String json : details.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST)) {
                        inv.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
                    }
                }
            }
        } catch (RemoteException e) {
            throw new IabException(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while refreshing inventory."));
        } catch (JSONException e) {
            throw new IabException(new IabResult(IABHELPER_BAD_RESPONSE,
                    "Error parsing JSON response while refreshing inventory."));
        }
        return inv;
    }

    private static void checkResponse(Bundle bundle, String message) throws IabException {
        // An absent RESPONSE_CODE reads as 0 and passes.
        int response = bundle.getInt(RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            throw new IabException(new IabResult(response, message));
        }
    }

    /**
     * queryInventory(true, null) off the main thread; the listener is called on it.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // The blocking query runs on asyncHandler's thread and its outcome is posted to
        // mainHandler, so the listener does not run on the worker.
        GlobalConfig.asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // Starts as success and is replaced only when queryInventory throws; inv then
                // stays null, so the listener gets a failure with a null inventory.
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK,
                        "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory(true, null);
                } catch (IabException e) {
                    result = e.getResult();
                }
                // Final copies, as the inner Runnable can only capture final locals.
                final IabResult finalResult = result;
                final Inventory finalInv = inv;
                GlobalConfig.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, finalInv);
                    }
                });
            }
        });
    }

    /**
     * Consumes the purchase off the main thread; the listener is called on it.
     */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        GlobalConfig.asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                int response;
                try {
                    // consumePurchase returns the response code itself, 0 meaning consumed;
                    // IabResult appends that code to the message naming the sku.
                    response = service.consumePurchase(API_VERSION, context.getPackageName(),
                            purchase.token);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                final IabResult result = new IabResult(response, "Consume of " + purchase.sku);
                GlobalConfig.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, result);
                    }
                });
            }
        });
    }
}
