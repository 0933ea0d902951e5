/*
 * Returns the device model, MAC address, IMEI and IMSI, each cached in a static field after the
 * first non-null answer, and splits the SIM operator code. Null also marks a value as not yet
 * loaded, so a value that comes back null is fetched again on the next call.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    private static String imei;
    private static String imsi;
    private static String model;
    private static String macAddress;

    public static String getModel(Context ctx) {
        if (model == null) {
            model = android.os.Build.MODEL;
        }
        return model;
    }

    public static String getMacAddress(Context ctx) {
        if (macAddress == null) {
            WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        }

        return macAddress;
    }

    public static String getImei(Context ctx) {
        if (imei == null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        return imei;
    }

    public static String getImsi(Context ctx) {
        if (imsi == null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        }
        return imsi;
    }

    // 将SIM卡运营商代码拆分为前三位和其余部分
    public static String[] splitSimOperator(Context context)
    {
        // Returns null when there is no TelephonyManager or the operator string is null or empty.
        // Otherwise it returns the first three characters and the rest, e.g. "12345" becomes
        // {"123", "45"}. The operator string is taken to have at least three characters.
        String[] spCode = null;
        TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != teleMgr) {
            String simOper = teleMgr.getSimOperator();
            if (simOper != null && !"".equalsIgnoreCase(simOper)) {
                spCode = new String[2];
                spCode[0] = simOper.substring(0, 3);
                spCode[1] = simOper.substring(3, simOper.length());
            }
        }

        return spCode;
    }
}
