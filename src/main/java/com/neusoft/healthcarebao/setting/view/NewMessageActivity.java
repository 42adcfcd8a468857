/*
 * Shows the new-message settings screen: onInit looks up the message-settings text view and the
 * action bar, and the back action closes the activity. A click on the text view opens MessageDnd.
 * The base class's data-loading and message hooks are empty, so the screen fetches nothing.
 */
package com.neusoft.healthcarebao.setting.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

/**
 * 新消息页面
 *
 */
public class NewMessageActivity extends HealthcarebaoNetworkActivity implements
		View.OnClickListener {
	/** 消息设置 */
	private TextView tv;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_new_message;
	}

	@Override
	protected void onInit() {
		tv = (TextView) findViewById(R.id.new_message_tv);
		tv.setOnClickListener(this);
		initActionBar();
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_new_message);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. onInit registers only the message-settings row with
		// this listener, so every other id falls through to default.
		int id=v.getId();
		switch (id) {
		case R.id.new_message_tv://消息设置点击
			startActivity(new Intent(this, MessageDnd.class));
			break;

		default:
			break;
		}
		
	}

}
