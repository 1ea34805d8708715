/*
 * Keeps one banner AdView and the RelativeLayout that holds it in static fields. The static calls
 * therefore work only after the constructor has stored the activity and attached the container.
 * displayBannerAds builds a fresh AdView on the UI thread, places it through setAdLayout and
 * starts a load. BloopAdListener then calls setAdLayout again on success, or removeBannerAds on
 * failure. The stored context is cast to bloop, so it must be that activity.
 */
package com.solritia.bloop.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solritia.bloop.bloop;

public class BloopAds 
{
	private static final String TAG = "GoogleAds";
	
	private static Context mContext;
	private static AdView mAdView;
	private static RelativeLayout mAd_layout;
	
	/**
	 * Shared by the constructor and setAdLayout; because the field is static, every addRule call
	 * changes the same params object.
	 */
	static final  RelativeLayout.LayoutParams mAd_layout_params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	
	public BloopAds(Context context, RelativeLayout ad_layout)
	{
		mContext = context;
		mAd_layout = ad_layout;
		mAd_layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		((bloop) mContext).addContentView(mAd_layout, mAd_layout_params);
	}
	
	public static void displayBannerAds()
	{
		((bloop)mContext).runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				// Each call creates a new AdView and replaces the stored reference, destroying the old one.
				if (mAdView != null)
					mAdView.destroy();
				mAdView = new AdView(mContext);
				mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdListener(new BloopAdListener(mContext));
				
				setAdLayout();

				// Initiate a generic request to load banner ad
				mAdView.loadAd(new AdRequest.Builder().build());
			}
		});
	}
	
	public static void removeBannerAds()
	{
		((bloop)mContext).runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				mAd_layout.removeAllViews();
			}
		});
	}
	public static AdView getmAdView() {
		return mAdView;
	}

	public static void setmAdView(AdView mAdView) {
		BloopAds.mAdView = mAdView;
	}
	
	public static void setAdLayout()
	{
		
		mAd_layout_params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		mAd_layout_params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		mAd_layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		mAd_layout.removeAllViews();
		// Clearing first detaches the AdView added before the load, so adding the same view again
		// after onAdLoaded does not fail because it already has a parent.
		mAd_layout.addView(mAdView, mAd_layout_params);
		
	}
}
