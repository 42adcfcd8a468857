/*
 * Hosts the app's five bottom tabs, each running its own activity, and refreshes the current city
 * whenever a location broadcast arrives. onCreate registers the broadcast receiver and builds the
 * tabs through initTab. The receiver then starts a Baidu LocationClient. Its callback reconciles
 * the located city with the "city" entry in the "User" preferences and writes the result into
 * NewGuidDiagnosisActivity's static sCity and tv_city. The back key is intercepted to ask before
 * closing, and Umeng page tracking starts in onResume and ends in onPause.
 */
package com.neusoft.healthcarebao.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.HospitalNewIntroActivity;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.diagnosis.view.TreatActivity;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;
import com.neusoft.healthcarebao.message.view.MessageNewActivity;
import com.neusoft.healthcarebao.user.view.AppPersonalCenterActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.util.AppExitManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * tabactivity 
 * 
 */
@SuppressWarnings("deprecation")
public class AppHomeActivity extends TabActivity {
	/**
	 * Set in onCreate to the newest instance; being static, it can be reached from other classes
	 * without a reference to this activity.
	 */
	public static Activity activity = null;
	public AppHomeActivity instance = null;
	private Context mContext;// 页面统计需要，必须为Activity上下文
	private final String mPageName = "AppHomeActivity";// 页面统计需要
	private String page1_title;
	private String page2_title;
	private String page3_title;
	private String page4_title;
	private String page5_title;
	/**
	 * Static like activity; it is assigned in onCreate before initTab, which calls setup and
	 * addTab on it and so needs it non-null.
	 */
	public static TabHost tabHost;
	private TabHost.TabSpec spec1, spec2, spec3, spec4, spec5;
	View pay_page;
	int screenwidth;
	int to;
	int startLeft = 0;
	private ReceiveBroadCast receiveBroadCast;
	private MyApp app;
	/**
	 * Replaced on each location broadcast; the listener stops whichever client is stored here when
	 * its callback runs.
	 */
	private LocationClient mLocationClient; // 定位类
	/**
	 * The "User" preferences: "city" holds the chosen city and "localCity" the last located one.
	 */
	private SharedPreferences prefrences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApp) getApplication();
		activity = this;
		instance = this;
		setContentView(R.layout.activity_app_home);
		mContext = this;
		// Umeng debug logging is turned on and automatic activity duration tracking is turned off,
		// so onResume and onPause report this page by mPageName instead.
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		prefrences = this.getSharedPreferences("User", Context.MODE_PRIVATE);
		receiveBroadCast = new ReceiveBroadCast();
		IntentFilter shutdownFilter = new IntentFilter();
		shutdownFilter.addAction("com.neusoft.niox.location");
		// Registered here and unregistered in onDestroy. The location lookup starts only when this
		// broadcast arrives, never on its own.
		registerReceiver(receiveBroadCast, shutdownFilter);
		// The titles double as tab tags through newTabSpec, so the tab-change listener recognises
		// the treatment tab by page4_title; changing a title changes its tag too.
		page1_title = "导诊";
		page2_title = "挂号";
		page3_title = "消息";
		page4_title = "诊疗";
		page5_title = "个人";

		// 创建Tabhost
		tabHost = this.getTabHost();
		initTab();// 初始化标签

		setTitle("App" + "Ui" + "Frame");

	}

	/**
	 * 初始化标签
	 */
	private void initTab() {

		// 标签标题与序号的对应
		Map<Object, Integer> mapTab = new HashMap<Object, Integer>();
		mapTab.put(page1_title, 1);
		mapTab.put(page2_title, 2);
		mapTab.put(page3_title, 3);
		mapTab.put(page4_title, 4);
		mapTab.put(page5_title, 5);

		tabHost.setup();// 初始化tabhost

		// page1 标签
		// 首页
		View home_page = LayoutInflater.from(this).inflate(R.layout.tab_bottom,
				null);
		ImageView tab_home = (ImageView) home_page.findViewById(R.id.button_icon);
		tab_home.setBackgroundResource(R.drawable.tab_bottom1);
		TextView guidetab = (TextView) home_page.findViewById(R.id.tab_label_page);
		guidetab.setText(page1_title);
		// The label is hidden, so the tab shows only its icon drawable.
		guidetab.setVisibility(View.GONE);
		this.spec1 = tabHost.newTabSpec(page1_title);
		spec1.setIndicator(home_page);
		// CLEAR_TOP is added for tabs 1, 2 and 5 but not for the message and treatment tabs.
		spec1.setContent(new Intent(this, NewGuidDiagnosisActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		// 预约挂号
		View yjgh_page = LayoutInflater.from(this).inflate(R.layout.tab_bottom,
				null);
		ImageView tab_budao = (ImageView) yjgh_page.findViewById(R.id.button_icon);
		tab_budao.setBackgroundResource(R.drawable.tab_bottom2);

		TextView guahaotab = (TextView) yjgh_page.findViewById(R.id.tab_label_page);
		guahaotab.setText(page2_title);
		guahaotab.setVisibility(View.GONE);
		this.spec2 = tabHost.newTabSpec(page2_title);
		spec2.setIndicator(yjgh_page);
		Intent intent2 = new Intent(this, HospitalNewIntroActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent2.putExtra("from", "AppHomeActivity");
		spec2.setContent(intent2);

		// 消息提醒
		View jl_page = LayoutInflater.from(this).inflate(R.layout.tab_bottom, null);
		ImageView tab_xqdx = (ImageView) jl_page.findViewById(R.id.button_icon);
		tab_xqdx.setBackgroundResource(R.drawable.tab_bottom3);
		// Unlike the other four tabs, this one's label keeps the layout's default text and
		// visibility.
		this.spec3 = tabHost.newTabSpec(page3_title);
		spec3.setIndicator(jl_page);
		spec3.setContent(new Intent(this, MessageNewActivity.class));

		// 诊疗
		pay_page = LayoutInflater.from(this).inflate(R.layout.tab_bottom, null);
		ImageView paytab = (ImageView) pay_page.findViewById(R.id.button_icon);
		paytab.setBackgroundResource(R.drawable.tab_bottom4);

		TextView collecttab = (TextView) pay_page.findViewById(R.id.tab_label_page);
		collecttab.setText(page4_title);
		collecttab.setVisibility(View.GONE);

		this.spec4 = tabHost.newTabSpec(page4_title);
		spec4.setIndicator(pay_page);
		spec4.setContent(new Intent(this, TreatActivity.class));
		

		// 个人中心
		View me_page = LayoutInflater.from(this).inflate(R.layout.tab_bottom, null);
		ImageView tab_me = (ImageView) me_page.findViewById(R.id.button_icon);
		tab_me.setBackgroundResource(R.drawable.tab_bottom5);
		TextView mine = (TextView) me_page.findViewById(R.id.tab_label_page);

		mine.setText(page5_title);
		mine.setVisibility(View.GONE);
		this.spec5 = tabHost.newTabSpec(page5_title);
		spec5.setIndicator(me_page);
		spec5.setContent(new Intent(this, AppPersonalCenterActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		// 将标签页添加到tabhost中
		tabHost.addTab(this.spec1);

		tabHost.addTab(this.spec2);

		tabHost.addTab(this.spec3);
		tabHost.addTab(this.spec4);
		tabHost.addTab(this.spec5);
		// The listener is registered only after this, so the initial selection triggers no login
		// check.
		tabHost.setCurrentTab(0);

		// tab改变Tab事件
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// 切换到诊疗标签时，未登录则跳转登录页
				if (spec4.getTag().equals(tabId)) {
					if (!app.isLogin()) {
						Intent intent = new Intent(AppHomeActivity.this, LoginActivity.class);
						startActivity(intent);
					}
				}

			}

		});

	}

	/**
	 * 重写此方法，这样在homeactivity中时点击返回键即出现退出的提示框
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;

		// Every back event except ACTION_UP, meaning ACTION_DOWN and its repeats, opens the exit
		// dialog.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() != KeyEvent.ACTION_UP) {
			showExitDialog();
			super.dispatchKeyEvent(event);
			// Returns false whatever super did with the event; the matching UP event goes through
			// the else branch instead.
			result = false;
		} else {
			result = super.dispatchKeyEvent(event);

		}

		return result;

	}

	/**
	 * 显示退出对话框
	 */
	private void showExitDialog() {
		String app_name = getString(R.string.app_name);
		String confirm_close = "关闭" + app_name + "?";
		new AlertDialog.Builder(AppHomeActivity.this).setTitle("提示")
				.setMessage(confirm_close)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Confirm passes this activity to AppExitManager.exitAllActivity; cancel
						// does nothing beyond the dialog's own dismissal.
						AppExitManager.exitAllActivity(AppHomeActivity.this);

					}

				}).show();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiveBroadCast);
	}

	/**
	 * 栈顶任务属于本应用时返回true
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the one on top; an empty list makes the method return false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 位置改变的广播接收类
	 * 
	 */
	public class ReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// 设置定位的相关配置
			LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
			mLocationClient = new LocationClient(AppHomeActivity.this);
			mLocationClient.registerLocationListener(new BDLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null) {

						if (location.hasAddr()) {
							// If a saved "city" is non-empty, the located city can only prompt a
							// switch. If it is empty, the located city is adopted directly in the
							// else branch.
							if (!prefrences.getString("city", "").equals("")) {

								NewGuidDiagnosisActivity.sCity = prefrences.getString("city",
										"");

								// 定位城市与已选城市不同时提示切换
								if (!location.getCity().equals(
										prefrences.getString("city", ""))) {
									// The switch prompt appears only when the top running task
									// belongs to this app; otherwise the saved city is kept
									// without asking.
									if(AppHomeActivity.isApplicationBroughtToBackground(AppHomeActivity.this)) {
									new AlertDialog.Builder(AppHomeActivity.this)
											.setMessage("是否切换回定位城市")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {

															// Confirming adopts the located city: it updates the
															// static city, its TextView and both preference
															// keys.
															NewGuidDiagnosisActivity.sCity = location
																	.getCity();
															NewGuidDiagnosisActivity.tv_city
																	.setText(location
																			.getCity());
															SharedPreferences.Editor editor = prefrences.edit();
															editor.putString("city",
																	NewGuidDiagnosisActivity.sCity);
															editor.putString("localCity",
																	location.getCity());
															editor.commit();
															dialog.dismiss();
														}
													})
											.setNegativeButton("取消",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {

															dialog.dismiss();
														}
													}).show();
									}

								}
								else {
									// When the located and saved cities match, only the label is
									// refreshed, using the saved value.
									NewGuidDiagnosisActivity.tv_city
									.setText(prefrences.getString("city", ""));
								}

							} else {
								NewGuidDiagnosisActivity.sCity = location.getCity();
							}

							
						
							// This runs right after the dialog is shown, not after the user
							// answers, so it stores the city still held in sCity. Example: with
							// "A" saved and "B" located, city stays "A", localCity becomes "B" and
							// the label shows "A"; only a later confirm rewrites city to "B".
							SharedPreferences.Editor editor = prefrences.edit();
							editor.putString("city", NewGuidDiagnosisActivity.sCity);
							editor.putString("localCity", location.getCity());
							editor.commit();

							// Stops after one fix that has an address; until then the 1000 ms scan
							// span keeps delivering fixes.
							mLocationClient.stop();

						} else {
							// A fix without an address gives no city, so the saved value is used
							// instead, which may be empty.
							NewGuidDiagnosisActivity.sCity = prefrences.getString("city",
									"");
							mLocationClient.stop();
						}

					} else {
						// With a null fix the saved city is used and the client is not stopped, so
						// with the scan span below the callback can run again.
						NewGuidDiagnosisActivity.sCity = prefrences.getString("city", "");
					}
					// Every branch ends here; NewGuidDiagnosisActivity's static tv_city must
					// already be assigned when a location arrives, or this line throws.
					NewGuidDiagnosisActivity.tv_city.setText(NewGuidDiagnosisActivity.sCity);
				}

			});
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(tempMode);// 设置定位模式
			option.setCoorType("gcj02");// 返回的定位结果使用gcj02坐标系
			// A 1000 ms span requests a fix about every second until stop() is called.
			option.setScanSpan(1000);
			// Address data is what lets hasAddr() and getCity() in the listener yield a city.
			option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
			mLocationClient.setLocOption(option);
			mLocationClient.start();
		}
	}

}
