/*
 * Handles the answer to a patient query for the add-consult screen. It keeps the patient whose id
 * matches the one stored in preferences, falling back to the first in the list. Then, on the UI
 * thread, it stores that patient on the activity and fills the name and head image views.
 */
package com.neusoft.niox.main.user.consult;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.logic.utils.TaskScheduler;

import java.util.List;

/**
 * Picks the patient the consult is for: the one last chosen on the select-patient screen (kept in
 * preferences), else the first patient of the user, and shows its name and head image.
 */
class QueryPatientsCallback implements TaskScheduler.OnResultListener {

	private final NXAddConsultActivity activity;

	QueryPatientsCallback(NXAddConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultCreated(TaskScheduler scheduler) {
		// The progress dialog closes before any check, so it also goes away when the result is of
		// another type, has an error status or lists no patients.
		activity.hideProgressDialog();
		Object result = scheduler.getResult();
		if (!(result instanceof QueryPatientsResp)) {
			return;
		}
		QueryPatientsResp resp = (QueryPatientsResp) result;
		RespHeader header = resp.getHeader();
		List<PatientDto> patients = resp.getPatients();
		// Anything other than status 0 with a non-empty patient list leaves the screen unchanged.
		if (header == null || header.getStatus() != 0 || patients == null || patients.isEmpty()) {
			return;
		}
		String chosenId = NXThriftPrefUtils.getPatientId(activity.getApplicationContext(), "");
		PatientDto chosen = patients.get(0);
		// With patients A and B and B's id stored, the loop stops at B; if no id matches, A, set
		// above, is kept.
		for (PatientDto patient : patients) {
			if (chosenId.equals(patient.getPatientId())) {
				chosen = patient;
				break;
			}
		}
		final PatientDto patient = chosen;
		// The activity's field and views are written on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.selectedPatient = patient;
				activity.patientNameView.setText(patient.getName());
				if (!TextUtils.isEmpty(patient.getHeadImg())) {
					// The image address is the head image value with ".png" appended; on failure
					// the view keeps whatever it showed before.
					new BitmapUtils(activity).display(activity.headImage, patient.getHeadImg() + ".png",
							new BitmapLoadCallBack<ImageView>() {
								@Override
								public void onLoadCompleted(ImageView imageView, String uri, Bitmap bitmap,
										BitmapDisplayConfig config, BitmapLoadFrom from) {
									imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
								}

								@Override
								public void onLoadFailed(ImageView imageView, String uri, Drawable drawable) {
								}
							});
				}
			}
		});
	}
}
