/*
 * Builds FinishActivity under Robolectric and reads back which drawables its image views were
 * given. The onigiri picture must be one of five. The caption beside it must be the entry at the
 * same index in the Japanese-text list for ja_JP, or in the star list otherwise. The fortune
 * heading is hidden only in Japan. Each creation adds one to the usage count kept in the review
 * preferences, and the two buttons open StartActivity and the more-apps list.
 */
package jp.co.alvelor.networkbooster.onigiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.galvetia.appc.sdk.android.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {
	/**
	 * The three lists are parallel: index i of each belongs to the same onigiri, which is how the
	 * caption is checked against the picture.
	 */
	private static final List<Integer> IMAGES = Arrays.asList(R.drawable.img_ume, R.drawable.img_okaka,
			R.drawable.img_shake, R.drawable.img_tuna, R.drawable.img_mentai);
	private static final List<Integer> TEXTS = Arrays.asList(R.drawable.txt_ume, R.drawable.txt_okaka,
			R.drawable.txt_shake, R.drawable.txt_tuna, R.drawable.txt_mentai);
	private static final List<Integer> STARS = Arrays.asList(R.drawable.star_01, R.drawable.star_02,
			R.drawable.star_03, R.drawable.star_04, R.drawable.star_05);

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Maps the drawable actually set on the ImageView back to the resource id Robolectric recorded
	 * when it was created, so the assertions compare R.drawable ids.
	 */
	private static int shown(FinishActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void countsTheUseAndShowsAnOnigiriWithItsTextOrStars() {
		// toString gives "ja_JP", "ja" and "en_US", so only the first counts as Japan; plain
		// Japanese with no country takes the star path, just like US English.
		Locale[] locales = {new Locale("ja", "JP"), new Locale("ja"), Locale.US};
		for (Locale locale : locales) {
			Locale.setDefault(locale);
			FinishActivity activity = Robolectric.buildActivity(FinishActivity.class).setup().get();
			boolean japan = locale.toString().equals("ja_JP");
			// indexOf returns -1 for a picture outside IMAGES, and the next assertion rejects
			// that.
			int onigiri = IMAGES.indexOf(shown(activity, R.id.image_onigiri));
			assertTrue(onigiri >= 0);
			assertEquals((japan ? TEXTS : STARS).get(onigiri).intValue(), shown(activity, R.id.text_onigiri));
			assertEquals(japan ? View.GONE : View.VISIBLE, activity.findViewById(R.id.text_todays_fortune).getVisibility());
		}
		// Three activities were created in the loop, one per locale, so a count that starts at 0
		// must reach 3.
		assertEquals(3, app.getSharedPreferences(Constants.PREFERENCE_NAME_REQUEST_REVIEW, 0)
				.getInt(Constants.PREFERENCE_KEY_USAGE_COUNT, 0));
	}

	@Test
	public void buttonsOpenStartAndMoreApps() {
		FinishActivity activity = Robolectric.buildActivity(FinishActivity.class).setup().get();
		activity.findViewById(R.id.button_return).performClick();
		// getNextStartedActivity removes the intent it returns, so the next call sees only the
		// more-apps launch.
		assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.button_moreapps).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("pr_list", more.getStringExtra("type"));
	}
}
