/*
 * Stand-in for Google Analytics v2, which no registry serves: its trackers write to the Android
 * log instead of sending hits.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	public static GoogleAnalytics getInstance(Context context) {
		// Returns a new object on each call, unlike the library, which keeps a single instance.
		return new GoogleAnalytics();
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
