/*
 * Stand-in for the maker's APM SDK (com.brivovia.apmsdk), which is outside this product and can't
 * be had: one traced operation, written to android.util.Log as JSON under its thread's name.
 */
package com.brivovia.apmsdk.common.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OpInfo {
    private String clz;
    private String func;
    private String remark;
    private String time;

    public void setClz(String clz) { this.clz = clz; }
    public void setFunc(String func) { this.func = func; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setTime(String time) { this.time = time; }

    public static void add(String threadName, OpInfo op) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("clz", op.clz);
        json.put("func", op.func);
        json.put("remark", op.remark);
        json.put("time", op.time);
        Log.i(threadName, json.toString());
    }
}
