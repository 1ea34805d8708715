/*
 * Hosts the cocos2d-x game view and provides static entry points for analytics, purchases, banner
 * ads, leaderboards, sharing and a daily reminder alarm. onCreate stores the activity in a static
 * field that the static methods use, so none of them can run before it. Most entry points move
 * their work onto the UI thread with runOnUiThread before calling Android or Play services APIs.
 * The lifecycle overrides keep the banner in step: onPause destroys and forgets the AdView, and
 * onResume rebuilds it when none is stored.
 */
package com.solritia.bloop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.solritia.bloop.ads.BloopAds;
import com.solritia.bloop.basegameutils.BaseGameActivity;
import com.solritia.bloop.facebook.FacebookHelper;
import com.solritia.bloop.googleplus.GooglePlusHelper;
import com.solritia.bloop.iap.IAPHelper;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class bloop extends BaseGameActivity
{
	//============== GOOGLE ANALYTICS ==============
	static {System.loadLibrary("cocos2dcpp");}
	private final static String TAG = "Bloop";
	
	/**
	 * getTracker keys its cache on these values; all three build a tracker from the same
	 * PROPERTY_ID, yet each gets its own cache entry.
	 */
	public enum TrackerName
	{
		APP_TRACKER, // Tracker used only in this app
	    GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
	    ECOMMERCE_TRACKER // Tracker used by all ecommerce transactions from a company. 
	};
	
	private static final String PROPERTY_ID = "UA-00000000-0";
	
	private static Context mContext;
	
	//============== IN-APP BILLING ==============
    private static IAPHelper	mIapHelper;
    
    //============== LOCAL NOTIFICATION ==============
    private static AlarmManager mAlarmManager;
    private static final int TIME_HOURS = 22;
    private static final int TIME_MINUTES = 38;
	
    //============== ADVERTISING ==============
	
	// The layout to hold the banner ads
	private RelativeLayout   			mAdsLayout;
	
    /**
     * Creates one tracker per TrackerName on first use and caches it in mTrackers. It is
     * synchronized on this activity, so two callers cannot both miss the cache and create two
     * trackers for one key. Every branch of the nested ternary passes PROPERTY_ID.
     */
    synchronized Tracker getTracker(TrackerName trackerId) 
    {
    	if (!mTrackers.containsKey(trackerId)) 
    	{

    		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
    		Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(PROPERTY_ID)
    	            : (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(PROPERTY_ID)
    	            : analytics.newTracker(PROPERTY_ID);
    		mTrackers.put(trackerId, t);
    		
    	}
    	return mTrackers.get(trackerId);
    }
    
    /**
     * Sends an app-view hit through the APP_TRACKER on the UI thread, tagged with the screen name,
     * TAG as the app name and one custom key/value pair. The parameters are final so the Runnable
     * can capture them.
     */
    public static void SendScreenEntered(final String screenName, final String key, final String value)
    {
    	Log.d("analytics", "screenname " + screenName + "key" + key + "value" + value);
    	((bloop)mContext).runOnUiThread(new Runnable()
    	{
    	public void run()
    		{
			Tracker t = ((bloop)mContext).getTracker(TrackerName.APP_TRACKER);
			t.setScreenName(screenName);
			t.setAppName(TAG);
			t.set(key, value);
			t.send(new HitBuilders.AppViewBuilder().build());
    	}});
    }
    
	/**
	 * Static, so the cache lasts as long as the process, while getTracker is an instance method
	 * that the static callers reach through mContext.
	 */
	static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
         //Call super and keep a reference to this activity
         super.onCreate(savedInstanceState);
         // Must come before any static entry point runs, since those read mContext and cast it to
         // bloop.
         mContext = this;
         
         //Init the IAB Helper
         mIapHelper = new IAPHelper(this);
         mIapHelper.init();
         
         //Init the layout for the ads and show the banner
         mAdsLayout = new RelativeLayout(this);
         // The constructor stores the context and layout statically and adds the layout as a
         // content view; displayBannerAds depends on both, so this order matters.
         new BloopAds(this, mAdsLayout);
         BloopAds.displayBannerAds();
         
         // Assigned last, so fireLocalNotification must not run before onCreate finishes.
         mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() 
    {
        // The EGL config asks for 5/6/5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        
        // bloop should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
	/**
	 * Starts the helper activity from the calling thread, unlike the entry points that go through
	 * runOnUiThread.
	 */
	public static void shareOnFacebook()
    {
		// Start activity
        mContext.startActivity(new Intent(mContext, FacebookHelper.class));
    }
	
	public static void shareOnGooglePlus()
    {
		// Start activity
        mContext.startActivity(new Intent(mContext, GooglePlusHelper.class));
    }
	
	//============== INAPP BILLING ==============
	
	// Starts the purchase flow with the gem sku
	public static void buyProductGemsPurse()
	{
		((bloop)mContext).runOnUiThread(new Runnable()
		{
		// Each buy method differs only in which IAPHelper purchase it starts, and each assumes
		// onCreate has already created mIapHelper.
		public void run() 
		{
			mIapHelper.PurchaseGemsPurse();
		}});
	}
	
	// Starts the purchase flow with the gem sku
	public static void buyProductGemsWallet()
	{
		((bloop)mContext).runOnUiThread(new Runnable()
		{
		public void run() 
		{
			mIapHelper.PurchaseGemsWallet();
		}});
	}
	
	// Starts the purchase flow with the gem sku
	public static void buyProductGemsBag()
	{
		((bloop)mContext).runOnUiThread(new Runnable()
		{
		public void run() 
		{
			mIapHelper.PurchaseGemsBag();
		}});
	}
	
	// Starts the purchase flow with the gem sku
	public static void buyProductGemsChest()
	{
		((bloop)mContext).runOnUiThread(new Runnable()
		{
		public void run() 
		{
			mIapHelper.PurchaseGemsChest();
		}});
	}
	
	// Starts the purchase flow with the gem sku
	public static void buyProductGemsCrate()
	{
		((bloop)mContext).runOnUiThread(new Runnable()
		{
		public void run() 
		{
			mIapHelper.PurchaseGemsCrate();
		}});
	}
	
	//============== ADVERTISING ==============
	
	public static void displayBannerAds()
	{
		// Thin wrappers, so callers need only this class; BloopAds posts the actual work to the UI
		// thread.
		BloopAds.displayBannerAds();
	}
	
	public static void removeBannerAds()
	{
		BloopAds.removeBannerAds();
	}
	
	//============== GOOGLE GAME SERVICES ==============
	
	
	public static void showLeaderBoard()
	{
		// When the user is not signed in, this only starts sign-in. onSignInSucceeded is empty
		// here, so the leaderboards are not opened afterwards. Request code 1001 comes back
		// through onActivityResult.
		if(isSignedIn())
		{
			((bloop)mContext).runOnUiThread(new Runnable()
			{
				public void run() 
				{
					((bloop)mContext).startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 1001);
				}
			});
		}
		else
		{
			beginUserInitiatedSignIn();
		}
	}
	
	public static void postArcadeScore(final int score)
	{
		// Nothing is submitted when the user is not signed in, and unlike showLeaderBoard no
		// sign-in is started; the leaderboard id is read from a string resource.
		if(isSignedIn())
		{
			((bloop)mContext).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					Games.Leaderboards.submitScore(getApiClient(), mContext.getString(R.string.leaderboard_arcade), score);
				}
			});
		}
		
	}
	public static void postEndlessScore(final int score)
	{
		if(isSignedIn())
		{
			((bloop)mContext).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					Games.Leaderboards.submitScore(getApiClient(), mContext.getString(R.string.leaderboard_endless), score);
				}
			});
		}
		
	}
	public static void postTimerScore(final int score)
	{
		if(isSignedIn())
		{
			((bloop)mContext).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					Games.Leaderboards.submitScore(getApiClient(), mContext.getString(R.string.leaderboard_timer), score);
				}
			});
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("IAP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Results reach super only when the billing helper's mHelper exists and reports that it
		// did not handle them.
		if (mIapHelper.mHelper == null) return;

		// pass on the activity result to the helper for handling
		if (!mIapHelper.mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			Log.d("IAP", "onActivityResult handled by IABUtil.");
		}
	}
	
	//============ GOOGLE GAME SERVICES CALL BACKS =============
	
	@Override
	public void onSignInFailed()
	{}
	
	@Override
	public void onSignInSucceeded()
	{}
	
	//============== NOTIFICATION ==============

	public static void fireLocalNotification()
	{
		((bloop)mContext).runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Worked value: 22*3600 + 38*60 = 79200 + 2280 = 81480 seconds, which is only
				// logged; the alarm delay below is AlarmManager.INTERVAL_DAY.
				float hours = TIME_HOURS * 60 * 60;
				float mins  = TIME_MINUTES * 60;
				float time  = hours + mins;
				
				Log.d(TAG, "Notification in at time" + String.valueOf(time));
				
				Intent intent = new Intent(mContext, LocalNotif.class);
				// The alarm wakes the device one day (INTERVAL_DAY, 86,400,000 ms) after this call
				// and broadcasts to LocalNotif.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
				
				//Set the alarm
				mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+AlarmManager.INTERVAL_DAY, pendingIntent);
			}
		});
	}
	
	@Override
	protected void onResume() {
		
		Log.d(TAG, "onResume");
		super.onResume();
		// Resumes a stored banner; since onPause nulls the reference, returning from a pause takes
		// the else branch and builds and loads a new banner.
		if(BloopAds.getmAdView() != null)
		{
			BloopAds.getmAdView().resume();
		}
		else
		{
			BloopAds.displayBannerAds();
		}
		
	}
	@Override
	protected void onPause()
	{
		Log.d(TAG, "onPause");
		if(BloopAds.getmAdView() != null)
		{
			// Destroyed and cleared rather than paused, so onResume rebuilds it.
			BloopAds.getmAdView().destroy();
			BloopAds.setmAdView(null);
		}
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		if(BloopAds.getmAdView() != null)
		{
			// Normally already null here, since onPause clears it before onDestroy.
			BloopAds.getmAdView().destroy();
		}
		
		super.onDestroy();
	}
}
