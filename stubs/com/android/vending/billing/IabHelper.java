// Stand-in for Google Play in-app billing, which is not rebuilt: the store's purchase screen is an
// intent, and a purchase is paid only when the store answers RESULT_OK with RESPONSE_CODE 0.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper
{
	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(String sku, boolean paid);
	}

	private int mRequestCode = -1;
	private String mSku;
	private OnIabPurchaseFinishedListener mListener;

	public IabHelper(Context context) {}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		mRequestCode = requestCode;
		mSku = sku;
		mListener = listener;
		activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != mRequestCode) return false;
		// Unlike the real helper, this reports paid without reading purchase data or verifying its
		// signature.
		mListener.onIabPurchaseFinished(mSku, resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", -1) == 0);
		return true;
	}
}
