/*
 * Fills a shared static table from mobile country code to ISO country code when the class loads.
 */
package com.brivovia.payment.lib.resource;

import android.util.SparseArray;

/**
 * SDK资源字符串：按SIM卡运营商的MCC保存所在国家的ISO代码，供CountryInfo.parse读取
 */
public class ResourceStrings {
    public static SparseArray<String> strings = new SparseArray<String>();

    static {
        strings.put(404, "IN");
        strings.put(405, "IN");
        strings.put(510, "ID");
        strings.put(420, "SA");
        strings.put(424, "AE");
        strings.put(602, "EG");
        strings.put(466, "TW");
        strings.put(454, "HK");
        strings.put(460, "CN");
        strings.put(502, "MY");
        // The seven codes 310 through 316 inclusive all map to the US.
        for (int mcc = 310; mcc <= 316; mcc++) {
            strings.put(mcc, "US");
        }
    }
}
