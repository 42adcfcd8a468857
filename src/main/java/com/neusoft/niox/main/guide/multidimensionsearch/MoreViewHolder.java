/*
 * Holds the "more" row of the doctor results and forwards a tap to the adapter's item-click
 * listener.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * 搜索结果中医生部分的“更多”行；点击时以该行的位置（保留的医生数）回调
 */
public class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	TextView text;

	private final NXGdSearchDoctorAdapter adapter;

	public MoreViewHolder(NXGdSearchDoctorAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		text = (TextView) view.findViewById(R.id.tv_more);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The reported position is the size of the adapter's doctors list, not this holder's
		// adapter position.
		adapter.itemClickListener.onItemClicked(adapter, adapter.doctors.size());
	}
}
