/*
 * Handles a consult messages reply. It ignores results of the wrong type and replies with a
 * missing header or non-zero status. Otherwise, on the UI thread, it replaces the contents of the
 * activity's msgs list, notifies msgAdapter and scrolls to the newest message.
 */
package com.neusoft.niox.main.user.consult;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetConsultMsgsResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * Replaces the shown messages with the loaded ones and scrolls to the newest.
 */
class GetConsultMsgsCallback implements TaskScheduler.OnResultListener {

	private final NXConsultMsgActivity activity;

	GetConsultMsgsCallback(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		Object result = scheduler.getResult();
		if (!(result instanceof GetConsultMsgsResp)) {
			return;
		}
		final GetConsultMsgsResp resp = (GetConsultMsgsResp) result;
		RespHeader header = resp.getHeader();
		if (header == null || header.getStatus() != 0) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.msgs.clear();
				activity.msgs.addAll(resp.getConsultMsgs());
				// msgAdapter must be set before this runs. GetConsultsForMsgCallback assigns it
				// before it calls loadConsultMsgs.
				activity.msgAdapter.notifyDataSetChanged();
				activity.scrollToBottom();
			}
		});
	}
}
