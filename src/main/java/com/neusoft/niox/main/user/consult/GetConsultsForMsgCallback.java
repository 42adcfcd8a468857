package com.neusoft.niox.main.user.consult;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ConsultDto;
import com.telralor.api1.tf.resp.GetConsultsResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * Builds the message list around the loaded consult, then loads its messages. The input bar is
 * shown only while the consult is pending or in progress (status 0 or 1); the footer opens the
 * evaluation.
 */
class GetConsultsForMsgCallback implements TaskScheduler.OnResultListener {

	private final NXConsultMsgActivity activity;

	GetConsultsForMsgCallback(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		Object result = scheduler.getResult();
		if (!(result instanceof GetConsultsResp)) {
			return;
		}
		GetConsultsResp resp = (GetConsultsResp) result;
		RespHeader header = resp.getHeader();
		if (header == null || header.getStatus() != 0) {
			return;
		}
		// The first consult in the response is taken as the one this thread belongs to, so at
		// least one consult is required.
		final ConsultDto consult = resp.getConsults().get(0);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new adapter each time, because the consult's status and evaluation state may
				// have changed since the last load.
				activity.msgAdapter = new NXConsultMsgAdapter(activity, consult, activity.msgs);
				activity.msgAdapter.setOnRecyclerViewItemClickListener(new NXConsultMsgAdapter.OnFooterClickListener() {
					@Override
					public void onItemClicked(NXConsultMsgAdapter adapter) {
						Intent intent = new Intent(activity, NXEvaluateActivity.class);
						intent.putExtra("consult_id", consult.getConsultId());
						intent.putExtra("docId", consult.getDocId());
						activity.startActivity(intent);
					}
				});
				activity.msgList.setLayoutManager(new LinearLayoutManager(activity));
				activity.msgList.setAdapter(activity.msgAdapter);
				// Status 0 or 1 keeps the input bar. Any other status hides it, so no further
				// messages can be typed.
				int status = consult.getStatus();
				activity.bottomLayout.setVisibility(status == 0 || status == 1 ? View.VISIBLE : View.GONE);
				// Messages are requested only after the new adapter is attached, so
				// GetConsultMsgsCallback notifies the adapter that is on screen.
				activity.loadConsultMsgs();
			}
		});
	}
}
