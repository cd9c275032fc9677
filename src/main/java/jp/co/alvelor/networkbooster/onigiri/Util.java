/*
 * Static helpers shared by activities and services: reading SharedPreferences, two custom dialogs
 * whose buttons write preferences, Play Store and browser intents, a status bar notification that
 * reopens StartActivity, and connectivity checks. The settings dialog saves a notify flag, while
 * the review dialog saves the user's answer as a state number and a usage count in a separate
 * preference file. Each dialog's listeners write through one Editor created when the dialog opens
 * and commit on every click. isOffline is the negation of isOnline, which reads the active network
 * from getNetworkInfo.
 */
package jp.co.alvelor.networkbooster.onigiri;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class Util {

	/**
	 * プリファレンスの取得
	 * 
	 * アクティビティから呼ぶなら第一引数を使用
	 * それ以外（サービス）から呼ぶなら第二引数を使用
	 * 
	 */
	public static SharedPreferences getSharedPreferences(String prefName, int prefMode,
			Activity activity) {
		return activity.getSharedPreferences(prefName, prefMode);
	}

	/**
	 * A caller whose argument is typed as Activity gets the more specific Activity overload; both
	 * overloads call the same Context method and give the same result.
	 */
	public static SharedPreferences getSharedPreferences(String prefName, int prefMode,
			Context context) {
		return context.getSharedPreferences(prefName, prefMode);

	}

	/**
	 * ダイアログの表示
	 * 
	 * @param activity
	 */
	public static void showSettingDialog(final Activity activity) {
		final SharedPreferences settingPref = getSharedPreferences(
				Constants.PREFERENCE_NAME_SETTING, Context.MODE_PRIVATE, activity);
		final SharedPreferences.Editor editor = settingPref.edit();
		// The flag defaults to true when the key was never written, so on first use the box shows
		// checked.
		final boolean isNotify = settingPref.getBoolean(Constants.PREFERENCE_KEY_NOTIFY, true);

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notify_setting, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog dialog = builder.create();
		// Zero spacing places the inflated layout flush against the dialog frame.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		final CheckBox notifyCheck = (CheckBox) view.findViewById(R.id.checkbox_notify);
		// The checkbox starts from the stored value read before the dialog was built.
		notifyCheck.setChecked(isNotify);
		// The flag is committed on every toggle, not on OK, so it is already saved if the dialog
		// is closed another way; OK only dismisses.
		notifyCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (notifyCheck.isChecked()) {
					editor.putBoolean(Constants.PREFERENCE_KEY_NOTIFY, true);
					editor.commit();
				} else {
					editor.putBoolean(Constants.PREFERENCE_KEY_NOTIFY, false);
					editor.commit();
				}
			}
		});
		Button positiveBtn = (Button) view.findViewById(R.id.button_setting_ok);
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public static void showReviewDialog(final Activity activity) {
		final Tracker tracker = GoogleAnalytics.getInstance(activity.getApplicationContext())
				.getTracker("UA-00000000-0");
		final SharedPreferences requestReviewPref = getSharedPreferences(
				Constants.PREFERENCE_NAME_REQUEST_REVIEW, Context.MODE_PRIVATE, activity);
		final SharedPreferences.Editor editor = requestReviewPref.edit();
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		Button ratingYesBtn = (Button) view.findViewById(R.id.button_rating_yes);
		ratingYesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Yes and No both store state 1; only Cancel stores state 2 and also raises the
				// usage count.
				editor.putInt(Constants.PREFERENCE_KEY_STATE, 1);
				editor.commit();
				// The app's own package name is passed, so the store opens this app's details
				// page.
				startGooglePlay("jp.co.alvelor.networkbooster.onigiri", activity);
				tracker.trackEvent("review", "yes", null, null);
				dialog.dismiss();
			}
		});
		Button ratingNoBtn = (Button) view.findViewById(R.id.button_rating_no);
		ratingNoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.putInt(Constants.PREFERENCE_KEY_STATE, 1);
				editor.commit();
				tracker.trackEvent("review", "no", null, null);
				dialog.dismiss();
			}
		});
		Button ratingCancelBtn = (Button) view.findViewById(R.id.button_rating_cancel);
		ratingCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.putInt(Constants.PREFERENCE_KEY_STATE, 2);
				// A missing count reads as 0, so the first Cancel stores 1, and a stored 3 becomes
				// 4.
				editor.putInt(Constants.PREFERENCE_KEY_USAGE_COUNT,
						requestReviewPref.getInt(Constants.PREFERENCE_KEY_USAGE_COUNT, 0) + 1);
				editor.commit();
				tracker.trackEvent("review", "later", null, null);
				dialog.dismiss();
			}
		});
	}

	public static void startGooglePlay(String query, Activity activity) {
		// The query is used as the details id of a market: link. Nothing opens if no app
		// handles that scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + query));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Unlike startGooglePlay, this catches nothing, so an ActivityNotFoundException from a URL no
	 * app can open reaches the caller.
	 */
	public static void startBrowser(String url, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}

	public static void notify(String titleText, String tickerText, Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The string resource id serves as the notification id, so cancelling it first and then
		// posting under the same id leaves only one such notification shown.
		notificationManager.cancel(R.string.app_name);
		Notification notification = new Notification(R.drawable.ic_launcher, tickerText,
				System.currentTimeMillis());
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context, StartActivity.class);
		// The Notify extra marks StartActivity launches that came from this notification.
		intent.putExtra("Notify", true);
		// With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and
		// replace its extras rather than adding new ones.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context.getApplicationContext(), titleText, tickerText,
				contentIntent);
		notificationManager.notify(R.string.app_name, notification);
	}

	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, so callers must check
		// for null.
		return cm.getActiveNetworkInfo();
	}

	public static boolean isOffline(Context context) {
		return !isOnline(context);
	}

	public static boolean isOnline(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean online = false;
		// A null result means no active network, so online stays false; otherwise the result comes
		// from isConnected on the active network.
		if (info != null) {
			online = cm.getActiveNetworkInfo().isConnected();
		}
		return online;
	}
}
