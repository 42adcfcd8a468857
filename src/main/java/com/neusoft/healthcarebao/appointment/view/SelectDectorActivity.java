/*
 * Shows the doctors of the department picked on the previous screen and forwards a chosen doctor
 * to SelectDoctorDateActivity. onInit reads the "Rid", "dept" and "room" extras and looks up the
 * views. onLoadData passes code 1 to setMessage when list holds doctors and code 2 otherwise.
 * onHandleMessage then either binds the list or swaps it for the empty-state views. The department
 * code and the two department names read at start are passed on unchanged to the next screen, both
 * from a row tap here and from the adapter's button.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.RegDoctorInfoDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDectorActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener {
	private Button bt1;
	private ListView listview;
	private IAppointmentService appointmentService;
	/**
	 * Doctors to show. It is created empty in onInit, and its size picks the message code in
	 * onLoadData.
	 */
	private List<RegDoctorInfoDto> list;
	/**
	 * Department code from the "Rid" extra, forwarded to the next screen as "deptId".
	 */
	private String deptId = "";
	private TextView tv1;
	private ImageView iv1;
	/**
	 * Display names from the "dept" and "room" extras, forwarded under the same keys.
	 */
	private String selectBigDepartment;
	private String selectSmallDepartment;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_expert;
	}

	@Override
	protected void onInit() {
		initActionBar();
		list = new ArrayList<RegDoctorInfoDto>();
		deptId = getIntent().getStringExtra("Rid");
		listview = (ListView) findViewById(R.id.notifylist);
		iv1 = (ImageView) findViewById(R.id.iv1);
		tv1 = (TextView) findViewById(R.id.tv1);
		bt1 = (Button) findViewById(R.id.bt1);
		
		selectBigDepartment=getIntent().getStringExtra("dept");
		selectSmallDepartment=getIntent().getStringExtra("room");
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_expert);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	protected void onLoadData() throws NetworkException {
		appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		// The null check and size test choose code 1 only when at least one doctor is present; an
		// empty list takes the empty-state branch.
		if (list != null && list.size() > 0) {
			setMessage(1);
		} else {
			setMessage(2);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Each doctor becomes one map with keys "doctorname" and "hid". The row listener below
			// reads this final list by position, so it must keep the same order the adapter
			// receives.
			final List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
			for (RegDoctorInfoDto dDto : list) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("doctorname", dDto.getDoctorName());
				map.put("hid", dDto.getId());
				list1.add(map);
			}
			SelectDectorAdepter adapter = new SelectDectorAdepter(this, list1,
					deptId,selectBigDepartment,selectSmallDepartment);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(SelectDectorActivity.this, SelectDoctorDateActivity.class);
					intent.putExtra("dept", selectBigDepartment);
					intent.putExtra("room", selectSmallDepartment);
					// Appending "" turns each map value into a String, so a null value is sent as
					// the text "null".
					intent.putExtra("hid",list1.get(position).get("hid")+"");
					intent.putExtra("deptId",deptId);
					intent.putExtra("doctorname", list1.get(position).get("doctorname")+"");
					intent.putExtra("levlname",list1.get(position).get("levlname")+"");
					startActivity(intent);
				}
			});

			break;
		case 2:
			// No doctors: the list gives way to iv1, tv1 and bt1 (hidden until now).
			listview.setVisibility(View.INVISIBLE);
			iv1.setVisibility(View.VISIBLE);
			tv1.setVisibility(View.VISIBLE);
			bt1.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
