// Stand-in for the ads library's banner (ads are not rebuilt): a blank view that always loads, and is
// silent once destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
	private AdListener mAdListener;
	private boolean mDestroyed;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize adSize) {}

	public void setAdListener(AdListener adListener)
	{
		mAdListener = adListener;
	}

	/**
	 * No unit id or size is needed here; the real AdView requires both to be set first.
	 */
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (!mDestroyed) mAdListener.onAdLoaded();
			}
		});
	}

	public void resume() {}

	public void destroy()
	{
		mDestroyed = true;
	}
}
