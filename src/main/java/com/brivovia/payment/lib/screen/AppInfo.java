/*
 * Reads the calling app's own version code, version name and install time from PackageManager. The
 * two version getters cache their first non-null answer in static fields for the life of the
 * process, so later calls skip the package lookup whatever Context is passed. On
 * NameNotFoundException they return null and leave the cache empty, so the next call retries. The
 * install time is formatted again on each call as local-time text, and is empty on failure.
 */
package com.brivovia.payment.lib.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class used to get the app info
 */
@SuppressLint("NewApi")
public class AppInfo {

    private static String versionCode = null;
    private static String versionName = null;

    public static String getVersionCode(Context ctx) {
        try {
            if (versionCode == null) {
                // versionCode is an int; String.valueOf turns, for example, 17 into "17" before it
                // is cached.
                versionCode = String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
            }

            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context ctx) {
        try {
            if (versionName == null) {
                versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            }

            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getInstallTime(Context ctx) {
        String strInsTime = "";
        try {
            if ("" != null && !"".equalsIgnoreCase("")) {
                strInsTime = "";
            } else {
                PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);

                // From Gingerbread on, PackageInfo.firstInstallTime is used; older systems fall
                // back to the last-modified time of the installed APK file, which changes when the
                // app is updated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    SimpleDateFormat dfTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dateTemp = new Date(pkgInfo.firstInstallTime);

                    strInsTime = dfTemp.format(dateTemp);
                } else {
                    File newF = new File(pkgInfo.applicationInfo.sourceDir);
                    SimpleDateFormat dfTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dateTemp = new Date(newF.lastModified());
                    strInsTime = dfTemp.format(dateTemp);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            strInsTime = "";
        }

        return strInsTime;
    }
}
