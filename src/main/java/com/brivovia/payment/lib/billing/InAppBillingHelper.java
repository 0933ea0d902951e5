/*
 * Wraps IabHelper for Google Play in-app billing on behalf of one Activity context. Setup runs
 * only when the Play Store package is installed and GlobalConfig.googlePublicKey is non-empty.
 * purchase() either opens the store page, defers the purchase flow until setup succeeds, or
 * launches it at once. purchaseListener then reports to the stored purchaseCallback, or consumes
 * an item that is already owned by using Base64 purchase data saved in UNCONSUME_PREFS_NAME or by
 * querying inventory. The host must forward activity results to handleActivityResult, and
 * productId and purchaseCallback hold the most recent purchase for the listeners to use.
 */
package com.brivovia.payment.lib.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.brivovia.payment.lib.billing2.IabException;
import com.brivovia.payment.lib.billing2.IabHelper;
import com.brivovia.payment.lib.billing2.IabResult;
import com.brivovia.payment.lib.billing2.Inventory;
import com.brivovia.payment.lib.billing2.Purchase;
import com.brivovia.payment.lib.callback.Callback;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.logger.Logs;
import com.brivovia.payment.lib.screen.Base64Codec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InAppBillingHelper {

	/**
	 * A successful purchase whose code differs from this value is consumed before purchaseCallback
	 * is told.
	 */
	public static final int PURCHASE_SUCCESS_CODE=1000;
	
	//可能存在历史未消费商品  标示为1001
	public static final int PURCHASE_OWNED_CODE=1001;
	
	private static final String LOG_TAG = "GoogleInAppBilling";
	//可能存在历史商品的sharedpreference存放类名称
	public static final String UNCONSUME_PREFS_NAME = "UNCONSUME_PURCHASE";
	
	private Context context;

	private IabHelper billingHelper;
	
	//当前购买的商品编号，用于查找并消费历史未消费的商品
	private String productId;
	

	public InAppBillingHelper(Context context) {
		this.context = context;
	}

	private String vendingPackage = "com.android.vending";
	private boolean setupDone = false;

	/**
	 * With an empty key, billingHelper is left as it was, so it may still be null. When setup
	 * fails, setupDone stays false and callback never runs.
	 */
	private void startSetup(final Callback callback) {
		
		//判断公钥是否为空
		 if(TextUtils.isEmpty(GlobalConfig.googlePublicKey)){
			Logs.e(LOG_TAG, "GooglePublicKey is Empty", 6001);
			setupDone = false;
		}else{
			billingHelper = new IabHelper(context, GlobalConfig.googlePublicKey);
			// Enable verbose error logging
			billingHelper.enableDebugLogging(GlobalConfig.debugMode);
			
			Logs.d(LOG_TAG,  "Starting setup.");
			billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					Logs.d(LOG_TAG, "Setup finished.");
					if (!result.isSuccess()) {
						Logs.d(LOG_TAG, "Problem setting up in-app billing: "
								+ result);
						return;
					}

					setupDone = true;
					if (setupDone && callback != null)
						callback.call();

					Logs.d(LOG_TAG, "Setup successful. Querying inventory.");
				}
			});
		}
	}

	/**
	 * Blocks until IabHelper answers and returns null on IabException. billingHelper must already
	 * exist.
	 */
	public Inventory queryInventory(boolean querySkuDetails,
			List<String> moreSkus) {
		Inventory inv;
		try {
			inv = billingHelper.queryInventory(querySkuDetails, moreSkus);
		} catch (IabException e) {
			e.printStackTrace();
			inv = null;
		}
		return inv;
	}

	
	public void startSetupIfInstalled(){  
		if(isPackageInstalled(context, vendingPackage)){ 
			startSetup(null);
		}
	}
	
	/**
	 * Forwards the async result to ownedCallback, which setOwnedCallback assigns before it starts
	 * the query.
	 */
	IabHelper.QueryInventoryFinishedListener queryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			InAppBillingHelper.this.ownedCallback.call(result, inventory);
		}
	};
	private Callback ownedCallback;

	public void setOwnedCallback(Callback ownedCallback) {
		this.ownedCallback = ownedCallback;
		billingHelper.queryInventoryAsync(queryListener);
	}

	public void consumePurchase(Purchase purchase) {
		billingHelper.consumeAsync(purchase, consumeListener);
	}

	/**
	 * Only the latest sku and callback are kept, so a second call before the first one finishes
	 * replaces what the listeners will use.
	 */
	public void purchase(final String sku, final String payload,
			final int requestCode, final Callback callback) {
		//记载虚拟商品编号
		productId = sku;
		this.purchaseCallback = callback;
		// With no Play Store, the store page opens and callback is never invoked.
		if (!isPackageInstalled(context, vendingPackage)) {
			Uri marketUri = Uri.parse("market://details?id=com.android.vending");
			Intent locMarketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			context.startActivity(locMarketIntent);
		} else if (!setupDone) {
			// The flow starts only when setup succeeds. If setup fails, this request is dropped
			// without calling callback.
			startSetup(new Callback() {
				@Override
				public void call(Object... args) {
					// context must be an Activity, or this cast throws.
					billingHelper.launchPurchaseFlow((Activity) context, sku, requestCode,
							purchaseListener, payload);
				}
			});
		} else
			billingHelper.launchPurchaseFlow((Activity) context, sku, requestCode,
					purchaseListener, payload);
	}

	private Callback purchaseCallback;

	/**
	 * Returns false when no helper exists, so the host can handle the result itself.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (billingHelper != null) {
			return billingHelper.handleActivityResult(requestCode, resultCode, data);
		} else {
			return false;
		}
	}

	/**
	 * Matches the exact package name against every installed package.
	 */
	protected boolean isPackageInstalled(Context context, String install) {
		List<PackageInfo> list = context.getPackageManager()
				.getInstalledPackages(0);
		List<String> pkgs = new ArrayList<String>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				String packname = list.get(i).packageName;
				pkgs.add(packname);
			}
		}
		if (pkgs.contains(install)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Synchronous and queries SKU details, so it is as slow as queryInventory. A failed query is
	 * reported as not purchased.
	 */
	public boolean hasPurchase(String sku) {
		Inventory inv = queryInventory(true, null);
		return inv == null ? false : inv.getPurchase(sku) != null;
	}

	public void dispose() {
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}

	public boolean isProductAvailable(String sku) {
		Inventory inv = queryInventory(true, null);
		return inv == null ? false : inv.getSkuDetails(sku) != null;
	}

	
	public IInAppBillingService getService(){
		return billingHelper.getService();
	}
	
	/**
	 * True only when the store is installed, a helper and key exist, and setup has completed or
	 * the service is connected.
	 */
	public boolean isReady(){
		if (isPackageInstalled(context, vendingPackage)){
			if (billingHelper != null) {
				if (!TextUtils.isEmpty(GlobalConfig.googlePublicKey)) {
					if(billingHelper.isSetupComplete()){
						return true;
					}else{
						return billingHelper.isServiceConnected();
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public boolean isBillingAvailable() {
		if (isPackageInstalled(context, vendingPackage)){
				return true;
		} else {
				return false;
		}
	}
	
	/**
	 * With no helper, this starts setup and still returns false, so callers must check again
	 * later. Otherwise it reads the helper's own setupDone, not this class's field.
	 */
	public boolean isSetUp(){
		if(billingHelper == null){
			Logs.w(LOG_TAG, "Billing did not start reInit");
			try{
				startSetupIfInstalled();
			}catch(Exception e){
				Logs.e(LOG_TAG, "Billing reInit Fail msg:"+e.getMessage(), 6006);
			}
			return false;
		}else{
			return billingHelper.setupDone;
		}
	}

	IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(IabResult result, Purchase purchase, int code) {
			Logs.d(LOG_TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				//商品已拥有时，尝试消费历史未消费的商品
				if(code == PURCHASE_OWNED_CODE && result.getResponse()==IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED){
					Logs.e(LOG_TAG, "APPBILLING_PRODUCT_OWNED Error", 6002);
					SharedPreferences prefs = context.getSharedPreferences(UNCONSUME_PREFS_NAME, Context.MODE_PRIVATE);
					// Keys are productId plus a suffix, for example "gem100itemType", and each
					// stored value is Base64-encoded.
					String itemType = prefs.getString(productId+"itemType", "");
					String jsonPurchaseInfo = prefs.getString(productId+"jsonPurchaseInfo", "");
					String signature = prefs.getString(productId+"signature", "");
					// Only itemType and the purchase JSON must be present. An empty signature
					// still gets decoded and used.
					if("".equalsIgnoreCase(itemType)==false && "".equalsIgnoreCase(jsonPurchaseInfo)==false){
						try {
							// purchaseCallback is not called on this path. The caller hears
							// nothing and only the consume result gets logged.
							Purchase unConsume = new Purchase(new String(Base64Codec.decode(itemType)), new String(Base64Codec.decode(jsonPurchaseInfo)) , new String(Base64Codec.decode(signature)));
							if(unConsume != null)
								consumePurchase(unConsume);
						} catch (JSONException e) {
							Logs.w(LOG_TAG, "Format UnConsume Product Fail For:"+e.getMessage());
							try{
								// When the stored JSON will not parse, the owned item is looked up
								// through an inventory query instead.
								billingHelper.queryInventoryAsync(inventoryListener);
							}catch(Exception ex){}
						}
					}
					else{
						Logs.e(LOG_TAG, "AppBilling's History Unconsume Product "+context.getPackageName()+" "+productId+"'s Purchase Data Was Clear,Never Aver To Purchase Again",6003);
						try{
							billingHelper.queryInventoryAsync(inventoryListener);
						}catch(Exception ex){}
						// With no saved data, the failure is reported even though the background
						// query may still consume the item.
						purchaseCallback.call(result, purchase, code);	
					}
				}
				else{
					Logs.e(LOG_TAG, "APPBILLING Fail For "+result+" Error", 6004);
					purchaseCallback.call(result, purchase, code);
				}
			} else {
				Logs.d(LOG_TAG, "Purchase successful.");

				// Consumption runs asynchronously, so purchaseCallback may be called before it
				// finishes.
				if(code != PURCHASE_SUCCESS_CODE)
					billingHelper.consumeAsync(purchase, consumeListener);
				purchaseCallback.call(result, purchase, code);
			}

		};
	};
	
	//可能存在历史未消费商品 查询是否购买过同一商品  当购买商品异常是调用 
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener(){

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			try{
				Logs.d(LOG_TAG, "Query inventory finished.");
				// dispose() may have cleared the helper before this result arrives.
				if(billingHelper == null){
					return;   
				}

				// Is it a failure?
				if (result.isFailure()) {
					 Logs.e(LOG_TAG, "Consume Purchase Fail For:"+result.getMessage(), 6005);
					return;
				}

				Logs.d(LOG_TAG, "Query inventory was successful.");

				// productId is the sku from the most recent purchase() call.
				Purchase oldPurchase = inv.getPurchase(productId);
				if (oldPurchase != null) {
					Logs.w(LOG_TAG, "We have product to Consuming :" + productId);
					billingHelper.consumeAsync(inv.getPurchase(productId), consumeListener);
				}
			}catch(Exception e){
				//nothing to do
			}
		}
	};
	
	IabHelper.ConsumeFinishedListener consumeListener = new IabHelper.ConsumeFinishedListener(){
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
            Logs.d(LOG_TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
 
            // A failed consume is only logged, and no callback reports it.
            if (!result.isSuccess()) {
                Logs.d(LOG_TAG, "Error while consuming: " + result);
            }
        }
	};

}
