/*
 * Schedules delayed local notifications and shows them when the alarm fires.
 * ScheduleBonusNotification clears any notification of the same type, packs the type, caption and
 * message into a broadcast Intent aimed at this receiver, and registers it with AlarmManager. When
 * the alarm fires, onReceive reads those extras back and posts a notification that opens Main. The
 * notification type is the shared key throughout: it is the notification tag and the source of
 * both PendingIntent request codes.
 */
package com.lanbetix.wonderlandslots;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;

public class Notifications extends BroadcastReceiver
{
	private static final String TAG = "Notifications";
	
	public static void ScheduleBonusNotification(String notification_type, String caption, String msg, int scheduled_seconds)
	{
        // first - we need stop all previous notification (if any)
        NotificationManager stop_notifications_manager = (NotificationManager)Main.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same tag and id 0 that onReceive posts with, so a visible notification of this
        // type is removed before rescheduling.
        stop_notifications_manager.cancel(notification_type, 0);

		Calendar _calendar = Calendar.getInstance();
		// The product is long arithmetic, so delays above 2147483 seconds don't wrap; 60 gives 60000 ms.
		long scheduledTimeInMilliseconds = _calendar.getTimeInMillis() + (scheduled_seconds * 1000L);
		
		Intent _intent = new Intent(Main.appContext, Notifications.class);
		
		_intent.putExtra("id", notification_type);
		_intent.putExtra("title", caption);
		_intent.putExtra("content", msg);
		
		// Same type gives the same request code and an equal Intent, so the existing PendingIntent
		// is reused, its extras are replaced, and set() overrides the earlier alarm rather than
		// adding a second one.
		PendingIntent _pendingIntent = PendingIntent.getBroadcast(Main.appContext, notification_type.hashCode(), _intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager _alarmManager = (AlarmManager)Main.appContext.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at a wall-clock time and wakes the device if it is asleep.
		_alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledTimeInMilliseconds, _pendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// These keys match the extras written by ScheduleBonusNotification.
		final String notification_id = intent.getStringExtra("id");
		final String notification_title = intent.getStringExtra("title");
		final String notification_message = intent.getStringExtra("content");
	
		try
		{
			// Retrieve the context for the application
			Context applicationContext = context.getApplicationContext();
	        
			// Large icon and launch intent for the notification
			Resources _resources = applicationContext.getResources();
			Bitmap icon = BitmapFactory.decodeResource(_resources, R.drawable.notif_img2);
			Intent _launchIntent = new Intent(applicationContext, Main.class);
			// Id and title are joined with a pipe, so type "bonus" and title "Free spins" give
			// "bonus|Free spins".
			_launchIntent.putExtra("launch_parameter", notification_id + "|" + notification_title);
	        
			// A missing "id" extra makes hashCode throw here; the catch below logs it and no
			// notification is shown.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(applicationContext, notification_id.hashCode(), _launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        
			Notification notification = new NotificationCompat.Builder(applicationContext)
			.setContentTitle(notification_title)
			.setContentText(notification_message)
			.setSmallIcon(R.drawable.small_icon_pic)
			.setLargeIcon(icon)
			.setContentIntent(resultPendingIntent)
			.setAutoCancel(true)
			.build();
	        
			NotificationManager notificationManager = (NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
			
			// Display the notification
			notificationManager.notify(notification_id, 0, notification);

		}
		catch(Exception e)
		{
			// Any failure is only logged, so the broadcast finishes without a notification.
			Log.e(TAG, "onReceive exception:" + e.toString());
		}
	}

}
