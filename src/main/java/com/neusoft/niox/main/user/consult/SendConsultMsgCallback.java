package com.neusoft.niox.main.user.consult;

import android.text.TextUtils;
import android.widget.Toast;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddConsultMsgResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * After a message is sent: appends it to the thread, empties the input field and reloads the thread; on
 * failure the server's message is shown.
 */
class SendConsultMsgCallback implements TaskScheduler.OnResultListener {

	private final NXConsultMsgActivity activity;

	SendConsultMsgCallback(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		Object result = scheduler.getResult();
		if (!(result instanceof AddConsultMsgResp)) {
			return;
		}
		final AddConsultMsgResp resp = (AddConsultMsgResp) result;
		final RespHeader header = resp.getHeader();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// On failure the typed text stays in the field, so the user can send it again.
				if (header == null || header.getStatus() != 0) {
					if (header != null && !TextUtils.isEmpty(header.getMsg())) {
						Toast.makeText(activity, header.getMsg(), Toast.LENGTH_SHORT).show();
					}
					return;
				}
				// The field is emptied only after the server accepts the message.
				activity.inputEdit.setText("");
				// Appended locally so the message appears at once, before the reload below
				// replaces the list.
				activity.msgs.add(resp.getConsultMsg());
				activity.msgAdapter.notifyDataSetChanged();
				activity.scrollToBottom();
				// a load asked before the send may answer after it and drop the message: the thread is asked again
				activity.loadConsultMsgs();
			}
		});
	}
}
