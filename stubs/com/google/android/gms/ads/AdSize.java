// Stand-in for the ads library's banner size (ads are not rebuilt).
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
