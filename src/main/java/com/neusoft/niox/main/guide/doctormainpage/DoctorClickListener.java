/*
 * Click handler for a doctor page's consult button. It checks login through the shared application
 * instance, then either opens the login screen for a result or opens the consult screen with the
 * doctor's id, name and hospital id.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.content.Intent;
import android.view.View;

import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.symptom.NXSymptomConsultActivity;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.telralor.api1.tf.resp.GetDrResp;

/**
 * 医生主页的“咨询”按钮：已登录时进入向该医生咨询的页面，未登录时先去登录
 */
public class DoctorClickListener implements View.OnClickListener {

	private final NXDoctorMainPageActivity activity;
	private final GetDrResp doctor;

	public DoctorClickListener(NXDoctorMainPageActivity activity, GetDrResp doctor) {
		this.activity = activity;
		this.doctor = doctor;
	}

	@Override
	public void onClick(View v) {
		if (!NioxApplication.getInstance(activity).isLogin()) {
			Intent login = new Intent(activity, NXLoginActivity.class);
			// SINGLE_TOP with CLEAR_TOP reuses a login screen that is already on the stack instead
			// of stacking another; its result returns to the doctor page under the default request
			// code.
			login.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivityForResult(login, NXBaseActivity.ActivityRequestCode.REQUEST_DEFAULT_CODE);
			return;
		}
		Intent intent = new Intent(activity, NXSymptomConsultActivity.class);
		intent.putExtra("docId", doctor.getDocId());
		intent.putExtra("docName", doctor.getName());
		// -1 is sent when the response has no hospital id set, so the consult screen always
		// receives an int under "hospId".
		intent.putExtra("hospId", doctor.isSetHospId() ? doctor.getHospId() : -1);
		intent.putExtra("is_from", NXSymptomConsultActivity.IsSymptomConsult.CONSULT);
		activity.startActivity(intent);
	}
}
