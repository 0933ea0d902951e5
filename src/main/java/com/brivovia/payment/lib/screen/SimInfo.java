/*
 * Returns the SIM operator string from TelephonyManager, whose leading MCC is what ResourceStrings
 * is keyed by.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息
 */
public class SimInfo {

    /**
     * 运营商代码：MCC后接MNC，例如"40445"
     */
    public static String getSimOperator(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperator();
    }
}
