/*
 * Shows the exam-items layout; its only behaviour is the back row, which finishes the activity and
 * ignores repeat clicks within 500 ms of the first. Views are injected after setContentView and
 * before init binds the click.
 */
package com.neusoft.niox.main.guide.pregnant;

import android.os.Bundle;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 孕检项目页面
 */
public class NXPregnantExamItemActivity extends NXBaseActivity {
	public static final int THROTTLE_TIME = 500;

	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;
	private void init() {
		// 返回
		RxView.clicks(layoutPrevious)
				.throttleFirst(THROTTLE_TIME,
						TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						finish();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnant_exam_item);
		// Injection needs the inflated layout to find layoutPrevious by id; init would otherwise
		// subscribe to a null view.
		ViewUtils.inject(this);
		init();
	}
}
