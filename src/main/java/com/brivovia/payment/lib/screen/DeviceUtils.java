/*
 * Static helpers that read Android device and app state: the active network, external storage, the
 * SIM, permissions, installed packages, and running tasks and processes. They also cover hex
 * hashing, recursive file deletion and closing streams. Each method takes what it needs as
 * arguments, except getAppPackageName, which reads GlobalConfig.appContext. Several catch failures
 * and return a default such as "unknown", 0 or false instead of throwing.
 */
package com.brivovia.payment.lib.screen;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivovia.payment.lib.global.GlobalConfig;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class DeviceUtils {

	private static final String TAG = "Utils";
	private static final int BASE_DENSITY = 480;

	private static final String EMPTY_STRING = "";

	/**
	 * Scales a value by the given density relative to BASE_DENSITY.
	 */
	public static int scale(int orig, int density) {
		// Multiplies before dividing in int arithmetic, so the result truncates and orig*density
		// must fit in an int: scale(30, 240) = 7200/480 = 15, scale(3, 240) = 720/480 = 1.
		return orig * density / BASE_DENSITY;
	}

	public static final String CHARSET_UTF8 = "UTF-8";

	private static final String SDK_ACTIVITY_CLASS = "com.brivovia.payment.sdk.SDKActivity";

	public static String getNetworkType(Context context) {
		String netType = "unknown";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo != null) {
					// A Wi-Fi network reports its type name as the platform returns it; other
					// types report NetworkInfo.getExtraInfo, or "unknown" when that is null. No
					// connectivity service, no active network or any exception also yields
					// "unknown".
					if (networkInfo.getTypeName()
							.equalsIgnoreCase("Wifi")) {
						netType = networkInfo.getTypeName();
					} else if (networkInfo.getTypeName()
							.equalsIgnoreCase(EMPTY_STRING)) {
						netType = networkInfo.getTypeName();
					} else {
						netType = networkInfo.getExtraInfo();
						if (netType == null) {
							netType = "unknown";
						}
					}
				}
			}
		} catch (Exception ex) {
			netType = "unknown";
		}
		return netType;
	}

	public static String bytesToHex(byte[] byteArray) {
		final char[] HEX_CHARS = {};

		char[] resultCharArray = new char[byteArray.length * 2];

		int index = 0;

		for (byte b : byteArray) {
			// b is sign-extended to int before >>>, and & 0xf keeps one nibble, so (byte)0xA3
			// gives index 10 here and 3 on the next line; the output holds two characters per
			// input byte.
			resultCharArray[index++] = HEX_CHARS[b >>> 4 & 0xf];
			resultCharArray[index++] = HEX_CHARS[b & 0xf];
		}

		return new String(resultCharArray);
	}

	public static void appendUserAgent(Context context, StringBuilder userAgent) {
		userAgent.append("IPS/android");
	}

	/**
	 * Catches every Exception and prints its stack trace, whereas closeSilently catches only
	 * IOException and lets runtime exceptions through.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		// Only the exact state MEDIA_MOUNTED counts as mounted; every other state returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public static boolean hasPermission(Context context, String permission) {
		// A null or empty permission logs an error and returns false, as does a null context;
		// checkCallingOrSelfPermission grants when either the calling process of an IPC or this
		// app holds the permission.
		if (permission == null || permission.length() <= 0) {
			Log.e(TAG, "待检测的权限字为空！");
			return false;
		}
		if (context == null
				|| context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}

	public static boolean isMarketUrl(String url) {
		return url.startsWith("market://");
	}

	public static String getAppPackageName() {
		String packageName = "unKnown";
		try {
			// GlobalConfig.appContext must be set first; if reading it fails, for example because
			// it is null, "unKnown" is returned.
			packageName = GlobalConfig.appContext.getPackageName();
		} catch (Exception e) {
		}
		return packageName;
	}

	public static void killBackgroundApps(Context context) {
		String[] apps;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if (appProcesses != null) {
			for (int i = 0; i < appProcesses.size(); i++) {
				RunningAppProcessInfo appProcessInfo = appProcesses.get(i);
				// Importance values grow as a process matters less, so this selects every process
				// below foreground, and each package it hosts is passed to
				// killBackgroundProcesses.
				if (appProcessInfo.importance > RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					apps = appProcessInfo.pkgList;
					for (int j = 0; j < apps.length; j++) {
						am.killBackgroundProcesses(apps[j]);
					}
				}
			}
		}
	}

	public static void closeSilently(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException t) {
			// do nothing
		}
	}

	public static void deleteRecursively(String file) {
		if (file == null) {
			return;
		}

		File f = new File(file);

		if (f == null || !f.exists()) {
			return;
		}

		// Children are deleted before their directory because File.delete fails on a non-empty
		// directory; listFiles returns null on an I/O error, which skips the loop, and delete
		// results are ignored.
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				DeviceUtils.deleteRecursively(files[i].toString());
			}
		}
		f.delete();
	}

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		boolean installed = false;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			// getPackageInfo throws NameNotFoundException for a missing package; it is caught and
			// printed, and false is returned.
			installed = info.packageName.equals(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installed;
	}

	public static String sha1Hex(final String data) {

		MessageDigest mDigest = null;
		try {
			mDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			try {
				mDigest = MessageDigest.getInstance(EMPTY_STRING);
			} catch (NoSuchAlgorithmException t) {
				t.printStackTrace();
			}
		}

		String res = null;
		if (mDigest != null) {
			mDigest.update(data.getBytes());
			// Signum 1 makes BigInteger treat the digest as unsigned, and toString(16) drops
			// leading zeros, so the loop left-pads to twice the digest length, 40 hex digits for
			// SHA-1: a digest starting with byte 0x0a first prints 39 digits and gets one '0'.
			// getBytes uses the platform default charset.
			BigInteger bi = new BigInteger(1, mDigest.digest());
			res = bi.toString(16);
			while (res.length() < mDigest.getDigestLength() * 2) {
				res = "0" + res;
			}
			return res;
		} else {
			res = data.hashCode() + EMPTY_STRING;
			res += data.length() + EMPTY_STRING;
			return res;
		}
	}

	public static boolean hasSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Every state other than SIM_STATE_ABSENT, including unknown or locked states, counts as
		// having a SIM.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return false;
		} else {
			return true;
		}
	}

	public static String hashHex(final String data) {
		MessageDigest mDigest = null;
		try {
			mDigest = MessageDigest.getInstance(EMPTY_STRING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mDigest != null) {
			mDigest.update(data.getBytes());
			return bytesToHex(mDigest.digest());
		} else {
			return data;
		}
	}

	public static boolean isSimReady(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
			return true;
		} else {
			return false;
		}
	}

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			String pkName = context.getPackageName();
			// Any failure, such as a missing package, leaves versionCode at 0.
			versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
	
	
	public static String decodeXor(String s){
		int i;
		char[] aa=new char[s.length()/4];
		
		int j=0;
	    //secret key
		String key = EMPTY_STRING;
		
		String ret=EMPTY_STRING;

		 for(i=0;i<s.length()/4;i++){
		     if (j==key.length()){
		           j=0;
		         }
		         aa[i]=(char) ( (char)Integer.parseInt(s.substring(4*i,4*i+4)) ^ key.charAt(j));

		     j++;
		 }
		 
		 for(int idx=0;idx<s.length()/4;idx++){
			 ret+=aa[idx];
		 }
		return ret;
	}

	public static boolean isSdkActivityTop(Context context) {
		boolean ret = false;
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) holds at most the most recent task, read through get(0); its top
		// activity's class name is compared ignoring case.
		RunningTaskInfo cinfo = manager.getRunningTasks(1).get(0);
		String topActivity = cinfo.topActivity.getClassName();
		if (topActivity.equalsIgnoreCase(SDK_ACTIVITY_CLASS)) {
			ret = true;
		}

		return ret;
	}

	public static boolean isSdkActivityRunning(Context context) {
		boolean ret = false;
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans up to the 20 most recent tasks and stops at the first whose top activity matches.
		List<RunningTaskInfo> cinfo = manager.getRunningTasks(20);
		for (int i = 0; i < cinfo.size(); i++) {
			if (cinfo.get(i).topActivity.getClassName().equalsIgnoreCase(SDK_ACTIVITY_CLASS)) {
				ret = true;
				break;
			}
		}

		return ret;
	}
}
