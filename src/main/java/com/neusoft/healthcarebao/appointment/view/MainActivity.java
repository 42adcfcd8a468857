/*
 * Acts as the booking home screen, where the action bar shows the current city and taps lead to
 * city, hospital and department selection. The city choice goes through SelectAreaActivity for a
 * result and is read back from that activity's static fields. Tapping the department area starts a
 * worker thread that reads the saved hospital position and city from settings, rebuilds the
 * hospital lists from JSON, and posts message 0 to mHandler. On the UI thread, the handler uses
 * the shared fields hospitalposition and hospitalList either to warn that no hospital is chosen or
 * to open SelectDepartmentActivity.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.selectArea.view.SelectAreaActivity;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends HealthcarebaoNetworkActivity {

	private TextView ui_frame_actionbar_lefttext;// 城市
	private TextView ui_frame_actionbar_home_text;// 标题
	private RelativeLayout ui_frame_actionbar_leftlayout;// 城市选择
	private String cityName = "";
	/**
	 * Hospital rows keyed by field name. The worker thread replaces this list on each department
	 * tap.
	 */
	private List<Map<String,Object>> list;
	/**
	 * Holds one id-and-name DTO per hospital, in the same order as list. mHandler indexes it with
	 * hospitalposition - 1.
	 */
	private List<HospitalInfoDto> hospitalList;
	private HospitalInfoDto hDto;
	private TextView select_hospital;
	private TextView select_department;
	/**
	 * Saved hospital choice read from settings. 0 means none is chosen, and n selects hospitalList
	 * entry n-1. The worker thread writes it and mHandler reads it.
	 */
	private int hospitalposition;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void onInit() {
		initActionBar();
		select_hospital = (TextView)findViewById(R.id.select_hospital);
		select_department = (TextView)findViewById(R.id.select_department);
		select_hospital.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,SelectHospitalActivity.class);
				startActivity(intent);
			}
		});
		// Loads the hospitals off the UI thread, then passes control to mHandler through a
		// message, because the handler decides whether to open the department screen.
		select_department.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Thread t = new Thread(new Runnable(){
					@Override
					public void run() {
						hospitalposition = settings.getInt("hospitalposition", 0);
						String cityName = settings.getString("cityName", "");
						String cityPostCode = settings.getString("cityPostCode", "");
						// Copies the stored city into SelectAreaActivity's static fields, which
						// initActionBar and onActivityResult read for the action bar label.
						SelectAreaActivity.cityName = cityName;
						SelectAreaActivity.cityPostCode = cityPostCode;
						String json="";
						list = new ArrayList<Map<String,Object>>();
						hospitalList = new ArrayList<HospitalInfoDto>();
						try {
							JSONObject resultJsonObject = new JSONObject(json);
							String jsonResult = resultJsonObject.getString("Rv");
							JSONArray jsonArray = new JSONArray(jsonResult);
							for(int i=0; i<jsonArray.length(); i++) {
								Map<String,Object> mapData = new HashMap<String,Object>();				
								String HospitalJson = jsonArray.getJSONObject(i).getString("HospitalJson");
								jsonArray.getJSONObject(i).getString("HospitalAppId");
								String HospitalName = jsonArray.getJSONObject(i).getString("HospitalName");
								String HospitalId = jsonArray.getJSONObject(i).getString("HospitalId");
								jsonArray.getJSONObject(i).getString("Rid");
								JSONObject hospitalJsonObject = new JSONObject(HospitalJson);
								String Level = hospitalJsonObject.getString("Level");
								String Phone = hospitalJsonObject.getString("Phone");
								String Address = hospitalJsonObject.getString("Address");
								String WebSite = hospitalJsonObject.getString("WebSite");
								String Traffic = hospitalJsonObject.getString("Traffic");
								hospitalJsonObject.getString("Latitude");
								hospitalJsonObject.getString("Speciality");
								String Introduce = hospitalJsonObject.getString("Introduce");
								mapData.put("HospitalName", HospitalName);
								mapData.put("HospitalId", HospitalId);
								mapData.put("Level", Level);
								mapData.put("Phone", Phone);
								mapData.put("Address", Address);
								mapData.put("WebSite", WebSite);
								mapData.put("Traffic",Traffic);
								mapData.put("Introduce",Introduce);
								list.add(mapData);
								hDto = new HospitalInfoDto();
								hDto.setId(HospitalId);
								hDto.setName(HospitalName);
								hospitalList.add(hDto);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						//获取数据后发送消息
						Message msg=new Message();
						msg.what=0;
						msg.obj=0;
						mHandler.sendMessage(msg);
					}
				});
				t.start();
			}
		});
	}

	/**
	 * The handler is created without an explicit Looper while the activity is being built, so it
	 * binds to the main thread. That lets handleMessage show a Toast and start activities.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if(hospitalposition == 0){
					Toast.makeText(MainActivity.this, "请选择医院", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(MainActivity.this,SelectDepartmentActivity.class);
					// For example, hospitalposition 3 selects hospitalList.get(2), and the same
					// DTO is also stored on app for the department screen.
					intent.putExtra("hospitalName", hospitalList.get(hospitalposition - 1).getName());
					app.setHospitalDtos(hospitalList.get(hospitalposition - 1));
					startActivity(intent);
				}
				break;
			}
		}
	};

	@Override
	protected void onLoadData() throws NetworkException {
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	private void initActionBar(){
		ui_frame_actionbar_lefttext = (TextView)findViewById(R.id.ui_frame_actionbar_lefttext);
		ui_frame_actionbar_home_text = (TextView)findViewById(R.id.ui_frame_actionbar_home_text);
		ui_frame_actionbar_lefttext.setText(SelectAreaActivity.cityName); // 设置首页城市位置信息 
		ui_frame_actionbar_home_text.setText(R.string.title_activity_home); // 设置首页
		ui_frame_actionbar_leftlayout = (RelativeLayout)findViewById(R.id.ui_frame_actionbar_leftlayout);
		ui_frame_actionbar_leftlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, SelectAreaActivity.class);
				// Request code 4000 is the code that onActivityResult checks before refreshing the
				// city label.
				startActivityForResult(intent,4000);	
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the city picker's request is handled. resultCode is ignored, so the label is
		// refreshed even when the picker returns without a choice, and an empty name falls back to
		// 广州市.
		if(requestCode == 4000){
			cityName = SelectAreaActivity.cityName;
			if (StringUtils.isEmpty(cityName)) {
				cityName = "广州市";
			}
			ui_frame_actionbar_lefttext.setText(cityName);
		}
	}
}
