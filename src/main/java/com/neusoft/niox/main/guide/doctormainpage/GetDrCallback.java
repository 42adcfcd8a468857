/*
 * Turns the TaskScheduler result of a doctor-info request into UI changes: the response is
 * unwrapped on the calling thread, and the toast or the doctor display happens on the activity's
 * UI thread.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.widget.Toast;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetDrResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * 获取医生信息（getDr）的结果回调：成功时显示医生信息，失败时提示服务端的消息
 */
public class GetDrCallback implements TaskScheduler.OnResultListener {

	private final NXDoctorMainPageActivity activity;

	public GetDrCallback(NXDoctorMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		// The dialog is closed before any check, so it goes away even when the result is missing
		// or of another type.
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		if (!(result instanceof GetDrResp)) {
			return;
		}
		final GetDrResp resp = (GetDrResp) result;
		final RespHeader header = resp.getHeader();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Status 0 means success; any other value shows the header message, and the doctor
				// is not shown.
				if (header.getStatus() != 0) {
					Toast.makeText(activity, header.getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
				activity.showDoctor(resp);
			}
		});
	}
}
