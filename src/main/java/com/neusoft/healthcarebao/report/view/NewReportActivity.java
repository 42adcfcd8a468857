/*
 * Lists the user's reports and opens a detail screen for the row that is tapped. onInit wires the
 * list and its click handler. onLoadData fetches reports through the report service with three
 * empty filter arguments. onHandleMessage turns the fetched list into rows for a SimpleAdapter.
 * The click handler indexes reportList by row position, so the rows must keep the list's order.
 */
package com.neusoft.healthcarebao.report.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.report.controller.IReportService;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewReportActivity extends HealthcarebaoNetworkActivity {
	private ListView lv_myreport;
	private List<NewReportInfoDto> reportList;
	private IReportService reportService;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_report;
	}

	/**
	 * 初始化成员变量
	 */
	@Override
	protected void onInit() {
		initActionBar();
		lv_myreport = (ListView) findViewById(R.id.lv_report);
		// Starts as an empty list so the field is never null before loading; onLoadData replaces
		// it with the fetched list.
		reportList = new ArrayList<NewReportInfoDto>();
		
		lv_myreport.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewReportActivity.this,ReportDetailActivity.class);
				// Row position maps straight to reportList because the adapter rows are built from
				// it in the same order.
				intent.putExtra("reportID", reportList.get(position).getReportID());
				startActivity(intent);
			}
		});	
	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_my_report);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		reportService = this.app.getServiceFactory().CreateReportService();
		reportList = reportService.getReports("","","");
		// Message code 1 is posted only when at least one report came back; on a null or empty
		// result no adapter is set and the list stays blank.
		if(reportList != null && reportList.size() > 0){
			setMessage(1);
		}
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(); 
			for(NewReportInfoDto dDto : reportList){
				Map<String, Object> item = new HashMap<String, Object>();
				// Every row shows the same drawable; only the name and status change per report.
				item.put("patientHead", R.drawable.user_man);    		
				item.put("patientName", dDto.getPatient());
				item.put("isFinished", dDto.getStatus()); 
				data.add(item);
			}
			
		    // The key array and the id array pair by index: patientHead goes to img_report,
		    // patientName to tv_report1 and isFinished to tv_report2.
		    SimpleAdapter adapter = new SimpleAdapter(
		    		NewReportActivity.this,
		    		data,
		    		R.layout.my_report_item, 
		            new String[]{"patientHead","patientName","isFinished"}, 
		            new int[] { R.id.img_report,R.id.tv_report1, R.id.tv_report2} 
		    );
		    lv_myreport.setAdapter(adapter);
		    break;
		default:
			break;
		}
	}
}
