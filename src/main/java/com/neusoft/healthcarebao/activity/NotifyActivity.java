/*
 * Screen that shows the activity_new_message layout with a titled action bar whose back action
 * finishes it. It loads no data and handles no messages.
 */
package com.neusoft.healthcarebao.activity;

import android.os.Message;
import android.view.View;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

public class NotifyActivity extends HealthcarebaoNetworkActivity {

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_new_message;
	}

	@Override
	protected void onInit() {
		initActionBar();
	}

	/**
	 * The layout from onGetLayout must already be in place, since ab_title is looked up in it.
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) super.findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_message);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				NotifyActivity.this.finish();
			}
		});
	}

}
