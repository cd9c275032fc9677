/*
 * Stand-in for the appC ad SDK's marquee ad, which no registry serves: a scrolling text view with
 * no ad text.
 */
package jp.co.galvetia.appc.sdk.android;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public class MarkeeView {
	private final TextView view;

	public MarkeeView(Context context) {
		view = new TextView(context);
		view.setSingleLine();
		view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	public void setTextColor(String color) {
		view.setTextColor(Color.parseColor(color));
	}

	public TextView getView() {
		return view;
	}
}
