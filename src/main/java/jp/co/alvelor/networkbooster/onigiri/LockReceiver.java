/*
 * Posts a recovery notification through Util.notify only when the user unlocks the screen, the
 * notify setting is on, and Util.isOffline reports no connection.
 */
package jp.co.alvelor.networkbooster.onigiri;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class LockReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		SharedPreferences pref = Util.getSharedPreferences(Constants.PREFERENCE_NAME_SETTING, Constants.PREF_MODE_PRIVATE, context);
		// A missing setting counts as enabled, so notifications stay on until the user turns them
		// off.
		boolean isNotify = pref.getBoolean(Constants.PREFERENCE_KEY_NOTIFY, true);
		// 1.設定でユーザーが許可している場合
		// 2.インテントのアクションがスクリーンロック解除の場合
		// 3.通信状態がオフラインの場合
		// 以上の条件下でのみ通知を飛ばす
		if (isNotify && action.equals(Intent.ACTION_USER_PRESENT) && Util.isOffline(context)) {
			Util.notify(context.getResources().getString(R.string.notify_title_recover), context.getResources().getString(R.string.notify_message_recover), context);
		}
	}
}
