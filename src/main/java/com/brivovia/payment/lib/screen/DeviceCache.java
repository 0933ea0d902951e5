/*
 * Keeps per-process copies of device identifiers and app directories in static fields, so repeated
 * lookups skip system services, preferences and the file system. The UUID and channel id are also
 * stored in the private preferences file "shared_channel_id" and so survive restarts: the UUID is
 * created once, and the channel id is read once from a bundled asset. Directory getters resolve a
 * base folder on first use and remember the child File. They call mkdirs on every call, so a
 * deleted folder is recreated before it is returned.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * 将目录及UUID等缓存，加快再次存取
 */
public class DeviceCache {

    private static String uuid;
    private static String cachedValue;
    private static final Object channelLock = new Object();
    private static final Object configLock = new Object();

    private static String channelId;
    private static String countryIso;
    private static String cachedSimCode;

    public static String concatIdAndString(int id, String str) {
        return id + str;
    }

    /**
     * The null check is not locked, so two threads may both call loadOrCreateUuid; that method's
     * class lock makes the second one read the UUID the first one stored.
     */
    public static String getUuid(Context ctx) {
        if (uuid == null) {
            SharedPreferences prefs = ctx.getSharedPreferences("shared_channel_id", Context.MODE_PRIVATE);
            uuid = loadOrCreateUuid(prefs);
        }
        return uuid;
    }

    /**
     * 获取UUID
     */
    public synchronized static String loadOrCreateUuid(final SharedPreferences prefs) {
        String uuidStr = prefs.getString("key_uuid", null);
        if (uuidStr != null) {
        } else {
            uuidStr = UUID.randomUUID().toString();
            SharedPreferences.Editor edt = prefs.edit();
            // commit writes synchronously, so the value is on disk before it is returned, and a
            // later call or process reads the same UUID instead of generating a new one.
            edt.putString("key_uuid", uuidStr).commit();

        }

        return uuidStr;
    }

    /**
     * 获取当前网络所在国家代码
     */
    public static String getCountryIso(Context ctx) {
        if (countryIso == null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Any non-null result, even an empty one, is kept for the rest of the process.
            countryIso = tm.getNetworkCountryIso();
        }
        return countryIso;
    }



    /**
     * Unlike the other getters, this one queries WifiManager on every call and caches nothing.
     */
    public static String getMacAddress(Context ctx) {

        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddr = info.getMacAddress();
        return macAddr;
    }

    public static String getChannelId(Context ctx) {

        // channelLock makes the check-load-store sequence run one thread at a time, so only one
        // thread reads the asset and writes the preference.
        synchronized (channelLock) {
            if (channelId == null) {
                SharedPreferences prefs = ctx.getSharedPreferences("shared_channel_id", Context.MODE_PRIVATE);
                channelId = prefs.getString("key_channel_id", null);
                if (channelId == null) {
                    BufferedReader br = null;
                    try {
                        br = new BufferedReader(new InputStreamReader(ctx.getAssets().open("9GameConfig.ini")));
                        String line = br.readLine();
                        if (line != null) {
                            synchronized (configLock) {
                                // The first asset line passes through DeviceUtils.decodeXor, and
                                // the second '='-separated field becomes the channel id: for
                                // "a=b=c" that is "b". A line with no '=' throws, the catch leaves
                                // channelId null, and the code falls through to "unknown".
                                channelId = DeviceUtils.decodeXor(line).split("=")[1];
                            }
                            prefs.edit().putString("key_channel_id", channelId).commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (br != null) {
                            try {
                                br.close();
                            } catch (Exception e) {
                            }
                        }
                    }

                    // The "unknown" fallback is held only in memory and never stored, so a later
                    // process tries the preference and the asset again.
                    if (channelId == null) {
                        channelId = "unknown";
                    }
                }
            }
        }

        return channelId;
    }

    private static File apkDir;
    private static File imageDir;
    private static File favImageDir;
    private static File webImageDir;
    private static File packetImageDir;
    private static File upgradeDir;

    /**
     * Unlike the other directory getters, this one has no internal-storage fallback; it returns
     * null, without caching, while external storage is unavailable.
     */
    public static File getApkDir(Context context) {
        if (apkDir == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                return null;
            }
            dir.mkdirs();
            apkDir = new File(dir, "apks");
        }
        apkDir.mkdirs();

        return apkDir;
    }

    public static File getImageDir(Context context) {
        if (imageDir == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "cache");
            }
            dir.mkdirs();
            imageDir = new File(dir, "images");
        }
        imageDir.mkdirs();
        return imageDir;
    }

    public static File getPacketImageDir(Context context) {
        if (packetImageDir == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "cache");
            }
            dir.mkdirs();
            packetImageDir = new File(dir, "packetimages");
        }
        packetImageDir.mkdirs();
        return packetImageDir;
    }

    public static File getFavImageDir(Context context) {
        if (favImageDir == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "cache");
            }
            dir.mkdirs();
            favImageDir = new File(dir, "fav_images");
        }
        favImageDir.mkdirs();
        return favImageDir;
    }

    public static File getWebImageDir(Context context) {
        if (webImageDir == null) {
            // Web images sit under the external cache directory rather than Downloads, with the
            // same files/cache fallback as the others.
            File dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = new File(context.getFilesDir(), "cache");
            }
            dir.mkdirs();
            webImageDir = new File(dir, "webimages");
        }
        webImageDir.mkdirs();

        return webImageDir;
    }

    public static File getUpgradeDir(Context context) {
        if (upgradeDir == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "cache");
            }
            dir.mkdirs();
            upgradeDir = new File(dir, "upgrade");
        }
        upgradeDir.mkdirs();

        return upgradeDir;
    }


    /**
     * The crash directories are built on each call and always live in internal storage.
     */
    public static File getCrashDir(Context ctx) {
        File dir = new File(ctx.getFilesDir(), "crash");
        dir.mkdirs();
        return dir;
    }

    public static File getJniCrashDir(Context ctx) {
        File dir = new File(ctx.getFilesDir(), "jnicrash");
        dir.mkdirs();
        return dir;
    }

}
