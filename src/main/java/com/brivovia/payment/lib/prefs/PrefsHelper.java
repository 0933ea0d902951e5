package com.brivovia.payment.lib.prefs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brivovia.payment.lib.global.GlobalConfig;

/**
 * Holds the SDK's own preference file and the key names stored in it; the file is opened lazily on
 * first use.
 */
public class PrefsHelper {
    private static final String prefsName = "com.brivovia.payment.sdk.pref";
    private static SharedPreferences prefs = null;

    /**
     * 上次发送短信的时间
     */
    public static final String smsSendTimeKey = "SMSSendTime";

    public static final String lastSendTimeKey = "lastSendTime";

    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * sharedpreference文件中的channelId属性
     */
    public final static String sharedChannelIdKey = "shared_channel_id";
    /**
     * sharedpreference文件中保存channelId所用的键
     */
    public final static String keyChannelId = "key_channel_id";

    public final static String keyUuid = "key_uuid";

    // 当前支付方式
    public static final String keyPayType = "pay_type";

    public static final String keyCountryValue = "country_value";

    public static final String keyCurrencyValue = "currency_value";

    public final static String keyScreenOrientation = "screen_orientation";

    /**
     * Leaves prefs null while GlobalConfig.appContext is null, so later callers retry until a
     * context exists. The file is the one named sharedChannelIdKey, where DeviceCache reads the
     * channel id and the uuid.
     */
    private static synchronized void initPrefs() {
        if (prefs == null && GlobalConfig.appContext != null) {
            prefs = GlobalConfig.appContext.getSharedPreferences(sharedChannelIdKey, Activity.MODE_PRIVATE);
        }

    }

    /**
     * 将CHANNELID保存到sharedpreference文件
     * 
     * @param channelId
     */
    public static synchronized void saveChannelId(String channelId) {
        if (prefs == null) {
            initPrefs();
        }

        // Throws NullPointerException if appContext was still null, since initPrefs then leaves
        // prefs unset.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyChannelId, channelId);
        // commit writes synchronously and returns only after the file is stored.
        editor.commit();
    }

}
