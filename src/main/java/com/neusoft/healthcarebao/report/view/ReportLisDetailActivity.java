/*
 * Shows a lab or imaging report under two tabs, a result tab and an info tab. onInit binds the
 * views and reads the report keys from the intent, and onLoadData fetches the report with them.
 * onHandleMessage then either reacts to an error code or fills the views and installs the tab
 * click handlers. reportType picks the result content: "PACS" shows the imaging description and
 * advice, and any other type shows the lab item list through ReportLisDetailAdapter.
 */
package com.neusoft.healthcarebao.report.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.report.controller.IReportService;
import com.neusoft.healthcarebao.report.model.ReportDetailDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;

import org.apache.commons.lang.StringUtils;

public class ReportLisDetailActivity extends HealthcarebaoNetworkActivity {

	private String reportName = "";
	private String  reportId = "";
	private String userId = "";
	private String patientId = "";
	private String hospId = "";
	private IReportService  reportService;
	private ReportDetailDto reportDto;
	
	private LinearLayout report_pacs_info_layout;
	private LinearLayout report_info_layout;
	private TextView index;
	
	private TextView lis_info;
	private TextView lis_result;
	private TextView lis_result_line;
	private TextView lis_info_line;
	
	private TextView check_time;
	private TextView report_time;
	private TextView check_doctor;
	private TextView examine_doctor;
	private TextView mianze;
	
	private TextView pacs_desc;
	private TextView pacs_advice;
	
	/**
	 * Opaque ARGB colors. The selected tab gets COLOR_BLUE text and underline, and the other tab
	 * gets COLOR_GRAY text with a BACK_GRAY underline.
	 */
	private static  int COLOR_BLUE = 0xff3384d6;
	private static  int COLOR_GRAY = 0xff333333;
	private static  int BACK_GRAY = 0xfff5f5f5;

	private ListView report_lisdetail_list;
	private String reportType;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_report_lis;
	}

	@Override
	protected void onInit() {
		report_pacs_info_layout = (LinearLayout)findViewById(R.id.report_pacs_info_layout);
		report_info_layout = (LinearLayout) findViewById(R.id.report_info_layout);
		index = (TextView) findViewById(R.id.index);
		lis_result = (TextView) findViewById(R.id.lis_result);
		lis_info = (TextView) findViewById(R.id.lis_info);
		lis_result_line = (TextView) findViewById(R.id.lis_result_line);
		lis_info_line = (TextView) findViewById(R.id.lis_info_line);
		
		check_time = (TextView) findViewById(R.id.check_time);
		report_time = (TextView) findViewById(R.id.report_time);
		check_doctor = (TextView) findViewById(R.id.check_doctor);
		examine_doctor = (TextView)findViewById(R.id.examine_doctor);
		mianze= (TextView)findViewById(R.id.mianze);
		
		pacs_desc = (TextView)findViewById(R.id.pacs_desc);
		pacs_advice = (TextView)findViewById(R.id.pacs_advice);
		report_lisdetail_list = (ListView) findViewById(R.id.report_lisdetail_list);
		
		// The extras are read before initActionBar because the title comes from reportName. A
		// missing extra sets the field to null, replacing its empty default.
		reportName = this.getIntent().getStringExtra("reportName");
		reportId = this.getIntent().getStringExtra("reportId");
		userId = getIntent().getStringExtra("userId");
		patientId = getIntent().getStringExtra("patientId");
		hospId = getIntent().getStringExtra("hospId");
		reportType = getIntent().getStringExtra("reportType");
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		reportService = this.app.getServiceFactory().CreateReportService();
		reportDto =  reportService.getReport(userId, patientId, reportId, reportType, hospId);
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// An error is acted on only when both the code and the message are non-blank; if either is
		// blank, the report is rendered as a success.
		if(StringUtils.isNotBlank(reportDto.getErrCode()) && StringUtils.isNotBlank(reportDto.getErrMsg())){
			// Codes "-3" and "-4" open LoginActivity and close this screen; any other code only
			// shows the message in a toast.
			if(reportDto.getErrCode().equals("-3") || reportDto.getErrCode().equals("-4")){
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
				this.finish();
			}else{
				Toast.makeText(this, reportDto.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}else{
		
		// The starting state matches a tap on the result tab: the result tab is highlighted, and
		// the info layout and mianze are hidden.
		lis_result.setTextColor(COLOR_BLUE);
		lis_info.setTextColor(COLOR_GRAY);
		lis_result_line.setBackgroundColor(COLOR_BLUE);
		lis_info_line.setBackgroundColor(BACK_GRAY);
		report_info_layout.setVisibility(View.GONE);
		mianze.setVisibility(View.GONE);
		// equals is called on reportType, so it must be non-null here; the "PACS" match is
		// case-sensitive.
		if(reportType.equals("PACS")){
			report_lisdetail_list.setVisibility(View.GONE);
			index.setVisibility(View.GONE);
			report_pacs_info_layout.setVisibility(View.VISIBLE);
			if(StringUtils.isNotBlank(reportDto.getDesc())){
				pacs_desc.setText(reportDto.getDesc());
			}
			if(StringUtils.isNotBlank(reportDto.getSummary())){
				pacs_advice.setText(reportDto.getSummary());
			}
			
		}else{
		report_lisdetail_list.setVisibility(View.VISIBLE);
		index.setVisibility(View.VISIBLE);
		//创建Adapter
		ReportLisDetailAdapter adapter = new ReportLisDetailAdapter(this,reportDto);
		// 设置ListView的适配器
		report_lisdetail_list.setAdapter(adapter);
		report_pacs_info_layout.setVisibility(View.GONE);
		}
		// A blank time leaves the text the layout already holds, whereas the doctor names below
		// are set unconditionally.
		if(StringUtils.isNotBlank(reportDto.getCheckTime())){
			check_time.setText(reportDto.getCheckTime());
		}
		if(StringUtils.isNotBlank(reportDto.getConfirmTime())){
			report_time.setText(reportDto.getConfirmTime());
		}
			
		check_doctor.setText(reportDto.getCheckDoctorName());
		examine_doctor.setText(reportDto.getConfirmDoctorName());
		
		// Tab handlers are installed only after a successful load, so after an error this code
		// gives the tabs no click behaviour.
		lis_result.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			lis_result.setTextColor(COLOR_BLUE);
			lis_info.setTextColor(COLOR_GRAY);
			lis_result_line.setBackgroundColor(COLOR_BLUE);
			lis_info_line.setBackgroundColor(BACK_GRAY);
			report_info_layout.setVisibility(View.GONE);
			mianze.setVisibility(View.GONE);
			// Repeats the starting visibility toggles without resetting texts or the adapter,
			// which stay as first rendered.
			if(reportType.equals("PACS")){
				report_lisdetail_list.setVisibility(View.GONE);
				index.setVisibility(View.GONE);
				report_pacs_info_layout.setVisibility(View.VISIBLE);
				
			}else{
			report_lisdetail_list.setVisibility(View.VISIBLE);
			index.setVisibility(View.VISIBLE);
			}
			}
		});
		lis_info.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				lis_result.setTextColor(COLOR_GRAY);
				lis_info.setTextColor(COLOR_BLUE);
				lis_result_line.setBackgroundColor(BACK_GRAY);
				lis_info_line.setBackgroundColor(COLOR_BLUE);
				// The info tab hides both result variants, whatever the reportType.
				report_pacs_info_layout.setVisibility(View.GONE);
				report_lisdetail_list.setVisibility(View.GONE);
				index.setVisibility(View.GONE);
				report_info_layout.setVisibility(View.VISIBLE);
				mianze.setVisibility(View.VISIBLE);
			}
		});
		}
		
	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(reportName);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
}
