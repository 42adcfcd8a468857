/*
 * Handles the reply to a favourite-doctors request. After hiding the progress dialog, it drops
 * replies of the wrong type or with a missing header or non-zero status. On the UI thread it then
 * refills the activity's doctors list. The first successful reply creates the adapter with its tap
 * and long-press handlers and attaches it to doctorList, while later replies only notify it. A
 * confirmed long press calls callFavorDrApi with the doctor's id and the row position.
 */
package com.neusoft.niox.main.user.collection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.neusoft.niox.R;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.user.favordr.NXFavorDrAdapter;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DoctorDto;
import com.telralor.api1.tf.resp.GetFavorDrsResp;
import com.telralor.logic.utils.TaskScheduler;

/**
 * Fills the doctor list with the favourite doctors; a tap opens the doctor's page, a long press
 * asks before removing the favourite.
 */
class FavorDrsCallback implements TaskScheduler.OnResultListener {

	private final NXMyCollectionActivity activity;

	FavorDrsCallback(NXMyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		if (!(result instanceof GetFavorDrsResp)) {
			return;
		}
		final GetFavorDrsResp resp = (GetFavorDrsResp) result;
		RespHeader header = resp.getHeader();
		if (header == null || header.getStatus() != 0) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The adapter holds this same list, so it is refilled in place.
				activity.doctors.clear();
				// When getFavorDrs returns an empty list, the list ends up empty and the check at
				// the end shows the no_favor text.
				activity.doctors.addAll(resp.getFavorDrs());
				// The null check means the handlers are set and setAdapter is called only once per
				// activity. For example, a later reply with 3 doctors after an earlier one with 5
				// just clears the list, adds 3 and calls notifyDataSetChanged.
				if (activity.drAdapter == null) {
					activity.drAdapter = new NXFavorDrAdapter(activity, activity.doctors);
					activity.drAdapter.setOnRecyclerViewItemClickListener(new NXFavorDrAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClicked(NXFavorDrAdapter adapter, int position) {
							// position comes from the adapter built over this same list, so it
							// indexes the tapped doctor. The numeric id is sent as a String under
							// "docId".
							DoctorDto doctorDto = (DoctorDto) activity.doctors.get(position);
							Intent intent = new Intent(activity, NXDoctorHomePageActivity.class);
							intent.putExtra("docId", String.valueOf(doctorDto.getDrId()));
							activity.startActivity(intent);
						}
					});
					activity.drAdapter.setOnRecyclerViewItemLongClickListener(new NXFavorDrAdapter.OnRecyclerViewItemLongClickListener() {
						@Override
						public void onItemLongClicked(NXFavorDrAdapter adapter, final int position) {
							// The doctor and position are captured before the dialog opens. The
							// API call needs the id for the server and the row index for removing
							// the row afterwards.
							final DoctorDto doctorDto = (DoctorDto) activity.doctors.get(position);
							new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.favor_dialog_title))
									.setMessage(activity.getString(R.string.favor_dialog_content))
									.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											activity.callFavorDrApi(doctorDto.getDrId(), position);
										}
									}).setNegativeButton(activity.getString(R.string.cancel), null).show();
						}
					});
					activity.doctorList.setAdapter(activity.drAdapter);
				} else {
					activity.drAdapter.notifyDataSetChanged();
				}
				// This runs after every refill, so the empty text is switched both on and off to
				// match the current list.
				if (activity.doctors.isEmpty()) {
					activity.emptyText.setText(R.string.no_favor);
					activity.emptyText.setVisibility(View.VISIBLE);
				} else {
					activity.emptyText.setVisibility(View.GONE);
				}
			}
		});
	}
}
