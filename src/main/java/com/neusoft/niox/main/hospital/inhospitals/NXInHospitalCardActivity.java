/*
 * Variant of the inpatient record list for one inpatient card. It replaces init so that the ids
 * come from the intent extras rather than preferences, shows a card summary, and queries records
 * only for the given inpatient number.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.InpatientInfo;

/**
 * 住院卡详情：就诊人、医院、住院号，以及该住院号下的住院记录，点击进入住院费用
 */
public class NXInHospitalCardActivity extends NXInHospitalsActivity {

	@ViewInject(R.id.tv_inhospital_card)
	private TextView cardText;

	@Override
	protected void init() {
		setContentView(R.layout.activity_inhospital_card);
		ViewUtils.inject(this);
		titleText.setText(R.string.inhospital_card);
		patientId = getIntent().getLongExtra("keyPatientId", -1L);
		hospId = getIntent().getIntExtra("keyHospId", -1);
		String inpatientNo = getIntent().getStringExtra("inpatientNo");
		cardText.setText(getString(R.string.inhospital_card_info, textOf(getIntent().getStringExtra("keyPatientName")),
				textOf(getIntent().getStringExtra("keyHospName")), textOf(inpatientNo)));
		// A null inpatient number is sent as an empty string.
		showInpatientInfos(inpatientNo == null ? "" : inpatientNo);
	}

	private String textOf(String value) {
		return TextUtils.isEmpty(value) ? getString(R.string.inhospital_no_value) : value;
	}

	/**
	 * Every record here opens the expenses page, whatever its status.
	 */
	@Override
	protected Class<?> targetOf(InpatientInfo info) {
		return NXInHospitalExpensesActivity.class;
	}
}
