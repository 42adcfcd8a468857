/*
 * Shows a single message: its text and send time come from the ItemMsg and ItemTime intent extras
 * and go into two text views under a titled action bar with a back action.
 */
package com.neusoft.healthcarebao.im;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

public class MessageActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Static handle set in onInit and not cleared in this class, so it refers to the last screen
	 * created.
	 */
	public static MessageActivity instance;

	/**
	 * Static, so it reflects whichever instance last resumed or paused: true after onResume, false
	 * after onPause.
	 */
	public static boolean isForeground = false;

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("门诊消息");
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_message;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onInit() {
		instance = this;
		initActionBar();
		String time = getIntent().getStringExtra("ItemTime");
		String msg = getIntent().getStringExtra("ItemMsg");

		TextView content = (TextView) findViewById((R.id.tv_chatcontent));
		content.setText(msg);

		TextView sendtime = (TextView) findViewById((R.id.tv_sendtime));
		sendtime.setText(time);
	}

	@Override
	protected boolean isLoadData() {
		return false;
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

}
