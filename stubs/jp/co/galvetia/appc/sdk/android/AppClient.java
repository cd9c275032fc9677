/*
 * Stand-in for the appC ad SDK's client, which no registry serves: it shows no back-button ad and
 * closes the screen it was made for.
 */
package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppClient {
	private final Context context;

	private AppClient(Context context) {
		this.context = context;
	}

	public static AppClient getInstance(Context context) {
		return new AppClient(context);
	}

	public void callBackBtnAdAreaInit(ViewGroup contentRoot) {
	}

	/**
	 * Called from the screen's own finish() in place of super.finish(), so the screen is closed
	 * with finishAndRemoveTask(), which does not call finish() again.
	 */
	public void callBackBtnAdArea(ViewGroup contentRoot) {
		((Activity) context).finishAndRemoveTask();
	}
}
