/*
 * Shows the safety and privacy screen from its layout and sets the action bar title and a back
 * action that finishes the activity. The base class's data-loading and message-handling hooks are
 * empty, so the page loads nothing and handles no messages.
 */
package com.neusoft.healthcarebao.setting.view;

import android.os.Message;
import android.view.View;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

/**
 * 安全与隐私页面
 */
public class SafetyActivity extends HealthcarebaoNetworkActivity {

	@Override
	protected int onGetLayout() {
		return R.layout.activity_safety;
	}

	@Override
	protected void onInit() {
		initActionBar();
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_safety);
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

}
