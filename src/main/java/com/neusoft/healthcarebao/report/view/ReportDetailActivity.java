/*
 * Shows one report's detail, fetched with identifiers from the launching intent and the stored
 * user id. onInit reads userId from settings and the other four keys from intent extras.
 * onLoadData passes them to getReport and then posts message code 1.
 */
package com.neusoft.healthcarebao.report.view;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.report.controller.IReportService;
import com.neusoft.healthcarebao.report.model.ReportDetailDto;
import com.neusoft.widget.ActionBar;

public class ReportDetailActivity extends HealthcarebaoNetworkActivity {

	private ReportDetailDto reDetail;
	private TextView reportDtail;
	private String userId , patientId, reportId, reportType, hospId;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_report_detail;

	}

	@Override
	protected void onInit() {
		initActionBar();
		reportDtail = (TextView) findViewById(R.id.report_detail);
		// Falls back to an empty string when no user id is stored.
		userId = settings.getString("userId","");
		// getStringExtra returns null for a missing extra, and these values reach getReport
		// unchanged.
		patientId = this.getIntent().getStringExtra("patientId");
		hospId = this.getIntent().getStringExtra("hospId");
		reportId = this.getIntent().getStringExtra("reportId");
		reportType = this.getIntent().getStringExtra("reportType");
	}

	private void initActionBar(){
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_report_detail);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		IReportService reportService = this.app.getServiceFactory().CreateReportService(); 
		// The arguments go in the order user, patient, report, type, hospital, the same order the
		// other detail screens use.
		reDetail = reportService.getReport(userId, patientId, reportId, reportType, hospId);
		// Posts code 1 whatever getReport returned.
		setMessage(1);
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch(msg.what){
		case 1:
			break;
		}

	}

}
