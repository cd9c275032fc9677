/*
 * Shared keys and IDs: SharedPreferences file names with their keys, the mode passed to
 * Util.getSharedPreferences, and IDs for the icon loader and analytics tracker.
 */
package jp.co.alvelor.networkbooster.onigiri;

public class Constants {
	public static final String PACKAGE_NAME_NETWORK_SAMPLE = "jp.co.alvelor.networkbooster.onigiri";

	public static final String PREFERENCE_NAME_SETTING = "setting";
	public static final String PREFERENCE_KEY_NOTIFY = "notify_setting";

	/**
	 * FinishActivity raises usage_count in this file; StartActivity reads it together with
	 * request_state to decide when to show the review dialog.
	 */
	public static final String PREFERENCE_NAME_REQUEST_REVIEW = "request_review";
	public static final String PREFERENCE_KEY_USAGE_COUNT = "usage_count";
	public static final String PREFERENCE_KEY_STATE = "request_state";

	public static final int PREF_MODE_PRIVATE = 0;

	/**
	 * ASTA ID
	 */
	public static final String ASTA_MEDIA_CODE = "ASTA_MEDIA_CODE_PLACEHOLDER";

	/**
	 * Google Analytics
	 */
	public static final String GOOGLE_ANALYTICS_TRACKING_ID = "UA-XXXXXXXX-X";
}
