/*
 * Holds the Arabic display texts and status or error messages in one shared lookup table, keyed by
 * string name. A static initializer fills the table once, when the class is first initialized, so
 * every read through the class sees the full set. Callers fetch a text by its key; a key that is
 * not in the map yields null from HashMap.get. Most values are full sentences, but some are
 * fragments that a caller must join with data, in a fixed order, to form one message.
 */
package com.brivovia.payment.lib.strings;

import java.util.HashMap;

// Arabic UI texts and error messages, keyed by string name.
public class ArabicStrings {
    /**
     * Public, static and not final, so any code can read it and also add, replace or remove
     * entries after initialization; the change is visible to every later lookup. Lookups match the
     * key string exactly, including case.
     */
    public static HashMap<String, String> translations = new HashMap<>();

    static {
        // The first entries mix display text with values that are not shown as prose, such as
        // fbLang below, which holds the language code "ar" rather than a sentence.
        translations.put("title", "Playhub");
        translations.put("subTitle", "Playhub SDK دفع من خلال ");
        translations.put("sdkFrameFooter", "www.playhub.example");
        translations.put("feedback", "للدعم");
        translations.put("fbInstance", "client_sdk_report_sa");
        translations.put("fbLang", "ar");
        translations.put("fbExitTip", "هل أنت متأكد أنك تريد المغادرة؟");
        translations.put("creditCardPayTitleTxt", "دفع ببطاقة البنك");
        translations.put("amountInputTitleTxt", "أو قم بإدخال المبلغ");
        translations.put("chooseAmountTitle", "اختر المبلغ");
        translations.put("buyBtnTxt", "شراء");
        translations.put("googleWalletTitleTxt", "محفظة جوجل");
        translations.put("payMainPageTitle", "الدفع");
        // The menu keys name payment methods. Several keep their brand names in Latin script, so
        // the list renders part Arabic and part Latin.
        translations.put("menuPhoneNoTxt", "الدفع عبر الموبايل");
        translations.put("menuGoogleWalletPayTxt", "محفظة جوجل");
        translations.put("menuBrivoViaTestPayTxt", "الاختبار");
        translations.put("menuCreditCardPayTxt", "إختيارات أخرى");
        translations.put("menuDebitCardTxt", "بطاقة ائتمان");
        translations.put("menuNetBankTxt", "بنك إلكتروني");
        translations.put("menuPayTMTxt", "PayTM");
        translations.put("menuCashUTxt", "كاش يو");
        translations.put("menuOneCardTxt", "ون كارد");
        translations.put("menuCarrierBilling", "حساب الهاتف");
        translations.put("menuUnipinExpress", "Unipin");
        translations.put("menuTelkomselVoucher", "Telkomsel voucher");
        translations.put("menuXLVoucher", "XL voucher");
        translations.put("menuMOL", "MOL");
        translations.put("menuATM", "ماكينات الصراف الآلي");
        translations.put("menuCodaSeven", "7-ELEVEN");
        translations.put("initSDK", "جاري التجميل");
        translations.put("loadWeb", "جاري التحميل...");
        translations.put("payProgressPageTitle", "الدفع");
        translations.put("enquiryBtnTxt", "الاستفسار عن النتيجة");
        translations.put("backToGameBtnTxt", "العودة إلى اللعبة");
        translations.put("progressContentTips", "ستقوم باستلام رسالة الدفع في خلال دقيقتين. إذا لم تقم باستلام الرسالة، برجاء المحاولة مرة أخرى لاحقا.");
        translations.put("productListPageTitleTxt", "جدول السلع");
        translations.put("mobilePaymentPageTitleTxt", "الدفع بالموبايل");
        translations.put("phoneNumInputTitle", "رقم الهاتف:");
        // msgSendTips, msgToTips and msgfromTips end with a colon and two spaces, so the caller
        // appends the message body, destination and sender number directly after each label.
        translations.put("msgSendTips", "يرجى إرسال:  ");
        translations.put("msgToTips", "إلى:  ");
        translations.put("msgfromTips", "من رقم الهاتف:  ");
        translations.put("sendForMeBtnTxt", "إعادة الإرسال");
        translations.put("hadSentbtnTxt", "العودة إلى اللعبة");
        translations.put("mobileInputHint", "أدخل رقم هاتفك ...");
        translations.put("orderInputHint", "إجمالي الطلب");
        // dialogTips1 and dialogTips2 together give the two-line exit warning, which
        // dialogCancelBtnTxt and dialogContinueBtnTxt answer with "no" and "yes".
        translations.put("dialogTitle", "خروج");
        translations.put("dialogTips1", "عملية الدفع لم تنتهي.");
        translations.put("dialogTips2", "هل تؤكد إلغاء عملية الدفع؟");
        translations.put("dialogCancelBtnTxt", "لا");
        translations.put("dialogContinueBtnTxt", "نعم");
        translations.put("countryBar", "تأكيد");
        translations.put("countryTitle", "برجاء إعداد منطقتك الحالية:");
        translations.put("countrySure", "تم");
        translations.put("tips", "نصائح");
        translations.put("countrySettingTips", "يرجى إعداد المنطقة");
        translations.put("orderCreatintgTips", "جاري تنفيذ طلبك");
        translations.put("orderCreatintgFailTips", "لم نستطع إنشاء طلبك! برجاء المحاولة بعد قليل.");
        translations.put("amountSelectTips", "يرجى اختيارالمبلغ!");
        translations.put("OkBtnTxt", "حسنا");
        translations.put("selectCountryDialogTitle", "تأكيد");
        translations.put("selectCountryDialogTips", "يرجى اختيار محل إقامتك");
        translations.put("selectCountryDialogHint", "إختر منطقة");
        translations.put("selectCountryDialogOkTxt", "تم");
        translations.put("smsOrderCreateDialogTitle", "ملاحظة");
        translations.put("smsOrderCreateDialogTips", "عملية الدفع تتطلب إرسال رسالة قصيرة لمزود الخدمة، هل تود استكمال العملية؟");
        translations.put("dialogContinuePayBtnTxt", "استكمال");
        translations.put("progressDialogTxt", "يرجى الانتظار");
        translations.put("smsSendFailTips", "فشل في إرسال الرسالة القصيرة!");
        translations.put("templeRun", "Temple Run");
        translations.put("chooseItemTxt", "اختر واحدة");
        // paid1, paid2 and paid3 form one success sentence only when joined in this order with
        // values between them. paid1 opens a parenthesis that paid2 closes, so the item name goes
        // between them and the payment method goes between paid2 and paid3.
        translations.put("paid1", "لقد اشتريت (");
        translations.put("paid2", ")من خلال ");
        translations.put("paid3", " بنجاح، استمتع بلعبتك.");
        translations.put("paySuccess", "مبروك!");
        translations.put("payFail", "عذرا!");
        translations.put("payError", "خطأ");
        translations.put("failTitle", "سبب الفشل:");
        // failTips1 to failTips3 carry their own Arabic-Indic numbering 1 to 3 inside the text, so
        // a caller shows them in key order without adding list numbers.
        translations.put("failTips1", "١. رصيد حسابك غير كافي");
        translations.put("failTips2", "٢. مزود الخدمة يرفض الطلب");
        translations.put("failTips3", "٣. خطأ في الاتصال بالشبكة");
        translations.put("failTips4", "يرجى إعادة المحاولة بعد القليل");
        translations.put("failTips21", "فشل في عملية الدفع");
        translations.put("failPageTips1", "عفوا، لقد حدث خطأ.");
        translations.put("failPageTips2", "برجاء العودة إلى اللعبة وإعادة المحاولة بعد القليل");
        translations.put("footerTips1", "إذا كان لديك أي أسئلة عن عملية الدفع، برجاء");
        translations.put("footerTips2", "التواصل معنا.");
        translations.put("notificationTickerTxt", "ملاحظة");
        translations.put("notificationTitle", "نتيجة الدفع");
        translations.put("notificationSuccessContent", "تم الدفع بنجاح!");
        translations.put("notificationFailContent", "فشل في الدفع!");
        translations.put("notificationErrorContent", "فشل في الاستفسار عن النتيجة");
        translations.put("contactTel", "رقم الهاتف:10086");
        translations.put("progressText", "جاري تنفيذ طلبك...");
        translations.put("orderQuerying", "جاري الاستفسار عن نتيجة الدفع");
        translations.put("orderQueryingToast", "استفسر عن النتيجة...");
        translations.put("moneyInvalidTips", "برجاء إدخال السعر الصحيح");
        translations.put("waitingTips", "يرجى الانتظار");
        translations.put("sendSMSTitle", "عذرا! (5)");
        translations.put("smsReSendTips", "لم نستطع إرسال الرسالة القصيرة، برجاء التأكد من قدرتك على إرسال رسائل أولا وحاول مرة أخرى");
        translations.put("noAvalilalblePayType", "لا يوجد طرق متاحة للدفع");
        translations.put("quickDialogTips1", "");
        // quickDialogTips4 opens a parenthesis and quickDialogTips5 closes it, so the purchased
        // item is placed between these two fragments when the quick-pay dialog is built.
        translations.put("quickDialogTips2", "سيتم خصم");
        translations.put("quickDialogTips3", "طريقة الدفع");
        translations.put("quickDialogTips4", "ستقوم بشراء (");
        translations.put("quickDialogTips5", ")");
        translations.put("paymentUnavailableTxt", "عفوا، طريقة الدفع غير متاحة");
        translations.put("paymentNoCompletedTxt", "عفوا، لا يمكن إكمال عملية الدفع");
        translations.put("cancelPaymentTxt", "هل تؤكد إلغاء عملية الدفع؟");
        translations.put("txtYes", "نعم");
        translations.put("txtNo", "لا");
        translations.put("quickConfirmDialogBtn", "إدفع الآن");
        // From here on, upper-case keys hold result and error texts, kept apart from the
        // camel-case UI keys above. FAILURE and SUCCESSFUL give the plain outcome words.
        translations.put("FAILURE", "فشل");
        translations.put("SUCCESSFUL", "نجاح");
        translations.put("UNSUPPORT_ENCODING", "خطأ في الرمز");
        translations.put("NETWORK_ERROR", "خطأ من الشبكة");
        translations.put("PARSE_DATA_ERROR", "تحليل خطأ البيانات");
        translations.put("SIGNATURE_ERROR", "خطأ في التوقيع");
        translations.put("VERIFY_ERROR", "تحقق من الخطأ");
        translations.put("UNSUPPORT_SIGNATURE_METHOD", "طريقة التوقيع غير مدعومة");
        translations.put("AUTHORIZE_BODY_EMPTY", "محتوى التوكيل فارغ");
        translations.put("AUTHORIZE_TYPE_EMPTY", "نوع التوكيل فارغ");
        translations.put("SERVER_SYSTEM_ERROR", "خطأ في نظام السيرفر");
        translations.put("SERVER_INVALID_REQUEST_IP", "طلب عنوان السيرفر غير شرعي");
        translations.put("SERVER_INVALID_REQUEST_PARAM", "طلب باراميتر السيرفر غير شرعي");
        translations.put("INVALID_APP_ID", "رقم تعريف التطبيق غير صحيح");
        translations.put("INVALID_ORDER_ID", "رقم تعريف الطلب غير صحيح");
        translations.put("ORDER_EXISTS", "الطلب موجود");
        translations.put("UNSUPPORT_AMOUNT", "المبلغ غير مدعوم");
        // INVALID_AMOUNT_MAX and INVALID_AMOUNT_MIN end with the word for "is" and no number, so
        // the limit value has to be appended after the text to complete the message.
        translations.put("INVALID_AMOUNT_MAX", "الحد الأقصى للمبلغ هو");
        translations.put("INVALID_AMOUNT_MIN", "الحد الأدنى للمبلغ هو");
        translations.put("INVALID_ATTACH_INFO", "المعلومات المرفقة باطلة");
        translations.put("INVALID_NOTIFY_URL", "عنوان الإشعار باطل");
        translations.put("INVALID_USER_ID", "رقم تعريف المستخدم باطل");
        translations.put("INVALID_PAY_TYPE ", "طريقة الدفع باطلة");
        translations.put("ORDER_NOT_EXISTS ", "لا يوجد الطلب");
        translations.put("INVALID_CHANNEL_ID ", "رقم تعريف القناة باطل");
        translations.put("INVALID_VERSION ", "الإصدار باطل");
        translations.put("INVALID_MERCHANT", "التاجر باطل");
        translations.put("INVALID_COUNTRY_ID", "رقم تعريف الدولة باطل");
        translations.put("INVALID_CURRENCY_ID", "رقم تعريف العملة باطل");
        // The permission entries cover the runtime prompt. permissionPhone and permissionSMS name
        // the two permissions that readPhoneStatePromptTips asks for.
        translations.put("permissionPromptTitle", "ملاحظة");
        translations.put("readPhoneStatePromptTips", "للمتابعة، نحتاج إلى صلاحية إستخدام الهاتف والرسائل النصية. رفض إعطاء الصلاحية قد يمنعه من القيام بوظائفه.");
        translations.put("permissionPhone", "الهاتف");
        translations.put("permissionSMS", "رسالة نصية");
        translations.put("permissionPromptSettingTxt", "تأكيد");
        // Contains a single %s placeholder. When the text goes through String.format it needs
        // exactly one argument, and that argument is inserted where the permission name belongs in
        // the settings path.
        translations.put("permissionPromptTips", "قم بتفعيل %s من إعدادات الهاتف -> تطبيقات -> هذا التطبيق، الصلاحيات، صلاحية استخدام خصائص الدفع.");
    }
}
