/*
 * Drives the bloop activity through its static entry points under Robolectric and checks what they
 * leave behind. That includes views in the content layout, started intents, and log lines under
 * GoogleAds, GAv4, IAP and Games. It also covers scheduled alarms and posted notifications. The
 * helpers build a resumed activity, find the ads layout and read a log line counted from the end.
 * Calls that post work to the main looper are followed by idle(), so the posted runnables run
 * before the asserts.
 */
package com.solritia.bloop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.solritia.bloop.ads.BloopAdListener;
import com.solritia.bloop.ads.BloopAds;
import com.solritia.bloop.facebook.FacebookHelper;
import com.solritia.bloop.googleplus.GooglePlusHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class BloopTest
{
	/**
	 * The signed-in test relies on the posted sign-in having already run by the time setup()
	 * returns.
	 */
	private static bloop start()
	{
		return Robolectric.buildActivity(bloop.class).setup().get();
	}

	private static RelativeLayout adsLayout(Activity activity)
	{
		// Child 0 of the content frame is the game view and child 1 is the ads layout, as
		// startsTheGameScreen checks; the cast fails if that order changes.
		return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
	}

	// The message logged under tag, counted back from the last (-1).
	private static String log(String tag, int fromEnd)
	{
		// For example, fromEnd -2 with five messages under the tag reads index 3, the message
		// before the last.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() + fromEnd).msg;
	}

	@Test
	public void startsTheGameScreen()
	{
		bloop activity = start();
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Exactly one child means the banner was added once during start.
		assertEquals(1, adsLayout(activity).getChildCount());
		assertTrue(adsLayout(activity).getChildAt(0) instanceof AdView);
	}

	@Test
	public void bannerIsRemovedShownAgainAndRebuiltAfterPause()
	{
		// The controller is kept so the test can later pause and resume this same activity.
		ActivityController<bloop> controller = Robolectric.buildActivity(bloop.class).setup();
		RelativeLayout ads = adsLayout(controller.get());
		bloop.removeBannerAds();
		assertEquals(0, ads.getChildCount());
		// The banner appears only after the main looper runs the posted work, hence the idle
		// before checking.
		bloop.displayBannerAds();
		shadowOf(Looper.getMainLooper()).idle();
		// The view shown is the one BloopAds currently holds, so a rebuild must also update
		// getmAdView.
		assertSame(BloopAds.getmAdView(), ads.getChildAt(0));
		assertEquals(1, ads.getChildCount());
		// Error code 3 sent to a new listener empties the layout, so a failed load takes the
		// banner down.
		new BloopAdListener(controller.get()).onAdFailedToLoad(3);
		assertEquals(0, ads.getChildCount());

		// A banner shown again while one is pending: the replaced one is destroyed and stays silent.
		int logged = ShadowLog.getLogsForTag("GoogleAds").size();
		// Two shows followed by one idle add exactly one GoogleAds line, so only the second
		// banner's load reports.
		bloop.displayBannerAds();
		bloop.displayBannerAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(logged + 1, ShadowLog.getLogsForTag("GoogleAds").size());

		// A pause while a load is pending: the destroyed banner stays silent.
		bloop.displayBannerAds();
		// Pausing before the posted load runs destroys the banner and clears BloopAds' view.
		// Resuming builds a new banner that lands in the same layout.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(BloopAds.getmAdView());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(BloopAds.getmAdView(), ads.getChildAt(0));
	}

	@Test
	public void screenHitsGoThroughOneTracker()
	{
		bloop activity = start();
		// The arguments are the screen name, then a custom key and its value, as &cd=menu and
		// level=3 in the hit show.
		bloop.SendScreenEntered("menu", "level", "3");
		String hit = log("GAv4", -1);
		// The tracking id, app name and screen name are tracker fields merged into every hit; &t
		// comes from the hit builder.
		for (String field : new String[] {"&tid=UA-00000000-0", "&cd=menu", "&an=Bloop", "level=3", "&t=screenview"})
			assertTrue(hit, hit.contains(field));
		// Fetched after the first hit, so the sameness check after the second hit shows that
		// getTracker keeps returning one cached tracker.
		Object tracker = activity.getTracker(bloop.TrackerName.APP_TRACKER);
		bloop.SendScreenEntered("shop", "level", "4");
		assertTrue(log("GAv4", -1).contains("&cd=shop"));
		assertSame(tracker, activity.getTracker(bloop.TrackerName.APP_TRACKER));
	}

	@Test
	public void sharesOnFacebook()
	{
		bloop activity = start();
		// The static call only starts FacebookHelper; the helper then starts the share itself.
		bloop.shareOnFacebook();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FacebookHelper.class.getName(), started.getComponent().getClassName());

		// The helper is built twice from the same intent, once per outcome, because each helper
		// finishes or shows its dialog after a single result.
		FacebookHelper cancelled = Robolectric.buildActivity(FacebookHelper.class, started).setup().get();
		IntentForResult share = shadowOf(cancelled).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_SEND, share.intent.getAction());
		assertEquals("com.facebook.katana", share.intent.getPackage());
		assertEquals("I am playing Bloop!", share.intent.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(cancelled).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());

		FacebookHelper posted = Robolectric.buildActivity(FacebookHelper.class, started).setup().get();
		shadowOf(posted).receiveResult(shadowOf(posted).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Facebook Success", shadowOf(dialog).getTitle());
		// Back does not dismiss the success dialog. Only its OK button does, and that also
		// finishes the helper.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.post_success_ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(posted.isFinishing());
	}

	@Test
	public void sharesOnGooglePlus()
	{
		bloop activity = start();
		bloop.shareOnGooglePlus();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GooglePlusHelper.class.getName(), started.getComponent().getClassName());
		// The helper finishes inside onCreate, yet its share is still recorded as started.
		GooglePlusHelper helper = Robolectric.buildActivity(GooglePlusHelper.class, started).setup().get();
		Intent share = shadowOf(helper).getNextStartedActivity();
		assertEquals("com.google.android.apps.plus", share.getPackage());
		assertEquals("I am playing Bloop!", share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(helper.isFinishing());
	}

	@Test
	public void buysGems()
	{
		bloop activity = start();
		bloop.buyProductGemsBag();
		// IabHelper puts the sku under ITEM_ID in the purchase intent.
		Intent purchase = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("gems_bag", purchase.getStringExtra("ITEM_ID"));
		// The same intent is answered twice, first cancelled, then paid with RESPONSE_CODE 0. Each
		// answer logs its outcome and then one further IAP line, so the outcome sits at -2 and the
		// handled line at -1.
		shadowOf(activity).receiveResult(purchase, Activity.RESULT_CANCELED, null);
		assertEquals("Purchase failed: gems_bag", log("IAP", -2));
		shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
		assertEquals("Purchase successful: gems_bag", log("IAP", -2));
		assertEquals("onActivityResult handled by IABUtil.", log("IAP", -1));

		bloop.buyProductGemsPurse();
		bloop.buyProductGemsWallet();
		bloop.buyProductGemsChest();
		bloop.buyProductGemsCrate();
		// The expected skus run opposite to the calls because this shadow hands back the most
		// recently started request first.
		for (String sku : new String[] {"gems_crate", "gems_chest", "gems_wallet", "gems_purse"})
			assertEquals(sku, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("ITEM_ID"));

		// The leaderboards' result is not the billing helper's.
		activity.onActivityResult(1001, Activity.RESULT_OK, null);
		// 1001 is not RC_REQUEST, so IabHelper declines the result and the activity logs it
		// instead; -1 in the message is RESULT_OK.
		assertEquals("onActivityResult(1001,-1,null", log("IAP", -1));
	}

	@Test
	public void leaderboardsWaitForSignIn()
	{
		bloop activity = start();
		// With no Google account the sign-in fails, so neither the leaderboard screen nor a score
		// submission happens, even after idling.
		bloop.showLeaderBoard();
		shadowOf(Looper.getMainLooper()).idle();
		bloop.postArcadeScore(10);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
	}

	@Test
	public void signedInPlayerSeesLeaderboardsAndPostsScores()
	{
		ActivityController<bloop> controller = Robolectric.buildActivity(bloop.class);
		// The account is added before setup so that the sign-in posted during start finds it.
		shadowOf(AccountManager.get(controller.get())).addAccount(new Account("player@example.com", "com.google"));
		bloop activity = controller.setup().get();
		bloop.showLeaderBoard();
		// 1001 is the leaderboards' request code, the same one the gem test feeds back as a result
		// that is not billing's.
		assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		bloop.postArcadeScore(10);
		bloop.postEndlessScore(20);
		bloop.postTimerScore(30);
		// Each mode submits to its own leaderboard id, and the submissions are logged in call
		// order.
		assertEquals("submitScore 00000000000000000001 10", ShadowLog.getLogsForTag("Games").get(0).msg);
		assertEquals("submitScore 00000000000000000002 20", ShadowLog.getLogsForTag("Games").get(1).msg);
		assertEquals("submitScore 00000000000000000003 30", ShadowLog.getLogsForTag("Games").get(2).msg);
	}

	@Test
	public void dailyNotificationOpensTheGame()
	{
		bloop activity = start();
		bloop.fireLocalNotification();
		// Two calls still leave one alarm, so scheduling again replaces the pending alarm instead
		// of adding another.
		bloop.fireLocalNotification();
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The trigger is expected one day ahead (86400000 ms), with a tolerance of one minute.
		assertEquals(86400000L, alarm.triggerAtTime - ShadowSystem.currentTimeMillis(), 60000);

		// Firing delivers the broadcast to LocalNotif through the main looper, and idle runs it
		// before the notification is read.
		shadowOf(alarms).fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Bloop", notification.extras.getString(Notification.EXTRA_TITLE));
		// The tap opens the bloop activity, which is LocalNotif's content intent.
		assertEquals(bloop.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
