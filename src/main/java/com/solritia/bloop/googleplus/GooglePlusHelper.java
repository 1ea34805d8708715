/*
 * Sends the shared text intent to the Google+ package and finishes at once without asking for a
 * result, so nothing reports whether the post went through.
 */
package com.solritia.bloop.googleplus;

import android.app.Activity;
import android.os.Bundle;

import com.solritia.bloop.facebook.FacebookHelper;

/**
 * Shares share_message through the Google+ app.
 */
public class GooglePlusHelper extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(FacebookHelper.shareIntent(this, "com.google.android.apps.plus"));
		finish();
	}
}
