/*
 * Loads a registration guide text for a hospital and shows it, or shows a placeholder layout when
 * the text is empty. onCreate injects the views and calls init, which reads the hospital id from
 * the intent, shows a wait indicator and starts a scheduled task named "getGuide". getGuide and
 * getHosp query the network service with that id. The task's result listener hides the indicator,
 * checks the response header status and hands the text to showGuideText, which switches the views
 * on the UI thread.
 */
package com.neusoft.niox.main.treatment.outpatientexplian;

import android.content.Intent;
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
import com.telralor.api1.tf.resp.GetGuideResp;
import com.telralor.api1.tf.resp.GetHospResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.telralor.ui.layout.AutoScaleScrollView;

/**
 * 就诊指南 NXTreatmentGuidelinesActivity
 */
public class NXTreatmentGuidelinesActivity extends NXBaseActivity {

	public static final String HOSP_DESC_IS_SHOW = "hospDescIsShow";
	LogUtils log = LogUtils.getLog();

	private int hospId;

	@ViewInject(R.id.tv_guide)
	private TextView guideText;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.scrollView)
	private AutoScaleScrollView scrollView;
	@ViewInject(R.id.layout_have_no_guide)
	private AutoScaleRelativeLayout noGuideLayout;

	/**
	 * 文本赋值
	 * 
	 * @param text
	 */
	private void showGuideText(final String text) {
		// Posted to the UI thread so the result callback can call it. A null or empty text clears
		// the label, hides the scroll view and shows the no-guide layout.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					
					if (!TextUtils.isEmpty(text)) {
						guideText.setText(text);
						scrollView.setVisibility(View.VISIBLE);
						noGuideLayout.setVisibility(View.GONE);
					} else {
						guideText.setText("");
						scrollView.setVisibility(View.GONE);
						noGuideLayout.setVisibility(View.VISIBLE);
					}
					
				} catch (Exception e) {
					try { 
						e.printStackTrace();
					} catch (Exception e2) {
						
					}
				}
			}

		});
	}

	private void init() {

		Intent intent = getIntent();
		if (intent != null) {
			intent.getBooleanExtra(HOSP_DESC_IS_SHOW,
					false);
			// Defaults to -1 when the extra is missing. The value is sent unchanged to getGuide
			// and getHosp.
			hospId = intent.getIntExtra("hospId", -1);
		}

		showPleaseWait();
		titleText.setText(getString(R.string.registration_title));
		// The name passed matches the public getGuide method below, whose GetGuideResp is handled
		// by the first branch of the listener.
		callGetGuideApi("getGuide");

	}


	/**
	 * 获取挂号指南
	 */
	public void callGetGuideApi(String api) {

		new TaskScheduler.Builder(NXTreatmentGuidelinesActivity.this, api,
				new TaskScheduler.OnResultListener() {

					@Override
					public void onResultCreated(TaskScheduler taskScheduler) {
						hideProgressDialog();
						Object obj = taskScheduler.getResult();

						if (obj instanceof GetGuideResp) {
							GetGuideResp getGuideResp = (GetGuideResp) obj;

							// Header status 0 counts as success. Any other status, or a missing
							// header, leaves the views untouched: the indicator is hidden, but
							// neither the guide nor the placeholder is switched.
							if (getGuideResp.getHeader() != null && getGuideResp.getHeader().getStatus() == 0) {
								// 获取挂号指南成功
								showGuideText(getGuideResp.getGuide());
							}
						}
						if (obj instanceof GetHospResp) {
							GetHospResp getHospResp = (GetHospResp) obj;

							// Same check for a hospital response, whose description is shown in
							// the guide's place.
							if (getHospResp.getHeader() != null && getHospResp.getHeader().getStatus() == 0) {
								// 获取医院介绍成功
								showGuideText(getHospResp.getDesc());
							}
						}

					}

				}).execute();
	}
	/**
	 * 获得挂号指南----线程service
	 * 
	 * @return GetGuideResp
	 */
	public com.telralor.api1.tf.resp.GetGuideResp getGuide() {

		log.d("NXTreatmentGuidelinesActivity", hospId + " :hospId in getGuide in NXTreatmentGuidelinesActivity");

		return netService.getGuide(hospId);

	}

	
	/**
	 * Counterpart to getGuide, returning the hospital response whose description the listener
	 * shows in the guide area.
	 */
	public com.telralor.api1.tf.resp.GetHospResp getHosp() {
		
		log.d("NXTreatmentGuidelinesActivity", hospId + " :hospId in getHosp in NXTreatmentGuidelinesActivity");
		
		return netService.getHosp(hospId);
		
	}
	

	@OnClick(R.id.layout_previous)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_previous:
				finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_guid);
		ViewUtils.inject(this);
		try {
			init();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent
				.onPageStart(getString(R.string.nx_treatment_guidelines_activity));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent
				.onPageEnd(getString(R.string.nx_treatment_guidelines_activity));
	}
}
