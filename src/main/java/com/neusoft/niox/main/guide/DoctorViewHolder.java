/*
 * Holds the photo, name and department views of one doctor cell; xUtils view injection fills the
 * fields from the ids in their annotations.
 */
package com.neusoft.niox.main.guide;

import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;

/**
 * 推荐专家一格的View holder；ViewUtils.inject按注解中的id填充各字段
 */
public class DoctorViewHolder {

	@ViewInject(R.id.ivImage)
	ImageView imageView;

	@ViewInject(R.id.txvName)
	TextView nameView;

	@ViewInject(R.id.txvDept)
	TextView deptView;

	public DoctorViewHolder(NXGuidDoctorAdapter adapter) {
	}
}
