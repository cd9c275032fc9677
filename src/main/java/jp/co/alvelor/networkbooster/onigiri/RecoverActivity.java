/*
 * Countdown screen that turns airplane mode on and has it switched straight back off. It registers
 * an airplane-mode receiver, then writes the setting and broadcasts the change, and the receiver
 * reverses it. A window focus change starts the animation and RecoverCountDownTimer. Pausing or
 * destroying the activity unregisters the receiver, cancels the timer and finishes.
 */
package jp.co.alvelor.networkbooster.onigiri;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class RecoverActivity extends Activity {
	private IntentFilter filter;
	private BroadcastReceiver receiver;
	private RecoverCountDownTimer timer;
	private Tracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.count);
		tracker = GoogleAnalytics.getInstance(getApplicationContext()).getTracker(Constants.GOOGLE_ANALYTICS_TRACKING_ID);
		tracker.trackView("/RecoverActivity");

		filter = new IntentFilter();
		filter.addAction("android.intent.action.AIRPLANE_MODE");

		// The timer is built here but only started in onWindowFocusChanged; close cancels it.
		timer = new RecoverCountDownTimer(12000, 1000, getApplicationContext());
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Trace: onCreate writes 1 and broadcasts, and this handler reads 1, writes 0 and
				// broadcasts again. The second delivery reads 0 and does nothing, so the toggle
				// does not loop.
				if (action.equals("android.intent.action.AIRPLANE_MODE")) {
					try {
						// 機内モードがオンになったらすぐに元に戻す
						if (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON) == 1) {
							// 機内モード解除
							Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
							Intent i = new Intent("android.intent.action.AIRPLANE_MODE");
							i.putExtra("state", false);
							context.sendBroadcast(i);
						}
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// The receiver is registered on the application context before the broadcast below, so it
		// catches the first change; close unregisters it on that same context.
		getApplicationContext().registerReceiver(receiver, filter);

		Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		Intent i = new Intent("android.intent.action.AIRPLANE_MODE");
		i.putExtra("state", true);
		sendBroadcast(i);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ImageView animView = (ImageView) this.findViewById(R.id.image_anim);
		animView.setBackgroundResource(R.drawable.anim_onigiri);
		final AnimationDrawable onigiriAnim = (AnimationDrawable) animView.getBackground();
		onigiriAnim.start();

		timer.start();
	}

	private void close() {
		// filter doubles as a registered flag. onPause and onDestroy both call close, and clearing
		// filter keeps the second call from unregistering again.
		if (filter != null) {
			getApplicationContext().unregisterReceiver(receiver);
			filter = null;
		}
		if (timer != null)
			timer.cancel();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		close();
	}
}
