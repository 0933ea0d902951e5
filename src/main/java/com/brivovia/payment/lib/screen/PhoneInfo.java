/*
 * Reads the Android release and classifies the active network into a NetworkType constant,
 * returned by name for other code to parse back.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brivovia.payment.lib.http.NetworkType;

/**
 * 手机系统与网络信息
 */
public class PhoneInfo {

    /**
     * The Android release; Arabic text and right-to-left layout are not used on "2." releases.
     */
    public static String getSubscriberInfo(Context ctx) {
        return Build.VERSION.RELEASE;
    }

    /**
     * The name of the NetworkType of the active network, which NetworkType.fromString reads back.
     */
    public static String getNetworkType(Context ctx) {
        NetworkType type = NetworkType.UNAVAILABLE;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not connected, keeps UNAVAILABLE.
        if (info != null && info.isConnected()) {
            // Any Wi-Fi network is WIFI; every other type is classified by its mobile subtype.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NetworkType.WIFI;
            } else {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        // 2G接入点名称中含"wap"时为WAP网关
                        String apn = info.getExtraInfo();
                        // The APN check ignores case, e.g. extra info "Internet.WAP" lowercases to
                        // "internet.wap", contains "wap" and gives NET_2G_WAP.
                        type = (apn != null && apn.toLowerCase().contains("wap"))
                                ? NetworkType.NET_2G_WAP : NetworkType.NET_2G;
                        break;
                    // Any subtype other than the five listed, including unknown ones, counts as
                    // NET_3G.
                    default:
                        type = NetworkType.NET_3G;
                        break;
                }
            }
        }
        // name() gives the constant's name, e.g. "NET_2G".
        return type.name();
    }
}
