/*
 * Handles the result of the doctor-list request. A result that is not a FindDoctorsResp, or one
 * with a non-zero status, only stops the pull-to-refresh spinner. A good response is stored in the
 * fragment's doctors field and shown in the doctor grid, all on the UI thread.
 */
package com.neusoft.niox.main.guide;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * 首页-导诊：推荐专家（findDoctors）的结果回调，把医生列表显示到专家栏中
 */
public class DoctorsCallback implements TaskScheduler.OnResultListener {

	private final NXFragmentGuide fragment;

	public DoctorsCallback(NXFragmentGuide fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		Object result = scheduler.getResult();
		if (!(result instanceof FindDoctorsResp)) {
			stopRefreshing();
			return;
		}
		final FindDoctorsResp resp = (FindDoctorsResp) result;
		RespHeader header = resp.getHeader();
		// Any non-zero status counts as a failure, and no message is shown.
		if (header.getStatus() != 0) {
			stopRefreshing();
			return;
		}
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// onClick按下标从doctors中取医生，所以显示的列表与doctors字段必须是同一个
				fragment.doctors = resp.getFindDoctorOutputs();
				fragment.showDoctors(fragment.doctors, fragment.doctorGrid);
				fragment.swipeRefresh.setRefreshing(false);
			}
		});
	}

	private void stopRefreshing() {
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fragment.swipeRefresh.setRefreshing(false);
			}
		});
	}
}
