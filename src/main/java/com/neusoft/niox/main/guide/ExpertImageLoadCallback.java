/*
 * Handles the hospital-list result. A FindHospsResp with status 0 is shown through the fragment's
 * showHospitals on the UI thread, and the refresh spinner is then stopped. A wrong result type or
 * a non-zero status returns without touching the UI, so the spinner is not stopped here.
 */
package com.neusoft.niox.main.guide;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * 首页-导诊：推荐医院（findHosps）的结果回调，把医院列表显示到附近医院列表中
 */
public class ExpertImageLoadCallback implements TaskScheduler.OnResultListener {

	private final NXFragmentGuide fragment;

	public ExpertImageLoadCallback(NXFragmentGuide fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		Object result = scheduler.getResult();
		if (!(result instanceof FindHospsResp)) {
			return;
		}
		final FindHospsResp resp = (FindHospsResp) result;
		RespHeader header = resp.getHeader();
		if (header.getStatus() != 0) {
			return;
		}
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fragment.showHospitals(resp.getFindHospOutputs());
				fragment.swipeRefresh.setRefreshing(false);
			}
		});
	}
}
