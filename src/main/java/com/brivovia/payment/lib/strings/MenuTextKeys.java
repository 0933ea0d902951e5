/*
 * Names, as constants, the keys under which both language maps store payment-method menu labels.
 * For example, carrierBillingMenu reads "Mobile Account" in EnglishStrings and "Pulsa operator" in
 * IndonesianStrings.
 */
package com.brivovia.payment.lib.strings;

/**
 * Changing a constant's value without changing the matching put in both maps makes the lookup find
 * no entry and return null.
 */
public class MenuTextKeys {

	/** 信用卡支付菜单显示 */
	public static final String creditCardPayMenu = "menuCreditCardPayTxt";
	/** 测试支付菜单显示 */
	public static final String brivoViaTestPayMenu = "menuBrivoViaTestPayTxt";
	/** PayTm支付菜单显示 */
	public static final String payTmMenu = "menuPayTMTxt";
	/** DebitCard支付菜单显示 */
	public static final String debitCardMenu = "menuDebitCardTxt";
	/** NetBank支付菜单显示 */
	public static final String netBankMenu = "menuNetBankTxt";
	/** OneCard支付菜单显示 */
	public static final String oneCardMenu = "menuOneCardTxt";
	/** CashU支付菜单显示 */
	public static final String cashUMenu = "menuCashUTxt";
	/** Carrier Billing支付菜单显示 */
	public static final String carrierBillingMenu = "menuCarrierBilling";
	/** Unipin支付菜单显示 */
	public static final String unipinExpressMenu = "menuUnipinExpress";
	/** Telkomsel voucher支付菜单显示 */
	public static final String telkomselVoucherMenu = "menuTelkomselVoucher";
	/** XLVoucher支付菜单显示 */
	public static final String xlVoucherMenu = "menuXLVoucher";
	/** MOL支付菜单显示 */
	public static final String molMenu = "menuMOL";
	/** ATM支付菜单显示 */
	public static final String atmMenu = "menuATM";
	/** CodaSeven支付菜单显示 */
	public static final String codaSevenMenu = "menuCodaSeven";

}
