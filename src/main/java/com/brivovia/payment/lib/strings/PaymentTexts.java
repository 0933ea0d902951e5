/*
 * Holds Traditional Chinese display text for a payment SDK in one static map from string keys to
 * labels. The static initializer fills the map once, when the class is first initialized. Callers
 * read text with labels.get(key), and a key that is not put here yields null. Several labels are
 * sentence fragments that are joined with runtime values such as an item name, an amount or a
 * phone number.
 */
package com.brivovia.payment.lib.strings;

import java.util.HashMap;

public class PaymentTexts {

    /**
     * Public, static and mutable, so any code can read, add or overwrite entries. Keys match
     * exactly and are case-sensitive.
     */
    public static HashMap<String, String> labels = new HashMap<>();

    static{

    	// The puts run in source order during class initialization, so each label is in the map
    	// before code first reads it through this class.
    	labels.put("title", "九游國際");
    	labels.put("subTitle","九游國際支付SDK");
    	labels.put("sdkFrameTitle","支付");
		labels.put("sdkFrameFooter","www.gameportal.example");
		labels.put("feedback", "支援服務");
		// fbInstance and fbLang hold identifier values rather than display text; zh-tw is a
		// language tag.
		labels.put("fbInstance", "client_sdk_report_tw");
		labels.put("fbLang", "zh-tw");
		labels.put("fbExitTip", "您確認要退出嗎？");


    	labels.put("creditCardPayTitleTxt","My Card,GASH 點數卡");
    	labels.put("amountInputTitleTxt","請輸入金額");
    	labels.put("chooseAmountTitle", "請選擇金額");
    	labels.put("buyBtnTxt", "購買");
    	labels.put("googleWalletTitleTxt", "谷歌錢包");
    	labels.put("payMainPageTitle", "支付");

    	labels.put("menuPhoneNoTxt","電信帳單");
        labels.put("menuCreditCardPayTxt","My Card,GASH 點數卡等");
        labels.put("menuDebitCardTxt","金融卡");
        labels.put("menuGoogleWalletPayTxt","谷歌錢包");
        labels.put("menuBrivoViaTestPayTxt", "测试");
        labels.put("menuNetBankTxt", "網路銀行");
        labels.put("menuOneCardTxt", "OneCard點數卡");
        labels.put("menuPayTMTxt", "PayTM電子錢包");
        labels.put("menuCashUTxt", "CashU點數卡");
        labels.put("menuCarrierBilling", "電信帳單");
        labels.put("menuUnipinExpress", "Unipin點數卡");
        labels.put("menuTelkomselVoucher", "電信Telkomsel點數卡");
        labels.put("menuXLVoucher", "電信XL點數卡");
        labels.put("menuMOL", "MOL電子錢包");
        labels.put("menuATM", "ATM轉帳");
        labels.put("menuCodaSeven", "7-11代碼繳費");
        
        // initSDK and loadWeb end in an ellipsis, which suits text shown while work is still in
        // progress.
        labels.put("initSDK","正在初始化...");
        labels.put("loadWeb","正在加載...");

        labels.put("payProgressPageTitle", "支付");
    	labels.put("enquiryBtnTxt", "查詢結果");
    	labels.put("backToGameBtnTxt", "返回遊戲");
    	labels.put("progressContentTips", "請等待支付結果，支付結果取決於您的手機賬戶餘額和運營商");

		labels.put("productListPageTitleTxt","商品列表");
		labels.put("mobilePaymentPageTitleTxt","電信帳單");
		labels.put("phoneNumInputTitle","電話號碼:");
		// msgSendTips, msgToTips and msgfromTips end in spaces, so a value appended right after
		// each one stays visually separated, for example msgToTips followed by a phone number.
		labels.put("msgSendTips","請發送:  ");
		labels.put("msgToTips","到:  ");
		labels.put("msgfromTips","電話號碼:  ");
		labels.put("sendForMeBtnTxt", "重新發送");
		labels.put("hadSentbtnTxt", "返回遊戲");

		labels.put("mobileInputHint", "請輸入您的電話號碼。。。");
		labels.put("orderInputHint", "訂單金額");

		labels.put("dialogTitle","退出");
		labels.put("dialogTips1","您還沒有完成支付。");
		labels.put("dialogTips2","確定要退出嗎?");
		labels.put("dialogCancelBtnTxt","不");
		labels.put("dialogContinueBtnTxt","是");

		labels.put("countryBar","確認地區");
		labels.put("countryTitle","請設置您當前所在地區:");
		labels.put("countrySure","確認");
		labels.put("tips","提示");
		labels.put("countrySettingTips","請設置地區");
		labels.put("orderCreatintgTips", "正在處理，請稍候");
		labels.put("orderCreatintgFailTips", "訂單創建失敗，請稍候再試 。");
		labels.put("amountSelectTips", "請選擇金額 !");
		labels.put("OkBtnTxt","確認");

		labels.put("selectCountryDialogTitle", "確認");
		labels.put("selectCountryDialogTips", "請選擇您所在的地區");
		labels.put("selectCountryDialogHint", "請選擇");
		labels.put("selectCountryDialogOkTxt", "完成");

		labels.put("smsOrderCreateDialogTitle", "注意");
		labels.put("smsOrderCreateDialogTips", "系統將會發送短信到運營商，才能成功支付，是否繼續？");
		labels.put("dialogContinuePayBtnTxt", "繼續發送");

		labels.put("progressDialogTxt","請稍候");

		labels.put("smsSendFailTips", "短信發送失敗！");

		labels.put("templeRun", "Temple Run");
		labels.put("chooseItemTxt","請選擇一個條目:");
		// paid1, paid2 and paid3 form one message when joined around an item name. paid2 opens a
		// parenthesis and paid3 closes it, so paid1 + paid2 + name + paid3 reads as a single
		// confirmation sentence.
		labels.put("paid1", "您已成功支付");
		labels.put("paid2", "購買(");
		labels.put("paid3", ")，請繼續您的遊戲。");
		labels.put("paySuccess", "支付成功");
		labels.put("payFail", "支付失敗");
		labels.put("payError", "錯誤");
		labels.put("failTitle","失敗原因:");
		// failTips1 to failTips3 are numbered reasons shown as a list; failTips21 carries the
		// number 2, so it can stand in the second position instead of failTips2.
		labels.put("failTips1","1.  餘額不足");
		labels.put("failTips2","2.  運營商拒絕該訂單");
		labels.put("failTips3","3.  網絡異常");
		labels.put("failTips4","請稍後重試");
		labels.put("failTips21","2.  交易異常");
		labels.put("failPageTips1", "抱歉，系統發生異常。");
		labels.put("failPageTips2", "請返回遊戲，稍後重試。");
		
		// footerTips1 and footerTips2 are two halves of one sentence, so the second half can be
		// rendered on its own, for example as a tappable contact link.
		labels.put("footerTips1","如果對於支付存在任何疑問，請");
		labels.put("footerTips2", "聯絡我們。");


		labels.put("notificationTickerTxt","通知");
		labels.put("notificationTitle", "支付结果");
		labels.put("notificationSuccessContent","支付成功");
		labels.put("notificationFailContent","支付失敗！");
		labels.put("notificationErrorContent","結果查詢失敗!");

		// The value uses the tel: scheme, so it is a dialable URI rather than plain display text.
		labels.put("contactTel", "tel:10086");

		labels.put("progressText", "處理中...");
		labels.put("orderQuerying", "正在查詢支付結果");
		labels.put("orderQueryingToast", "正在查詢支付結果...");

		labels.put("moneyInvalidTips", "請輸入正確的價格");
		labels.put("waitingTips", "請稍候");
		labels.put("sendSMSTitle", "發送短信");
		labels.put("smsReSendTips", "發送失敗，請重新發送或返回遊戲。");
		labels.put("noAvalilalblePayType", "沒有可用的支付方式!");
		labels.put("quickDialogTips1", "您將支付");
		labels.put("quickDialogTips2", "以獲取物品");
		labels.put("quickDialogTips3", "點擊進入支付頁面...");
		// quickDialogTips4 ends with an opening parenthesis and quickDialogTips5 is the matching
		// close, so the item name goes between them.
		labels.put("quickDialogTips4", "你將購買遊戲商品 (");
		labels.put("quickDialogTips5", ")");

		labels.put("paymentUnavailableTxt","抱歉,沒有可用的支付方式");
		labels.put("paymentNoCompletedTxt","抱歉,無法完成支付");
		labels.put("cancelPaymentTxt","你確定要取消支付嗎?");
		labels.put("txtYes","是");
		labels.put("txtNo","否");

		labels.put("quickConfirmDialogBtn", "確認");
		/**
		 * errorMsg tips
		 */
		labels.put("FAILURE","失敗");
		labels.put("SUCCESSFUL","成功");
		labels.put("UNSUPPORT_ENCODING","錯誤的編碼");
		labels.put("NETWORK_ERROR", "網絡異常");
		labels.put("PARSE_DATA_ERROR","數據解析錯誤");
		labels.put("SIGNATURE_ERROR", "簽名錯誤");
		labels.put("VERIFY_ERROR", "校驗錯誤");
		labels.put("UNSUPPORT_SIGNATURE_METHOD","不支持的簽名方法");
		labels.put("AUTHORIZE_BODY_EMPTY","授權體為空");
		labels.put("AUTHORIZE_TYPE_EMPTY","授權類型為空");
		labels.put("SERVER_SYSTEM_ERROR","服務器錯誤");
		labels.put("SERVER_INVALID_REQUEST_IP","請求IP非法");
		labels.put("SERVER_INVALID_REQUEST_PARAM","請求參數非法");
		labels.put("INVALID_APP_ID","無效應用編號");
		labels.put("INVALID_ORDER_ID","無效的訂單號");
		labels.put("ORDER_EXISTS","訂單已存在");
		labels.put("UNSUPPORT_AMOUNT","不支持的金額");
		// These two labels end where a limit value is meant to be appended; the MIN text already
		// ends in two spaces before that value.
		labels.put("INVALID_AMOUNT_MAX","最大金額不得超過");
		labels.put("INVALID_AMOUNT_MIN","最小金額必須大於  ");
		labels.put("INVALID_ATTACH_INFO","附加信息過長");
		labels.put("INVALID_NOTIFY_URL","無效的通知地址");
		labels.put("INVALID_USER_ID","無效的用戶ID");
		// These four keys end with a space, so a lookup finds them only if the key string includes
		// that trailing space.
		labels.put("INVALID_PAY_TYPE "," 無效的支付方式");
		labels.put("ORDER_NOT_EXISTS ","訂單不存在");
		labels.put("INVALID_CHANNEL_ID ","無效渠道編號");
		labels.put("INVALID_VERSION ","無效的版本號");
		labels.put("INVALID_MERCHANT","無效的商戶");
		labels.put("INVALID_COUNTRY_ID","無效的國家代碼");
		labels.put("INVALID_CURRENCY_ID","無效的幣種代碼");

		labels.put("permissionPromptTitle","權限提醒");
		labels.put("readPhoneStatePromptTips","購買道具需要你的電話權限授權!");
		labels.put("permissionPromptSettingTxt","去設置");
		// The text has two %s placeholders, so formatting it with String.format needs two
		// arguments, for example the same permission name twice.
		labels.put("permissionPromptTips","購買道具需要電話%s權限授權，請您在設置->應用->權限裡面打開%s權限!");
		// This key was already put above; HashMap.put replaces the earlier value, and both values
		// are equal, so lookups return the same text.
		labels.put("permissionPromptSettingTxt", "去設置");
		labels.put("permissionPhone","電話");
		labels.put("permissionSMS","短信");

    }
}
