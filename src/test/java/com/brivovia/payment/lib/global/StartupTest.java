/*
 * Drives GlobalConfig.init against a Robolectric device and checks the static state it leaves
 * behind. That state covers keys from the config Bundle, values read through TelephonyManager,
 * network type, channel id, country from the SIM operator, and the text table of LanguageManager.
 * setUp grants READ_PHONE_STATE, gives the telephony shadow a fixed device id, and clears the
 * statics that init fills. tearDown restores the default Locale, which several tests change. Other
 * tests cover PhoneInfo's network names, the query string from UrlParams, and restoring statics
 * from a Bundle.
 */
package com.brivovia.payment.lib.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.payment.lib.http.NetworkType;
import com.brivovia.payment.lib.language.LanguageManager;
import com.brivovia.payment.lib.model.CountryInfo;
import com.brivovia.payment.lib.screen.DeviceCache;
import com.brivovia.payment.lib.screen.PhoneInfo;
import com.brivovia.payment.lib.screen.UrlParams;
import com.brivovia.payment.lib.ui.style.Locales;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private static final String IMEI = "356938035643809";
    private Application app;
    private Locale locale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locale = Locale.getDefault();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        GlobalConfig.imei = null;
        GlobalConfig.subscriberInfo = null;
        GlobalConfig.countryInfo = null;
        CommonVars.CTY = null;
        // strings is the shared text table of LanguageManager. Clearing it makes every expected
        // text come from a load that this test triggers.
        LanguageManager.strings.clear();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * The SIM operator is set on the shadow before init, which stores it in
     * GlobalConfig.simOperator and uses it to derive the country.
     */
    private void initWith(String simOperator, Bundle config) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
        GlobalConfig.init(app, config);
    }

    private static Bundle config() {
        Bundle config = new Bundle();
        config.putString("app_id", "app-1");
        config.putString("private_key", "private");
        config.putString("public_key", "public");
        return config;
    }

    /**
     * Creates a NetworkInfo through ShadowNetworkInfo and sets mTypeName by reflection, so its
     * type name matches the type as WIFI or MOBILE. extraInfo carries strings such as cmwap, which
     * the mobile cases vary.
     */
    private void setNetwork(int type, int subtype, boolean connected, String extraInfo) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, subtype, true, connected);
        ReflectionHelpers.setField(info, "mTypeName",
                type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        shadowOf(info).setExtraInfo(extraInfo);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void initFillsDeviceFieldsAndRegion() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, true, null);
        ReflectionHelpers.setStaticField(DeviceCache.class, "channelId", null);
        // Stores channel-7 under key_channel_id in shared_channel_id and blanks
        // GlobalConfig.channelId, so the expected value can only come from those preferences.
        app.getSharedPreferences("shared_channel_id", 0).edit()
                .putString("key_channel_id", "channel-7").commit();
        GlobalConfig.channelId = "";
        initWith("40445", config());

        assertEquals("app-1", GlobalConfig.appId);
        assertEquals("private", GlobalConfig.privateKey);
        assertEquals("public", GlobalConfig.publicKey);
        assertEquals(IMEI, GlobalConfig.imei);
        assertEquals("40445", GlobalConfig.simOperator);
        // deviceId is expected to hold Build.MODEL and subscriberInfo to hold
        // Build.VERSION.RELEASE.
        assertEquals(Build.MODEL, GlobalConfig.deviceId);
        assertEquals(Build.VERSION.RELEASE, GlobalConfig.subscriberInfo);
        assertEquals("WIFI", GlobalConfig.networkType);
        assertEquals("channel-7", GlobalConfig.channelId);
        assertEquals("IN", GlobalConfig.countryInfo.getCountryCode());
        assertEquals("IN", CommonVars.CTY);
        // init loads the texts as well, so buyBtnTxt can be read without a separate call to load.
        assertEquals("Buy", LanguageManager.getString("buyBtnTxt"));
    }

    @Test
    public void countryStaysUnsetWithoutAKnownMcc() {
        // Neither the unknown operator 99901 nor the bare 404 sets a country, and CommonVars.CTY
        // stays null too.
        initWith("99901", config());
        assertNull(GlobalConfig.countryInfo);
        initWith("404", config());
        assertNull(GlobalConfig.countryInfo);
        assertNull(CommonVars.CTY);
    }

    @Test
    public void deviceIdsAreReadOnlyWhenThePermissionEntriesAllow() {
        Bundle config = config();
        // With checked_permission_m set, the stored entry decides whether the device id is read. A
        // value of -1 blocks the read, 0 allows it, and a missing entry also allows it.
        config.putBoolean("checked_permission_m", true);
        config.putString(GlobalConfig.PERMISSION_READ_PHONE_STATE, "-1");
        initWith("40445", config);
        assertNull(GlobalConfig.imei);

        config.putString(GlobalConfig.PERMISSION_READ_PHONE_STATE, "0");
        initWith("40445", config);
        assertEquals(IMEI, GlobalConfig.imei);

        // imei is cleared first, so the third check proves a fresh read rather than the value kept
        // from the second init.
        GlobalConfig.imei = null;
        config.remove(GlobalConfig.PERMISSION_READ_PHONE_STATE);
        initWith("40445", config);
        assertEquals(IMEI, GlobalConfig.imei);
    }

    /**
     * Sets the default locale, empties the shared table, and calls load before reading one key.
     */
    private String buyTextIn(Locale l) throws Exception {
        Locale.setDefault(l);
        LanguageManager.strings.clear();
        LanguageManager.getInstance(app).load();
        return LanguageManager.getString("buyBtnTxt");
    }

    @Test
    public void textsFollowTheLocale() throws Exception {
        // Simplified Chinese, traditional Chinese, Indonesian and Arabic get their own texts,
        // while German gets the English text. Arabic also switches to a right-to-left layout. A
        // key that is not in the table gives null.
        assertEquals("购买", buyTextIn(Locale.SIMPLIFIED_CHINESE));
        assertEquals("購買", buyTextIn(Locale.TRADITIONAL_CHINESE));
        assertEquals("Beli", buyTextIn(new Locale("in", "ID")));
        assertEquals("Buy", buyTextIn(Locale.GERMANY));
        assertEquals("شراء", buyTextIn(new Locale("ar", "SA")));
        assertTrue(Locales.usesRtlLayout());
        assertNull(LanguageManager.getString("noSuchKey"));
    }

    @Test
    public void arabicOnA2xReleaseFallsBackToEnglishLeftToRight() {
        // With release 2.3.7, Arabic is expected to give the English text and a left-to-right
        // layout. The country still comes from the SIM operator 60201 and is expected to be EG.
        ShadowBuild.setVersionRelease("2.3.7");
        Locale.setDefault(new Locale("ar", "EG"));
        initWith("60201", config());

        assertEquals("Buy", LanguageManager.getString("buyBtnTxt"));
        assertFalse(Locales.usesRtlLayout());
        assertEquals("EG", CommonVars.CTY);
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, the reported string parses to UNAVAILABLE, and a WiFi network
        // that is not connected gives the same string.
        assertEquals(NetworkType.UNAVAILABLE, NetworkType.fromString(PhoneInfo.getNetworkType(app)));
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, false, null);
        assertEquals("UNAVAILABLE", PhoneInfo.getNetworkType(app));
        // EDGE with cmwap reports NET_2G_WAP, and GPRS with cmnet reports plain NET_2G. LTE is
        // reported as NET_3G.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, "cmwap");
        assertEquals("NET_2G_WAP", PhoneInfo.getNetworkType(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, true, "cmnet");
        assertEquals("NET_2G", PhoneInfo.getNetworkType(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, "internet");
        assertEquals("NET_3G", PhoneInfo.getNetworkType(app));
    }

    @Test
    public void queryStringCarriesTheStartedState() {
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, "internet");
        initWith("40445", config());
        String query = UrlParams.buildQueryString(app);
        // The query must open with &imei= and the device id, and later carry the model,
        // GlobalConfig.sdkVersion, nt, appID and the package name in that order. On LTE the nt
        // value is 99.
        assertTrue(query, query.startsWith("&imei=" + IMEI + "&sn="));
        assertTrue(query, query.contains("&mi=" + Build.MODEL + "&ve=" + GlobalConfig.sdkVersion
                + "&nt=99&appID=app-1&pkg=" + app.getPackageName()));

        // After switching to WiFi, init is run again before the query is rebuilt, and nt is then
        // 2.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, true, null);
        initWith("40445", config());
        assertTrue(UrlParams.buildQueryString(app).contains("&nt=2&"));
    }

    @Test
    public void restoreSetsTheNamedStaticsAndResetsTheOthers() {
        // debugMode and sessionId are set beforehand, so restoreFromBundle can be seen resetting
        // statics the Bundle does not name: debugMode goes back to false and sessionId to null.
        GlobalConfig.debugMode = true;
        GlobalConfig.sessionId = "old";
        Bundle saved = new Bundle();
        saved.putString("appId", "restored");
        saved.putBoolean("initialized", true);
        // countryInfo is stored as a Serializable CountryInfo built by CountryInfo.parse.
        saved.putSerializable("countryInfo", CountryInfo.parse("MY"));

        GlobalConfig.restoreFromBundle(saved);
        assertEquals("restored", GlobalConfig.appId);
        assertTrue(GlobalConfig.initialized);
        assertEquals("MY", GlobalConfig.countryInfo.getCountryCode());
        assertFalse(GlobalConfig.debugMode);
        assertNull(GlobalConfig.sessionId);
    }
}
