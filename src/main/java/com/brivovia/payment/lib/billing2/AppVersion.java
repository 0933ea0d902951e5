/*
 * Looks up version names through the PackageManager: one for the running app's own package, and
 * one for an APK archive on disk. Both methods catch any exception and return a fallback value
 * instead of throwing.
 */
package com.brivovia.payment.lib.billing2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Reads version names of this app and of APK files.
 */
public class AppVersion {
    public static final String getAppVersionName(Context context) {
        String name = "";

        // If the lookup throws, the initial empty string is returned; a successful lookup returns
        // whatever versionName holds.
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            // ignore
        }

        return name;
    }

    // version name of an APK file, or null
    public static final String getApkVersionName(Context context, String apkPath) {
        String versionName = null;
        try {
            File apkFile = new File(apkPath);
            // Only existing paths that end in .apk, in any letter case, are parsed; every other
            // path leaves versionName null.
            if (apkFile.exists() && apkPath.toLowerCase().endsWith(".apk")) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath,
                        PackageManager.GET_ACTIVITIES);
                versionName = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
