/*
 * Shows the user's appointment records in a ListView under an action bar whose back action
 * finishes the activity. onInit sets up the title and finds the list, and onLoadData obtains the
 * appointment service from the application's service factory. When message 1 arrives,
 * onHandleMessage binds a new AppointmentRecordAdapter built over a new empty list.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的预约记录Activity
 * 
 */
public class MyAppointmentRecordActivity extends HealthcarebaoNetworkActivity {

	private IAppointmentService appointmentService;
	private ListView lv_record;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_appointment_record;
	}

	@Override
	protected void onInit() {
		initActionBar();
		lv_record = (ListView) findViewById(R.id.lv_record);
	}

	/**
	 * 初始化标题栏
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_my_appointment_record);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Keeps the appointment service created by the app's service factory in a field.
		appointmentService = app.getServiceFactory().CreateAppointmentService();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		// Only message 1 is handled. Each time it arrives, a new adapter replaces whatever adapter
		// the ListView had before.
		case 1:
			List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
			AppointmentRecordAdapter adapter = new AppointmentRecordAdapter(this,list);
			adapter.notifyDataSetChanged();
			lv_record.setAdapter(adapter);
			break;
		}
	}

}
