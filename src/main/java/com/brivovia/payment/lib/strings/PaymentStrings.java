/*
 * Holds the Chinese user-interface text for the payment SDK in one shared map from string keys to
 * display strings, filled once by the static initializer when the class is first initialized.
 * Callers read entries by key, and HashMap.get returns null for any key that was never put, so a
 * key must match exactly, including case and spaces. Several values are fragments meant to be
 * joined around an item name, amount or code, and one holds format placeholders. Because the field
 * is public, static and not final, any code can add, replace or remove entries, or swap the whole
 * map, after initialization.
 */
package com.brivovia.payment.lib.strings;

import java.util.HashMap;

/**
 * Chinese strings
 *
 */
public class PaymentStrings {

    /**
     * HashMap is not synchronized; the JVM makes entries put during class initialization visible
     * to every thread, but later writes from other code get no such guarantee.
     */
    public static HashMap<String, String> strings = new HashMap<String, String>();

    static {
        strings.put("title", "九游国际");
        strings.put("subTitle", "九游国际支付SDK");

        strings.put("sdkFrameTitle", "支付");
        strings.put("sdkFrameFooter", "www.9game.com");

        // feedback
        strings.put("feedback", "意见反馈");
        // Unlike the entries around them, these two values are plain ASCII identifiers rather than
        // Chinese text, so they read like parameters rather than labels.
        strings.put("fbInstance", "client_sdk_report_en");
        strings.put("fbLang", "en");
        strings.put("fbExitTip", "您确认要退出吗？");

        // credit card payment
        strings.put("creditCardPayTitleTxt", "银行卡支付");
        strings.put("amountInputTitleTxt", "请输入金额");
        strings.put("chooseAmountTitle", "请选择金额");
        strings.put("buyBtnTxt", "购买");

        // google wallet payment
        strings.put("googleWalletTitleTxt", "谷歌钱包");

        // common
        strings.put("payMainPageTitle", "支付");

        // payment menu page
        strings.put("menuPhoneNoTxt", "手机支付");
        strings.put("menuCreditCardPayTxt", "更多支付方式");
        strings.put("menuDebitCardTxt", "储蓄卡");
        strings.put("menuGoogleWalletPayTxt", "谷歌钱包");
        strings.put("menuBrivoViaTestPayTxt", "测试");
        strings.put("menuNetBankTxt", "网银");
        strings.put("menuOneCardTxt", "点卡 OneCard");
        strings.put("menuPayTMTxt", "电子钱包 PayTM");
        strings.put("menuCashUTxt", "点卡 CashU");
        strings.put("menuCarrierBilling", "话费扣款");
        strings.put("menuUnipinExpress", "点卡 Unipin");
        strings.put("menuTelkomselVoucher", "Telkomsel 运营商点卡");
        strings.put("menuXLVoucher", "XL 运营商点卡");
        strings.put("menuMOL", "电子钱包 MOL");
        strings.put("menuATM", "ATM转账");
        strings.put("menuCodaSeven", "便利店 7-11");

        // common - progress page
        strings.put("initSDK", "正在初始化...");
        strings.put("loadWeb", "正在加载...");

        // payment progress page
        strings.put("payProgressPageTitle", "支付");
        strings.put("enquiryBtnTxt", "查询结果");
        strings.put("backToGameBtnTxt", "返回游戏");
        // The value ends in a space, so anything appended to it is separated by a gap instead of
        // running straight on.
        strings.put("progressContentTips", "请等待支付结果，支付结果取决于您的手机账户余额和运营商 ");

        // mobilePayment items page
        strings.put("productListPageTitleTxt", "商品列表");

        // mobile Payment page
        strings.put("mobilePaymentPageTitleTxt", "手机支付");
        strings.put("phoneNumInputTitle", "手机号码:");
        // These prompts end in two spaces so that the appended SMS text, number or sender follows
        // after a gap, as in msgSendTips + content.
        strings.put("msgSendTips", "请发送:  ");
        strings.put("msgToTips", "到:  ");
        strings.put("msgfromTips", "手机号:  ");
        strings.put("sendForMeBtnTxt", "重新发送");
        strings.put("hadSentbtnTxt", "返回游戏");
        strings.put("mobileInputHint", "请输入您的手机号。。。");
        strings.put("orderInputHint", "订单金额");

        strings.put("dialogTitle", "退出");
        strings.put("dialogTips1", "您还没有完成支付。");
        strings.put("dialogTips2", "确定要退出吗?");
        strings.put("dialogCancelBtnTxt", "否");
        strings.put("dialogContinueBtnTxt", "是");

        strings.put("countryBar", "确认地区");
        strings.put("countryTitle", "请设置您当前所在地区:");
        strings.put("countrySure", "确认");
        strings.put("tips", "提示");

        strings.put("countrySettingTips", "请设置地区");
        strings.put("orderCreatintgTips", "正在处理，请稍候");
        strings.put("orderCreatintgFailTips", "订单创建失败，请稍后再试 。");
        strings.put("amountSelectTips", "请选择金额 !");
        strings.put("OkBtnTxt", "确定");

        strings.put("selectCountryDialogTitle", "确认");
        strings.put("selectCountryDialogTips", "请选择您所在的地区");
        strings.put("selectCountryDialogHint", "请选择");
        strings.put("selectCountryDialogOkTxt", "完成");
        strings.put("smsOrderCreateDialogTitle", "注意");
        strings.put("smsOrderCreateDialogTips", "系统将会发送短信到运营商，才能成功支付，是否继续？");
        strings.put("dialogContinuePayBtnTxt", "继续发送");
        strings.put("progressDialogTxt", "请稍候");
        strings.put("smsSendFailTips", "短信发送失败！");

        strings.put("templeRun", "Temple Run");
        strings.put("chooseItemTxt", "请选择一个条目:");
        // The three parts are joined around the item name: paid2 opens a parenthesis that paid3
        // closes, so paid1 + paid2 + name + paid3 yields the success sentence with the name in
        // brackets.
        strings.put("paid1", "您已成功支付");
        strings.put("paid2", "购买(");
        strings.put("paid3", ")，请继续您的游戏。");

        strings.put("paySuccess", "支付成功");
        strings.put("payFail", "支付失败");
        strings.put("payError", "错误");
        strings.put("failTitle", "失败原因:");
        strings.put("failTips1", "1.  余额不足");
        strings.put("failTips2", "2.  运营商拒绝该订单");
        strings.put("failTips3", "3.  网络异常");
        strings.put("failTips4", "请稍后重试");
        // This alternative second reason keeps the "2." numbering of failTips2, so it can take
        // that line's place in the same list.
        strings.put("failTips21", "2.  交易异常");
        strings.put("failPageTips1", "抱歉，系统发生异常。");
        strings.put("failPageTips2", "请返回游戏，稍后重试。");

        strings.put("footerTips1", "如果对于支付存在任何疑问，请");
        strings.put("footerTips2", "联系我们。");

        strings.put("notificationTickerTxt", "通知");
        strings.put("notificationTitle", "支付结果");
        strings.put("notificationSuccessContent", "支付成功");
        strings.put("notificationFailContent", "支付失败！");
        strings.put("notificationErrorContent", "结果查询失败!");

        // The value is a "tel:" URI rather than display text, in the form a dialer link takes.
        strings.put("contactTel", "tel:10086");

        strings.put("progressText", "处理中...");
        strings.put("orderQuerying", "正在查询支付结果");
        strings.put("orderQueryingToast", "正在查询支付结果...");

        strings.put("moneyInvalidTips", "请输入正确的价格");
        strings.put("waitingTips", "请稍候");
        strings.put("sendSMSTitle", "发送短信");
        strings.put("smsReSendTips", "发送失败，请重新发送或返回游戏。");
        strings.put("noAvalilalblePayType", "没有可用的支付方式!");

        strings.put("quickDialogTips1", "您将支付");
        strings.put("quickDialogTips2", "以获取物品");
        strings.put("quickDialogTips3", "点击进入支付页面...");
        // As with paid2 and paid3, quickDialogTips4 opens a parenthesis that quickDialogTips5
        // closes, so the item name goes between them.
        strings.put("quickDialogTips4", "你将购买游戏商品 (");
        strings.put("quickDialogTips5", ")");

        strings.put("paymentUnavailableTxt", "抱歉,没有可用的支付方式");
        strings.put("paymentNoCompletedTxt", "抱歉,无法完成支付");
        strings.put("cancelPaymentTxt", "你确定要取消支付吗?");
        strings.put("txtYes", "是");
        strings.put("txtNo", "否");
        strings.put("quickConfirmDialogBtn", "确认");

        // error codes
        strings.put("FAILURE", "失败");
        strings.put("SUCCESSFUL", "成功");
        strings.put("UNSUPPORT_ENCODING", "错误的编码");
        strings.put("NETWORK_ERROR", "网络异常");
        strings.put("PARSE_DATA_ERROR", "数据解析错误");
        strings.put("SIGNATURE_ERROR", "签名错误");
        strings.put("VERIFY_ERROR", "校验错误");
        strings.put("UNSUPPORT_SIGNATURE_METHOD", "不支持的签名方法");
        strings.put("AUTHORIZE_BODY_EMPTY", "授权体为空");
        strings.put("AUTHORIZE_TYPE_EMPTY", "授权类型为空");
        strings.put("SERVER_SYSTEM_ERROR", "服务器错误");

        strings.put("SERVER_INVALID_REQUEST_IP", "请求IP非法");
        strings.put("SERVER_INVALID_REQUEST_PARAM", "请求参数非法");
        strings.put("INVALID_APP_ID", "无效应用编号");

        strings.put("INVALID_ORDER_ID", "无效的订单号");
        strings.put("ORDER_EXISTS", "订单已存在");
        strings.put("UNSUPPORT_AMOUNT", "不支持的金额");
        // The limit itself is not part of the text: a caller appends the amount, e.g.
        // INVALID_AMOUNT_MIN + "10" reads as the minimum message followed, after its two trailing
        // spaces, by 10.
        strings.put("INVALID_AMOUNT_MAX", "最大金额不得超过");
        strings.put("INVALID_AMOUNT_MIN", "最小金额必须大于  ");
        strings.put("INVALID_ATTACH_INFO", "附加信息过长");
        strings.put("INVALID_NOTIFY_URL", "无效的通知地址");
        strings.put("INVALID_USER_ID", "无效的用户ID");
        strings.put("INVALID_PAY_TYPE ", " 无效的支付方式");
        strings.put("ORDER_NOT_EXISTS ", "订单不存在");

        strings.put("INVALID_CHANNEL_ID ", "无效渠道编号");
        strings.put("INVALID_VERSION ", "无效的版本号");
        strings.put("INVALID_MERCHANT", "无效的商户");
        strings.put("INVALID_COUNTRY_ID", "无效的国家代码");
        strings.put("INVALID_CURRENCY_ID", "无效的币种代码");

        // specific user permission translations
        strings.put("permissionPromptTitle", "权限提醒");
        strings.put("readPhoneStatePromptTips", "购买道具需要你的电话权限授权!");

        // both %s are replaced by the permission name
        strings.put("permissionPromptSettingTxt", "去设置");
        // Both placeholders take the same permission name, so a call such as String.format(tips,
        // name, name) with permissionPhone as name fills both slots; passing too few arguments
        // makes String.format throw MissingFormatArgumentException.
        strings.put("permissionPromptTips", "购买道具需要手机%s权限授权，请您在设置->应用->权限里面打开%s权限!");

        strings.put("permissionPromptSettingTxt", "去设置");
        // These short names are the values meant to fill the %s slots of permissionPromptTips.
        strings.put("permissionPhone", "电话");
        strings.put("permissionSMS", "短信");
    }
}
