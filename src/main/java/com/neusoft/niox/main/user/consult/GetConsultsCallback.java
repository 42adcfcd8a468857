/*
 * Handles the reply to a consult list request. After hiding the progress dialog, it drops results
 * that are not a GetConsultsResp without any message. On the UI thread it then either shows the
 * server's message in a toast for a failed reply, or builds a fresh adapter over a copy of the
 * consults and attaches it. Tapping a row opens NXConsultMsgActivity with that consult's id under
 * "consult_id".
 */
package com.neusoft.niox.main.user.consult;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ConsultDto;
import com.telralor.api1.tf.resp.GetConsultsResp;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's consults; a tap opens the message thread of that consult.
 */
class GetConsultsCallback implements TaskScheduler.OnResultListener {

	private final NXConsultListActivity activity;

	GetConsultsCallback(NXConsultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		if (!(result instanceof GetConsultsResp)) {
			return;
		}
		final GetConsultsResp resp = (GetConsultsResp) result;
		final RespHeader header = resp.getHeader();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The status check runs on the UI thread so that the failure toast can be shown
				// there. A failure with no header, or with an empty message, shows nothing.
				if (header == null || header.getStatus() != 0) {
					if (header != null && !TextUtils.isEmpty(header.getMsg())) {
						Toast.makeText(activity, header.getMsg(), Toast.LENGTH_SHORT).show();
					}
					return;
				}
				// The consults are copied into a new ArrayList shared by the adapter and the click
				// handler, so a position from the adapter indexes this same list.
				final List<ConsultDto> consults = new ArrayList<ConsultDto>(resp.getConsults());
				NXConsultListAdapter adapter = new NXConsultListAdapter(activity, consults);
				adapter.setOnRecyclerViewItemClickListener(new NXConsultListAdapter.OnRecyclerViewItemClickListener() {
					@Override
					public void onItemClicked(NXConsultListAdapter adapter, int position) {
						Intent intent = new Intent(activity, NXConsultMsgActivity.class);
						intent.putExtra("consult_id", consults.get(position).getConsultId());
						activity.startActivity(intent);
					}
				});
				// A new layout manager and adapter are set on every successful reply, replacing
				// whatever the list showed before.
				activity.consultList.setLayoutManager(new LinearLayoutManager(activity));
				activity.consultList.setAdapter(adapter);
			}
		});
	}
}
