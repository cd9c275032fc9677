/*
 * Drives LockReceiver through real broadcasts and inspects what the NotificationManager received.
 * A reminder is posted only for ACTION_USER_PRESENT, when there is no active network and the
 * notify setting is on. It is kept under the id R.string.app_name and carries the recover title
 * and message. Its tap intent opens StartActivity with the boolean extra "Notify" set.
 */
package jp.co.alvelor.networkbooster.onigiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LockReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Robolectric queues sendBroadcast onto the main looper, so idle() is needed for the receiver
	 * to have run before anything is asserted.
	 */
	private void unlock() {
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * commit() writes synchronously, so the receiver's next read sees the new value.
	 */
	private void setNotify(boolean notify) {
		app.getSharedPreferences(Constants.PREFERENCE_NAME_SETTING, 0).edit().putBoolean(Constants.PREFERENCE_KEY_NOTIFY, notify).commit();
	}

	@Test
	public void unlockWhileOfflinePostsOneReminder() {
		// A null active network is how these tests make the device offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		unlock();
		// A second unlock while still offline must not add a second reminder, so the size stays 1.
		unlock();
		assertEquals(1, notifications.size());
		Notification notification = notifications.getNotification(R.string.app_name);
		assertEquals(app.getString(R.string.notify_title_recover), shadowOf(notification).getContentTitle());
		assertEquals(app.getString(R.string.notify_message_recover), shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.getBooleanExtra("Notify", false));
	}

	@Test
	public void noReminderOnlineWhenTurnedOffOrForOtherActions() {
		// Robolectric's default active network is connected, so this first unlock posts nothing.
		unlock();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Called directly rather than broadcast; while offline, a screen-on action alone must not
		// post.
		new LockReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		setNotify(false);
		// An offline unlock with notify off must stay silent; turning the setting back on makes
		// the very same unlock post.
		unlock();
		assertEquals(0, notifications.size());
		setNotify(true);
		unlock();
		assertEquals(1, notifications.size());
	}
}
