/*
 * Click handler for one hospital row: it saves that hospital's id as the current one, then opens
 * department selection for it.
 */
package com.neusoft.niox.main.guide.finddepartment;

import android.content.Intent;
import android.view.View;

import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.FindHospOutput;

/**
 * 医院一行的“挂号”按钮：记住该医院，进入该医院的科室选择
 */
public class RegClickListener implements View.OnClickListener {

	private final NXFindDepartmentAdapter adapter;
	private final FindHospOutput dto;

	public RegClickListener(NXFindDepartmentAdapter adapter, FindHospOutput dto) {
		this.adapter = adapter;
		this.dto = dto;
	}

	@Override
	public void onClick(View v) {
		// The id is stored through the application context before the activity starts, so the next
		// screen can read it from preferences as well as from the extras.
		NXThriftPrefUtils.putHospId(adapter.context.getApplicationContext(), dto.getHospId());
		Intent intent = new Intent();
		intent.setClass(adapter.context, NXSelectAllDeptActivity.class);
		intent.putExtra("hospId", dto.getHospId());
		intent.putExtra("hospName", dto.getName());
		intent.putExtra("fromHosp", false);
		adapter.context.startActivity(intent);
	}
}
