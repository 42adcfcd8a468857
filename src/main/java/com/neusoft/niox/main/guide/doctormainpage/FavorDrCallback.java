/*
 * Result handler for following or unfollowing a doctor. It always hides the progress dialog first.
 * On a FavorDrResp with status 0 it does nothing more. Otherwise it shows the server message, if
 * there is one, and reloads the doctor on the UI thread.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.text.TextUtils;
import android.widget.Toast;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * 关注/取关医生（favorDr）的结果回调：失败时提示，并重新取医生信息，使关注框回到服务端的状态
 */
public class FavorDrCallback implements TaskScheduler.OnResultListener {

	private final NXDoctorMainPageActivity activity;

	public FavorDrCallback(NXDoctorMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		// A result of the wrong type gives a null header, which is handled like a failed status
		// with no message.
		RespHeader header = result instanceof FavorDrResp ? ((FavorDrResp) result).getHeader() : null;
		if (header != null && header.getStatus() == 0) {
			return;
		}
		final String msg = header == null ? null : header.getMsg();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
				activity.callGetDrApi();
			}
		});
	}
}
