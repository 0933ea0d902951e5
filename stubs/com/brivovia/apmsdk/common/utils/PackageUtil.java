/*
 * Stand-in for the maker's APM SDK (com.brivovia.apmsdk), which is outside this product and can't
 * be had: the package helper this library calls.
 */
package com.brivovia.apmsdk.common.utils;

import android.content.Context;

public class PackageUtil {
    public static String getPkgName(Context context) {
        return context.getPackageName();
    }
}
