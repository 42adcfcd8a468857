/*
 * Holds the title text view of the header row in the doctor search results; it keeps no adapter
 * state and handles no clicks.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * 搜索结果中医生部分的标题行
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

	TextView text;

	public HeaderViewHolder(NXGdSearchDoctorAdapter adapter, View view) {
		super(view);
		text = (TextView) view.findViewById(R.id.tvTitle);
	}
}
