/*
 * Holds the views of one doctor row in the search results and reports a tap anywhere on the row to
 * the adapter's item-click listener, together with the row's adapter position.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * 搜索结果中医生一行：头像、姓名、职称、科室、简介；点击时按行的位置回调
 */
public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	/**
	 * These fields are package-visible so the adapter can fill them when binding.
	 */
	ImageView image;
	TextView docName;
	TextView levelName;
	TextView deptName;
	TextView remark;

	private final NXGdSearchDoctorAdapter adapter;

	public DoctorViewHolder(NXGdSearchDoctorAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.iv_head);
		docName = (TextView) view.findViewById(R.id.tv_doc_name);
		levelName = (TextView) view.findViewById(R.id.tv_level);
		deptName = (TextView) view.findViewById(R.id.tv_dept_name);
		remark = (TextView) view.findViewById(R.id.tv_remark);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition gives the current position, which is RecyclerView.NO_POSITION (-1)
		// while the row is being removed.
		adapter.itemClickListener.onItemClicked(adapter, getAdapterPosition());
	}
}
