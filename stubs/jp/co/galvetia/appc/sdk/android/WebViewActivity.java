/*
 * Stand-in for the appC ad SDK's more-apps list, which no registry serves: it shows the list type
 * that it is given in the extra "type" instead of loading the list.
 */
package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(getIntent().getStringExtra("type"));
		setContentView(view);
	}
}
