/*
 * Handles the reply to a favourite-hospitals request. After hiding the progress dialog, it drops
 * replies of the wrong type or with a missing header or non-zero status. On the UI thread it then
 * refills the activity's hospitals list. The first successful reply builds the adapter with tap
 * and long-press handlers and attaches it to hospitalList, while later replies only notify it. A
 * tap stores the hospital id in preferences before opening the hospital screen, and a confirmed
 * long press sends the unfavour request with the row position.
 */
package com.neusoft.niox.main.user.collection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.user.favorhosp.NXFavorHospAdapter;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetFavorHospsResp;
import com.telralor.api1.tf.resp.HospDto;
import com.telralor.logic.utils.TaskScheduler;

/**
 * Fills the hospital list with the favourite hospitals; a tap opens the hospital, a long press
 * asks before removing the favourite.
 */
class FavorHospsCallback implements TaskScheduler.OnResultListener {

	private final NXMyCollectionActivity activity;

	FavorHospsCallback(NXMyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		if (!(result instanceof GetFavorHospsResp)) {
			return;
		}
		final GetFavorHospsResp resp = (GetFavorHospsResp) result;
		RespHeader header = resp.getHeader();
		if (header == null || header.getStatus() != 0) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.hospitals.clear();
				// The adapter is constructed with this same list object, so later replies only
				// refill it in place and call notifyDataSetChanged.
				activity.hospitals.addAll(resp.getFavorHosps());
				// Handlers and setAdapter are applied only on the first successful reply, because
				// the adapter stays non-null after that.
				if (activity.hospAdapter == null) {
					activity.hospAdapter = new NXFavorHospAdapter(activity, activity.hospitals);
					activity.hospAdapter.setOnRecyclerViewItemClickListener(new NXFavorHospAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClicked(NXFavorHospAdapter adapter, int position) {
							HospDto hospDto = (HospDto) activity.hospitals.get(position);
							// The hospital screen reads the chosen hospital from preferences.
							NXThriftPrefUtils.putHospId(activity.getApplicationContext(), hospDto.getHospId());
							// The Intent carries no extra, so the preference write on the line
							// before must happen first.
							activity.startActivity(new Intent(activity, NXHospitalActivity.class));
						}
					});
					activity.hospAdapter.setOnRecyclerViewItemLongClickListener(new NXFavorHospAdapter.OnRecyclerViewItemLongClickListener() {
						@Override
						public void onItemLongClicked(NXFavorHospAdapter adapter, final int position) {
							final HospDto dto = (HospDto) activity.hospitals.get(position);
							// The cancel button has no listener, so it only closes the dialog and
							// the favourite stays.
							new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.favor_dialog_title))
									.setMessage(activity.getString(R.string.unfavor_hosp_dialog_content))
									.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// getHospId is a String here and is parsed to a long
											// for the API. An id that is not numeric makes
											// Long.parseLong throw NumberFormatException inside
											// this click handler.
											activity.callFavorHospApi(Long.parseLong(dto.getHospId()), position);
										}
									}).setNegativeButton(activity.getString(R.string.cancel), null).show();
						}
					});
					activity.hospitalList.setAdapter(activity.hospAdapter);
				} else {
					activity.hospAdapter.notifyDataSetChanged();
				}
				// This runs after every refill, so the empty text is shown or hidden to match the
				// current list.
				if (activity.hospitals.isEmpty()) {
					activity.emptyText.setText(R.string.favor_hosp_title_no);
					activity.emptyText.setVisibility(View.VISIBLE);
				} else {
					activity.emptyText.setVisibility(View.GONE);
				}
			}
		});
	}
}
