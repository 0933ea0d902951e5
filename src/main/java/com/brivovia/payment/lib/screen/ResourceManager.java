/*
 * Holds the SDK's resource strings in one static SparseArray keyed by int id, plus a singleton
 * that keeps a Context. init must run before getString. It replaces the array with
 * ResourceStrings.strings, so strings passed to addStrings before init are no longer visible,
 * while strings added after it go into that shared array.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.util.SparseArray;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.resource.ResourceStrings;
import com.brivovia.payment.sdk.SDKError;

/**
 * 访问SDK资源字符串
 */
public class ResourceManager {

	private final static String RESOURCE_PATH = "com/brivovia/payment/sdk/resource/";

	private static SparseArray<String> resourceStrings = new SparseArray<String>();

	static ResourceManager instance = null;

	Context context = null;

	private ResourceManager(Context ctx) {
		this.context = (ctx == null) ? GlobalConfig.appContext : ctx;
	}

	public static synchronized ResourceManager getInstance(Context ctx) {
		// Only the first call builds the instance, so its Context, or GlobalConfig.appContext when
		// it is null, is kept and later arguments are ignored.
		Context _ctx = (ctx == null) ? GlobalConfig.appContext : ctx;

		if (instance == null) {
			instance = new ResourceManager(_ctx);
		}
		return instance;
	}

	public static String getString(int index) {
		if (resourceStrings == null) {
			return null;
		}
		return resourceStrings.get(index);
	}

	public static void addStrings(SparseArray<String> array) {
		if (array != null && array.size() > 0) {
			for (int i = 0; i < array.size(); i++) {
				int key = array.keyAt(i);
				resourceStrings.put(key, array.get(key));
			}
		}
	}

	public void init() throws SDKError {

		// load the resoureStrings[]
		if (context == null) {
			throw new SDKError("Context is null!",
					4101);
		}

		resourceStrings = ResourceStrings.strings;

	}
}
