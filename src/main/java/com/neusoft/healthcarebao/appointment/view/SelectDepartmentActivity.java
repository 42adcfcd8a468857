/*
 * Two-pane department picker: the left list shows top-level departments from bigDept and the right
 * list shows sub-departments from smallDept. Both are turned into maps with a "Name" key and a
 * "Rid" key holding the department code. onLoadData posts code 0, which binds both panes. Tapping
 * a left row marks it selected, shows a progress dialog, records that department's name on a
 * worker thread and has mHandler rebuild the right pane. Tapping a right row opens
 * SelectDectorActivity with the sub-department code as "Rid" and both names as "dept" and "room".
 * Analytics page events are sent only when the isRelease string resource reads "true".
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.ViewDeptInfoDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.selectArea.controller.ProvinceSimpleAdapter;
import com.neusoft.widget.ActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDepartmentActivity extends HealthcarebaoNetworkActivity {

	private ListView list_bigdepartment;
	private ListView list_smalldepartment;
	private ProvinceSimpleAdapter listAdapterBigDept;
	private ProgressDialog progressDialog;
	private SimpleAdapter listAdapterSmallDept;

	private List<Map<String, String>> listBigDepartment;
	private List<Map<String, String>> listSmallDepartment;

	private Map<String, String> mapSmallDepartment;
	/**
	 * Department data read by getBigDeptList and getSmallDeptList; every call turns it into a new
	 * list of maps.
	 */
	private List<ViewDeptInfoDto> bigDept;
	private List<ViewDeptInfoDto> smallDept;

	/**
	 * Name of the tapped left-pane department. It is written from the worker thread and later sent
	 * as the "dept" extra.
	 */
	private String selectBigDepartment;
	private String selectSmallDepartment;

	/**
	 * Action bar title from the "hospitalName" extra. onInit reads it before calling
	 * initActionBar, so the title is set from this value.
	 */
	private String hospitalName = "";

	@Override
	protected void onPause() {
		super.onPause();
		// The string resource acts as a switch: page end and pause are reported only when it
		// equals "true", mirroring onResume.
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("选择科室");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("选择科室");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_department;
	}

	@Override
	protected void onInit() {
		hospitalName = getIntent().getStringExtra("hospitalName");
		initActionBar();
		list_bigdepartment = (ListView) findViewById(R.id.list_bigdepartment);
		list_smalldepartment = (ListView) findViewById(R.id.list_smalldepartment);

		list_bigdepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Marking the row and notifying the adapter redraws the left pane with the
				// highlight before the background work starts.
				listAdapterBigDept.setSelectedPosition(position);
				listAdapterBigDept.notifyDataSetChanged();
				// The last argument makes the dialog not cancelable, so it stays until mHandler
				// handles message 1.
				progressDialog = ProgressDialog.show(
						SelectDepartmentActivity.this, "", "请稍候...", true, false);
				// The map list is rebuilt off the UI thread, and the result goes back through
				// mHandler so the right pane's adapter is set on the main thread.
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						selectBigDepartment = getBigDeptList().get(position)
								.get("Name");
						mHandler.sendEmptyMessage(1);
					}
				});
				t.start();

			}
		});

		list_smalldepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The name comes straight from smallDept and the code from the rebuilt map list.
				// Both use the same index, and getSmallDeptList keeps smallDept's order, so the
				// two stay in step.
				selectSmallDepartment = smallDept.get(position).getName();
				Intent intent = new Intent(SelectDepartmentActivity.this,
						SelectDectorActivity.class);

				intent.putExtra("Rid", getSmallDeptList().get(position)
						.get("Rid"));
				intent.putExtra("dept", selectBigDepartment);
				intent.putExtra("room", selectSmallDepartment);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created with the activity on the UI thread, so messages sent from the worker thread are
	 * handled there. Case 1 here also dismisses the progress dialog, which case 1 in
	 * onHandleMessage does not.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listAdapterSmallDept = new SimpleAdapter(
						SelectDepartmentActivity.this, getSmallDeptList(),
						R.layout.select_area_adapter_1,
						new String[] { "Name" }, new int[] { R.id.text1 });
				list_smalldepartment.setAdapter(listAdapterSmallDept);
				progressDialog.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onLoadData() throws NetworkException {
		// Code 0 is the case in onHandleMessage that binds both panes.
		setMessage(0);
	}

	/**
	 * Each call builds a new list, replaces the listBigDepartment field and returns it. Row i
	 * holds bigDept item i's name under "Name" and its department code under "Rid"; an empty
	 * bigDept gives an empty list.
	 */
	private List<Map<String, String>> getBigDeptList() {
		listBigDepartment = new ArrayList<Map<String, String>>();
		for (int i = 0; i < bigDept.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("Name", bigDept.get(i).getName());
			map.put("Rid", bigDept.get(i).getDeptCode());
			listBigDepartment.add(map);
		}
		return listBigDepartment;
	}

	/**
	 * Same mapping as getBigDeptList, applied to smallDept and stored in listSmallDepartment.
	 */
	private List<Map<String, String>> getSmallDeptList() {
		listSmallDepartment = new ArrayList<Map<String, String>>();
		for (int i = 0; i < smallDept.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("Name", smallDept.get(i).getName());
			map.put("Rid", smallDept.get(i).getDeptCode());
			listSmallDepartment.add(map);
		}
		return listSmallDepartment;
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Both adapters show only the "Name" key in text1. The left one is a
			// ProvinceSimpleAdapter, whose setSelectedPosition is used on row taps.
			listAdapterBigDept = new ProvinceSimpleAdapter(
					SelectDepartmentActivity.this, getBigDeptList(),
					R.layout.select_title_adapter, new String[] { "Name" },
					new int[] { R.id.text1 });
			listAdapterSmallDept = new SimpleAdapter(
					SelectDepartmentActivity.this, getSmallDeptList(),
					R.layout.select_area_adapter_1, new String[] { "Name" },
					new int[] { R.id.text1 });
			list_smalldepartment.setAdapter(listAdapterSmallDept);
			list_bigdepartment.setAdapter(listAdapterBigDept);
			break;
		case 1:
			listAdapterSmallDept = new SimpleAdapter(
					SelectDepartmentActivity.this, getSmallDeptList(),
					R.layout.select_area_adapter_1, new String[] { "Name" },
					new int[] { R.id.text1 });
			list_smalldepartment.setAdapter(listAdapterSmallDept);
			break;
		}
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(hospitalName);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
		// The home action opens HospitalIntroActivity. It supplies no text, only the
		// select_hospital_info drawable.
		actionBar.setHomeAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {

				Intent intent = new Intent(SelectDepartmentActivity.this,
						HospitalIntroActivity.class);
				startActivity(intent);
			}

			@Override
			public String getText() {
				return "";
			}

			@Override
			public int getDrawable() {
				return R.drawable.select_hospital_info;
			}
		});
	}

}
