/*
 * Shows the exam comparison result screen. onCreate sets the layout, injects previousLayout and
 * calls init, which makes that back area finish the activity.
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

public class NXPhysExamContratResultActivity extends NXBaseActivity{
	private static LogUtils logger = LogUtils.getLog();

	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;
	
	/**
	 * Only the first click in each 500 ms window passes, so two taps 200 ms apart finish the
	 * activity once; the click stream is composed with bindToLifecycle.
	 */
	private void bindThrottledClick(View viewToClick, Action1<Void> onNextAction) {
        RxView.clicks(viewToClick).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(onNextAction);
    }
	
	private void init() {
		bindThrottledClick(previousLayout, new Action1<Void>() {
            @Override
            public void call(Void nothing) {
                finish();
            }
        });
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before ViewUtils.inject, and inject before init, because init
		// binds clicks on the injected previousLayout.
		setContentView(R.layout.activity_exam_contrat_result);
		ViewUtils.inject(this);
		init();
	}
}
