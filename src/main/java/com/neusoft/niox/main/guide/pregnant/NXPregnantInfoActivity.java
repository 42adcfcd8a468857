/*
 * Each row or icon of this screen is bound through bindClick to an action that either finishes the
 * activity, opens another screen, or does nothing. Settings is the only screen started for a
 * result; the others are started with plain intents. onCreate inflates and injects the views
 * before initView binds them.
 */
package com.neusoft.niox.main.guide.pregnant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Main pregnancy screen linking to settings, the next check's exam items, the exam schedule and a
 * new note; several rows are bound to empty actions.
 */
public class NXPregnantInfoActivity extends NXBaseActivity {
	/**
	 * Click window in milliseconds for every bound view; throttleFirst passes the first click and
	 * drops the rest within it.
	 */
	public static final int THROTTLE_TIME = 500;

	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout previousLayout;

	/**
	 * 进入设置页面
	 */
	@ViewInject(R.id.iv_setting)
	private ImageView settingIcon;

	/**
	 * 孕期日历按钮
	 */
	@ViewInject(R.id.iv_pregnant_calendar)
	private ImageView calendarIcon;

	/**
	 * 距离预产期和周期数显示
	 */
	@ViewInject(R.id.ll_pregnant_born_date)
	private AutoScaleLinearLayout bornDateLayout;

	@ViewInject(R.id.rl_next_check_time_leave)
	private AutoScaleRelativeLayout nextCheckLayout;

	@ViewInject(R.id.rl_scheduler)
	private AutoScaleRelativeLayout schedulerLayout;

	@ViewInject(R.id.rl_knowledge)
	private AutoScaleRelativeLayout knowledgeLayout;

	@ViewInject(R.id.rl_consult)
	private AutoScaleRelativeLayout consultLayout;

	@ViewInject(R.id.rl_note)
	private AutoScaleRelativeLayout noteLayout;

	/**
	 * 绑定事件点击
	 * @param view
	 * @param action
	 */
	private void bindClick(View view, Action1<Void> action) {
		// All click handling on this screen goes through here, so changing the throttle or
		// lifecycle binding affects every row at once.
		RxView.clicks(view)
				.throttleFirst(THROTTLE_TIME,
						TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
				.subscribe(action);
	}

	private void initView() {

		bindClick(previousLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});

		bindClick(settingIcon, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Started for a result with REQUEST_CODE_PREGNENT, so the reply is delivered to
				// this activity's result callback under that request code.
				Intent intent = new Intent(NXPregnantInfoActivity.this,
						NXMessageSettingActivity.class);
				// The settings screen answers with BACK_FROM_MESSAGE_SETTING and the due date
				// under RECKON_UP_DATE.
				startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_PREGNENT);
			}
		});

		bindClick(calendarIcon, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {

			}
		});

		bindClick(bornDateLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {

			}
		});

		bindClick(nextCheckLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// 下次产检的项目
				startActivity(new Intent(NXPregnantInfoActivity.this, NXPregnantExamItemActivity.class));
			}
		});

		bindClick(schedulerLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent(NXPregnantInfoActivity.this,
						NXPregnantExamSchedulerActivity.class);
				startActivity(intent);
			}
		});

		bindClick(knowledgeLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {

			}
		});

		bindClick(consultLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {

			}
		});

		bindClick(noteLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// 新建备忘
				startActivity(new Intent(NXPregnantInfoActivity.this, NXCreateNewNoteActivity.class));
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnant_info);
		// The fields stay null until injection, so it must come after setContentView and before
		// initView.
		ViewUtils.inject(this);
		initView();
	}
}
