/*
 * Stand-in for the maker's APM SDK (com.brivovia.apmsdk), which is outside this product and can't
 * be had: the shared values this library reads and sets.
 */
package com.brivovia.apmsdk.common;

public class CommonVars {
    // The SDK version that GlobalConfig.init copies into sdkVersion.
    public static final String SDK_VERSION = "3.1.0";

    // The country code of the SIM's region, set by GlobalConfig.
    public static String CTY;
}
