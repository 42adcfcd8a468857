/*
 * Shows an exam screen with the activity_phys_exam_after_pay layout, with its ll_pay_result
 * section hidden. init hides that section and sets the back area to finish the activity through a
 * throttled click binding.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXPhysExamNoReportActivity extends NXBaseActivity{

	private static LogUtils logger = LogUtils.getLog();
	
	@ViewInject(R.id.layout_previous)
	AutoScaleLinearLayout previousLayout;
	@ViewInject(R.id.ll_pay_result)
	AutoScaleLinearLayout payResultLayout;
	
	/**
	 * Clicks within 500 ms of an accepted click are dropped, so a quick double tap finishes the
	 * activity only once.
	 */
	private void bindThrottledClick(View viewToClick, Action1<Void> onNextAction) {
        RxView.clicks(viewToClick).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(onNextAction);
    }
	
	public void init() {
		// Hidden before the click binding, so the section stays hidden even if binding throws.
		payResultLayout.setVisibility(View.GONE);
		try {
			bindThrottledClick(previousLayout, new Action1<Void>() {
				
				@Override
				public void call(Void nothing) {
					finish();
				}
			});
		}catch(Exception e) {
			// A failed binding is logged and the screen still opens, but without a working back
			// area.
			logger.e("NXPhysExamNoReportActivity", "in init(), ERROR !!", e);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phys_exam_after_pay);
		ViewUtils.inject(this);
		init();
	}
}
