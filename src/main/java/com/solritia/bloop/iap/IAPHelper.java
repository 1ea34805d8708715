/*
 * Wraps IabHelper so that each gem method starts the billing flow for its fixed sku under
 * RC_REQUEST, with this object as the listener. init must run before any purchase, since purchase
 * calls mHelper. The outcome returns through onIabPurchaseFinished, which logs it and passes the
 * sku to the native PurchaseSuccessful only when it was paid.
 */
package com.solritia.bloop.iap;

import android.app.Activity;
import android.util.Log;

import com.android.vending.billing.IabHelper;

/**
 * Starts the purchase flow for each gem sku and tells the native side which sku was paid for.
 */
public class IAPHelper implements IabHelper.OnIabPurchaseFinishedListener
{
	private static final String TAG = "IAP";
	/**
	 * The activity result is matched to this flow by this code, so it must differ from the
	 * activity's other request codes, such as 1001 for the leaderboards.
	 */
	private static final int RC_REQUEST = 10001;
	
	private Activity mActivity;
	public IabHelper mHelper;
	
	public IAPHelper(Activity activity)
	{
		mActivity = activity;
	}
	
	public void init()
	{
		mHelper = new IabHelper(mActivity);
	}
	
	public void PurchaseGemsPurse()
	{
		purchase("gems_purse");
	}
	
	public void PurchaseGemsWallet()
	{
		purchase("gems_wallet");
	}
	
	public void PurchaseGemsBag()
	{
		purchase("gems_bag");
	}
	
	public void PurchaseGemsChest()
	{
		purchase("gems_chest");
	}
	
	public void PurchaseGemsCrate()
	{
		purchase("gems_crate");
	}
	
	private void purchase(String sku)
	{
		mHelper.launchPurchaseFlow(mActivity, sku, RC_REQUEST, this);
	}
	
	@Override
	public void onIabPurchaseFinished(String sku, boolean paid)
	{
		if (!paid)
		{
			Log.d(TAG, "Purchase failed: " + sku);
			return;
		}
		Log.d(TAG, "Purchase successful: " + sku);
		//Let cocos2dx know what was bought
		PurchaseSuccessful(sku);
	}
	
	public static native void PurchaseSuccessful(String sku);
}
