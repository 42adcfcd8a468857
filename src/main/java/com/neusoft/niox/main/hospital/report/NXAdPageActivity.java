/*
 * Shows a web page whose URL and title arrive as Intent extras, and reports a view of that ad to
 * the server once the page finishes loading. init reads the URL, title, hospital id and ad id,
 * loads the URL, and registers the activity as the WebView's page-finished listener, so
 * onPageFinished starts the "pointNum" background task. Both the toolbar back button and the
 * hardware Back key step back through the web history before closing the screen.
 */
package com.neusoft.niox.main.hospital.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.NeusoftWebView;
import com.telralor.api1.tf.resp.PointNumResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

public class NXAdPageActivity extends NXBaseActivity implements NeusoftWebView.PageFinished {

	@ViewInject(R.id.wv_ad)
	private NeusoftWebView webView;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	private static LogUtils logger = LogUtils.getLog();
	/**
	 * Extra keys shared with callers that start this screen, such as the report detail screen.
	 */
	public static String URLINTENT = "urlIntent";
	public static String TITLE = "title";
	public static String ADID = "adId";
	public static String HOSPID = "hospId";

	private String adId = "";
	private int hospId ;
	
	private void init() {
		Intent intent = getIntent();
		String urlStr = intent.getStringExtra(URLINTENT);
		String titleStr = intent.getStringExtra(TITLE);
		// A missing hospital extra leaves hospId at -1, which is still sent with the point
		// request.
		hospId = intent.getIntExtra(HOSPID, -1);
		// A missing ad extra replaces the initial empty string with null.
		adId = intent.getStringExtra(ADID);
		
		if (!TextUtils.isEmpty(titleStr)) {
			titleView.setText(titleStr);
		}

		if (!TextUtils.isEmpty(urlStr)) {
			webView.loadUrl(urlStr);
		}
		webView.setOnPageFinished(this);

	}
	
	
	/**
	 * The listener does nothing with the result, so the request's outcome never reaches the
	 * screen.
	 */
	public void callPointNumApi() {
		TaskScheduler.OnResultListener resultListener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler apiTask) {
			}
		};

		new TaskScheduler.Builder(this, "pointNum", resultListener).execute();
	}
	public PointNumResp pointNum() {
		// Sends the hospital id as text together with the ad id read in init.
		return netService.pointNum(String.valueOf(hospId), adId);
	}
	
	@OnClick(R.id.iv_register_back)
	public void onClick(View view) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_page);
		ViewUtils.inject(this);
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is consumed; returning true keeps the base class from also
		// closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPageFinished() {
		logger.d("NXAdPageActivity", "onPageFinished in NXAdPageActivity");
		callPointNumApi();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the calls in onResume so the analytics page time covers only the visible
		// period.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_ad_page_activity));
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_ad_page_activity));
	}

}
