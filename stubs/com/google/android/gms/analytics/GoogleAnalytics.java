// Stand-in for the analytics library (its server can't be had): trackers log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics
{
	private static final GoogleAnalytics sInstance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context)
	{
		return sInstance;
	}

	public Tracker newTracker(String trackingId)
	{
		return new Tracker(trackingId);
	}
}
