/*
 * Receives the outcome of the auth-code request that NXFragmentRegister.next() schedules,
 * re-enables the verify button, then acts on the response status: 0 opens the password page, 55
 * stores the phone and shows the fragment's dialog.
 */
package com.neusoft.niox.main.user.register;

import android.app.Activity;

import com.telralor.api1.tf.base.RespHeader;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.TaskScheduler;

class AuthCodeResultListener implements TaskScheduler.OnResultListener {
	final NXFragmentRegister fragment;
	final String phone;

	AuthCodeResultListener(NXFragmentRegister f, String p) {
		fragment = f;
		phone = p;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		// Queued before any early return, so the button comes back even when the result is null or
		// the fragment is detached.
		fragment.verifyButton.post(new EnableVerifyButtonTask(this));

		RespHeader resp = (RespHeader) scheduler.getResult();
		if (null == resp) {
			return;
		}
		NXFragmentRegister.log.d("NXFragmentRegister", "in onResultCreated(), for reqAuthCode! status = " + resp.getStatus());
		final Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		switch (resp.getStatus()) {
		case 0:
			// 正常发送短信并跳转到设置密码页面
			activity.runOnUiThread(new ShowPasswordFragmentTask(this));
			break;
		case 55:
			NXThriftPrefUtils.putPhoneNo(activity, phone);
			fragment.showPhoneNotRegisteredDialog();
			break;
		}
	}
}
