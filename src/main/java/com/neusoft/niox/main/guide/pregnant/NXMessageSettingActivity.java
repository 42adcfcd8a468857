/*
 * Collects what is needed for a due date and returns it as text to the screen that started this
 * one. The screen has two modes: "know", where a single date picker holds the due date itself, and
 * "don't know", where the due date is derived from a last menstruation date and a cycle length in
 * days. Which mode is active is read only from whether the birth-date row is visible, so the mode
 * tap handlers' visibility changes are the screen's state. Every picker change reruns
 * reckonUpDate, and Done reruns it once more before returning the label text and finishing.
 */
package com.neusoft.niox.main.guide.pregnant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXMessageSettingActivity extends NXBaseActivity {
	/**
	 * 返回到孕妇信息的key
	 */
	public static final String RECKON_UP_DATE = "reckonUpDate";

	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.rl_previous)
	private AutoScaleRelativeLayout previousLayout;
	/**
	 * 完成，退出页面
	 */
	@ViewInject(R.id.ll_done)
	private AutoScaleLinearLayout doneLayout;

	/**
	 * 不知道
	 */
	@ViewInject(R.id.ll_do_not_know)
	private AutoScaleLinearLayout doNotKnowLayout;
	/**
	 * 知道
	 */
	@ViewInject(R.id.ll_do_know)
	private AutoScaleLinearLayout doKnowLayout;
	/**
	 * 出生日期设置
	 */
	@ViewInject(R.id.rl_time_born_setting)
	private AutoScaleRelativeLayout timeBornSettingLayout;
	/**
	 * 日期显示
	 */
	@ViewInject(R.id.tv_time_born_setting)
	private TextView timeBornSettingText;
	/**
	 * 日期选择
	 */
	@ViewInject(R.id.dp_born_date)
	private DatePicker bornDatePicker;

	/**
	 * 最近一次月经时间设置
	 */
	@ViewInject(R.id.rl_last_menstruation)
	private AutoScaleRelativeLayout lastMenstruationLayout;
	/**
	 * 日期显示
	 */
	@ViewInject(R.id.tv_last_menstruation)
	private TextView lastMenstruationText;
	/**
	 * 日期选择
	 */
	@ViewInject(R.id.dp_last_menstruation)
	private DatePicker lastMenstruationPicker;

	/**
	 * 月经周期天数设置
	 */
	@ViewInject(R.id.rl_days_menstruation)
	private AutoScaleRelativeLayout daysMenstruationLayout;
	/**
	 * 显示天数
	 */
	@ViewInject(R.id.tv_days_menstruation)
	private TextView daysMenstruationText;
	/**
	 * 提供选择
	 */
	@ViewInject(R.id.np_days_menstruation)
	private NumberPicker daysMenstruationPicker;

	/**
	 * 只显示预产期
	 */
	@ViewInject(R.id.rl_reckon_up_date)
	private AutoScaleRelativeLayout reckonUpDateLayout;
	/**
	 * Shows the computed due date; in either mode, its text is what Done sends back.
	 */
	@ViewInject(R.id.tv_reckon_up_date)
	private TextView reckonUpDateText;






	/**
	 * 绑定事件点击
	 * @param view
	 * @param action
	 */
	private void bindClick(View view, Action1<Void> action) {
		try {
			// Each bound view reacts to the first click and ignores further clicks within 500 ms.
			RxView.clicks(view)
					.throttleFirst(500L,
							TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
					.subscribe(action);
		} catch (Exception e) {
		}

	}

	/**
	 * 初始化日期控件
	 * @param datePicker
	 * @param tv
	 */
	private void initDatePicker(DatePicker datePicker, final TextView tv){
		// Both date pickers start on tomorrow; adding to DAY_OF_YEAR rolls over month and year
		// ends, so the last day of a month becomes the first of the next.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		final int mYear= calendar.get(Calendar.YEAR);
		final int mMonth=calendar.get(Calendar.MONTH);
		final int mDay=calendar.get(Calendar.DAY_OF_MONTH);
		String time = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
		tv.setText(time);
		datePicker.init(mYear,
				mMonth,
				mDay,
				new DatePicker.OnDateChangedListener() {
					public void onDateChanged(
							DatePicker view,
							int year,
							int monthOfYear,
							int dayOfMonth) {
						// The picker's month is zero-based, hence +1; the due date is recomputed
						// on every change so the result label always follows the pickers.
						String time = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
						tv.setText(time);
						reckonUpDate();
					}
				});
	}
	/**
	 * 初始化数字事件
	 * @param numberPicker
	 * @param tv
	 */
	private void initNumberPicker(NumberPicker numberPicker, final TextView tv){
		// The label is set by hand to match the starting value; the cycle length ranges from 15 to
		// 90 days.
		tv.setText("15");
		numberPicker.setMaxValue(90);
		numberPicker.setMinValue(15);
		numberPicker.setValue(15);
		numberPicker.setOnValueChangedListener(new NumberPicker
				.OnValueChangeListener()
		{
			@Override
			public void onValueChange(
					NumberPicker picker,
					int oldVal, int newVal)
			{
				tv.setText(String.valueOf(newVal));
				reckonUpDate();
			}
		});
	}

	/**
	 * 推算预产期：知道预产期时即所选日期；不知道时为末次月经加280天，再按月经周期与28天之差顺延或提前
	 */
	private void reckonUpDate() {
		// In "know" mode the due date is exactly the chosen date, so its label text is copied as
		// is.
		if (timeBornSettingLayout.getVisibility() == View.VISIBLE) {
			reckonUpDateText.setText(timeBornSettingText.getText());
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// The picker's month is zero-based like Calendar's, so it is passed through without
		// adjustment.
		calendar.set(lastMenstruationPicker.getYear(), lastMenstruationPicker.getMonth(),
				lastMenstruationPicker.getDayOfMonth());
		// Offset is 280 days plus the cycle's difference from 28: a 28-day cycle gives 280, 35
		// gives 287, and the minimum of 15 gives 267; adding to DAY_OF_YEAR carries into the next
		// year.
		calendar.add(Calendar.DAY_OF_YEAR, 280 + daysMenstruationPicker.getValue() - 28);
		reckonUpDateText.setText(String.valueOf(calendar.get(Calendar.YEAR)) + "-"
				+ String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
	}

	private void initView() {

		bindClick(previousLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});

		bindClick(doneLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent();
				// Recomputing here makes the label match the current mode even if no picker
				// changed after the last mode switch, since the "know" tap does not recompute.
				reckonUpDate();
				intent.putExtra(RECKON_UP_DATE,
						reckonUpDateText.getText().toString());
				// The caller reads the due-date text under RECKON_UP_DATE from
				// BACK_FROM_MESSAGE_SETTING.
				setResult(ActivityResultCode.BACK_FROM_MESSAGE_SETTING, intent);
				finish();
			}
		});

		// Switches to "know" mode: the birth-date row and its picker are shown, and all the
		// derived-date rows, including the result row, are hidden.
		bindClick(doKnowLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				if(timeBornSettingLayout.getVisibility() != View.VISIBLE ){
					timeBornSettingLayout.setVisibility(View.VISIBLE);
				}
				if(bornDatePicker.getVisibility() != View.VISIBLE){
					bornDatePicker.setVisibility(View.VISIBLE);
				}
				lastMenstruationLayout.setVisibility(View.GONE);
				lastMenstruationPicker.setVisibility(View.GONE);
				daysMenstruationLayout.setVisibility(View.GONE);
				daysMenstruationPicker.setVisibility(View.GONE);
				reckonUpDateLayout.setVisibility(View.GONE);
			}
		});

		bindClick(doNotKnowLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Switches to "don't know" mode with both input rows shown but their pickers
				// collapsed, and computes the result at once so the shown label is current.
				timeBornSettingLayout.setVisibility(View.GONE);
				bornDatePicker.setVisibility(View.GONE);
				lastMenstruationLayout.setVisibility(View.VISIBLE);
				lastMenstruationPicker.setVisibility(View.GONE);
				daysMenstruationLayout.setVisibility(View.VISIBLE);
				daysMenstruationPicker.setVisibility(View.GONE);
				reckonUpDateLayout.setVisibility(View.VISIBLE);
				reckonUpDate();
			}
		});

		bindClick(lastMenstruationLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Opening one input picker collapses the other, so at most one of the two is shown
				// while this row toggles its own.
				if(daysMenstruationPicker.getVisibility() == View.VISIBLE){
					daysMenstruationPicker.setVisibility(View.GONE);
				}
				if(lastMenstruationPicker.getVisibility() == View.VISIBLE){
					lastMenstruationPicker.setVisibility(View.GONE);
				} else {
					lastMenstruationPicker.setVisibility(View.VISIBLE);
				}
			}
		});

		bindClick(daysMenstruationLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				if(lastMenstruationPicker.getVisibility() == View.VISIBLE){
					lastMenstruationPicker.setVisibility(View.GONE);
				}
				if(daysMenstruationPicker.getVisibility() == View.VISIBLE){
					daysMenstruationPicker.setVisibility(View.GONE);
				} else {
					daysMenstruationPicker.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		ViewUtils.inject(this);
		// Pickers are set up before initView so their starting values and labels exist before any
		// click can trigger reckonUpDate.
		initDatePicker(bornDatePicker, timeBornSettingText);
		initDatePicker(lastMenstruationPicker, lastMenstruationText);
		initNumberPicker(daysMenstruationPicker, daysMenstruationText);

		initView();
	}
}
