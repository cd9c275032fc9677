/*
 * Ignores its ticks. Once millisInFuture has run out, it opens FinishActivity in a new task from
 * the stored context. Nothing happens until a caller calls start(), and calling cancel() before
 * the end keeps the result screen from opening.
 */
package jp.co.alvelor.networkbooster.onigiri;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Countdown of a recovery run; when it ends, the result screen opens.
 */
public class RecoverCountDownTimer extends CountDownTimer {
	private Context context;

	public RecoverCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
		super(millisInFuture, countDownInterval);
		this.context = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// The context is the application's, which starts an activity only in a new task.
		Intent intent = new Intent(context, FinishActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
