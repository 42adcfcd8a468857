/*
 * Shows a static explanation layout and forwards the hospital id it was started with to the
 * guidelines screen when the guide entry is tapped, while the back entry just closes it. Page
 * views are reported to the analytics agent between resume and pause.
 */
package com.neusoft.niox.main.treatment.outpatientexplian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;

public class NXOutPatientExplainActivity extends Activity {

	/**
	 * Hospital id from the launching intent: -1 when the extra is missing, 0 if there is no
	 * intent. It is passed on unchanged.
	 */
	private int hospId;

	@OnClick({ R.id.layout_previous,R.id.registration_guide })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_previous:
			finish();
			break;
		case R.id.registration_guide:
			Intent intent = new Intent(NXOutPatientExplainActivity.this, NXTreatmentGuidelinesActivity.class);
			// The guidelines screen reads this under the same "hospId" key with the same -1
			// default.
			intent.putExtra("hospId", hospId);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.outpatient_explain);
		ViewUtils.inject(this);

		Intent intent = getIntent();
		if (intent != null) {
			hospId = intent.getIntExtra("hospId", -1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_out_patient_explain_activity));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_out_patient_explain_activity));
	}
}
