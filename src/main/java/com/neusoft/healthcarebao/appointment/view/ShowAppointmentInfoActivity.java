/*
 * Shows an appointment summary before saving: patient, time, hospital, doctor, department, room
 * and fees. onInit copies the booking details from the intent into fields, fills the fixed labels
 * and wires the change-user and save buttons. onLoadData then passes message 0 to the base class,
 * and onHandleMessage fills the fee labels, department and room from doctorInfo. The change-user
 * button sends the fields to SelectUserActivity, which starts this screen again with a new intent
 * carrying the chosen userId.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.RegDoctorInfoDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

public class ShowAppointmentInfoActivity extends HealthcarebaoNetworkActivity {
	private TextView tv_name;
	private TextView tv_cardid;
	private TextView tv_registFee;
	private TextView tv_diagnoseFee;
	private TextView tv_vipFee;
	private TextView tv_totalFee;
	private TextView tv_dept;
	private TextView tv_room;
	private Button btn_change_user;
	private Button btn_save;
	private IAppointmentService appService;
	private RegDoctorInfoDto doctorInfo;
	private String departmentRid ;// 科室rid
	private String hDoctorId ;//医生id
	private String orderId;//订单号
	/**
	 * These empty defaults are overwritten in onInit by getStringExtra, which gives null for any
	 * extra that is absent.
	 */
	private String orderTime = "";//就诊时间
	private String hospital = "";//医院名称
	private String doctor = "";//医生名称
	private String dept = "";//科室名称
	private String room = "";//诊室
	private String VisitRid ;
	private String noonCode = "";
	@Override
	protected int onGetLayout() {
		return R.layout.activity_show_appointment_info;
	}

	@Override
	protected void onInit() {
		initActionBar();
		String userId = getIntent().getStringExtra("userId");
		appService = app.getServiceFactory().CreateAppointmentService();
		// The hospital name comes from the application's current hospital, not from the intent.
		hospital = app.getHospitalDtos().getName();
		departmentRid = getIntent().getStringExtra("departmentRid");
		hDoctorId = getIntent().getStringExtra("hDoctorId");
		noonCode = getIntent().getStringExtra("noonCode");
		orderTime = getIntent().getStringExtra("orderTime");
		doctor = getIntent().getStringExtra("doctor");
		dept = getIntent().getStringExtra("dept");
		room = getIntent().getStringExtra("room");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_cardid = (TextView) findViewById(R.id.tv_cardid);
		TextView tv_order_time = (TextView) findViewById(R.id.tv_app_time);
		TextView tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		TextView tv_doctor = (TextView) findViewById(R.id.tv_doctor);
		tv_dept = (TextView) findViewById(R.id.tv_dept);
		tv_room = (TextView) findViewById(R.id.tv_room);
		tv_registFee = (TextView) findViewById(R.id.tv_registfee);
		tv_diagnoseFee = (TextView) findViewById(R.id.tv_diagnoseFee);
		tv_vipFee = (TextView) findViewById(R.id.tv_vipFee);
		tv_totalFee = (TextView) findViewById(R.id.tv_totalFee);
		tv_order_time.setText(orderTime);
		tv_hospital.setText(hospital);
		tv_doctor.setText(doctor);
		btn_change_user = (Button) findViewById(R.id.btn_change_person);
		btn_change_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only six fields are passed, and SelectUserActivity forwards only what it
				// receives, so Rid, the resource fields and noonCode come back as null.
				Intent intent = new Intent(ShowAppointmentInfoActivity.this, SelectUserActivity.class);
				intent.putExtra("departmentRid", departmentRid);
				intent.putExtra("hDoctorId", hDoctorId);
				intent.putExtra("orderTime", orderTime);
				intent.putExtra("doctor", doctor);
				intent.putExtra("dept", dept);
				intent.putExtra("room", room);
				startActivity(intent);
			}
		});
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving goes through the base class's save(); this class's onSave override only
				// calls the base implementation.
				save();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_show_appointment_info);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		
	}
	

	@Override
	protected void onLoadData() throws NetworkException {
		app.getServiceFactory().CreateOutVisitService();
		app.getServiceFactory().CreateAppointmentService();
		// Message 0 is the only case onHandleMessage handles.
		setMessage(0);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The four fee texts are shown exactly as doctorInfo returns them, without formatting
			// or summing; the total comes from getPayTotalCost.
			tv_registFee.setText(doctorInfo.getRegistfee());
			tv_diagnoseFee.setText(doctorInfo.getDiagnoseFee());
			tv_vipFee.setText(doctorInfo.getVipServiceFee());
			tv_totalFee.setText(doctorInfo.getPayTotalCost());
			// Department and room prefer doctorInfo's values but fall back to the intent's dept or
			// room when the value is null or the literal text "null", e.g. a deptName of "null"
			// shows the department name passed in.
			if(doctorInfo.getDeptName() != null && !(doctorInfo.getDeptName().equals("null"))){
				tv_dept.setText(doctorInfo.getDeptName());
			}else{
				tv_dept.setText(dept);
			}
			if(doctorInfo.getRoomName() != null && !(doctorInfo.getRoomName().equals("null"))){
				tv_room.setText(doctorInfo.getRoomName());
			}else{
				tv_room.setText(room);
			}
			break;
		}
	}
}
