/*
 * Result screen shown after a recovery run. It counts one more use toward the review prompt and
 * picks one of five onigiri pictures at random. Under the ja_JP locale the picture gets a Japanese
 * text image; under any other locale it gets a star image. Two buttons lead back to StartActivity
 * or to the WebViewActivity list, and the screen view and each click are reported to the analytics
 * tracker.
 */
package jp.co.alvelor.networkbooster.onigiri;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ad_stir.AdstirTerminate;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.Locale;
import java.util.Random;

import jp.co.galvetia.appc.sdk.android.WebViewActivity;

public class FinishActivity extends Activity {
	private Tracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish);
		tracker = GoogleAnalytics.getInstance(getApplicationContext()).getTracker(Constants.GOOGLE_ANALYTICS_TRACKING_ID);
		tracker.trackView("/FinishActivity");

		final ImageView onigiriImg = (ImageView) this.findViewById(R.id.image_onigiri);
		ImageView onigiriTxt = (ImageView) this.findViewById(R.id.text_onigiri);
		ImageView fortuneTxt = (ImageView) this.findViewById(R.id.text_todays_fortune);

		// レビュー依頼ダイアログ表示用に、使用回数を加算しておく
		SharedPreferences requestReviewPref = Util.getSharedPreferences(Constants.PREFERENCE_NAME_REQUEST_REVIEW, Constants.PREF_MODE_PRIVATE, this);
		// Read-modify-write of usage_count: a first run reads the default 0 and stores 1.
		// StartActivity.onResume shows the review dialog whenever this count reaches a nonzero
		// multiple of 10.
		SharedPreferences.Editor editor = requestReviewPref.edit();
		editor.putInt(Constants.PREFERENCE_KEY_USAGE_COUNT, requestReviewPref.getInt(Constants.PREFERENCE_KEY_USAGE_COUNT, 0) + 1);
		editor.commit();

    	// テキストのロケールが日本の場合（日本語）、テキストと星を表示しない
    	String locale = String.valueOf(Locale.getDefault());
    	// Locale.toString joins language and country, so only exactly ja_JP matches. Plain ja or
    	// ja_US count as non-Japanese and keep the fortune text visible.
    	if (locale.equals("ja_JP")) {
    		fortuneTxt.setVisibility(android.view.View.GONE);
    	} else {
    		fortuneTxt.setVisibility(android.view.View.VISIBLE);
    	}

    	// 0～4でランダムに取得（おにぎりの種類を決める）
		Random rand = new Random();
		// nextInt(5) returns 0 to 4, one value per case below, so exactly one branch runs and no
		// default is needed.
		int onigiriNum = rand.nextInt(5);
		switch(onigiriNum) {
			// 0 => 梅
		case 0 : {
			onigiriImg.setImageResource(R.drawable.img_ume);
			if (locale.equals("ja_JP")) {
				onigiriTxt.setImageResource(R.drawable.txt_ume);
			} else {
				onigiriTxt.setImageResource(R.drawable.star_01);
			}
			break;
		}
			// 1 => おかか
		case 1 : {
			onigiriImg.setImageResource(R.drawable.img_okaka);
			if (locale.equals("ja_JP")) {
				onigiriTxt.setImageResource(R.drawable.txt_okaka);
			} else {
				onigiriTxt.setImageResource(R.drawable.star_02);
			}
			break;
		}
			// 2 => 鮭
		case 2 : {
			onigiriImg.setImageResource(R.drawable.img_shake);
			if (locale.equals("ja_JP")) {
				onigiriTxt.setImageResource(R.drawable.txt_shake);
			} else {
				onigiriTxt.setImageResource(R.drawable.star_03);
			}
			break;
		}
			// 3 => ツナマヨ
		case 3 : {
			onigiriImg.setImageResource(R.drawable.img_tuna);
			if (locale.equals("ja_JP")) {
				onigiriTxt.setImageResource(R.drawable.txt_tuna);
			} else {
				onigiriTxt.setImageResource(R.drawable.star_04);
			}
			break;
		}
			// 4 => 明太子
		case 4 : {
			onigiriImg.setImageResource(R.drawable.img_mentai);
			if (locale.equals("ja_JP")) {
				onigiriTxt.setImageResource(R.drawable.txt_mentai);
			} else {
				onigiriTxt.setImageResource(R.drawable.star_05);
			}
			break;
		}
		}

		// もう一回ボタン
		Button returnBtn = (Button) findViewById(R.id.button_return);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), StartActivity.class);
				// StartActivity is started on top without finishing this screen.
				startActivity(intent);
				tracker.trackEvent("button", "return", null, null);
			}
		});

		// もっとみるボタン
		Button moreappsBtn = (Button) findViewById(R.id.button_moreapps);
		moreappsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FinishActivity.this, WebViewActivity.class);
				// This is the same type=pr_list extra that AppCTest passes for its list button.
				intent.putExtra("type", "pr_list");
				startActivity(intent);
				tracker.trackEvent("button", "moreapps", null, null);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// StartActivity.onDestroy makes the same call, so either screen closing runs
		// AdstirTerminate.init.
		AdstirTerminate.init(this);
	}
}
