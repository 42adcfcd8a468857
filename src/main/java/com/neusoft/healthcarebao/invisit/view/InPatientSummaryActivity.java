/*
 * Shows a discharge summary using only the strings passed in the launching intent; no network data
 * is loaded, so onLoadData and onHandleMessage stay empty. onInit sets up the action bar, finds
 * the text views, reads the six extras and writes them into the views in one pass.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

/**
 * 出院小结
 * 
 */
public class InPatientSummaryActivity extends HealthcarebaoNetworkActivity {
	private TextView tv_inpatient_time;// 住院时间
	private TextView tv_outpatient_time;// 出院时间
	private TextView tv_indiagnose;// 入院诊断
	private TextView tv_outdiagnose;// 出院诊断
	private TextView tv_cycle_days;
	private TextView tv_summary;// 出院小结
	private String inPatientDay;
	private String outPatientDay;
	private String cycleDays;
	private String inDiagnose;
	private String outDiagnose;
	private String summary;

	@Override
	protected int onGetLayout() {
		return R.layout.leave_hospital;
	}

	@Override
	protected void onInit() {
		initActionBar();

		tv_inpatient_time = (TextView) findViewById(R.id.tv_inpatient_time);
		tv_outpatient_time = (TextView) findViewById(R.id.tv_outpatient_time);
		tv_indiagnose = (TextView) findViewById(R.id.tv_indiagnose);
		tv_outdiagnose = (TextView) findViewById(R.id.tv_outdiagnose);
		tv_summary = (TextView) findViewById(R.id.tv_summary);

	inDiagnose = getIntent().getStringExtra("inDiagnose");
	outDiagnose = getIntent().getStringExtra("outDiagnose");
	cycleDays = getIntent().getStringExtra("cycleDays");
	inPatientDay = getIntent().getStringExtra("inPatientDay");
	outPatientDay = getIntent().getStringExtra("outPatientDay");
	summary = getIntent().getStringExtra("summary");	
	// Only the first 11 characters of each day are kept, so both extras must be present and at
	// least 11 characters long, or substring throws and the screen fails to open.
	inPatientDay = inPatientDay.substring(0, 11);
	outPatientDay = outPatientDay.substring(0, 11);
	tv_inpatient_time.setText(inPatientDay);
	// The discharge day and the day count share one view, giving the form day(共N天) with cycleDays
	// inserted as passed.
	tv_outpatient_time.setText(outPatientDay + "(共"+ cycleDays +"天)");
	tv_indiagnose.setText(inDiagnose);
	tv_outdiagnose.setText(outDiagnose);
	tv_summary.setText(summary);
	}

	@Override
	protected void onLoadData() throws NetworkException {
	
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	private void initActionBar() {
		ActionBar ab_title = (ActionBar) findViewById(R.id.ab_title);
		ab_title.setTitle("出院小结");
		// The back action only finishes this activity.
		ab_title.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				InPatientSummaryActivity.this.finish();
			}
		});
	}
}
