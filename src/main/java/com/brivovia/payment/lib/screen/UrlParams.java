/*
 * Builds the device and app query fragment appended to later request URLs; each pair starts with
 * '&', so it goes after existing parameters.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.provider.Settings;

import com.brivovia.apmsdk.common.utils.PackageUtil;
import com.brivovia.payment.lib.global.GlobalConfig;

/**
 * 
 * 组装后续请求各项参数
 * 
 */
public class UrlParams {

    /*
     * 得到参数的拼接--为了URL
     */
    public static String buildQueryString(Context ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append("&imei=" + GlobalConfig.imei);
        sb.append("&sn=" + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
        sb.append("&mi=" + GlobalConfig.deviceId);
        sb.append("&ve=" + GlobalConfig.sdkVersion);// 版本
        // nt is 2 only when GlobalConfig.simCountry equals "wifi", ignoring case; any other value,
        // including null, gives 99.
        if ("wifi".equalsIgnoreCase(GlobalConfig.simCountry)) {
            sb.append("&nt=" + 2);// 网络类型 wifi=2，99=其他
        } else {
            sb.append("&nt=" + 99);// 网络类型 wifi=2，99=其他
        }

        sb.append("&appID=" + GlobalConfig.appId);
        sb.append("&pkg=" + PackageUtil.getPkgName(ctx));
        sb.append("&proID=" + GlobalConfig.sessionId);
        // Other null fields are written as the text "null" by string concatenation; this one alone
        // becomes empty.
        sb.append("&imsi=" + ((GlobalConfig.deviceSerial == null) ? "" : GlobalConfig.deviceSerial));
        return sb.toString();
    }
}
