/*
 * Handles the server reply to an unfavour request for one doctor row. It hides the progress dialog
 * and ignores replies that are of the wrong type, lack a header, or have a non-zero status.
 * Otherwise it removes that row from the activity's shared doctors list on the UI thread.
 */
package com.neusoft.niox.main.user.collection;

import android.view.View;

import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * Removes the unfavoured row once the server has accepted the change; pos is the row the user
 * long-pressed.
 */
class FavorDrResultListener implements TaskScheduler.OnResultListener {

	private final NXMyCollectionActivity activity;
	private final int pos;

	FavorDrResultListener(NXMyCollectionActivity activity, int pos) {
		this.activity = activity;
		this.pos = pos;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		if (!(result instanceof FavorDrResp)) {
			return;
		}
		FavorDrResp resp = (FavorDrResp) result;
		if (resp.getHeader() == null || resp.getHeader().getStatus() != 0) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The row is removed by index, so pos must still match the list as it was at the
				// long press. remove(int) then shifts every later row up by one, which
				// notifyItemRemoved mirrors in the view.
				activity.doctors.remove(pos);
				activity.drAdapter.notifyItemRemoved(pos);
				if (activity.doctors.isEmpty()) {
					activity.emptyText.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
