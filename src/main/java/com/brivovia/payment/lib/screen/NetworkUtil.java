/*
 * Reports whether the device has an active, connected network and exposes the system default proxy
 * as a host, a port, or an HttpHost built from both.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;

/**
 * 网络状态与系统代理
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isProxyNetwork(Context ctx) {
        return getProxyHost(ctx) != null;
    }

    public static String getProxyHost(Context ctx) {
        return Proxy.getDefaultHost();
    }

    public static int getProxyPort(Context ctx) {
        return Proxy.getDefaultPort();
    }

    /**
     * 系统代理，没有代理时为null
     */
    public static HttpHost getProxy(Context ctx) {
        String host = getProxyHost(ctx);
        // A null host means no proxy; otherwise the port comes from the same default-proxy
        // setting.
        return host == null ? null : new HttpHost(host, getProxyPort(ctx));
    }
}
