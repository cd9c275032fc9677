/*
 * Stand-in for the appC ad SDK's agreement dialog, which no registry serves: it shows nothing.
 */
package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;

public class AgreementDialogHelper {
	public AgreementDialogHelper(Activity activity) {
	}
}
