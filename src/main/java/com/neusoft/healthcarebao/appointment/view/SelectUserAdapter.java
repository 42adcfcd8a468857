/*
 * Adapter for user picker rows, each showing a name, an ID number and a button that either marks
 * the current user or selects another one. Selecting builds an intent for
 * ShowAppointmentInfoActivity entirely from the row's map, then finishes the hosting activity. The
 * context passed in must therefore be an Activity.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.Activity;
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

public class SelectUserAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> list;
	public SelectUserAdapter(Context context) {
		this.context = context;
	}

	public SelectUserAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * No item object or stable id is exposed: getItem gives null and getItemId gives 0 for every
	 * position.
	 */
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
		// Inflates a new row without a parent on every call; convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.select_user_list_item, null);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_username);
		TextView tv_cardid = (TextView) v.findViewById(R.id.tv_cardid);
		Button btn_change_user = (Button) v.findViewById(R.id.btn_change_person);
		tv_name.setText(list.get(position).get("realName").toString());
		tv_cardid.setText(list.get(position).get("idenno").toString());
		// 判断是否是当前用户
		if (list.get(position).get("checked").toString().equals("1")) {
			// A checked value of "1" marks the current user, whose button reads 当前 and is
			// disabled; any other value, such as "0", gives an enabled 选择 button.
			btn_change_user.setText("当前");
			btn_change_user.setEnabled(false);
		} else {
			btn_change_user.setText("选择");
			btn_change_user.setEnabled(true);
		}
		btn_change_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,ShowAppointmentInfoActivity.class);
				// Every key read with toString must be present in the row map, or the click throws
				// NullPointerException.
				intent.putExtra("userId", list.get(position).get("userId").toString());
				intent.putExtra("departmentRid", list.get(position).get("departmentRid").toString());
				intent.putExtra("hDoctorId", list.get(position).get("hDoctorId").toString());
				intent.putExtra("Rid", list.get(position).get("Rid").toString());
				intent.putExtra("ResourceDateTime", list.get(position).get("ResourceDateTime").toString());
				intent.putExtra("ResourceShowText", list.get(position).get("ResourceShowText").toString());
				intent.putExtra("ResourceType", list.get(position).get("ResourceType").toString());
				intent.putExtra("noonCode", list.get(position).get("noonCode").toString());
				intent.putExtra("orderTime", list.get(position).get("orderTime").toString());
				intent.putExtra("doctor", list.get(position).get("doctor").toString());
				// dept and room are concatenated with an empty string instead, so a missing value
				// is sent as the text "null" rather than throwing.
				intent.putExtra("dept", "" + list.get(position).get("dept"));
				intent.putExtra("room", "" + list.get(position).get("room"));
				// The cast that follows requires the context to be an Activity, which is finished
				// after the next screen is started.
				context.startActivity(intent);
				((Activity) context).finish();
			}
		});
		return v;
	}
}
