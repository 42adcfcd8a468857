/*
 * Shows a department introduction, passed in the intent under DEPT_INTRODUCE, in a plain text
 * screen with a fixed title. It reports page start in onResume and page end in onPause to the
 * Umeng analytics agent, both under the same title string.
 */
package com.neusoft.niox.main.hospital.appointment.doctorSchedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;

public class NXDoctorScheduleProfileActivity extends NXBaseActivity {
	public final static String DEPT_INTRODUCE = "dept_introduce";// 科室简介


	@ViewInject(R.id.actionbar_text1)private TextView titleText;
	@ViewInject(R.id.update)private TextView contentText;

	/**
	 * Only the back control is handled; it closes the screen.
	 */
	@OnClick (R.id.back_update)public void onClick(View v){
		switch (v.getId()) {
		case R.id.back_update:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatecontent);
		ViewUtils.inject(this);
		// When the extra is missing or empty, the content view keeps its layout default text.
		String introduce=getIntent().getStringExtra(DEPT_INTRODUCE);
		if(!TextUtils.isEmpty(introduce)){
			contentText.setText(introduce);
		}
		titleText.setText(R.string.nc_dept_introduce_activity);

	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The page name here must match the one passed to onPageStart in onResume so the analytics
		// start and end events pair up.
		MobclickAgent.onPageEnd(getString(R.string.nc_dept_introduce_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nc_dept_introduce_activity));
	}

}
