/*
 * Lists the dates on which a doctor can be booked, one row per map in the data list, each showing
 * that map's "dateText" value. Tapping a row's appointment button opens SelectDoctorTimeAcitivity.
 * It passes that row's "dateText" and "dateTextTime" along with the hospital, department, room and
 * doctor values the adapter was built with, so both the row count and the extras come from the
 * list given at construction.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.SelectDoctorTimeAcitivity;

import java.util.List;
import java.util.Map;

public class SelectDoctorDateSimpleAdapter extends BaseAdapter{

	private Context context;
	private List<Map<String, Object>> list;
	private int resource;
	private String [] from;
	private int [] to;
	private String hid;
	private String deptId;
	private String dept;
	private String room;
	private String doctorname;

	
	public SelectDoctorDateSimpleAdapter(Context context,
			List<Map<String, Object>> data, int resource,String hid,String deptId,String dept, String room,String doctorname) {
		this.list = data;
		this.resource = resource;
		this.from = from;
		this.to = to;
		this.context = context;
		this.hid = hid;
		this.deptId=deptId;
		this.dept=dept;
		this.room=room;
		this.doctorname=doctorname;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A fresh row is inflated on every call and convertView is not reused. The "" + prefix
		// turns a missing "dateText" into the text "null" instead of throwing.
		View view = LayoutInflater.from(context).inflate(resource, null);
		TextView time = (TextView) view.findViewById(R.id.time);
		time.setText("" + list.get(position).get("dateText"));
		TextView appointment_button = (TextView) view.findViewById(R.id.appointment_button);
		appointment_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final, so a later tap reads the row this listener was built for.
				Intent intent = new Intent(context, SelectDoctorTimeAcitivity.class);
				intent.putExtra("dateTextTime", ""+list.get(position).get("dateTextTime"));
				intent.putExtra("hid", hid);
				intent.putExtra("dept", dept);
				intent.putExtra("room", room);
				intent.putExtra("dateText", ""+list.get(position).get("dateText"));
				intent.putExtra("deptId", deptId);
				intent.putExtra("doctorname", doctorname);
				context.startActivity(intent);
			}
		});
		return view;
	}

}
