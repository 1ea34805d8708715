/*
 * Logs each ad callback it overrides and reports whether an ad is available to native code through
 * IsAdVisible. A failed load clears the ad container and reports false. A successful load reports
 * true, then calls BloopAds.setAdLayout to attach the current AdView to the container.
 */
package com.solritia.bloop.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class BloopAdListener extends AdListener {

	private static final String TAG = "GoogleAds";
	private Context mContext;
	
	public BloopAdListener(Context context)
	{
		mContext = context;
	}
	
	@Override
	public void onAdClosed() {
		Log.d(TAG, "onAdClosed");
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d(TAG, "onAdFailedToLoad: " + errorCode);
	
		BloopAds.removeBannerAds();
		//Let cocos2dx know no ads
		IsAdVisible(false);
	}
	 
	@Override
	public void onAdLeftApplication() {
		Log.d(TAG, "onAdLeftApplication");
	}

	@Override
	public void onAdOpened() {
		Log.d(TAG, "onAdOpened");
	}

	@Override
	public void onAdLoaded() {
		Log.d(TAG, "onAdLoaded");
		
		IsAdVisible(true);
		BloopAds.setAdLayout();
	}
	
	public static native void IsAdVisible(boolean display);
}
