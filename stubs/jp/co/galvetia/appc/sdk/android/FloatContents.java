/*
 * Stand-in for the appC ad SDK's floating ad screen, which no registry serves: an empty screen.
 */
package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;

public class FloatContents extends Activity {
}
