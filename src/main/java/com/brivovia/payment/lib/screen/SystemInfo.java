/*
 * Returns the Android release string, the same value PhoneInfo.getSubscriberInfo gives.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.os.Build;

/**
 * 操作系统信息
 */
public class SystemInfo {

    public static String getOsVersion(Context ctx) {
        return Build.VERSION.RELEASE;
    }
}
