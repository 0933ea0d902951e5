/*
 * Loads localized UI strings into one static map. getInstance keeps a single manager built from
 * the first context it is given, load picks a string table from the default Locale, and getString
 * reads from the shared map. GlobalConfig.init triggers load through initRegion after it has set
 * subscriberInfo, which the Arabic branch reads.
 */
package com.brivovia.payment.lib.language;

import android.content.Context;
import android.text.TextUtils;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.strings.ArabicStrings;
import com.brivovia.payment.lib.strings.EnglishStrings;
import com.brivovia.payment.lib.strings.IndonesianStrings;
import com.brivovia.payment.lib.strings.PaymentStrings;
import com.brivovia.payment.lib.strings.PaymentTexts;
import com.brivovia.payment.sdk.SDKError;

import java.util.HashMap;
import java.util.Locale;

public class LanguageManager {
    static LanguageManager instance = null;
    Context context = null;
    String country = "US";
    String language = "en";

    public static final String LOCALE_FILE_PREFIX = "strings_";
    public static final String DEFAULT_LOCALE_FILE = "strings_en_US";
    public static final String LOCALE_PATH = "com/brivovia/payment/sdk/language/";

    /**
     * Shared by every caller; load only adds entries and never clears them, so a second load
     * merges new keys into the old ones.
     */
    public static HashMap<String, String> strings = new HashMap<String, String>();

    private LanguageManager(Context context)
    {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static synchronized LanguageManager getInstance(Context context)
    {
        if (instance == null) { instance = new LanguageManager(context); }
        return instance;
    }

    /**
     * Returns null for a key with no entry.
     */
    public static String getString(String key)
    {
        return strings.containsKey(key)? strings.get(key) : null;
    }

    public void load() throws SDKError {
        if (context == null) {
            throw new SDKError("Context is null!", 4101);
        }
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        //Load strings
        if (TextUtils.isEmpty(language)) { language = "en"; }
        if (TextUtils.isEmpty(country)) { country = "US"; }
        // For example, a default Locale of zh and TW gives "strings_zh_TW", which selects
        // PaymentTexts.labels below.
        String localeFile = LOCALE_FILE_PREFIX + language + "_" + country;
        if (language.equalsIgnoreCase("zh")) {
            if (localeFile.endsWith("_zh_CN")) {
                strings.putAll(PaymentStrings.strings);
            } else if (localeFile.endsWith("_zh_HK")) {
                // zh_HK uses the default strings
            } else if (localeFile.endsWith("_zh_TW")) {
                strings.putAll(PaymentTexts.labels);
            }
        } else if (language.equalsIgnoreCase("ar")) {
            // Arabic text is used unless subscriberInfo starts with "2.", in which case the
            // English table is loaded instead.
            if (TextUtils.isEmpty(GlobalConfig.subscriberInfo) || !GlobalConfig.subscriberInfo.startsWith("2.")) {
                strings.putAll(ArabicStrings.translations);
            } else {
                strings.putAll(EnglishStrings.strings);
            }
        } else if (language.equalsIgnoreCase("in")) {
            strings.putAll(IndonesianStrings.strings);
        }
        // This English fallback applies only when the map is still empty, which covers zh_HK,
        // other zh regions and every language not listed above on the first load.
        if (strings.size()<=0) {
            strings.putAll(EnglishStrings.strings);
        }
    }
}
