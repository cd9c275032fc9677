/*
 * Builds the AppCTest screen and checks the three children of its layout in order. The first opens
 * FloatContents, the second opens WebViewActivity with list type pr_list, and the third is a
 * marquee text in red. It then checks that finish() still leaves the screen finishing.
 */
package jp.co.galvetia.appc.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCTestTest {
	@Test
	public void addsLaunchButtonsAndMarqueeAndFinishes() {
		AppCTest activity = Robolectric.buildActivity(AppCTest.class).setup().get();
		LinearLayout layout = activity.findViewById(2131165187);
		assertEquals(3, layout.getChildCount());
		layout.getChildAt(0).performClick();
		assertEquals(FloatContents.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		layout.getChildAt(1).performClick();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("pr_list", list.getStringExtra("type"));
		// getCurrentTextColor returns an ARGB int, so this value is opaque red.
		assertEquals(0xffff0000, ((TextView) layout.getChildAt(2)).getCurrentTextColor());

		activity.finish();
		assertTrue(activity.isFinishing());
	}
}
