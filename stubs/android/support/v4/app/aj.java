package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the support library's notification builder under its shrunk name: hands on to Notification.Builder. */
public class aj {
	private final Notification.Builder builder;

	public aj(Context context) { builder = new Notification.Builder(context); }
	public aj a(CharSequence title) { builder.setContentTitle(title); return this; }
	public aj b(CharSequence text) { builder.setContentText(text); return this; }
	public aj a(int icon) { builder.setSmallIcon(icon); return this; }
	public aj a(Bitmap icon) { builder.setLargeIcon(icon); return this; }
	public aj a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
	public aj a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
	public Notification a() { return builder.build(); }
}
