/*
 * Lists selectable users for an appointment and forwards the chosen one to
 * ShowAppointmentInfoActivity. The appointment details received in its own intent are copied
 * unchanged onto the new intent; only userId is taken from the tapped row. The screen then
 * finishes, so pressing back does not return to it.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectUserActivity extends HealthcarebaoNetworkActivity {
	private ListView lv_users;
	private List<Map<String, Object>> data;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_user;
	}

	@Override
	protected void onInit() {
		initActionBar();
		lv_users = (ListView) findViewById(R.id.lv_user);
		String userId = getIntent().getStringExtra("userId");
		// data is handed to the adapter by reference, so rows appear only when maps are added to
		// this same list.
		data = new ArrayList<Map<String,Object>>();
		SelectUserAdapter adapter = new SelectUserAdapter(this, data);
		lv_users.setAdapter(adapter);
		lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SelectUserActivity.this,ShowAppointmentInfoActivity.class);
				// Each row map must hold a userId entry; a missing key makes toString throw
				// NullPointerException.
				intent.putExtra("userId", data.get(position).get("userId").toString());
				// Extras the caller did not set come back from getStringExtra as null and are
				// forwarded as null; ShowAppointmentInfoActivity's change-user button, for
				// example, sets only departmentRid, hDoctorId, orderTime, doctor, dept and room.
				intent.putExtra("departmentRid", getIntent().getStringExtra("departmentRid"));
				intent.putExtra("hDoctorId", getIntent().getStringExtra("hDoctorId"));
				intent.putExtra("Rid", getIntent().getStringExtra("Rid"));
				intent.putExtra("ResourceDateTime", getIntent().getStringExtra("ResourceDateTime"));
				intent.putExtra("ResourceShowText", getIntent().getStringExtra("ResourceShowText"));
				intent.putExtra("ResourceType", getIntent().getStringExtra("ResourceType"));
				intent.putExtra("noonCode", getIntent().getStringExtra("noonCode"));
				intent.putExtra("orderTime", getIntent().getStringExtra("orderTime"));
				intent.putExtra("doctor", getIntent().getStringExtra("doctor"));
				intent.putExtra("dept", getIntent().getStringExtra("dept"));
				intent.putExtra("room", getIntent().getStringExtra("room"));
				startActivity(intent);
				// Finishing removes this picker from the back stack once a user is chosen.
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}
	
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_select_user);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectUserActivity.this.finish();
			}
		});
	}
}
