/*
 * Lists a doctor's bookable time slots for one date in two lists, morning in orderlist1 and
 * afternoon in orderlist2, and opens ShowAppointmentInfoActivity with the tapped slot's details.
 * onInit reads the date, hospital, department, room and doctor name passed from the date screen
 * and sets both click listeners. onLoadData replaces amTimeList and pmTimeList with new lists and
 * posts message 0, and onHandleMessage binds each list to its own SelectDoctorTimeAdapter and
 * hides any section with no slots. Both listeners index into their own list by the tapped
 * position, so each list must match the adapter that displays it.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.SelectDoctorTimeAdapter;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectDoctorTimeAcitivity extends
		HealthcarebaoNetworkActivity {

	private TextView tv_am;
	private TextView tv_pm;
	private ListView orderlist1;
	private ListView orderlist2;
	private SelectDoctorTimeAdapter adapterAm;
	private SelectDoctorTimeAdapter adapterPm;
	private List<Map<String, String>> amTimeList;
	private List<Map<String, String>> pmTimeList;

	private String dateTextTime;
	private String dateText;
	private String hid;
	private String deptId;
	private String dept;
	private String room;
	private String doctorname;
	public static HashMap<Integer, Boolean> isSelectedAm;
	public static HashMap<Integer, Boolean> isSelectedPm;
	private Button btn_ok;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_order;
	}

	@Override
	protected void onInit() {

		initActionBar();

		tv_am = (TextView) findViewById(R.id.tv_am);
		tv_pm = (TextView) findViewById(R.id.tv_pm);
		orderlist1 = (ListView) findViewById(R.id.orderlist1);
		orderlist2 = (ListView) findViewById(R.id.orderlist2);
		dateTextTime = getIntent().getStringExtra("dateTextTime");
		dateText = getIntent().getStringExtra("dateText");
		hid = getIntent().getStringExtra("hid");
		deptId = getIntent().getStringExtra("deptId");
		dept = getIntent().getStringExtra("dept");
		room = getIntent().getStringExtra("room");
		doctorname = getIntent().getStringExtra("doctorname");
		btn_ok = (Button) findViewById(R.id.btn_ok);

		orderlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(SelectDoctorTimeAcitivity.this,
						ShowAppointmentInfoActivity.class);
				intent.putExtra(
						"ResourceShowText",
						amTimeList.get(position).get("ResourceShowText"));
				// The extra named ResourceDateTime carries the map's ResourceDateDate value;
				// ShowAppointmentInfoActivity receives it under the first key.
				intent.putExtra(
						"ResourceDateTime",
						amTimeList.get(position).get("ResourceDateDate"));
				intent.putExtra("Rid", amTimeList.get(position).get("Rid"));
				// hDoctorId and departmentRid come from the hid and deptId extras this screen
				// received, not from the slot map.
				intent.putExtra("hDoctorId", hid);
				intent.putExtra("noonCode", amTimeList.get(position)
						.get("noonCode"));
				intent.putExtra("departmentRid", deptId);
				intent.putExtra("ResourceType", amTimeList.get(position)
						.get("ResourceType"));
				intent.putExtra("dept", dept);
				intent.putExtra("room", room);
				// orderTime joins the date label and the slot label with no separator, so "Mon "
				// and "08:30" give "Mon 08:30".
				intent.putExtra("orderTime", dateText
						+ amTimeList.get(position).get("ResourceShowText"));
				intent.putExtra("doctor", doctorname);
				startActivity(intent);
			}
		});

		// This mirrors the morning listener but reads pmTimeList; it sends the same extra keys in
		// a different order.
		orderlist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(SelectDoctorTimeAcitivity.this,
						ShowAppointmentInfoActivity.class);
				intent.putExtra(
						"ResourceShowText",
						pmTimeList.get(position).get("ResourceShowText"));
				intent.putExtra(
						"ResourceDateTime",
						pmTimeList.get(position).get("ResourceDateDate"));
				intent.putExtra("orderTime", dateText
						+ pmTimeList.get(position).get("ResourceShowText"));
				intent.putExtra("Rid", pmTimeList.get(position).get("Rid"));
				intent.putExtra("hDoctorId", hid);
				intent.putExtra("noonCode", pmTimeList.get(position)
						.get("noonCode"));
				intent.putExtra("ResourceType", pmTimeList.get(position)
						.get("ResourceType"));
				intent.putExtra("departmentRid", deptId);
				intent.putExtra("dept", dept);
				intent.putExtra("room", room);
				intent.putExtra("doctor", doctorname);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onLoadData() throws NetworkException {
		app.getServiceFactory().CreateAppointmentService();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm",
				Locale.ENGLISH);

		// New lists are created on every load, so earlier slots are dropped. The adapters built in
		// onHandleMessage hold these new instances.
		amTimeList = new ArrayList<Map<String, String>>();
		pmTimeList = new ArrayList<Map<String, String>>();

		setMessage(0);

	}

	@Override
	protected void onHandleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// Each row binds the map's dateText and ResourceShowText values to order_date and
			// order_time in order_listitem.
			adapterAm = new SelectDoctorTimeAdapter(SelectDoctorTimeAcitivity.this, amTimeList,
					R.layout.order_listitem, new String[] { "dateText",
							"ResourceShowText" }, new int[] { R.id.order_date,
							R.id.order_time });
			adapterPm = new SelectDoctorTimeAdapter(SelectDoctorTimeAcitivity.this, pmTimeList,
					R.layout.order_listitem, new String[] { "dateText",
							"ResourceShowText" }, new int[] { R.id.order_date,
							R.id.order_time });
			orderlist1.setAdapter(adapterAm);
			orderlist2.setAdapter(adapterPm);
			// An empty morning list hides both its ListView and the tv_am heading. The afternoon
			// check below does the same on its own, so either section or both can disappear.
			if (amTimeList == null || amTimeList.size() == 0) {
				orderlist1.setVisibility(View.GONE);
				tv_am.setVisibility(View.GONE);
			}
			if (pmTimeList == null || pmTimeList.size() == 0) {
				orderlist2.setVisibility(View.GONE);
				tv_pm.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_doctor_time);

		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}
}
