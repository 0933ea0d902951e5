/*
 * Tests InAppBillingHelper's purchase path end to end against a PlayBillingStandIn store bound as
 * the billing service under Robolectric. setUp installs the store package, routes the billing bind
 * intent to the store object and points GlobalConfig.googlePublicKey at the store's key. Callback
 * calls land in results as argument arrays of result, purchase and code. buy() plays the SDK
 * activity's part by feeding the buy screen's saved answer back through handleActivityResult, and
 * idle() drains both handler loopers so posted work finishes before the asserts.
 */
package com.brivovia.payment.lib.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;
import com.brivovia.payment.lib.billing2.IabResult;
import com.brivovia.payment.lib.billing2.Purchase;
import com.brivovia.payment.lib.callback.Callback;
import com.brivovia.payment.lib.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingHelperTest {
    /**
     * A fixed request code lets failure asserts check that it is reported back.
     */
    private static final int REQUEST = 4242;
    private static final String VENDING = "com.android.vending";

    private Activity activity;
    private PlayBillingStandIn store;
    private InAppBillingHelper billing;
    /**
     * Each entry is one callback call's arguments, in order: result, purchase, code.
     */
    private final List<Object[]> results = new ArrayList<Object[]>();
    private final Callback callback = new Callback() {
        @Override
        public void call(Object... args) {
            results.add(args);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The host's part: the store app installed and its billing service bound
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        store = new PlayBillingStandIn(activity);
        store.addProduct("gem", "100 Gems", "$0.99");
        PackageInfo vending = new PackageInfo();
        vending.packageName = VENDING;
        shadowOf(activity.getPackageManager()).installPackage(vending);
        // The billing intent with the store package, as startSetup builds it, binds to the store
        // object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(VENDING),
                new ComponentName(VENDING, "BillingService"), store);
        // Purchases verify only with the key of the store that signed them.
        GlobalConfig.googlePublicKey = store.getPublicKey();
        billing = new InAppBillingHelper(activity);
    }

    private void idle() {
        // Work posted to asyncHandler posts on to mainHandler and a later step may post again, so
        // several rounds over both loopers let such chains run to the end.
        for (int i = 0; i < 3; i++) {
            shadowOf(GlobalConfig.asyncHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts a purchase and hands the buy screen's answer back, as the SDK's activity does. */
    private void buy() {
        IntentSenderRequest before = shadowOf(activity).getLastIntentSenderRequest();
        billing.purchase("gem", "payload", REQUEST, callback);
        idle();
        IntentSenderRequest screen = shadowOf(activity).getLastIntentSenderRequest();
        // An unchanged request means no buy screen was started, e.g. when the item was already
        // owned, so there is no answer to hand back.
        if (screen != before) {
            // The intent the store saved in its pending intent serves as the screen's result data.
            Intent answer = shadowOf(((RoboIntentSender) screen.intentSender).getPendingIntent())
                    .getSavedIntent();
            // A wrong request code must be refused first, which also shows the refusal leaves the
            // flow pending for the right code.
            assertFalse(billing.handleActivityResult(REQUEST + 1, Activity.RESULT_OK, answer));
            assertTrue(billing.handleActivityResult(screen.requestCode, Activity.RESULT_OK, answer));
            idle();
        }
    }

    private void assertFailedWith(int code) {
        // Exactly one callback call with a failed result, no purchase and the given code.
        assertEquals(1, results.size());
        assertTrue(((IabResult) results.get(0)[0]).isFailure());
        assertNull(results.get(0)[1]);
        assertEquals(code, results.get(0)[2]);
    }

    @Test
    public void unpaidPurchaseFails() {
        // The store is not set paid, so the buy fails with REQUEST as its code and nothing is
        // owned.
        buy();
        assertFailedWith(REQUEST);
        assertFalse(billing.hasPurchase("gem"));
    }

    @Test
    public void paidPurchaseSucceeds() {
        store.setPaid(true);
        buy();

        assertEquals(1, results.size());
        assertTrue(((IabResult) results.get(0)[0]).isSuccess());
        assertEquals("gem", ((Purchase) results.get(0)[1]).getSku());
        assertEquals(InAppBillingHelper.PURCHASE_SUCCESS_CODE, results.get(0)[2]);
        // After a successful purchase the helper is ready and set up, and dispose makes it not
        // ready.
        assertTrue(billing.isReady());
        assertTrue(billing.isSetUp());
        assertTrue(billing.hasPurchase("gem"));
        assertTrue(billing.isProductAvailable("gem"));

        billing.dispose();
        assertFalse(billing.isReady());
    }

    @Test
    public void anOwnedItemIsConsumedFromTheKeptPurchaseThenFromTheInventory() {
        store.setPaid(true);
        buy();
        results.clear();

        // Owned again: the kept purchase is consumed and the caller is not called
        buy();
        assertTrue(results.isEmpty());
        assertFalse(billing.hasPurchase("gem"));

        buy();
        // Clearing the preferences keepUnconsumed writes removes any kept purchase, so the next
        // buy meets an owned item with nothing kept to consume.
        activity.getSharedPreferences(InAppBillingHelper.UNCONSUME_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
        results.clear();
        buy();
        // The caller now hears PURCHASE_OWNED_CODE with the store's response 7, and hasPurchase is
        // still false.
        assertFailedWith(InAppBillingHelper.PURCHASE_OWNED_CODE);
        assertEquals(7, ((IabResult) results.get(0)[0]).getResponse());
        assertFalse(billing.hasPurchase("gem"));
    }

    @Test
    public void aPurchaseSignedWithAnotherKeyFails() throws Exception {
        // A second store instance has its own key, so the first store's signature fails
        // verification and the result carries REQUEST.
        GlobalConfig.googlePublicKey = new PlayBillingStandIn(activity).getPublicKey();
        store.setPaid(true);
        buy();
        assertFailedWith(REQUEST);
        assertFalse(billing.hasPurchase("gem"));
    }

    @Test
    public void noPurchaseStartsWithoutTheKeyOrTheStoreApp() {
        // An empty key stops the purchase before any buy screen starts.
        GlobalConfig.googlePublicKey = "";
        billing.purchase("gem", "payload", REQUEST, callback);
        idle();
        assertFalse(billing.isReady());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        GlobalConfig.googlePublicKey = store.getPublicKey();
        // Without the store package the helper opens the store app's market page instead; in both
        // cases the callback is never called.
        shadowOf(activity.getPackageManager()).deletePackage(VENDING);
        billing.purchase("gem", "payload", REQUEST, callback);
        idle();
        assertFalse(billing.isReady());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertEquals("market://details?id=com.android.vending",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(results.isEmpty());
    }
}
