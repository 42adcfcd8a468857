/*
 * Click handler for the hospital list. The clicked position indexes the list given at
 * construction. The hospital's id is saved to preferences, and the id and name are sent to
 * NXHospitalActivity.
 */
package com.neusoft.niox.main.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.FindHospOutput;

import java.util.List;

/**
 * 首页-导诊：点击推荐医院，记住所选医院并进入医院主页
 */
public class HospitalItemClickListener implements AdapterView.OnItemClickListener {

	private final NXFragmentGuide fragment;
	private final List hospList;

	public HospitalItemClickListener(NXFragmentGuide fragment, List hospList) {
		this.fragment = fragment;
		this.hospList = hospList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must index hospList, so this list must be the same one that backs the clicked
		// view.
		FindHospOutput hosp = (FindHospOutput) hospList.get(position);
		NXThriftPrefUtils.putHospId(fragment.getActivity(), hosp.getHospId());
		Intent intent = new Intent(fragment.getActivity(), NXHospitalActivity.class);
		intent.putExtra("hospId", hosp.getHospId());
		intent.putExtra("hospName", hosp.getName());
		fragment.startActivity(intent);
	}
}
