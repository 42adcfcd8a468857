/*
 * Feeds a grid of family-member items: each list entry is a map read for its name and gender keys,
 * and the entry at the index passed in as no gets an extra marker image on top of its avatar.
 */
package com.neusoft.healthcarebao.diagnosis.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 家庭成员头像Adapter
 */
public class MemberAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, String>> list;
	private Context context;
	/**
	 * Index of the entry to mark; a value outside 0..size-1 marks nothing.
	 */
	private int no;

	public MemberAdapter(Context context, List<Map<String, String>> list, int no) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.no = no;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new item view is inflated on every call; convertView is not reused.
		View v = inflater.inflate(R.layout.gridview_member_item, null);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
		ImageView image_user = (ImageView) v.findViewById(R.id.image_user);
		tv_name.setText(list.get(position).get("name"));
		// Only a gender of exactly "0" picks the woman background; "1", any other value or a
		// missing key gives the man background.
		if (!StringUtils.isEmpty(list.get(position).get("gender")) && list.get(position).get("gender").equals("0")) {
			image_user.setBackgroundResource(R.drawable.user_woman_mini);
		} else {
			image_user.setBackgroundResource(R.drawable.user_man_mini);
		}
		if (position == no) {
			// The marker is set as the image, so it draws over the gender background rather than
			// replacing it.
			image_user.setImageResource(R.drawable.bg_mini_user);
		}
		return v;
	}

}
