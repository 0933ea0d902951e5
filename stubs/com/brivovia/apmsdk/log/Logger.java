/*
 * Stand-in for the maker's APM SDK (com.brivovia.apmsdk), which is outside this product and can't
 * be had: its logger, writing each record to android.util.Log under the caller's name.
 */
package com.brivovia.apmsdk.log;

import android.util.Log;

public class Logger {
    public static void d(String name, String module, String message) {
        Log.d(name, module + ": " + message);
    }

    public static void i(String name, String module, String message) {
        Log.i(name, module + ": " + message);
    }

    public static void w(String name, String module, String message) {
        Log.w(name, module + ": " + message);
    }

    public static void log(String name, String module, String message, boolean upload,
            String appId) {
        log(name, module, message, "", upload, appId);
    }

    public static void log(String name, String module, String message, String type,
            boolean upload, String appId) {
        Log.i(name, module + ": [" + type + "] " + message + " (app " + appId + ")");
    }

    public static void e(String name, String module, int code, String message, String appId) {
        Log.e(name, module + ": " + code + " " + message + " (app " + appId + ")");
    }

    public static void mark(String type, String data, String extra, long duration,
            String appId) {
        Log.i(type, data + " " + extra + " " + duration + "ms (app " + appId + ")");
    }
}
