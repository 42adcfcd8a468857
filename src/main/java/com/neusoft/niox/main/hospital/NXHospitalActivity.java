/*
 * Hosts the hospital fragment full-screen in a standalone activity. The incoming hospital id is
 * saved to preferences before the fragment is added, and the fragment is told that it is not
 * inside the home tabs.
 */
package com.neusoft.niox.main.hospital;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;

/**
 * 医院主页：单独打开的医院页面（不在首页标签中），显示NXFragmentHospital。
 * 传入的hospId作为当前医院保存，页面按保存的医院加载。
 */
public class NXHospitalActivity extends NXBaseActivity {

	private static final String TAG_HOSPITAL = "Hospital";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// There is no layout file; the generated id gives the container an id that the fragment
		// transaction can target, and View.generateViewId needs API 17.
		FrameLayout container = new FrameLayout(this);
		container.setId(View.generateViewId());
		setContentView(container);

		// The extra is read as an Object, so both int and String ids work; String.valueOf turns
		// either one into text.
		Object hospId = getIntent().getExtras() != null ? getIntent().getExtras().get(IntentExtraKey.HOSP_ID) : null;
		if (hospId != null && !TextUtils.isEmpty(String.valueOf(hospId))) {
			NXThriftPrefUtils.putHospId(this, String.valueOf(hospId));
		}

		FragmentManager fragmentManager = getFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(TAG_HOSPITAL);
		// After recreation the system restores the fragment under its tag, so a new one is added
		// only when none is found, which avoids two stacked copies.
		if (fragment == null) {
			fragment = new NXFragmentHospital();
			Bundle args = new Bundle();
			args.putBoolean(NXFragmentHospital.ATTACHED_TO_HOME, false);
			fragment.setArguments(args);
			fragmentManager.beginTransaction().add(container.getId(), fragment, TAG_HOSPITAL).commit();
		}
	}
}
