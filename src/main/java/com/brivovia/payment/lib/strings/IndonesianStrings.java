/*
 * Builds the Indonesian counterpart of the English text table: a static key-to-text map filled
 * once in a static initializer when the class is first initialized. Keys are the same names used
 * in EnglishStrings and MenuTextKeys, so code that picks this map instead of the English one gets
 * Indonesian text from the same lookups. A few English keys have no entry here, and HashMap.get
 * returns null for those. Several values, such as brand names, loading text and the voucher menu
 * labels, are the same as in English.
 */
package com.brivovia.payment.lib.strings;

import java.util.HashMap;

/**
 * The strings field is public, static and not final, and its map can be changed, so any later put
 * replaces the text for every reader. A repeated key overwrites the earlier value.
 */
public class IndonesianStrings {

	/** 字符串 */
	public static HashMap<String, String> strings = new HashMap<String, String>();
	static {
		/** 标题 */
		strings.put("title", "Acme Play");
		// Brand title and subtitle are the same as in the English map.
		strings.put("subTitle", "Acme Play Payment SDK");

		/** 在线支付窗口框架信息 */
		/** 支付弹框标题 */
		strings.put("sdkFrameTitle", "Pembayaran");
		/** 支付弹框底部shuiyinxinxi */
		strings.put("sdkFrameFooter", "www.payment-sdk.example");
		/** feedback 后台名称 */
		strings.put("feedback", "Bantuan");
		/** feedback InstanceId */
		strings.put("fbInstance", "client_sdk_report_id");
		/** feedback Lang */
		strings.put("fbLang", "id");
		/** exit tip */
		strings.put("fbExitTip", "Apakah anda ingin keluar?");

		

		/** 信用卡页面标题 */
		strings.put("creditCardPayTitleTxt", "Pembayaran Menggunakan Kartu Kredit");
		/** 金额输入框标题 */
		strings.put("amountInputTitleTxt", "Atau masukkan jumlah");
		/** 金额选择标题 */
		strings.put("chooseAmountTitle", "Pilih Jumlah");
		/** 购买按钮 */
		strings.put("buyBtnTxt", "Beli");
		/** 正在初始化游戏和SDK时显示的文本 */
		strings.put("initSDK", "Loading...");
		/** WebView加载页面时显示的文本 */
		strings.put("loadWeb", "Loading...");
		/** 主支付页面标题 */
		strings.put("payMainPageTitle", "Pembayaran");
		/** Google Wallet标题 */
		strings.put("googleWalletTitleTxt", "Google Wallet");
		/** 非信用卡支付菜单显示 */
		strings.put("menuPhoneNoTxt", "Pembayaran Mobile");
		/** 信用卡支付菜单显示*/
		strings.put("menuCreditCardPayTxt", "More Options");
		/** Google Wallet支付菜单显示 */
		strings.put("menuGoogleWalletPayTxt", "Google Wallet");
		/** DebitCard支付菜单显示 */
		strings.put("menuDebitCardTxt", "Kartu Debit");
		/** NetBank支付菜单显示 */
		strings.put("menuNetBankTxt", "E-Bank");
		/** OneCard支付菜单显示 */
		strings.put("menuOneCardTxt", "OneCard");
		/** PayTm支付菜单显示 */
		strings.put("menuPayTMTxt", "Paytm");
		/** CashU支付菜单显示 */
		strings.put("menuCashUTxt", "CashU");

		// These menu keys match MenuTextKeys constants; for example, carrierBillingMenu reads
		// "Pulsa operator" here and "Mobile Account" in the English map. Unipin, the voucher
		// labels, MOL and 7-ELEVEN keep the same text in both maps.
		strings.put("menuCarrierBilling", "Pulsa operator");
		strings.put("menuUnipinExpress", "Unipin");
		strings.put("menuTelkomselVoucher", "Telkomsel voucher");
		strings.put("menuXLVoucher", "XL voucher");
		strings.put("menuMOL", "MOL");
		strings.put("menuATM", "Transfer dari Atm");
		strings.put("menuCodaSeven", "7-ELEVEN");

		strings.put("menuBrivoViaTestPayTxt", "Test");

		strings.put("payProgressPageTitle", "Pembayaran");
		strings.put("enquiryBtnTxt", "Cek Status");
		strings.put("backToGameBtnTxt", "Kembali ke game");
		// This progress text says nothing about a two-minute wait, unlike the English value under
		// the same key, so the two languages do not carry the same message.
		strings.put(
				"progressContentTips",
				"Transaksi akan memakan waktu beberapa detik untuk diproses, pastikan kamu memiliki pulsa yang cukup dan jaringan internet yang bagus");

		

		strings.put("productListPageTitleTxt", "Daftar Produk");
		strings.put("mobilePaymentPageTitleTxt", "Pembayaran Produk");
		strings.put("phoneNumInputTitle", "Nomor HP:");
		strings.put("msgSendTips", "Harap Kirim: ");
		strings.put("msgToTips", "ke: ");
		// msgSendTips, msgToTips and msgfromTips each end with a colon and a space, so the
		// message, target number and sender number are appended directly after them.
		strings.put("msgfromTips",  "Menggunakan Nomor HP: ");
		strings.put("sendForMeBtnTxt", "Kirim Ulang");
		strings.put("hadSentbtnTxt", "Kembali ke Game");
		strings.put("mobileInputHint", "Masukkan nomor hp kamu...");
		strings.put("orderInputHint", "Jumlah Pemesanan");

		strings.put("dialogTitle", "Keluar");
		strings.put("dialogTips1", "Pembayaran belum selesai");
		strings.put("dialogTips2", "Batalkan pembayaran?");
		strings.put("dialogCancelBtnTxt", "Tidak");
		strings.put("dialogContinueBtnTxt", "Ya");

		strings.put("countrySure", "Selesai");
		strings.put("countryBar", "Konfirmasi");
		strings.put("countryTitle", "Tentukan wilayahmu");

		strings.put("tips", "Tips");
		strings.put("countrySettingTips", "Tentukan Wilayahmu");
		strings.put("orderCreatintgTips", "Sedang diproses");
		strings.put("orderCreatintgFailTips",
				"Transaksi tidak dapat dilakukan! Cobalah sesaat lagi.");
		strings.put("amountSelectTips", "Harap pilih jumlah!");
		strings.put("OkBtnTxt", "OK");
		strings.put("selectCountryDialogTitle", "Konfirmasi");
		strings.put("selectCountryDialogTips", "Pilih negaramu");
		strings.put("selectCountryDialogHint", "Pilih satu wilayah");
		strings.put("selectCountryDialogOkTxt", "Selesai");
		
		strings.put("smsOrderCreateDialogTitle", "Pemberitahuan");
		strings.put("smsOrderCreateDialogTips",
				"Untuk melanjutkan pembayaran, sms akan dikirim ke nomor kamu, Lanjutkan?");
		strings.put("dialogContinuePayBtnTxt", "Lanjut");
		strings.put("progressDialogTxt", "Harap Menunggu");
		strings.put("smsSendFailTips", "SMS Gagal");
		//pay result
		strings.put("templeRun", "Temple Run");
		strings.put("chooseItemTxt", "Pilih sebuah item:");
		strings.put("paySuccess", "Sukses");
		strings.put("payFail", "Gagal");
		strings.put("payError", "Error");
		// As in English, paid1 ends with "(" and paid2 begins with ")", so a product name inserted
		// between them shows in brackets: paid1 + "100 Gems" + paid2 gives "Kamu telah berhasil
		// melakukan pembelian (100 Gems) dengan".
		strings.put("paid1", "Kamu telah berhasil melakukan pembelian (");
		strings.put("paid2", ") dengan");
		strings.put("paid3", ", Nikmati Game nya.");
		// Here failTitle is a short heading and failTips1 to failTips4 hold a numbered list with a
		// closing line. The English map puts one sentence in failTitle and leaves the four tips
		// without characters, so the same layout code shows different line counts per language.
		strings.put("failTitle", "Kemungkinan:");
		strings.put("failTips1", "1.  Pulsa tidak cukup");
		strings.put("failTips2","2.  Transaksi ditolak oleh operator");
		strings.put("failTips3","3.  Jaringan error");
		strings.put("failTips4", "Cobalah sesaat lagi");
		strings.put("failTips21", "2.  Transaksi error");
		strings.put("failPageTips1", "Maaf, terjadi error.");
		strings.put("failPageTips2","Silahkan kembali ke Game,dan cobalah sesaat lagi.");
		strings.put("footerTips1", "Jika terjadi sesuatu yang mencurigakan terhadap pembelian, silahkan");
		strings.put("footerTips2", "Hubungi kami.");
	
		strings.put("notificationTickerTxt", "Perhatian");
		strings.put("notificationTitle", "Hasil Pembayaran");
		strings.put("notificationSuccessContent", "Pembayaran Berhasil!");
		strings.put("notificationFailContent", "Pembayaran Gagal !");
		strings.put("notificationErrorContent", "Hasil perhitungan gagal!");
		// Same tel: URI as in the English map; the part after the colon is the number that is
		// dialed.
		strings.put("contactTel", "tel:10086");
		strings.put("progressText", "Sedang diproses...");
		strings.put("orderQuerying", "Memeriksa hasil pembayaran");
		// There is no smsProgressText key in this map, unlike EnglishStrings, so looking it up
		// here returns null.
		strings.put("orderQueryingToast", "Cek status...");
		
		strings.put("moneyInvalidTips", "Harap masukkan angka yang benar");
		strings.put("waitingTips", "Harap Tunggu");
		strings.put("sendSMSTitle", "Kirim SMS");

		strings.put("smsReSendTips", "SMS gagal, cobalah sesaat lagi atau kembali ke game.");
		strings.put("noAvalilalblePayType", "Tidak ada jenis pembayaran yang tersedia!");
		// quickDialogTips1 holds text here, while the English one holds none. quickDialogTips4 and
		// quickDialogTips5 wrap a product name in brackets. quickDialogTips6 is not put in this
		// map.
		strings.put("quickDialogTips1", "Isi ulang cepat");
		strings.put("quickDialogTips2", ",kamu akan mendapat hadiah ");
		strings.put("quickDialogTips3", "Memasuki halaman isi ulang...");
		strings.put("quickDialogTips4", "kamu akan membeli produk(");
		strings.put("quickDialogTips5", ")");
		strings.put("paymentUnavailableTxt", "Maaf,pembayaran tidak tersedia");
		strings.put("paymentNoCompletedTxt", "Maaf,pembayaran tidak dapat diselesaikan");
		strings.put("cancelPaymentTxt", "Batalkan pembayaran?");
		strings.put("txtYes", "Ya");
		strings.put("txtNo", "Tidak");
		strings.put("quickConfirmDialogBtn", "Konfirmasi");
		
		// 类库传回失败信息码 Error Message
		 strings.put("FAILURE", "Gagal");
		 strings.put("SUCCESSFUL", "Sukses");
		 strings.put("UNSUPPORT_ENCODING","Encoding tidak di dukung");
		 strings.put("NETWORK_ERROR","Jaringan error");
		 strings.put("PARSE_DATA_ERROR","Parse data error");
		 strings.put("SIGNATURE_ERROR","Signature error");
		 strings.put("VERIFY_ERROR","Verifikasi error");
		 strings.put("UNSUPPORT_SIGNATURE_METHOD","Tidak mendukung signature method");
		 
		 strings.put("AUTHORIZE_BODY_EMPTY","Authorize body empty");
		 strings.put("AUTHORIZE_TYPE_EMPTY","Authorize type empty");
		 strings.put("SERVER_SYSTEM_ERROR","Sistem server error");
		 strings.put("SERVER_INVALID_REQUEST_IP","Server permintaan IP tidak valid");
		 strings.put("SERVER_INVALID_REQUEST_PARAM","Permintaan parameter server tidak valid");
		 strings.put("INVALID_APP_ID","APPID  tidak valid");
		 
		 strings.put("INVALID_ORDER_ID","OrderID tidak valid");
		 strings.put("ORDER_EXISTS", "Order ada");
		 strings.put("UNSUPPORT_AMOUNT","Jumlah tidak mendukung");
		 // Both amount messages end in a space so a limit can follow: the MIN text + "10000" gives
		 // "Jumlahnya tidak boleh lebih rendah dari 10000".
		 strings.put("INVALID_AMOUNT_MAX", "Jumlahnya tidak boleh lebih tinggi dari ");
		 strings.put("INVALID_AMOUNT_MIN", "Jumlahnya tidak boleh lebih rendah dari ");
		 strings.put("INVALID_ATTACH_INFO", "Info lampiran tidak valid");
		 strings.put("INVALID_NOTIFY_URL", "Notifikasi URL salah");
		 strings.put("INVALID_USER_ID", "User id salah");
		 strings.put("INVALID_PAY_TYPE ", " Tipe pembayaran salah");
		 strings.put("ORDER_NOT_EXISTS ", "Pemesanan tidak ada");
		 strings.put("INVALID_CHANNEL_ID ","Channel id salah");
		 
		 strings.put("INVALID_VERSION ", "Salah Versi");
		 strings.put("INVALID_MERCHANT", "Salah merchant");
		 strings.put("INVALID_COUNTRY_ID", "Id Negara salah");
		 strings.put("INVALID_CURRENCY_ID", "Simbol mata uang salah");
		 
		 // Permission prompt texts: permissionPhone and permissionSMS are the short names that can
		 // be inserted into permissionPromptTips.
		 strings.put("permissionPromptTitle", "Perhatian");
		 strings.put("readPhoneStatePromptTips", "Untuk melanjutkan, kami butuh ijin untuk mengakses telepon & SMS, menghiraukan akan mempengaruhi fungsi selanjutnya.");
		 strings.put("permissionPhone", "Telepon");
		 strings.put("permissionSMS", "SMS");
		 strings.put("permissionPromptSettingTxt", "Konfirmasi");
		 // String.format with the permissionSMS value replaces %s and gives "Aktifkan “SMS” di
		 // Settings -> Apps -> App ini -> Ijin, untuk menggunakan fitur pembayaran". The curly
		 // quotes are literal characters.
		 strings.put("permissionPromptTips", "Aktifkan “%s” di Settings -> Apps -> App ini -> Ijin, untuk menggunakan fitur pembayaran");

		
	}

}
