/*
 * Exercises one recovery run of RecoverActivity. After setup and window focus with airplane mode
 * off, the run sends an airplane-mode broadcast with state true, then one with false, and leaves
 * the system setting at 0. It also plays the frame animation and, after twelve seconds, starts
 * FinishActivity from the application context in a new task. Pausing must end the run: the
 * activity finishes, its airplane-mode receiver is gone and the result never opens.
 */
package jp.co.alvelor.networkbooster.onigiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecoverActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<RecoverActivity> controller;

	/**
	 * Every test starts from airplane mode off, after setup, the main looper's pending work and
	 * window focus, so broadcast counts and elapsed time are measured from the same point.
	 */
	@Before
	public void startRun() {
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		controller = Robolectric.buildActivity(RecoverActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		controller.windowFocusChanged(true);
	}

	@Test
	public void cyclesAirplaneModeAndOpensTheResultAfterTwelveSeconds() throws Exception {
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(2, broadcasts.size());
		// Each default is the opposite of the expected value, so a broadcast lacking the "state"
		// extra fails the check.
		assertTrue(broadcasts.get(0).getBooleanExtra("state", false));
		assertFalse(broadcasts.get(1).getBooleanExtra("state", true));
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON));

		RecoverActivity activity = controller.get();
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.image_anim).getBackground()).isRunning());
		// Nothing started after 11 s, and a result after 12 s, pins the end of the countdown to
		// that last second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Looked for on the application rather than the activity, matching a timer that starts the
		// screen from the application context.
		Intent result = shadowOf(app).getNextStartedActivity();
		assertEquals(FinishActivity.class.getName(), result.getComponent().getClassName());
		assertTrue((result.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void leavingEndsTheRun() {
		// A pause alone, with no stop or destroy, must finish the activity and unregister the
		// receiver; the 12 s idle then shows that no result is started.
		controller.pause();
		assertTrue(controller.get().isFinishing());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.AIRPLANE_MODE")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		assertNull(shadowOf(app).getNextStartedActivity());
		controller.stop().destroy();
	}
}
