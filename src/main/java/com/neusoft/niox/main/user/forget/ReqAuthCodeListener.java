/*
 * Handles the result of the code request started by NXFragmentForget.next(). It keeps the fragment
 * and the number validated there, always re-enables the verify button, and on status 0 opens the
 * password screen through ShowPwdRunnable.
 */
package com.neusoft.niox.main.user.forget;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.logic.utils.TaskScheduler;

/**
 * 说明: 忘记密码，发送验证码结果的监听器
 */
class ReqAuthCodeListener implements TaskScheduler.OnResultListener {
	final NXFragmentForget forget;
	final String phoneNumber;
	
	ReqAuthCodeListener(NXFragmentForget forget, String phoneNumber) {
	    this.forget = forget;
	    this.phoneNumber = phoneNumber;
	}

	@Override
	public void onResultCreated(TaskScheduler taskScheduler) {
	    try {
	        // Posted first, so the button comes back even for a null result, a non-zero status or
	        // a later exception.
	        forget.verifyButton.post(new EnableButtonRunnable(this));
	        
	        RespHeader result = (RespHeader) taskScheduler.getResult();
	        if (result == null) {
	            return;
	        }
	        NXFragmentForget.log.d("NXFragmentForget", "in onResultCreated(), for reqAuthCode! status = " + result.getStatus());
	        
	        if (result.getStatus() == 0) {
	            forget.getActivity().runOnUiThread(new ShowPwdRunnable(this));
	        }
	        
	    } catch (Exception e) {
	        NXFragmentForget.log.e("NXFragmentForget", "", e);
	    }
	}
}
