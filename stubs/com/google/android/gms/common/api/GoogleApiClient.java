// Stand-in for Play Games sign-in, which is not rebuilt: connect() signs in when the device has a
// Google account and fails when it has none.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected();
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed();
	}

	private final Context mContext;
	private final ConnectionCallbacks mCallbacks;
	private final OnConnectionFailedListener mFailedListener;
	private boolean mConnected;

	/**
	 * Public constructor here; the real client comes from GoogleApiClient.Builder, and its
	 * callbacks take a Bundle or ConnectionResult.
	 */
	public GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
	{
		mContext = context;
		mCallbacks = callbacks;
		mFailedListener = failedListener;
	}

	public void connect()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mConnected = AccountManager.get(mContext).getAccountsByType("com.google").length > 0;
				if (mConnected) mCallbacks.onConnected();
				else mFailedListener.onConnectionFailed();
			}
		});
	}

	public void disconnect()
	{
		mConnected = false;
	}

	public boolean isConnected()
	{
		return mConnected;
	}
}
