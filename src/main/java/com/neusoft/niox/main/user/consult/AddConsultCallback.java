/*
 * Handles the reply to submitting a consult. It hides the progress dialog and reduces the reply to
 * its header, which is null when the result is not an AddConsultResp. Then, on the UI thread, it
 * either shows a success toast and finishes the activity, or shows the server's message in a
 * toast.
 */
package com.neusoft.niox.main.user.consult;

import android.text.TextUtils;
import android.widget.Toast;

import com.neusoft.niox.R;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddConsultResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * After submitting a consult: on success the screen closes, otherwise the server's message is
 * shown and the user can try again.
 */
class AddConsultCallback implements TaskScheduler.OnResultListener {

	private final NXAddConsultActivity activity;

	AddConsultCallback(NXAddConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		// Turning a wrong result type into a null header lets one null check cover both that case
		// and a reply without a header.
		final RespHeader header = result instanceof AddConsultResp ? ((AddConsultResp) result).getHeader() : null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With a non-zero status and an empty message nothing is shown and the screen
				// stays open.
				if (header != null && header.getStatus() == 0) {
					Toast.makeText(activity, activity.getString(R.string.success_submit), Toast.LENGTH_SHORT).show();
					activity.finish();
				} else if (header != null && !TextUtils.isEmpty(header.getMsg())) {
					Toast.makeText(activity, header.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
