/*
 * Stand-in for Google Analytics v2's tracker: each view and event it is given goes to the Android
 * log under the tag "Tracker", with the tracking id.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void trackView(String appScreen) {
		Log.i("Tracker", trackingId + " view " + appScreen);
	}

	public void trackEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", trackingId + " event " + category + " " + action + " " + label + " " + value);
	}
}
