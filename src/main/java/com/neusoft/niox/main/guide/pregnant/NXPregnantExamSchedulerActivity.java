/*
 * Shows the exam-schedule layout with a back row that finishes the activity, ignoring repeat
 * clicks within 500 ms. init also gives the schedule RecyclerView a linear layout manager.
 * onCreate inflates the layout and injects views before init uses them.
 */
package com.neusoft.niox.main.guide.pregnant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 孕检排程页面
 */
public class NXPregnantExamSchedulerActivity extends NXBaseActivity {
	public static final int THROTTLE_TIME = 500;

	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;
	/**
	 * 日期列表
	 */
	@ViewInject(R.id.rv_pregnant_exam_scheduler)
	private RecyclerView schedulerList;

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

		// LinearLayoutManager built with only a context lays the items out vertically in one
		// column.
		schedulerList.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnant_exam_schduler);
		// Must follow setContentView, since the injector looks up each field's view in the
		// inflated layout.
		ViewUtils.inject(this);
		init();
	}
}
