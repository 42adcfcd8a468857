package com.neusoft.healthcarebao.user.view;

import android.os.Message;

import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

/**
 * Every hook is empty, and the layout id is 0.
 */
public class ChangeHeaderActivity extends HealthcarebaoNetworkActivity {

	@Override
	protected int onGetLayout() {
		return 0;
	}

	@Override
	protected void onInit() {

	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

}
