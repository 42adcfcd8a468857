/*
 * Shows the splash layout for a fixed 2.5 seconds, then opens AppHomeActivity and finishes itself.
 * The wait is driven by an animation whose alpha stays at 1.0, so the screen never fades; its end
 * callback reads the "User" preferences and launches the home screen. onStart also sets a logging
 * StrictMode thread policy. Pause and resume report to Umeng only in release builds and always
 * notify JPush.
 */
package com.neusoft.healthcarebao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.jpush.android.api.JPushInterface;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 
 * 引导页 activity 进行引导页界面的初始化设置，包括使用Umeng统计功能
 */
public class SplashActivity extends Activity {

	private Context mContext;// 页面统计需要，必须为Activity上下文

	private final String mPageName = "引导页";// 页面统计需要

	public SharedPreferences share;

	boolean isFirstIn = true;

	private MyApp app;

	String gesturePwd = "";

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_splash, null);
		setContentView(view);
		mContext = this;
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		// Alpha runs from 1.0 to 1.0, so nothing changes visibly; the animation only times the
		// 2500 ms delay.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
		alphaAnimation.setDuration(2500);
		view.startAnimation(alphaAnimation);
		// The listener is attached just after start and still receives the end event, which comes
		// 2500 ms later.
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				share = SplashActivity.this.getSharedPreferences("User", Context.MODE_PRIVATE);
				isFirstIn = share.getBoolean("isFirstIn", true);
				gesturePwd = share.getString("gesturePwd", "");

				Intent intentjpush = new Intent();
				intentjpush.setClass(SplashActivity.this, AppHomeActivity.class);
				startActivity(intentjpush);
				// Finishing removes the splash from the back stack, so pressing back on the home
				// screen does not return here.
				SplashActivity.this.finish();
			}
		});
	}

	/**
	 * API 14及以上开启StrictMode线程策略检测
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onStart() {
		super.onStart();
		try {
			app = (MyApp) getApplication();
			// SDK is the version number as a string; for example "19" parses to 19.0 and passes
			// the >= 14 check. A non-numeric value throws, the empty catch swallows it, and no
			// policy is set.
			String strVer = Build.VERSION.SDK;
			float f = Float.valueOf(strVer).floatValue();
			if (f >= 14) {
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
						.detectDiskWrites().detectNetwork()
						.penaltyLog().build());
			}
		} catch (Exception e) {
		}
		super.onStart();
	}

	protected void onPause() {
		super.onPause();
		// Umeng is reported only when the isRelease string resource is exactly "true".
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd(mPageName);
			MobclickAgent.onPause(mContext);
		}
		JPushInterface.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart(mPageName);
			MobclickAgent.onResume(mContext);
		}
		JPushInterface.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
