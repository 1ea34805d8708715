// Stand-in for the analytics library's tracker (its server can't be had): it keeps its fields and
// logs each hit, merged with them, in place of the upload.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker
{
	private final Map<String, String> mFields = new HashMap<String, String>();

	Tracker(String trackingId)
	{
		set("&tid", trackingId);
	}

	public void setScreenName(String screenName)
	{
		set("&cd", screenName);
	}

	public void setAppName(String appName)
	{
		set("&an", appName);
	}

	public void set(String key, String value)
	{
		mFields.put(key, value);
	}

	public void send(Map<String, String> params)
	{
		Map<String, String> hit = new HashMap<String, String>(mFields);
		hit.putAll(params);
		Log.i("GAv4", "Hit: " + hit);
	}
}
