/*
 * Exists only to run one share. onCreate at once starts the Facebook app's text share for a
 * result, and onActivityResult then shows FacebookPostSuccess on RESULT_OK or finishes on any
 * other code. shareIntent is static so GooglePlusHelper can build the same share for another
 * package.
 */
package com.solritia.bloop.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solritia.bloop.R;

/**
 * Shares share_message through the Facebook app and shows FacebookPostSuccess when it is posted.
 */
public class FacebookHelper extends Activity implements FacebookPostSuccessListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivityForResult(shareIntent(this, "com.facebook.katana"), 0);
	}
	
	/**
	 * A plain text share of share_message, for the app with the given package.
	 */
	public static Intent shareIntent(Context context, String appPackage)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message));
		share.setPackage(appPackage);
		return share;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code is not checked, because onCreate starts only the one request, with code
		// 0.
		if (resultCode == RESULT_OK)
		{
			onFacebookPostSuccess();
		}
		else
		{
			finish();
		}
	}
	
	@Override
	public void onFacebookPostSuccess()
	{
		new FacebookPostSuccess(this).show();
	}
}
