/*
 * Test activity that adds two buttons and a MarkeeView to a layout inside R.layout.main. One
 * button starts FloatContents; the other opens WebViewActivity with type pr_list. On resume and on
 * finish, it passes the window's content root to AppClient callbacks.
 */
package jp.co.galvetia.appc.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.co.alvelor.networkbooster.onigiri.R;

public class AppCTest extends FragmentActivity {
	/** Called when the activity is first created. */

	private Intent it = null;
	private Button button_option;
	private Button button_option2;
	private Context mContext = null;
	LinearLayout linearLayout;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new AgreementDialogHelper(this);

		mContext = this;

		setContentView(R.layout.main);
		// リソースIDは生の値のまま使用する
		LinearLayout ll=(LinearLayout)this.findViewById(2131165187);

		// mContext is already this; the listeners below use it to start activities.
		mContext = this;
		// パピーダイアログ起動
		it = new Intent(this, FloatContents.class);
		button_option2 = new Button(this);
		button_option2.setText("ダイアログ起動");
		button_option2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mContext.startActivity(it);

			}});
		// パピーリスト起動
		button_option = new Button(this);
		button_option.setText("Float Contents スタート！");
		button_option.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// This local it shadows the field, so the FloatContents intent used by the other
				// button stays unchanged.
				Intent it = new Intent(mContext, WebViewActivity.class);
				it.putExtra("type", "pr_list");
				mContext.startActivity(it);
			}});

		ll.addView(button_option2);
		ll.addView(button_option);

		// マルキー広告を作成する
		MarkeeView mv = new MarkeeView(this);
		// テキスト色を変更する。
		mv.setTextColor("#ffff0000");
		// getView supplies the view added after the two buttons, so it appears last in the layout.
		View mvv = mv.getView();
		ll.addView(mvv);
	}

	@Override
	public void onResume() {
		super.onResume();

		AppClient ac = AppClient.getInstance(this);

		// android.R.id.content is the parent of the views set by setContentView.
		ViewGroup contentRoot =(ViewGroup) findViewById(android.R.id.content);
		ac.callBackBtnAdAreaInit(contentRoot);
	}
	@Override
	public void finish(){

		AppClient ac = AppClient.getInstance(this);

		ViewGroup contentRoot =(ViewGroup) findViewById(android.R.id.content);
		ac.callBackBtnAdArea(contentRoot);
	}
}
