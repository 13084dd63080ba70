/*
 * Robolectric tests for the app's launch entry points and its bonus notifications. Each launcher
 * intent must resolve to the right activity with the matching isTV value.
 * ScheduleBonusNotification must keep one RTC_WAKEUP alarm per type. A fired alarm must post an
 * auto-cancel notification, tagged by type, that opens Main and that a later reschedule of the
 * same type removes.
 */
package com.lanbetix.wonderlandslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.lanbetix.slots.Slots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new GameTest for each test, so these shadows are read fresh from the
	 * application Robolectric sets up for that test.
	 */
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
	private final ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));

	@Test
	public void launcherStartsMainWithAppContext() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		// The phone launcher's activity must report isTV 0, while the leanback one below reports
		// 1.
		assertEquals(0, Robolectric.buildActivity(Main.class, launch).setup().get().isTV);
		assertSame(app, Slots.appContext);
	}

	@Test
	public void tvLauncherStartsTvActivityWithTvFlag() {
		Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
		assertEquals(TvActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(1, Robolectric.buildActivity(TvActivity.class, launch).setup().get().isTV);
	}

	@Test
	public void rescheduleKeepsOneAlarmPerTypeBeyondTheIntRange() {
		Robolectric.buildActivity(Main.class).setup();
		Notifications.ScheduleBonusNotification("daily", "Old", "old", 60);
		// The delay is in seconds, so 3000000 s becomes 3000000000 ms, above Integer.MAX_VALUE
		// (2147483647). The expected trigger time matches only if that offset is computed without
		// int overflow, and the 1000 ms tolerance covers clock time passing between scheduling and
		// the check.
		Notifications.ScheduleBonusNotification("daily", "Bonus", "Spin!", 3000000);
		var alarm = alarms.peekNextScheduledAlarm();
		// Rescheduling "daily" replaced the 60-second alarm instead of adding a second one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(System.currentTimeMillis() + 3000000000L, alarm.triggerAtTime, 1000);
		assertEquals("Bonus", shadowOf(alarm.operation).getSavedIntent().getStringExtra("title"));
		Notifications.ScheduleBonusNotification("weekly", "Bonus", "Spin!", 60);
		assertEquals(2, alarms.getScheduledAlarms().size());
	}

	@Test
	public void firedAlarmShowsNotificationThatRescheduleRemoves() {
		Robolectric.buildActivity(Main.class).setup();
		Notifications.ScheduleBonusNotification("daily", "Bonus", "Spin!", 60);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Runs queued main-thread work so the fired alarm's broadcast is handled before the
		// notification is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shown.getNotification("daily", 0);
		assertEquals("Bonus", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Spin!", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.small_icon_pic, notification.getSmallIcon().getResId());
		assertNotNull(notification.getLargeIcon());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Main.class.getName(), open.getComponent().getClassName());
		// The launch parameter joins the type and the title with "|".
		assertEquals("daily|Bonus", open.getStringExtra("launch_parameter"));
		Notifications.ScheduleBonusNotification("daily", "Bonus", "Spin!", 60);
		assertNull(shown.getNotification("daily", 0));
	}

	@Test
	public void intentWithoutIdPostsNothing() {
		// An intent with no extras must post nothing.
		new Notifications().onReceive(app, new Intent(app, Notifications.class));
		assertEquals(0, shown.size());
	}
}
