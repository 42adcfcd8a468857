/*
 * Lists doctors for a department. hospId and deptId come from the intent. onLoadData only posts
 * message 1. onHandleMessage then turns each GetDrsDto in expertList into a row map and gives the
 * rows to ChooseDoctorSimpleAdapter with the choose_doctor_item_new layout.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.ChooseDoctorSimpleAdapter;
import com.neusoft.healthcarebao.appointment.model.GetDrsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDoctorNewActivity extends HealthcarebaoNetworkActivity {
	private ListView lv_choose_doctor_new;
	private Intent intent;
	private String hospId;
	private String deptId;
	private List<GetDrsDto> expertList;
	private ChooseDoctorSimpleAdapter adapter;
	/**
	 * Reassigned for every row, so each row has its own map. The field only serves as the loop's
	 * current map.
	 */
	private Map<String, Object> map;
	private List<GetDrsDto> drsdto;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_choose_doctor_new;
	}

	@Override
	protected void onInit() {
		lv_choose_doctor_new = (ListView) findViewById(R.id.lv_choose_doctor_new);
		intent = getIntent();
		hospId = intent.getStringExtra("hospId");
		deptId = intent.getStringExtra("deptId");
	}

	@Override
	protected void onLoadData() throws NetworkException {
		this.setMessage(1);

	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<Map<String, Object>> date = new ArrayList<Map<String, Object>>();
			// Row keys are "head", "name", "leve", "desc" and "fee". Anything reading these rows
			// has to use exactly these spellings.
			for (GetDrsDto dDto : expertList) {
				map = new HashMap<String, Object>();
				map.put("head", dDto.getHeaderUrl());
				map.put("name", dDto.getDocName());
				map.put("leve", dDto.getRegLevelName());
				map.put("desc", dDto.getDesc());
				map.put("fee", dDto.getRegFee());
				date.add(map);
			}
			adapter = new ChooseDoctorSimpleAdapter(this, date,
					R.layout.choose_doctor_item_new);

			lv_choose_doctor_new.setAdapter(adapter);

			break;
		default:
			break;
		}

	}
}
