/*
 * Adapter for the doctor list. Each row shows the "doctorname" value of its map and has a choose
 * button that opens SelectDoctorDateActivity for that doctor. The row maps, the department code
 * and the two department names come in through the five-argument constructor and are copied into
 * the launch intent on every button click.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;

import java.util.List;
import java.util.Map;

public class SelectDectorAdepter extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> list;
	/**
	 * Holds only the button of the most recently built row; each click listener uses its own
	 * captured position, not this field.
	 */
	private Button expert_button;
	private String deptId="";
	private String selectBigDepartment;
	private String selectSmallDepartment;
	public SelectDectorAdepter(Context context) {
		this.context = context;
	}

	public SelectDectorAdepter(Context context, List<Map<String, Object>> list, String deptId,String selectBigDepartment,String selectSmallDepartment) {
		this.context = context;
		this.list = list;
		this.deptId=deptId;
		this.selectBigDepartment=selectBigDepartment;
		this.selectSmallDepartment=selectSmallDepartment;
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

	/**
	 * Inflates a new row on every call without reusing arg1. The listener captures positon, so
	 * each button opens the doctor of its own row, with hid and doctorname read from that row's
	 * map.
	 */
	@Override
	public View getView(final int positon, View arg1, ViewGroup arg2) {
		final View view = LayoutInflater.from(context).inflate(
				R.layout.expert_listitem, null);
		TextView name = (TextView) view.findViewById(R.id.expert_name);
		expert_button = (Button) view.findViewById(R.id.expert_choose);
		name.setText(list.get(positon).get("doctorname") + "");
		expert_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						SelectDoctorDateActivity.class);
				intent.putExtra("deptId",deptId);
				intent.putExtra("hid",list.get(positon).get("hid")+"");
				intent.putExtra("doctorname", list.get(positon).get("doctorname")+"");
				intent.putExtra("dept", selectBigDepartment);
				intent.putExtra("room", selectSmallDepartment);
				context.startActivity(intent);
			}
		});
		return view;
	}

}
