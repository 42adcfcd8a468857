/*
 * Shows an imaging report. onInit binds the text views and reads identifiers from the intent, and
 * onLoadData requests the report with the type always set to "PACS". onHandleMessage fills the
 * views or shows the error message in a toast. The name and project texts come from the reportName
 * extra, not from the fetched report.
 */
package com.neusoft.healthcarebao.report.view;

import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.report.controller.IReportService;
import com.neusoft.healthcarebao.report.model.ReportDetailDto;
import com.neusoft.widget.ActionBar;

import org.apache.commons.lang.StringUtils;

public class ReportPacsDetailActivity extends HealthcarebaoNetworkActivity {

	private TextView patientName;
	private TextView reportNameTextView;
	private TextView reportprojectTextView;
	private TextView sampleTime;
	private TextView yingxiangmiaoshu;
	private TextView yingxiangzhenduan;
	private TextView checkDoctorName;
	private TextView report_date;
	
	private String reportName = "";
	private String  reportId = "";
	private String userId = "";
	private String patientId = "";
	private String hospId = "";
	private ReportDetailDto reportDto;
	IReportService reportService;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_report_pacs;
	}

	@Override
	protected void onInit() {
		initActionBar();
		patientName = (TextView) findViewById(R.id.patientName);
		reportNameTextView = (TextView) findViewById(R.id.reportName);
		reportprojectTextView = (TextView) findViewById(R.id.reportproject);
		sampleTime = (TextView) findViewById(R.id.sampleTime);
		yingxiangmiaoshu = (TextView) findViewById(R.id.yingxiangmiaoshu);
		yingxiangzhenduan = (TextView) findViewById(R.id.yingxiangzhenduan);
		checkDoctorName =(TextView) findViewById(R.id.checkDoctorName);
		report_date = (TextView) findViewById(R.id.report_date);
		
		reportName = this.getIntent().getStringExtra("reportName");
		reportId = this.getIntent().getStringExtra("reportId");
		userId = getIntent().getStringExtra("userId");
		patientId = getIntent().getStringExtra("patientId");
		hospId = getIntent().getStringExtra("hospId");
	}

	@Override
	protected void onLoadData() throws NetworkException {
		reportService = this.app.getServiceFactory().CreateReportService();
		// The type is fixed to "PACS", so the launching intent needs no reportType extra.
		reportDto = reportService.getReport(userId, patientId, reportId, "PACS",hospId);

	    setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if(msg.what == 1 ){
			// The load counts as failed only when both the code and the message are non-blank;
			// this screen only shows a toast and opens no login screen.
			if(StringUtils.isNotBlank(reportDto.getErrCode()) && StringUtils.isNotBlank(reportDto.getErrMsg())){
			Toast.makeText(this, reportDto.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
			else{
			// isEmpty is also true for null, so a missing reportName extra skips the parsing.
			if(!StringUtils.isEmpty(reportName)){
				// The text before the first "[" becomes the report name, and a name with no "[" is
				// shown whole; for example, "CT[Head]" gives "CT".
				reportNameTextView.setText(reportName.split("\\[")[0]);
				// contains() matches literal text, so this tests for a bare "[" and a bare
				// "]".
				if (reportName.contains("[") && (reportName.contains("]"))){
					// Takes the text between the first "[" and the next "]"; for example,
					// "CT[Head]" gives "Head".
					reportprojectTextView.setText(reportName.split("\\[")[1].split("\\]")[0]);
				}
			}
			patientName.setText(reportDto.getPatientName());
			sampleTime.setText(reportDto.getSampleTime());
			yingxiangmiaoshu.setText(reportDto.getDesc());
			yingxiangzhenduan.setText(reportDto.getSummary());
			// Shows the check doctor and the confirming doctor joined by a slash.
			checkDoctorName.setText(reportDto.getCheckDoctorName()+"/"+reportDto.getConfirmDoctorName());
			report_date.setText(reportDto.getConfirmTime());
		}
		}
	}
	
	private void initActionBar(){
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("检查报告");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

}
