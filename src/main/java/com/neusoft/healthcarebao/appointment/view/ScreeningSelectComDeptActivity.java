/*
 * Lists the comprehensive departments returned by the com service as a one-choice filter for
 * ScreeningActivity. onInit sets the title and creates the empty row list, so it must run before
 * onLoadData fills that list. onLoadData fetches the departments, puts a "不限" row in front and
 * posts message 1. onHandleMessage then binds the rows and a click listener that writes the chosen
 * name and id to ScreeningActivity.keshi and keshiId before finishing.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.guidDiagnosis.model.ComDeptDto;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreeningSelectComDeptActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Rows in display order; position 0 is always the "不限" row.
	 */
	private List<Map<String,String>> listMap;
	ListView list;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_screening_list;
	}

	@Override
	protected void onInit() {
		String titleName = getIntent().getStringExtra("titleName");
		initActionBar(titleName);
		list = (ListView)findViewById(R.id.listView);
		listMap = new ArrayList<Map<String,String>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		IComService comService = app.getServiceFactory().CreateComService();
		List<ComDeptDto> deptList  = comService.getComDepts();
		// Because the "不限" row is added first, a tapped position i above 0 maps to deptList index
		// i - 1.
		Map<String,String> map1= new HashMap<String,String>();
		map1.put("name", "不限");
		map1.put("id", "999");
		listMap.add(map1);
		for(int i=0;i<deptList.size();i++){
			Map<String,String> map= new HashMap<String,String>();
			map.put("name", deptList.get(i).getComDeptName());
			// The id is the department id from the DTO as a string; "999" is used for the "不限"
			// row.
			map.put("id", deptList.get(i).getComDeptId());
			listMap.add(map);
		}
		setMessage(1);
	}
	@Override
	protected void onHandleMessage(Message msg) {
		// msg.what is not checked, so any message rebuilds the adapter from the current listMap.
		SimpleAdapter adapter = new SimpleAdapter(this, listMap, R.layout.screening_list_item, new String[]{"name"}, new int[]{R.id.text1});
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				ScreeningActivity.keshi = listMap.get(arg2).get("name");
				ScreeningActivity.keshiId = listMap.get(arg2).get("id");	
				finish();
			}
		});
	}
	
	private void initActionBar(String titleName){
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		actionBar.setTitle(titleName);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			public void performAction(View view) {
				finish();
			}
		});
	}
	
	
}
