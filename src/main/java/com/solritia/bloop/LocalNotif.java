/*
 * Turns each received broadcast into one reminder titled app_name, whose tap starts bloop and then
 * dismisses it. Because notify always uses id 0, a later broadcast replaces the earlier reminder
 * rather than adding a second one.
 */
package com.solritia.bloop;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm set by bloop.fireLocalNotification and posts a reminder that opens bloop.
 */
public class LocalNotif extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Request code 0 with an equal intent gives back the same PendingIntent on every
		// broadcast.
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, bloop.class), 0);
		
		Notification notification = new Notification.Builder(context)
			.setSmallIcon(R.drawable.icon)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(context.getString(R.string.notification_text))
			.setContentIntent(open)
			.setAutoCancel(true)
			.build();
		
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
	}
}
