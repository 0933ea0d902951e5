/*
 * Holds the SDK's process-wide state as public static fields and fills them in during setup. init
 * stores the context, copies keys from the caller's Bundle through readBundle, reads device, SIM
 * and network details, and then calls initRegion, which loads language and resource data and
 * derives the country from the SIM operator's first three digits. restoreFromBundle later writes
 * Bundle values back into the mutable static fields by reflection, matching each key to a field
 * name. Two background handlers and the feature-flag defaults are prepared when the class loads,
 * before any method can run.
 */
package com.brivovia.payment.lib.global;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.payment.lib.billing.InAppBillingHelper;
import com.brivovia.payment.lib.language.LanguageManager;
import com.brivovia.payment.lib.model.CountryInfo;
import com.brivovia.payment.lib.model.CurrencyInfo;
import com.brivovia.payment.lib.logger.Logs;
import com.brivovia.payment.lib.screen.DeviceCache;
import com.brivovia.payment.lib.screen.DeviceInfo;
import com.brivovia.payment.lib.screen.DeviceUtils;
import com.brivovia.payment.lib.screen.PhoneInfo;
import com.brivovia.payment.lib.screen.ResourceManager;
import com.brivovia.payment.lib.screen.SimInfo;
import com.brivovia.payment.lib.screen.SystemInfo;
import com.brivovia.payment.sdk.Product;
import com.brivovia.payment.sdk.SDKError;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

public class GlobalConfig {
    private static final String LOG_TAG = "GlobalVars";

    /**
     * The read-phone-state and write-storage names also serve as Bundle keys in readBundle, so the
     * caller passes permission results under these exact strings.
     */
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_READ_SMS = "android.permission.READ_SMS";

    //IMEI
    public static String imei;

    //设备序列号(SIM)
    public static String deviceSerial;

    //Mac地址
    public static String wifiMac;

    //设备型号
    public static String deviceId;

    //Subscriber Info
    public static String subscriberInfo;

    //AppId
    public static String appId = "";

    //SDK版本号
    public static String sdkVersion = "3.1.0";

    //会话ID
    public static String sessionId = "";

    //动态权限
    public static boolean checkedPermissionM = false;

    //READ_PHONE_STATE权限
    public static String readPhoneStatePermission = null;

    //WRITE_EXTERNAL_STORAGE权限
    public static String writeStoragePermission = null;

    //Sim Operator
    public static String simOperator = null;

    //Sim operator code
    public static String simOperatorCode = null;

    //Sim country
    public static String simCountry = null;

    //Network type
    public static String networkType = null;

    //Network code
    public static String networkCode = null;

    //Session token
    public static String sessionToken;

    //Currency object
    public static CurrencyInfo currency = CurrencyInfo.fromCode("INR");

    //Country info object
    public static CountryInfo countryInfo;

    //Resource directory
    public static final String resourceDirectory = "resource" + File.separator + "language";

    //异步更新Handler
    public static Handler asyncHandler = null;

    //主线程Handler
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean debugMode = false;

    //日志存储Handler
    public static Handler logWriterHandler = null;

    //应用上下文，SDK通过它来获取运行环境。
    public static Context appContext = null;

    //渠道ID
    public static String channelId = "";

    //操作系统信息
    public static String osName = "Android";
    public static String osVersion = "";
    public static String buildInfo = "";

    //私钥
    public static String privateKey = "";

    //公钥
    public static String publicKey = "";

    //Google Play公钥(Base64 X.509)，由调用方设置，用于校验Google Play购买
    public static String googlePublicKey = "";

    //SDK初始化标记
    public static boolean initialized = false;

    //打开语言选择对话框
    public static boolean showLanguageDialog = false;

    //产品列表
    public static List<Product> products;

    //产品仓库
    public static InAppBillingHelper productRepository;

    /**
     * 异步Handler初始化
     */
    static {
        //异步更新的Thread
        HandlerThread thread = new HandlerThread("AsyncHandler");
        // Each thread is started before getLooper is called, because getLooper returns null for a
        // thread that has not started; asyncHandler and logWriterHandler then run their posted
        // work off the main thread.
        thread.start();
        asyncHandler = new Handler(thread.getLooper());
        //期中是保存日志的线程
        HandlerThread thread2 = new HandlerThread("LogWriterHandler");
        thread2.start();
        logWriterHandler = new Handler(thread2.getLooper());
    }

    /**
     * 功能开关参数列表
     */
    public static final String KEY_SHOW_PRODUCT_LIST = "show_product_list";
    public static final String KEY_SHOW_COUNTRY_CHOICE = "show_country_choice";

    public static final String productInfoKey = "productInfo";

    public static HashMap<String, Boolean> featureFlags = new HashMap<String, Boolean>();
    /**
     * Static initializers run in source order at class load, so the map already exists when these
     * defaults go in: country choice starts off and the product list starts on.
     */
    static
    {
        featureFlags.put(KEY_SHOW_COUNTRY_CHOICE, false);
        featureFlags.put(KEY_SHOW_PRODUCT_LIST, true);
    }

    /**
     * 初始化设备信息
     */
    public static void loadDeviceIds(Context context)
    {
        // Reads from appContext rather than from the argument, so appContext must be assigned
        // before this runs, as init does in its first step.
        imei = DeviceInfo.getImei(appContext);
        deviceSerial = DeviceInfo.getImsi(appContext);
        osVersion = SystemInfo.getOsVersion(appContext);
    }

    /**
     * 初始化设备信息
     */
    public static void init(Context context, Bundle config)
    {
        appContext = context;
        Logs.d(LOG_TAG, "开始初始化设备信息...");
        sdkVersion = CommonVars.SDK_VERSION;

        //从传入的Bundle中获取必要的参数
        readBundle(config);

        // readBundle has already run, so this test sees the caller's values: with the
        // runtime-permission flag set, device IDs are read only when the phone-state entry is
        // absent or equals "0"; without the flag they are read every time.
        if (checkedPermissionM) {
            if (readPhoneStatePermission == null || readPhoneStatePermission.equalsIgnoreCase("0")) {
                loadDeviceIds(context);
            }
        } else {
            loadDeviceIds(context);
        }

        // simOperator must be set before initRegion, which parses its leading characters as the
        // country code.
        simOperator = SimInfo.getSimOperator(context);

        wifiMac = DeviceInfo.getMacAddress(context);

        deviceId = DeviceInfo.getModel(context);
        subscriberInfo = PhoneInfo.getSubscriberInfo(context);
        simCountry = DeviceUtils.getNetworkType(context);
        networkType = PhoneInfo.getNetworkType(context);
        networkCode = Integer.toString(DeviceUtils.getVersionCode(context));

        //已有值时不再重复获取channelId
        if (TextUtils.isEmpty(channelId)) {
            // Fetched only when empty, so a channelId that is already present, for example one
            // restored by restoreFromBundle, is kept.
            channelId = DeviceCache.getChannelId(context);
        }

        //初始国家/地区信息
        initRegion(context);

        Logs.d(LOG_TAG, "设备信息初始化完毕.");
    }

    /**
     * 恢复Bundle到GlobalConfig的值
     * @param bundle
     */
    public static void restoreFromBundle(Bundle bundle) {
        // A null bundle leaves every field as it is.
        if (bundle != null) {
            // Any reflection or cast failure ends the loop silently, and the fields assigned
            // before it keep their new values.
            try {
                // getDeclaredFields lists this class's own fields; the filter below skips
                // constants such as LOG_TAG and resourceDirectory, and every other static field is
                // matched to the Bundle key of the same name.
                Field[] fields = GlobalConfig.class.getDeclaredFields();
                for (Field item : fields) {
                    int modifiers = item.getModifiers();
                    Class<?> tp = item.getType();
                    String name = item.getName();

                    //过滤非静态字段
                    if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                        continue;
                    }

                    // A missing key gives the primitive default; all of the primitive fields here
                    // are booleans, so a Bundle without "initialized" resets initialized to false.
                    if (tp.isPrimitive()) {
                        if (tp.equals(Integer.TYPE)) {
                            item.setInt(null, bundle.getInt(name, 0));
                        } else if (tp.equals(Boolean.TYPE)) {
                            item.setBoolean(null, bundle.getBoolean(name, false));
                        } else if (tp.equals(Byte.TYPE)) {
                            item.setByte(null, bundle.getByte(name, (byte) 0));
                        } else if (tp.equals(Character.TYPE)) {
                            item.setChar(null, bundle.getChar(name, (char) 0));
                        } else if (tp.equals(Short.TYPE)) {
                            item.setShort(null, bundle.getShort(name, (short) 0));
                        } else if (tp.equals(Float.TYPE)) {
                            item.setFloat(null, bundle.getFloat(name, 0f));
                        } else if (tp.equals(Double.TYPE)) {
                            item.setDouble(null, bundle.getDouble(name, 0f));
                        } else if (tp.equals(Long.TYPE)) {
                            item.setLong(null, bundle.getLong(name, 0L));
                        }
                    } else {
                        // bundle.getString returns null for a missing key, so a partial Bundle
                        // clears fields such as appId; fields typed as List, Handler or Context
                        // fail the Serializable test and keep their values, while the HashMap
                        // featureFlags passes it.
                        if (tp.equals(String.class)) {
                            item.set(null, bundle.getString(name));
                        } else if ((Serializable.class).isAssignableFrom(tp)) {
                            item.set(null, bundle.getSerializable(name));
                        }
                    }
                }
            } catch (Exception ex) {};
        }
    }

    /**
     * 初始化国家语言信息
     * @param iContext
     */
    private static void initRegion(Context iContext)
    {
        // An SDKError is printed and the country lookup below still runs; if the language load
        // throws, ResourceManager init is skipped.
        try {
            //Initialize language manager
            LanguageManager.getInstance(iContext).load();

            //Initialize resource manager
            ResourceManager.getInstance(iContext).init();
        } catch (SDKError e) {
            e.printStackTrace();
        }

        //Look up the country from the MCC of the SIM operator
        if (simOperator == null || simOperator.length() <= 3) {
            Logs.w(LOG_TAG, "Unable to get SIM_OPERATOR");
        } else {
            try {
                int mcc = Integer.valueOf(simOperator.substring(0, 3));
                String cty = ResourceManager.getString(mcc);
                // A null or empty resource leaves countryInfo and CommonVars.CTY untouched.
                if (cty == null || "".equalsIgnoreCase(cty)) {
                    //Unable to get resource
                    Logs.w(LOG_TAG, "Unable to get mcc resource");
                } else {
                    countryInfo = CountryInfo.parse(cty);
                    CommonVars.CTY = countryInfo.getCountryCode();
                }
            } catch (Exception ex) {};
        }
    }


    /**
     * Assigns all of these fields on every call, so a missing key becomes null or false; a null
     * Bundle throws NullPointerException here, which stops init before it reads any device data.
     */
    private static void readBundle(Bundle bundle)
    {
        appId = bundle.getString("app_id");
        debugMode = bundle.getBoolean("debug_mode");
        privateKey = bundle.getString("private_key");
        publicKey = bundle.getString("public_key");
        checkedPermissionM = bundle.getBoolean("checked_permission_m", false);
        readPhoneStatePermission = bundle.getString(PERMISSION_READ_PHONE_STATE);
        writeStoragePermission = bundle.getString(PERMISSION_WRITE_EXTERNAL_STORAGE);
    }
}
