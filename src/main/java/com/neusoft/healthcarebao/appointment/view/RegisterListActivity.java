/*
 * Shows the doctors that can be booked for the current hospital and department, and lets the user
 * switch city, hospital or department. On each resume it reads the stored city, hospital and
 * department from settings. It then starts a worker thread that runs getData, which queries
 * comService.regTargets and parses the JSON reply into regTargetsDtoList. getData also writes the
 * returned ids to static fields on GuidDiagnosisActivity and MyApp, and saves them to settings.
 * The handler then fills the header labels and the expandable doctor list on the main thread, or
 * shows the not-found panel. Header clicks open the city, hospital or department pickers.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.RegisterDoctorExpandAdapter;
import com.neusoft.healthcarebao.appointment.model.RegTargetsDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.guidDiagnosis.view.GuidDiagnosisActivity;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterListActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener{

	private ImageButton leftButton;
	private ProgressDialog progressDialog;

	private ExpandableListView expandlistView;

	private TextView area_btn;
	private TextView hos_btn;
	private TextView dep_btn;

	private IComService comService;
	private String hospId;
	private String hospName;
	private String deptId;
	private String deptName;
	private String comDeptId;
	/**
	 * Filled on the worker thread by getData and read on the main thread by handler message 1;
	 * each load replaces it with a new list.
	 */
	private List<RegTargetsDto> regTargetsDtoList;
	private RegisterDoctorExpandAdapter registerDoctorAdapter;
	private String cityName;

	private LinearLayout select_doctortime_notfind;
	private Button return_doctortime_list;

	private Dialog dialog;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("挂号首页"); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so the query uses whatever the settings hold when the screen
		// comes back to the foreground.
		cityName = settings.getString("city", "");
		hospId = settings.getString("hospId", "");
		hospName = settings.getString("hospName", "");

		deptId = settings.getString("deptId", "");
		deptName = settings.getString("deptName", "");
		comDeptId = settings.getString("comDeptId","");
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// 没有科室也没有通用科室时，使用默认通用科室
		if(StringUtils.isEmpty(deptId) && StringUtils.isEmpty(comDeptId)){
			// This fallback is applied only when both ids are empty, and it is kept in the field
			// only; it is not written to settings here.
			comDeptId="53";
		}
		if (!StringUtils.isEmpty(settings.getString("city", ""))) {
			area_btn.setText(settings.getString("city", ""));
		}
		// The header labels are set here only when both hospital and department names are stored;
		// handler message 1 later overwrites them from the GuidDiagnosisActivity statics.
		if (!StringUtils.isEmpty(settings.getString("hospName", ""))
				&& !StringUtils.isEmpty(settings.getString("deptName", ""))) {
			hos_btn.setText(settings.getString("hospName", ""));
			dep_btn.setText(settings.getString("deptName", ""));
		}

		try {
			// getData does a network call, so it runs off the main thread. If it throws
			// NetworkException, message 1 is never sent and the list is not refreshed. If the
			// server returns an error, message 2 is queued before message 1.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						getData();
						handler.sendEmptyMessage(1);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();
			// Back dismisses the dialog and drops the reference. Returning false still lets the
			// dialog handle the key itself.
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
					return false;
				}
			});
		} catch (Exception e) {
		}

	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_list;
	}

	@Override
	protected void onInit() {
		leftButton = (ImageButton) findViewById(R.id.ui_frame_actionbar_leftbtn);
		select_doctortime_notfind=(LinearLayout) findViewById(R.id.select_doctortime_notfind);
		return_doctortime_list=(Button) findViewById(R.id.return_doctortime_list);
		leftButton.setOnClickListener(new View.OnClickListener() {// 返回键
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		/*
		 * 点击进入更改城市
		 */
		area_btn = (TextView) findViewById(R.id.area_btn);
		area_btn.setOnClickListener(this);
		area_btn.setText(NewGuidDiagnosisActivity.sCity);
		/*
		 * 点击切换医院
		 */
		hos_btn = (TextView) findViewById(R.id.hos_btn);
		hos_btn.setOnClickListener(this);
		/*
		 * 点击切换科室
		 */
		dep_btn = (TextView) findViewById(R.id.dep_btn);
		dep_btn.setOnClickListener(this);
		expandlistView=(ExpandableListView) findViewById(R.id.expandlist);
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}


	/*
	 * 显示医生列表或错误提示
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The labels come from the statics that getData set, so they show the hospital and
				// department the server resolved, or a prompt when they are empty.
				if (StringUtils.isEmpty(GuidDiagnosisActivity.hospName)) {
					hos_btn.setText("选择医院");
				} else {
					hos_btn.setText(GuidDiagnosisActivity.hospName);
				}
				if (StringUtils.isEmpty(GuidDiagnosisActivity.deptName)) {
					dep_btn.setText("选择科室");
				} else {
					dep_btn.setText(GuidDiagnosisActivity.deptName);
				}
				// An empty list covers both a reply with no doctors and a reply whose JSON failed
				// to parse, since getData creates the list before parsing.
				if(regTargetsDtoList.size()>0){
					expandlistView.setVisibility(View.VISIBLE);
					select_doctortime_notfind.setVisibility(View.GONE);
					// The adapter receives the ids and names parsed by getData together with the
					// list view.
					registerDoctorAdapter = new RegisterDoctorExpandAdapter(RegisterListActivity.this,regTargetsDtoList,hospId,deptId,hospName,deptName,expandlistView);
					expandlistView=(ExpandableListView) findViewById(R.id.expandlist);
					expandlistView.setAdapter(registerDoctorAdapter);
					expandlistView.setGroupIndicator(null);
					// Group 0 starts expanded. Reaching this line requires at least one parsed
					// doctor.
					expandlistView.expandGroup(0);
					expandlistView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						
						@Override
						public void onGroupExpand(int groupPosition) {
							// Accordion behaviour: expanding one group collapses every other. For
							// example, with 3 groups, expanding group 2 collapses groups 0 and 1.
							int count = expandlistView.getExpandableListAdapter().getGroupCount();
							for (int i = 0; i < count; i++) {
								if (groupPosition != i) {
									expandlistView.collapseGroup(i);
								}
							}
						}
					});
				}
				else{
					expandlistView.setVisibility(View.GONE);
					select_doctortime_notfind.setVisibility(View.VISIBLE);
					return_doctortime_list.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}
				// The progress dialog is closed only after the list or the not-found panel is in
				// place.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}else if(msg.what ==2 ){
				// msg.obj carries the error text that getData took from the service reply.
				Toast.makeText(RegisterListActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};
	@SuppressWarnings("unchecked")
	private void getData() throws NetworkException {
		comService = app.getServiceFactory().CreateComService();
		Map<String, Object> params = new HashMap<String, Object>();
		// The common department id, the city and the department id are passed together; onResume
		// guarantees that at least one of the two department ids is non-empty.
		Map<String, String> regTargetsList = comService.regTargets(comDeptId,cityName, deptId); 
		// An error reply only queues a toast; execution continues into parsing below.
		if(org.apache.commons.lang.StringUtils.isNotEmpty(regTargetsList.get("error"))){
			Message msg = new Message();
			msg.what = 2;
			msg.obj = regTargetsList.get("error");
			handler.sendMessage(msg);
		}
		regTargetsList.get("result");
		regTargetsDtoList = new ArrayList<RegTargetsDto>();
		try {
			// If result is not valid JSON, the JSONException is caught and printed, leaving
			// regTargetsDtoList empty.
			JSONObject jsonRoot = new JSONObject(regTargetsList.get("result"));
			hospId = jsonRoot.optString("hospId");
			hospName = jsonRoot.optString("hospName");
			// These statics are written from the worker thread and read later by the handler and
			// by onClick.
			GuidDiagnosisActivity.hospName = hospName;
			GuidDiagnosisActivity.hospId = hospId;
			deptId = jsonRoot.optString("deptId");
			deptName = jsonRoot.optString("deptName");
			String serviceCode = jsonRoot.optString("serviceCode");
			MyApp.serviceCode = serviceCode;
			GuidDiagnosisActivity.deptName = deptName;
			GuidDiagnosisActivity.deptId = deptId;
			
			// Settings are saved only when the reply names both a hospital and a department.
			// Clearing comDeptId means the next resume queries with the saved deptId and an empty
			// common id.
			if (!StringUtils.isEmpty(hospId) && !StringUtils.isEmpty(deptId)) {
				SharedPreferences.Editor editor = settings.edit(); // 获取编辑器
				editor.putString("deptId", deptId);
				editor.putString("deptName", deptName);
				editor.putString("hospName", hospName);
				editor.putString("hospId", hospId);
				editor.putString("comDeptId", "");
				editor.commit(); // 提交修改
			}
			// regTargets is itself a JSON array string. Each element is parsed as an object, and
			// any missing key becomes an empty string through optString.
			String regTargets = jsonRoot.optString("regTargets"); // 医生集合，JSON格式
			JSONArray jsonArray = new JSONArray(regTargets);
			for (int i = 0; i < jsonArray.length(); i++) {
				RegTargetsDto regTargetDto = new RegTargetsDto();
				String json = jsonArray.getString(i);
				JSONObject jsonDoctorList = new JSONObject(json);
				String id = jsonDoctorList.optString("id");
				String name = jsonDoctorList.optString("name");
				String targetType = jsonDoctorList.optString("targetType");
				String fee = jsonDoctorList.optString("fee");
				String regLevelId = jsonDoctorList.optString("regLevelId");
				String regLevelName = jsonDoctorList.optString("regLevelName");
				String headerUrl = jsonDoctorList.optString("headerUrl");
				String gender = jsonDoctorList.optString("gender");
				String levelName = jsonDoctorList.optString("levelName");
				String flowers = jsonDoctorList.optString("flowers");
				// The reply key is "remark", but it is stored as the DTO's desc.
				String desc = jsonDoctorList.optString("remark");
				regTargetDto.setId(id);
				regTargetDto.setName(name);
				regTargetDto.setTargetType(targetType);
				regTargetDto.setFee(fee);
				regTargetDto.setRegLevelId(regLevelId);
				regTargetDto.setRegLevelName(regLevelName);
				regTargetDto.setHeaderUrl(headerUrl);
				regTargetDto.setGender(gender);
				regTargetDto.setLevelName(levelName);
				regTargetDto.setFlowers(flowers);
				regTargetDto.setDesc(desc);
				regTargetsDtoList.add(regTargetDto);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {


	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Each branch opens a picker seeded with the current
		// selection.
		if (v.getId() == R.id.area_btn) {
			Intent intent1 = new Intent(this, SelectCityActivity.class);
			startActivity(intent1);
		}else if (v.getId() == R.id.dep_btn) {
			Intent intent = new Intent(this, SelectAllDeptActivity.class);
			// The department picker gets the hospId from the latest getData reply, or from
			// settings if no reply has been parsed yet.
			intent.putExtra("hospId", hospId);
			startActivity(intent);
		}else if (v.getId() == R.id.hos_btn) {
			Intent intent2 = new Intent(this, SelectHospActivity.class);
			// The hospital picker is seeded from the GuidDiagnosisActivity city statics rather
			// than from the cityName field read in onResume.
			intent2.putExtra("cityId", GuidDiagnosisActivity.sCityCode);
			intent2.putExtra("cityName", GuidDiagnosisActivity.sCity);
			startActivity(intent2);
		}else if(v.getId() == R.id.btn_dept){
			Intent i= new Intent(this, HospitalNewIntroActivity.class);
			i.putExtra("hospId", hospId);
			startActivity(i);
		}
	}
}
