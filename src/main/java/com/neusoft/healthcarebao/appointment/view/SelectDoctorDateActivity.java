/*
 * Shows a doctor's name and a list of appointment dates, then hands the chosen date on to the
 * time-slot screen. onInit reads the department, hospital, room and doctor details from the
 * launching Intent and wires the list click. onLoadData creates the appointment service and posts
 * message 0, and onHandleMessage binds dateList to a SelectDoctorDateSimpleAdapter. The
 * identifying extras are passed through unchanged to SelectDoctorTimeAcitivity.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.SelectDoctorDateSimpleAdapter;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.List;
import java.util.Map;

public class SelectDoctorDateActivity extends HealthcarebaoNetworkActivity {

	private ImageView doctor_image;
	private TextView doctor_name;
	private TextView doctor_number;
	private ImageButton attention;
	private TextView doctor_level;
	

	/**
	 * These default to empty strings, but onInit overwrites them with getStringExtra, which
	 * returns null for any extra the Intent lacks.
	 */
	private String deptId = "";
	private String hid = "";
	private String dept;
	private String room;

	private List<Map<String, Object>> dateList;
	private ListView doctor_list;
	private SelectDoctorDateSimpleAdapter adapter;
	private String doctorname = "";
	private String levlname = "";

	@Override
	protected int onGetLayout() {
		return R.layout.activity_doctor_infomation;
	}

	@Override
	protected void onInit() {

		initActionBar();
		deptId = getIntent().getStringExtra("deptId");
		hid = getIntent().getStringExtra("hid");
		dept = getIntent().getStringExtra("dept");
		room = getIntent().getStringExtra("room");
		doctorname = getIntent().getStringExtra("doctorname");
		levlname = getIntent().getStringExtra("levlname");
		doctor_image = (ImageView) findViewById(R.id.doctor_image);
		doctor_name = (TextView) findViewById(R.id.doctor_name);
		doctor_level = (TextView) findViewById(R.id.doctor_level);
		// The level line stays hidden whatever the levlname extra read above contains.
		doctor_level.setVisibility(View.GONE);
		doctor_name.setText(doctorname);
		attention = (ImageButton) findViewById(R.id.attention);
		doctor_number = (TextView) findViewById(R.id.doctor_number);
		doctor_list = (ListView) findViewById(R.id.doctor_list);
		doctor_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(SelectDoctorDateActivity.this,
						SelectDoctorTimeAcitivity.class);
				// Concatenating with "" turns each map value into a String, so a missing key
				// yields the text "null" rather than a null extra.
				intent.putExtra("dateTextTime", dateList.get(position)
						.get("dateTextTime") + "");
				intent.putExtra("dateText", dateList.get(position).get("dateText")
						+ "");
				intent.putExtra("hid", hid);
				intent.putExtra("deptId", deptId);
				intent.putExtra("dept", dept);
				intent.putExtra("room", room);
				intent.putExtra("doctorname", doctorname);
				startActivity(intent);
			}

		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		app.getServiceFactory().CreateAppointmentService();

		setMessage(0);

	}

	@Override
	protected void onHandleMessage(Message msg) {

		// This runs for any message, since msg.what is not checked. The adapter gets the same
		// hospital, department, room and doctor values that the click listener forwards.
		adapter = new SelectDoctorDateSimpleAdapter(SelectDoctorDateActivity.this,
				dateList, R.layout.doctor_information_listitem, hid, deptId,
				dept, room, doctorname);
		doctor_list.setAdapter(adapter);

	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_doctor_date_info);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}
}
