// Stand-in for the ads library's listener (ads are not rebuilt): every callback does nothing.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
}
