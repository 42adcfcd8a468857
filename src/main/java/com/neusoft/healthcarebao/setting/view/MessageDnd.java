/*
 * Shows the activity_message_dnd layout under an action bar titled from
 * title_activity_message_dnd, whose back action closes the screen. It loads no data and handles no
 * messages.
 */
package com.neusoft.healthcarebao.setting.view;

import android.os.Message;
import android.view.View;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

public class MessageDnd extends HealthcarebaoNetworkActivity{
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_message_dnd;
	}

	@Override
	protected void onInit() {
		// Setting up the title bar is the only work; all content comes from the layout, since
		// onLoadData and onHandleMessage are empty.
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * 初始化标题
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_message_dnd);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
}
