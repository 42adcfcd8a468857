package com.neusoft.healthcarebao.user.view;

import android.os.Message;

import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

/**
 * Every hook is empty, and there is no layout (-1, which the base class skips).
 */
public class ChangeHeaderActivity extends HealthcarebaoNetworkActivity {

	@Override
	protected int onGetLayout() {
		return -1;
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
