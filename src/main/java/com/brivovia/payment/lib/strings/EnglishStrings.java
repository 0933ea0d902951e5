/*
 * Builds the English text for the payment screens, dialogs, notifications, permission prompts and
 * result or error codes as one key-to-text map held in a static field. Every entry is put inside
 * the static initializer, which the JVM runs once when the class is first initialized, so the map
 * is full before any outside code can read it. Callers read text with a key, which must match
 * exactly, including case and any spaces. HashMap.get returns null for a key that was never put.
 * MenuTextKeys holds some of these keys as constants, and IndonesianStrings fills its own map with
 * mostly the same keys.
 */
package com.brivovia.payment.lib.strings;

import java.util.HashMap;

/**
 * The strings field is public, static and not final, and its map can be changed, so a put from any
 * class replaces the text for every later reader. Putting a key that is already present overwrites
 * the old value instead of adding a second entry.
 */
public class EnglishStrings {

	/** 字符串 */
	public static HashMap<String, String> strings = new HashMap<String, String>();

	static {
		/** 标题 */
		strings.put("title", "Acme Play");
		// Camel-case keys here name UI text, and the upper-case keys near the end name result and
		// error codes. Both groups share one map, so a new key must not reuse a name from either
		// group.
		strings.put("subTitle", "Acme Play Payment SDK");

		/** 在线支付窗口框架信息 */

		/** 支付弹框标题 */
		strings.put("sdkFrameTitle", "Payment");
		/** 支付弹框底部shuiyinxinxi */
		strings.put("sdkFrameFooter", "www.payment-sdk.example");
		/** feedback 后台名称 */
		strings.put("feedback", "Support");
		/** feedback InstanceId */
		strings.put("fbInstance", "client_sdk_report_en");
		/** feedback Lang */
		strings.put("fbLang", "en");
		/** exit tip */
		strings.put("fbExitTip", "Do you really want to exit?");

		/** 信用卡页面标题 */
		strings.put("creditCardPayTitleTxt", "BankCard Payment");
		/** 金额输入框标题 */
		strings.put("amountInputTitleTxt", "Or Enter Amount");
		/** 金额选择标题 */
		strings.put("chooseAmountTitle", "Choose an Amount");
		/** 购买按钮 */
		strings.put("buyBtnTxt", "Buy");
		/** 正在初始化游戏和SDK时显示的文本 */
		strings.put("initSDK", "Loading...");
		/** WebView加载页面时显示的文本 */
		strings.put("loadWeb", "Loading...");
		/** 主支付页面标题 */
		strings.put("payMainPageTitle", "Payment");
		/** Google Wallet标题 */
		strings.put("googleWalletTitleTxt", "Google Wallet");
		/** 非信用卡支付菜单显示 */
		strings.put("menuPhoneNoTxt", "Mobile Payment");
		/** 信用卡支付菜单显示*/
		strings.put("menuCreditCardPayTxt", "More Options");
		/** Google Wallet支付菜单显示 */
		strings.put("menuGoogleWalletPayTxt", "Google Wallet");
		/** DebitCard支付菜单显示 */
		strings.put("menuDebitCardTxt", "Debit Card");
		/** NetBank支付菜单显示 */
		strings.put("menuNetBankTxt", "E-Bank");
		/** OneCard支付菜单显示 */
		strings.put("menuOneCardTxt", "OneCard");
		/** PayTm支付菜单显示 */
		strings.put("menuPayTMTxt", "PayTM");
		/** CashU支付菜单显示 */
		strings.put("menuCashUTxt", "CashU");

		// These keys, and menuBrivoViaTestPayTxt below, are the values of MenuTextKeys constants;
		// for example, carrierBillingMenu reads this entry as "Mobile Account". menuPhoneNoTxt and
		// menuGoogleWalletPayTxt above have no such constant and must be looked up by their
		// literal key.
		strings.put("menuCarrierBilling", "Mobile Account");
		strings.put("menuUnipinExpress", "Unipin");
		strings.put("menuTelkomselVoucher", "Telkomsel voucher");
		strings.put("menuXLVoucher", "XL voucher");
		strings.put("menuMOL", "MOL");
		strings.put("menuATM", "ATM Transfer");
		strings.put("menuCodaSeven", "7-ELEVEN");

		strings.put("menuBrivoViaTestPayTxt", "Test");

		strings.put("payProgressPageTitle", "Payment");
		strings.put("enquiryBtnTxt", "Check Status");
		strings.put("backToGameBtnTxt", "Back to game");
		// The two-minute wait is only wording inside the text, and nothing in this class measures
		// or enforces it.
		strings.put(
				"progressContentTips",
				"You should receive payment message within 2 mins. If you do not receive the message, please try again later.");

		

		strings.put("productListPageTitleTxt", "Product list");
		strings.put("mobilePaymentPageTitleTxt", "Mobile Payment");
		strings.put("phoneNumInputTitle", "Mobile number:");
		// msgSendTips, msgToTips and msgfromTips each end with a colon and a space, so a value can
		// be appended directly: "Please send: " + "PAY" gives "Please send: PAY".
		strings.put("msgSendTips", "Please send: ");
		strings.put("msgToTips", "to: ");
		strings.put("msgfromTips", "by mobile no: ");
		strings.put("sendForMeBtnTxt", "Send again");
		strings.put("hadSentbtnTxt", "Back to game");
		strings.put("mobileInputHint", "Input your mobile number...");
		strings.put("orderInputHint", "Order amount");
		strings.put("dialogTitle", "Quit");
		strings.put("dialogTips1", "The payment is not finished.");
		strings.put("dialogTips2", "Do you really want to cancel payment ?");
		strings.put("dialogCancelBtnTxt", "No");
		strings.put("dialogContinueBtnTxt", "Yes");
		strings.put("countrySure", "Done");
		strings.put("countryBar", "Confirm");
		strings.put("countryTitle", "Please set your current region:");
		strings.put("tips", "Tips");
		strings.put("countrySettingTips", "Please set the region");
		strings.put("orderCreatintgTips", "Processing");
		strings.put("orderCreatintgFailTips",
				"Could not create order ! Please try again later .");
		strings.put("amountSelectTips", "Please choose an amount !");
		strings.put("OkBtnTxt", "OK");
		strings.put("selectCountryDialogTitle", "Confirm");
		strings.put("selectCountryDialogTips", "Please select country you are in");
		strings.put("selectCountryDialogHint", "Choose a region");
		strings.put("selectCountryDialogOkTxt", "Done");
		strings.put("smsOrderCreateDialogTitle", "Notice");
		strings.put("smsOrderCreateDialogTips",
				"To continue with payment, an SMS will be sent to your carrier, Continue ?");
		strings.put("dialogContinuePayBtnTxt", "Continue");
		strings.put("progressDialogTxt", "Please Wait");
		strings.put("smsSendFailTips", "SMS failed");
		//pay result
		strings.put("templeRun", "Temple Run");
		strings.put("chooseItemTxt", "Choose an item:");
		strings.put("paySuccess", "Success");
		strings.put("payFail", "Oops!");
		strings.put("payError", "Error");
		// paid1 ends with an opening bracket and paid2 starts with the closing one, so text placed
		// between them lands inside brackets. For example, paid1 + "100 Gems" + paid2 gives "You
		// have successfully purchased (100 Gems) with". paid3 starts with a comma and ends the
		// sentence.
		strings.put("paid1", "You have successfully purchased (");
		strings.put("paid2", ") with");
		strings.put("paid3", ", enjoy your game.");
		// In this map failTitle holds a full sentence of advice and failTips1 to failTips4 hold no
		// characters, so a screen that joins all five shows only this sentence. In the Indonesian
		// map the same keys hold a short heading followed by numbered lines.
		strings.put("failTitle", "please check your account balance or internet connection, change SIM Card or phone, and try again.");
		strings.put("failTips1", "");
		strings.put("failTips2","");
		strings.put("failTips3","");
		strings.put("failTips4", "");
		strings.put("failTips21", "2.  Transaction error");
		strings.put("failPageTips1", "Sorry, an error has occurred.");
		strings.put("failPageTips2","Please go back to game and try again.");
		strings.put("footerTips1", "If anything doubtful about the payment,please");
		strings.put("footerTips2", "contact us.");
	
		strings.put("notificationTickerTxt", "Notice");
		strings.put("notificationTitle", "Pay result");
		strings.put("notificationSuccessContent", "paid success!");
		strings.put("notificationFailContent", "paid fail !");
		strings.put("notificationErrorContent", "result query fail !");
		// The value is in tel: URI form, so the part after the colon is the number to dial.
		strings.put("contactTel", "tel:10086");
		strings.put("progressText", "Processing...");
		// The seconds in brackets are fixed characters, not a placeholder filled in at run time.
		// sendSMSTitle below is written the same way.
		strings.put("smsProgressText", "SMS sending…(30s)");
		strings.put("orderQuerying", "Enquirying the payment result");
		strings.put("orderQueryingToast", "Check status...");		
		strings.put("moneyInvalidTips", "Please input the valid price");
		strings.put("waitingTips", "Please Wait");
		strings.put("sendSMSTitle", "Oops!(5s...)");
		strings.put("smsReSendTips", "Could not send out SMS, please change SIM card or phone, or try again later.");
		strings.put("noAvalilalblePayType", "No available pay type!");
		// quickDialogTips4 and quickDialogTips5 wrap a product name in brackets, as paid1 and
		// paid2 do: "you will purchase product(" + "Gold" + ")" gives "you will purchase
		// product(Gold)". quickDialogTips6 is put only in this map.
		strings.put("quickDialogTips1", "");
		strings.put("quickDialogTips2", "will be charged to your mobile account for purchasing");
		strings.put("quickDialogTips3", "Entering recharge page...");
		strings.put("quickDialogTips4", "you will purchase product(");
		strings.put("quickDialogTips5", ")");
		strings.put("quickDialogTips6", "1 SMS will be send");
		strings.put("paymentUnavailableTxt", "Sorry,payment is not available");
		strings.put("paymentNoCompletedTxt", "Sorry,payment can not be completed");
		strings.put("cancelPaymentTxt", "Do you really want to cancel payment?");
		strings.put("txtYes", "Yes");
		strings.put("txtNo", "No");
		strings.put("quickConfirmDialogBtn", "BUY");
		
		// 类库传回失败信息码 Error Message
		 strings.put("FAILURE", "Failure");
		 // The upper-case keys from FAILURE through INVALID_CURRENCY_ID are code names mapped to
		 // readable messages. A lookup must pass the code name exactly as it is written in the
		 // put.
		 strings.put("SUCCESSFUL", "Successful");
		 strings.put("UNSUPPORT_ENCODING","Encoding is not support");
		 strings.put("NETWORK_ERROR","Network error");
		 strings.put("PARSE_DATA_ERROR","Parse data error");
		 strings.put("SIGNATURE_ERROR","Signature error");
		 strings.put("VERIFY_ERROR","Verify error");
		 strings.put("UNSUPPORT_SIGNATURE_METHOD","Not support signature method");
		 
		 strings.put("AUTHORIZE_BODY_EMPTY","Authorize body empty");
		 strings.put("AUTHORIZE_TYPE_EMPTY","Authorize type empty");
		 strings.put("SERVER_SYSTEM_ERROR","Server system error");
		 strings.put("SERVER_INVALID_REQUEST_IP","Server invalid request IP");
		 strings.put("SERVER_INVALID_REQUEST_PARAM","Server invalid request parameter");
		 strings.put("INVALID_APP_ID","Invalid APPID");
		 
		 strings.put("INVALID_ORDER_ID","Invalid orderID");
		 strings.put("ORDER_EXISTS","Order exists");
		 strings.put("UNSUPPORT_AMOUNT","The amount is not support");
		 // No number is put in this text, so the limit has to be appended after its space, as in
		 // the MIN text below.
		 strings.put("INVALID_AMOUNT_MAX","Amount could not higher than ");
		 strings.put("INVALID_AMOUNT_MIN","Amount could not lower than ");
		 strings.put("INVALID_ATTACH_INFO","Invalid attach info");
		 
		 strings.put("INVALID_NOTIFY_URL","Invalid notify URL");
		 strings.put("INVALID_USER_ID","Invalid user id");
		 strings.put("INVALID_PAY_TYPE "," Invalid pay type");
		 strings.put("ORDER_NOT_EXISTS ","Order not exists");
		 strings.put("INVALID_CHANNEL_ID ","Invalid channel id");
		 
		 strings.put("INVALID_VERSION ","Invalid version");
		 strings.put("INVALID_MERCHANT","Invalid merchant");
		 strings.put("INVALID_COUNTRY_ID","Invalid country id");
		 strings.put("INVALID_CURRENCY_ID","Invalid currency id");
		 // Permission prompt texts: permissionPhone and permissionSMS are short names that can be
		 // inserted into permissionPromptTips below.
		 strings.put("permissionPromptTitle", "Notice");
		 strings.put("readPhoneStatePromptTips", "To continue, we need your permission to access telephone & SMS, denying may cause it to no longer function.");
		 strings.put("permissionPhone", "Phone");
		 strings.put("permissionSMS", "SMS");
		 strings.put("permissionPromptSettingTxt", "Confirm");
		 // %s is a java.util.Formatter placeholder, so String.format with the permissionPhone
		 // value gives "Activate “Phone” in Settings -> Apps -> this app -> Permissions, to use
		 // payment features." The curly quotes are part of the text, so the source must be
		 // compiled with an encoding that keeps them.
		 strings.put("permissionPromptTips", "Activate “%s” in Settings -> Apps -> this app -> Permissions, to use payment features.");
	}

}
