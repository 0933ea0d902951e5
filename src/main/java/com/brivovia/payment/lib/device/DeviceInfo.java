/*
 * Groups device and display constants. SYSTEM_INFO and MODEL are read from Build once, when the
 * class loads, while userAgent and deviceToken are mutable statics that start empty and are shared
 * across the process. The MODE values 0, 1 and 2 are distinct bits, and MODE_DEFAULT equals
 * MODE_LOCAL.
 */
package com.brivovia.payment.lib.device;

import android.os.Build;

/**
 * 设备信息
 *
 */
public final class DeviceInfo {

    public static final String BLANK_PAGE_URL = "about:blank";

    public static final String NOTIFY_ZONE = "notifyZone";
    public static final String BUBBLE_UPDATE_ACTION = "uc.bubble.update.action";

    public static final int MODE_DEFAULT = 1;

    public static final int MODE_NONE = 0x0;

    public static final int MODE_LOCAL = 0x1;

    public static final int MODE_REMOTE = 0x2;

    public static final String SEPARATOR_DOUBLE_COLON = "::";
    public static final String SEPARATOR_BACKTICK = "`";

    /**
     * 设备平台
     */
    public static final String PLATFORM_ANDROID = "android";

    public static final String ORIENT_KEY = "orient";

    public static final String ORIENT_LANDSCAPE = "L";

    public static final String ORIENT_PORTRAIT = "P";

    public static final String SYSTEM_INFO = "API Level-" + android.os.Build.VERSION.SDK + " - "
            + android.os.Build.MANUFACTURER + "-" + android.os.Build.VERSION.RELEASE;

    public static final String MODEL = Build.MODEL;

    public static String userAgent = "";
    public static String deviceToken = "";
}
