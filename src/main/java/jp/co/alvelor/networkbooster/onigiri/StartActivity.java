/*
 * Entry screen. It loads four icon ad cells and opens the settings dialog. Its start button
 * launches RecoverActivity unless airplane mode is already on. Each resume checks the review state
 * and usage count kept in SharedPreferences and may show the review dialog. A launch or new intent
 * carrying any extras is reported as a notify event.
 */
package jp.co.alvelor.networkbooster.onigiri;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ad_stir.AdstirTerminate;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class StartActivity extends Activity {
	private IconLoader<Integer> iconLoader;
	private Tracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		tracker = GoogleAnalytics.getInstance(getApplicationContext()).getTracker(Constants.GOOGLE_ANALYTICS_TRACKING_ID);
		tracker.trackView("/StartActivity");

		// 通知のイベント解析用
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tracker.trackEvent("notify", null, null, null);
		}

		// All four cells share this one loader, which onDestroy stops.
		iconLoader = new IconLoader<Integer>(Constants.ASTA_MEDIA_CODE, StartActivity.this);
		((IconCell) findViewById(R.id.astrsk_1)).addToIconLoader(iconLoader);
		((IconCell) findViewById(R.id.astrsk_2)).addToIconLoader(iconLoader);
		((IconCell) findViewById(R.id.astrsk_3)).addToIconLoader(iconLoader);
		((IconCell) findViewById(R.id.astrsk_4)).addToIconLoader(iconLoader);
		iconLoader.setRefreshInterval(15); // アイコンの更新間隔を設定
		iconLoader.startLoading();

		// スタートボタン
		Button startBtn = (Button) findViewById(R.id.button_start);
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// When airplane mode already reads 1, a toast is shown instead of starting
					// RecoverActivity. If the setting is missing, neither happens, but the click
					// is still tracked below.
					if (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON) == 1) {
						Toast.makeText(getApplicationContext(), R.string.message_stop_recover, Toast.LENGTH_LONG).show();
					} else {
						Intent intent = new Intent(StartActivity.this, RecoverActivity.class);
						startActivity(intent);
					}
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
				}
				tracker.trackEvent("button", "start", null, null);
			}
		});

		// 設定ダイアログ表示
		Button settingBtn = (Button) findViewById(R.id.button_setting);
		settingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.showSettingDialog(StartActivity.this);
				tracker.trackEvent("button", "setting", null, null);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences requestReviewPref = Util.getSharedPreferences(Constants.PREFERENCE_NAME_REQUEST_REVIEW, Constants.PREF_MODE_PRIVATE, this);
		// A missing state reads as 0. Only states 0 and 2 allow the dialog; any other value, such
		// as 1, suppresses it.
		int state = requestReviewPref.getInt(Constants.PREFERENCE_KEY_STATE, 0);
		// 10回おきにレビュー依頼ダイアログを表示する
		if (state == 0 || state == 2) {
			int usageCount = requestReviewPref.getInt(Constants.PREFERENCE_KEY_USAGE_COUNT, 0);
			// Example: counts 10 and 20 show the dialog and 15 does not. 0 is excluded here
			// because 0 % 10 is also 0.
			if (usageCount != 0) {
				if (usageCount % 10 == 0) {
					Util.showReviewDialog(this);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 通知のイベント解析用 （onCreate側でも同じイベントを発行する）
		Bundle extras = intent.getExtras();
		// Covers the case where the activity already exists and receives a new intent instead of
		// being recreated.
		if (extras != null) {
			tracker.trackEvent("notify", null, null, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		iconLoader.stopLoading();
		AdstirTerminate.init(this);
	}
}
