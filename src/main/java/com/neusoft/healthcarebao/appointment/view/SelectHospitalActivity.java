/*
 * Hospital selection screen with a back action and a home action that only shows a toast.
 * onLoadData makes sure SelectAreaActivity's static city post code has a value, creates empty
 * backing lists and passes message 0 to the base class. onHandleMessage binds the list of maps to
 * the ListView through a SimpleAdapter.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.selectArea.view.SelectAreaActivity;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectHospitalActivity extends HealthcarebaoNetworkActivity {
	private ListView select_hospital_list;
	List<HospitalInfoDto> hospitalList;
	HospitalInfoDto hDto;
	private SimpleAdapter adapter;
	List<Map<String, Object>> list;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_hospital;
	}

	@Override
	protected void onInit() {
		initActionBar();
		select_hospital_list = (ListView) findViewById(R.id.select_hospital_list);
	}
	@Override
	protected void onLoadData() throws NetworkException {
		// A null or empty post code is replaced by a fixed default, which is written back into the
		// static field so any screen reading it sees the same value.
		if(SelectAreaActivity.cityPostCode == null || SelectAreaActivity.cityPostCode.equals("")){
			SelectAreaActivity.cityPostCode = "440100";
		}
		// New empty lists are created on each load, so the adapter built from list starts with no
		// rows.
		list = new ArrayList<Map<String, Object>>();
		hospitalList = new ArrayList<HospitalInfoDto>();
		
	    setMessage(0);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Each row map's values under image, HospitalName, IsAllowRegistered and Level go, in that
		// order, to the image, name, attention and class views of the item layout.
		adapter = new SimpleAdapter(this,list,R.layout.activity_select_hospital_item,new String[] { "image","HospitalName","IsAllowRegistered","Level" }, new int[]{ R.id.hospital_image, R.id.hospital_name,R.id.isAttention,R.id.hospital_class});
	    select_hospital_list.setAdapter(adapter);
	}

	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_select_hospital);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectHospitalActivity.this.finish();
			}
		});
		 // The home action shows the address-title icon with empty text, and tapping it only
		 // displays a toast.
		 actionBar.setHomeAction(new ActionBar.Action() {
	            @Override
	            public int getDrawable() {
	                return R.drawable.hospital_addresstitle;
	            }
				@Override
				public void performAction(View view) {
					Toast.makeText(SelectHospitalActivity.this, "暂无此功能！", 300).show();
				}
				@Override
				public String getText() {
					return "";
				}
	        });
	}
}
