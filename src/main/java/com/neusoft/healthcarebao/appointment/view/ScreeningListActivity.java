/*
 * Shows a one-choice list of filter options for ScreeningActivity, picked by the "type" intent
 * extra: "jibie", "lingyu", "leixing" or "paixu". onInit builds all four lists at once from the
 * HospLevel and HospType enum values plus fixed rows, then binds only the list that matches the
 * type. For "jibie", "leixing" and "paixu", a tap copies the row's name and id into static fields
 * of ScreeningActivity and then closes the screen, so the caller reads the choice from those
 * statics. onLoadData and onHandleMessage do nothing here.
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
import com.neusoft.util.HospLevel;
import com.neusoft.util.HospType;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreeningListActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Read from the "type" extra in onInit. It picks both the list that is shown and the
	 * ScreeningActivity fields that a tap writes; it must be non-null, since equals is called on
	 * it.
	 */
	private String type = "";
	private String selectType = "";
	/**
	 * Each row is a map whose "name" is the text shown and whose "id" is the value passed back.
	 */
	List<Map<String,String>> hospLevelList;
	List<Map<String,String>> hospTypeList;
	List<Map<String,String>> lilngyuList;
	List<Map<String,String>> paixuList;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_screening_list;
	}

	@Override
	protected void onInit() {
		String titleName = getIntent().getStringExtra("titleName");
		type = getIntent().getStringExtra("type");
		initActionBar(titleName);
		final ListView list = (ListView)findViewById(R.id.listView);
		hospLevelList = new ArrayList<Map<String,String>>();
		hospTypeList = new ArrayList<Map<String,String>>();
		lilngyuList = new ArrayList<Map<String,String>>();
		paixuList = new ArrayList<Map<String,String>>();
		// Adds one row per HospLevel constant in enum order; the id becomes a string by
		// concatenating it with "".
		for(int i=0;i<HospLevel.values().length;i++){
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", HospLevel.values()[i].getName());
			map1.put("id", HospLevel.values()[i].getId()+"");
			hospLevelList.add(map1);
		}
		{
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", "不限");
			map1.put("id", "999");
			hospLevelList.add(map1);
		}
		for(int i=0;i<HospType.values().length;i++){
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", HospType.values()[i].getName());
			map1.put("id", HospType.values()[i].getId()+"");
			hospTypeList.add(map1);
		}
		{
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", "不限");
			map1.put("id", "999");
			hospTypeList.add(map1);
		}
		{
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", "不限");
			map1.put("id", "999");
			lilngyuList.add(map1);
		}
		{
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", "不限");
			map1.put("id", "999");
			paixuList.add(map1);
		}
		{
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", "患者数");
			map1.put("id", "0");
			paixuList.add(map1);
		}
		{
			Map<String,String> map1= new HashMap<String,String>();
			map1.put("name", "医院等级");
			map1.put("id", "1");
			paixuList.add(map1);
		}
		// A type outside these four leaves the ListView with no adapter, so there is nothing to
		// tap.
		if(type.equals("jibie")){
			SimpleAdapter adapter = new SimpleAdapter(this, hospLevelList, R.layout.screening_list_item, new String[]{"name"}, new int[]{R.id.text1});
			list.setAdapter(adapter);
		} else if (type.equals("lingyu")) {
			SimpleAdapter adapter = new SimpleAdapter(this, lilngyuList, R.layout.screening_list_item, new String[]{"name"}, new int[]{R.id.text1});    
			list.setAdapter(adapter);
		} else if(type.equals("leixing")){
			SimpleAdapter adapter = new SimpleAdapter(this, hospTypeList, R.layout.screening_list_item, new String[]{"name"}, new int[]{R.id.text1});
			list.setAdapter(adapter);
		} else if(type.equals("paixu")){
			SimpleAdapter adapter = new SimpleAdapter(this, paixuList, R.layout.screening_list_item, new String[]{"name"}, new int[]{R.id.text1});
			list.setAdapter(adapter);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position. It indexes the same list the adapter was given,
				// because both chains test the same type value.
				if(type.equals("jibie")){
					ScreeningActivity.jibie = hospLevelList.get(arg2).get("name");
					ScreeningActivity.jibieId = hospLevelList.get(arg2).get("id");
				} else if(type.equals("lingyu")){
					lilngyuList.get(arg2).get("name");
					lilngyuList.get(arg2).get("id");
				} else if(type.equals("leixing")){
					ScreeningActivity.leixing = hospTypeList.get(arg2).get("name");
					ScreeningActivity.leixingId = hospTypeList.get(arg2).get("id");
				} else if(type.equals("paixu")){
					ScreeningActivity.paixu = paixuList.get(arg2).get("name");
					ScreeningActivity.paixuId = paixuList.get(arg2).get("id");
				}
				// Finishes for every type, including an unknown one, and returns to the caller,
				// which then reads the statics.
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

	/**
	 * The back action only finishes, so the ScreeningActivity statics keep whatever values they
	 * held before.
	 */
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
