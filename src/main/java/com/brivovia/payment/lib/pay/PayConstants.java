/*
 * Holds page ids, result codes and screen widths for the payment flow. MAIN_PAGE is not final, so
 * it starts at 10000 like PAY_MAIN_PAGE_ID but can be reassigned; the codes 1000, 1001 and -1 stay
 * apart from the page ids 10000 to 10003.
 */
package com.brivovia.payment.lib.pay;

/**
 * 支付全局常量类
 *
 */
public class PayConstants {
    /** 主页面id */
    public static int MAIN_PAGE = 10000;
    /**
     * 主页面id
     */
    public static final int PAY_MAIN_PAGE_ID = 10000;
    /**
     * 列表页面id
     */
    public static final int PRODUCT_LIST_PAGE_ID = 10001;
    /**
     * 支付确认页面id
     */
    public static final int QUICKPAY_CONFIRM_PAGE_ID = 10002;
    /**
     * 支付跳转页面id
     */
    public static final int PAY_PROCESS_PAGE_ID = 10003;
    //返回主页面并清除缓存
    public static final int MainPageAndClearCache = -1;
    //订单生成失败
    public static final int OrderCreateFail = 1001;
    //退出
    public static final int Exit = 1000;
    public static final int SCREEN_WIDTH_800 = 800;
    public static final int SCREEN_WIDTH_640 = 640;
    public static final int SCREEN_WIDTH_500 = 500;
    public static final int SCREEN_WIDTH_480 = 480;
    public static final int SCREEN_WIDTH_320 = 320;
}
