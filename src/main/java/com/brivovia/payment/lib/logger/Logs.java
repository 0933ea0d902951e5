/*
 * Static front end to the Logger library. The level methods forward to it under the MODULE tag,
 * the log, e and mark calls also pass GlobalConfig.appId, and trace records the calling class and
 * method per thread through OpInfo. Every method that takes a message drops null or empty messages
 * before calling Logger; the mark family makes no such check.
 */
package com.brivovia.payment.lib.logger;

import android.text.TextUtils;

import com.brivovia.apmsdk.common.utils.OpInfo;
import com.brivovia.apmsdk.log.Logger;
import com.brivovia.payment.lib.global.GlobalConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class Logs {
    /**
     * MODULE and TAG are public and not final, so a caller may reassign them; d, i, w and e read
     * MODULE on each call.
     */
    public static String MODULE = "IPS";
    public static String TAG = "IPS";
    public static void d(String name, String message) {
        if(!TextUtils.isEmpty(message))
            Logger.d(name, MODULE, message);
    }
    public static void i(String name, String message) {
        if(!TextUtils.isEmpty(message))
            Logger.i(name, MODULE, message);
    }
    public static void w(String name, String message) {
        if(!TextUtils.isEmpty(message))
            Logger.w(name, MODULE, message);
    }
    public static void log(String name, String message) {
        if(!TextUtils.isEmpty(message))
            Logger.log(name, "", message, false, GlobalConfig.appId);
    }
    public static void log(String name, String type, String message) {
        if(!TextUtils.isEmpty(message))
            Logger.log(name, "", message, type, false, GlobalConfig.appId);
    }
    public static void e(String name, String message, int code) {
        if(!TextUtils.isEmpty(message))
            Logger.e(name, MODULE, code, message, GlobalConfig.appId);
    }
    /**
     * Every public mark helper ends here, passing the type label, payload, optional extra and
     * duration along with the app id.
     */
    private static void mark(String type, String data, String extra, long duration) {
        Logger.mark(type, data, extra, duration, GlobalConfig.appId);
    }
    public static void markSuccess(String data) {
        markWithoutDuration("success", data, null);
    }
    public static void markSuccess(String data, long duration) {
        mark("success", data, null, duration);
    }
    public static void markError(String data, String extra) {
        markWithoutDuration("error", data, extra);
    }
    public static void markFail(String data, String extra) {
        markWithoutDuration("fail", data, extra);
    }
    public static void markFail(String data, String extra, long duration) {
        mark("fail", data, extra, duration);
    }
    public static void markEnd(String data, long duration) {
        mark("end", data, null, duration);
    }
    /**
     * Marks without timing send a duration of 0, so markError(data, extra) becomes mark("error",
     * data, extra, 0).
     */
    private static void markWithoutDuration(String type, String data, String extra) {
        mark(type, data, extra, 0);
    }

    //代码跟踪
    public static synchronized void trace(String remark) {
        // A Throwable's stack starts at trace itself on every runtime, so index 1 is the method
        // that called trace; wrapping trace in another helper shifts this to the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        record(Thread.currentThread().getName(), caller.getClassName(), caller.getMethodName(),
                remark);
    }

    /**
     * Builds a fresh formatter on each call rather than sharing one, because SimpleDateFormat
     * instances are not thread-safe; the time is formatted in the default time zone.
     */
    private static String formatTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * Fills an OpInfo with the caller's class, method, remark and current time, then hands it to
     * OpInfo.add under the thread name. A JSONException from these calls is printed and the record
     * is dropped. trace and record share the class lock.
     */
    private static synchronized void record(String threadName, String className, String methodName, String remark) {
        OpInfo opInfo = new OpInfo();
        try {
            opInfo.setClz(className);
            opInfo.setFunc(methodName);
            opInfo.setRemark(remark);
            opInfo.setTime(formatTime(new Date()));
            OpInfo.add(threadName, opInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
