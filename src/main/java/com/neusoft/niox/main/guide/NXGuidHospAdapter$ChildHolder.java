package com.neusoft.niox.main.guide;

import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;

/**
 * View holder for one hospital row; ViewUtils.inject fills each field from the view id in its
 * annotation.
 */
public class NXGuidHospAdapter$ChildHolder {
	@ViewInject(R.id.img_hosp_logo)
	public ImageView imgHospLogo;

	@ViewInject(R.id.tv_hosp_name)
	public TextView tvHospName;

	@ViewInject(R.id.tv_hosp_remark)
	public TextView tvHospRemark;

	@ViewInject(R.id.tv_hosp_level)
	public TextView tvHospLevel;

	@ViewInject(R.id.tv_hosp_daycount)
	public TextView tvHospDaycount;
}
