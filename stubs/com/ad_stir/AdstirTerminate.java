/*
 * Stand-in for the AdStir ad SDK, which no registry serves: only the call that the app makes.
 */
package com.ad_stir;

import android.app.Activity;

public class AdstirTerminate {
	/**
	 * The SDK frees a screen's ads when it is destroyed; this stand-in loads none, so it has
	 * nothing to free.
	 */
	public static void init(Activity activity) {
	}
}
