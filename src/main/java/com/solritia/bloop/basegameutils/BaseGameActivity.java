/*
 * Holds one static client shared by every instance: onCreate replaces it, onStart connects it and
 * onStop disconnects it, and the static methods act on whichever client the newest activity
 * created. Connection results come back through onConnected and onConnectionFailed, which hand off
 * to the subclass's onSignInSucceeded or onSignInFailed. The static methods must not run before
 * the first onCreate, because mClient is still null until then.
 */
package com.solritia.bloop.basegameutils;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Keeps one static Play Games client, connected while the activity is started, so the game's static
 * entry points can reach it.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private static GoogleApiClient mClient;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passing this for both listeners routes both sign-in outcomes back to this activity's
		// abstract hooks.
		mClient = new GoogleApiClient(this, this, this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mClient.connect();
	}

	@Override
	protected void onStop()
	{
		mClient.disconnect();
		super.onStop();
	}

	public static boolean isSignedIn()
	{
		return mClient.isConnected();
	}

	public static GoogleApiClient getApiClient()
	{
		return mClient;
	}

	public static void beginUserInitiatedSignIn()
	{
		mClient.connect();
	}

	@Override
	public void onConnected()
	{
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed()
	{
		onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
