/*
 * Checks StartActivity's entry points and side effects through Robolectric shadows. It also reads
 * the log lines that the Tracker and IconLoader classes here write in place of sending anything.
 * It covers launcher resolution and icon ads, the start button's airplane-mode gate, the notify
 * setting dialog, the review prompt, and the tracking of launches from a notification. The review
 * prompt depends on two preference values, a state and a usage count, which each test seeds before
 * building the screen.
 */
package jp.co.alvelor.networkbooster.onigiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.maru.mrd.IconCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the messages logged under the tag, oldest first; the exact-list assertions rely on
	 * the log holding only the current test's lines.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * setup() takes the activity through create, start and resume, so the review dialog and the
	 * tracking done in those steps have already happened when this returns.
	 */
	private StartActivity start() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void opensFromLauncherIntentAndLoadsIconAds() {
		// The launch intent is resolved from the manifest, so this proves StartActivity is the
		// launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launch).setup();
		StartActivity activity = controller.get();
		assertTrue(activity.findViewById(R.id.button_start) instanceof Button);
		assertTrue(activity.findViewById(R.id.button_setting) instanceof Button);
		for (int id : new int[] {R.id.astrsk_1, R.id.astrsk_2, R.id.astrsk_3, R.id.astrsk_4}) {
			assertTrue(activity.findViewById(id) instanceof IconCell);
		}
		// Exactly one line is expected: the screen view tracked on creation, with the tracking id
		// as it stands.
		assertEquals(Arrays.asList("UA-XXXXXXXX-X view /StartActivity"), logs("Tracker"));
		controller.destroy();
		// The start line proves that all four cells joined the loader and that the 15 s refresh
		// interval was set before startLoading; the stop line comes from destroy.
		assertEquals(Arrays.asList("start ASTA_MEDIA_CODE_PLACEHOLDER: 4 cells every 15 s", "stop ASTA_MEDIA_CODE_PLACEHOLDER"),
				logs("IconLoader"));
	}

	@Test
	public void startButtonOpensARunOnlyWithAirplaneModeOff() {
		StartActivity activity = start();
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		activity.findViewById(R.id.button_start).performClick();
		assertEquals(RecoverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With airplane mode on, the same click starts nothing and only shows the stop-recover
		// toast.
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		activity.findViewById(R.id.button_start).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(app.getString(R.string.message_stop_recover), ShadowToast.getTextOfLatestToast());
		// The click event is tracked on both clicks, whatever the outcome; label and value are
		// null, which the logging Tracker prints as "null".
		assertEquals(2, Collections.frequency(logs("Tracker"), "UA-XXXXXXXX-X event button start null null"));
	}

	@Test
	public void settingDialogShowsAndCommitsEachTap() {
		StartActivity activity = start();
		SharedPreferences pref = app.getSharedPreferences(Constants.PREFERENCE_NAME_SETTING, 0);
		activity.findViewById(R.id.button_setting).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CheckBox check = dialog.findViewById(R.id.checkbox_notify);
		// Nothing is stored yet, so the box shows the default of notifications on.
		assertTrue(check.isChecked());
		check.performClick();
		// The tap is written at once, before OK; because getBoolean is given true as its default,
		// false here can only be a stored value.
		assertFalse(pref.getBoolean(Constants.PREFERENCE_KEY_NOTIFY, true));
		dialog.findViewById(R.id.button_setting_ok).performClick();
		assertFalse(dialog.isShowing());

		activity.findViewById(R.id.button_setting).performClick();
		CheckBox reopened = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkbox_notify);
		// A freshly built dialog reads the stored false instead of the default.
		assertFalse(reopened.isChecked());
	}

	/**
	 * Seeds the review state and usage count with commit, and clears Robolectric's record of shown
	 * dialogs so getShownDialogs covers only the screen started next.
	 */
	private SharedPreferences review(int state, int usageCount) {
		SharedPreferences pref = app.getSharedPreferences(Constants.PREFERENCE_NAME_REQUEST_REVIEW, 0);
		pref.edit().putInt(Constants.PREFERENCE_KEY_STATE, state).putInt(Constants.PREFERENCE_KEY_USAGE_COUNT, usageCount).commit();
		ShadowDialog.reset();
		return pref;
	}

	@Test
	public void reviewDialogShowsAtNonzeroMultiplesOfTenUntilAnswered() {
		// Each pair is {state, count}. Count 0 is a multiple of ten but not positive, 15 is no
		// multiple, and states 1 and 3 mark an answered prompt. State 2 with count 20 still shows
		// the prompt.
		int[][] hidden = {{0, 0}, {0, 15}, {1, 10}, {3, 20}};
		for (int[] stateAndCount : hidden) {
			review(stateAndCount[0], stateAndCount[1]);
			start();
			assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		}
		review(2, 20);
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void reviewAnswersStoreTheirState() {
		// Yes, with a store available, stores state 1 and opens the store page for the package's
		// own id.
		SharedPreferences pref = review(0, 10);
		StartActivity activity = start();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_rating_yes).performClick();
		assertEquals(1, pref.getInt(Constants.PREFERENCE_KEY_STATE, 0));
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=jp.co.alvelor.networkbooster.onigiri"), market.getData());

		review(0, 10);
		start();
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
		// no activity resolves, as the market URI does here. Yes must still store 1 and close the
		// dialog without the exception escaping.
		shadowOf(app).checkActivities(true);
		AlertDialog noStore = ShadowAlertDialog.getLatestAlertDialog();
		noStore.findViewById(R.id.button_rating_yes).performClick();
		assertEquals(1, pref.getInt(Constants.PREFERENCE_KEY_STATE, 0));
		assertFalse(noStore.isShowing());

		review(0, 10);
		start();
		// No is stored as 1 as well, so a refusal ends prompting just as yes does.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_rating_no).performClick();
		assertEquals(1, pref.getInt(Constants.PREFERENCE_KEY_STATE, 0));

		review(0, 10);
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.button_rating_cancel).performClick();
		// Cancel stores 2 and moves the count from 10 to 11, off the multiple of ten, so the next
		// start shows no prompt.
		assertEquals(2, pref.getInt(Constants.PREFERENCE_KEY_STATE, 0));
		assertEquals(11, pref.getInt(Constants.PREFERENCE_KEY_USAGE_COUNT, 0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void launchesWithExtrasTrackTheNotification() {
		// The "Notify" extra is tracked both on creation and on newIntent, and the plain newIntent
		// adds nothing, so exactly two notify events are expected.
		Intent notified = new Intent(app, StartActivity.class).putExtra("Notify", true);
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, notified).setup();
		controller.newIntent(notified);
		controller.newIntent(new Intent(app, StartActivity.class));
		assertEquals(2, Collections.frequency(logs("Tracker"), "UA-XXXXXXXX-X event notify null null null"));
	}

	@Test
	public void startBrowserViewsTheUrl() {
		StartActivity activity = start();
		// startBrowser fires ACTION_VIEW with the given URL parsed as its data, started from the
		// given activity.
		Util.startBrowser("https://example.com/apps", activity);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/apps"), view.getData());
	}
}
