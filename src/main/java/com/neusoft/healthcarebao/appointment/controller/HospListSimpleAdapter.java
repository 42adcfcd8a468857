/*
 * Lists hospitals for selection, one row per HospitalListDto showing its name, level and remark
 * beside a fixed hospital image. getView reuses convertView when given one and inflates
 * select_hospition_list_item otherwise. On every call it then looks up the row's views and fills
 * them from the hospital at that position.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.HospitalListDto;

import java.util.List;

public class HospListSimpleAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context;
	List<HospitalListDto> hospitaltList;//医院列表

	/**
	 * @param context
	 *            Context 上下文参数
	 * @param hospitaltList
	 *            医院列表
	 */
	public HospListSimpleAdapter(Context context,List<HospitalListDto> hospitaltList) {
		this.context = context;
		this.hospitaltList = hospitaltList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return hospitaltList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so callers must take hospitals by position
		// from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.select_hospition_list_item, null);
		}

		ViewHolder viewHoder = new ViewHolder();
		viewHoder.imageview = (ImageView)view.findViewById(R.id.imageview);//图片
		viewHoder.hosp_title = (TextView)view.findViewById(R.id.hosp_title);// 医院名称
		viewHoder.level = (TextView)view.findViewById(R.id.level);// 等级
		viewHoder.remark = (TextView)view.findViewById(R.id.remark);// 医院描述信息
		
		// Each field is set on every call, which matters because a reused view still holds the
		// previous hospital's text.
		viewHoder.hosp_title.setText(hospitaltList.get(position).getName());
		viewHoder.level.setText(hospitaltList.get(position).getLevel());
		viewHoder.remark.setText(hospitaltList.get(position).getRemark());
		viewHoder.imageview.setBackgroundResource(R.drawable.hosp_title);
		
		return view;
	}

	private class ViewHolder {
		public ImageView imageview;//图片
		public TextView hosp_title;// 医院名称
		public TextView level;// 等级
		public TextView remark;// 医院描述信息
	}
}
