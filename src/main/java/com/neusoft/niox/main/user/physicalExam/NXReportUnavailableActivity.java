/*
 * Shows a "report not out yet" screen titled with the exam date from the "titleDate" intent extra.
 * An 8- or 14-character value is parsed with the matching server date format and reformatted for
 * display. A null or empty value, or a parse failure, leaves the title blank, and any other length
 * leaves it unchanged. The back button finishes the activity.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

/**
 * 检查报告未出activity
 * 
 */
public class NXReportUnavailableActivity extends NXBaseActivity {
	
	/**
	 * 返回键
	 */
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;
	
	/**
	 * 页面显示标题
	 */
	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleView;
	
	/**
	 * 标题
	 */
	private String title = null;

	/**
	 * 初始化
	 */
	@SuppressLint("SimpleDateFormat")
	private void init() {
		
		// This string is only the analytics page name; the on-screen title gets the date instead.
		title = getString(R.string.my_physical_exam_report_not_out);
		
		Intent intent = getIntent();
		// getIntent is used without a null check, unlike the detail activity.
		String strDate = intent.getStringExtra("titleDate");
		// 标题设置为体检日期
		String showFormat = getString(R.string.pe_report_date);
		int length = strDate == null ? 0 : strDate.length();
		if (length != 0) {
			try {
				// The length picks the parse format; a non-empty value of any other length matches
				// neither branch and sets no text.
				if (8 == length) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							getString(R.string.server_date_format_8));
					SimpleDateFormat format = new SimpleDateFormat(
							showFormat);
					Date date = sdf.parse(strDate);
					titleView.setText(format.format(date));
				} else if (14 == length) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							getString(R.string.server_date_format_14));
					SimpleDateFormat format = new SimpleDateFormat(
							showFormat);
					Date date = sdf.parse(strDate);
					titleView.setText(format.format(date));
				}
			} catch (ParseException e) {
				titleView.setText("");
			}
		} else {
			titleView.setText("");
		}
		
		// initClick binds the back area so that tapping it closes this screen.
		initClick(previousLayout, new Action1<Void>() {

			@Override
			public void call(Void v) {
				NXReportUnavailableActivity.this.finish();
			}
			
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_physical_exam_no_data);
		ViewUtils.inject(this);
		init();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// 页面埋点 页面离开
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(title);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 页面埋点 页面进入
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(title);
	}
}
