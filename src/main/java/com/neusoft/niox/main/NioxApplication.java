/*
 * Application subclass that sets up process-wide services. onCreate stores the singleton returned
 * by getInstance() and initialises video-module logging. initApp then enables logging and
 * StrictMode for debuggable builds, starts TaskScheduler, can install CrashHandler and registers a
 * lifecycle callback that keeps activityList as weak activity references. startUp, called from the
 * splash screen, configures the preference, Thrift network, calendar, date, database, analytics
 * and JPush helpers. quit stops push, shuts down TaskScheduler and ends the process.
 */
package com.neusoft.niox.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

import com.neusoft.niox.R;
import com.neusoft.niox.main.video.SxbLogImpl;
import com.neusoft.niox.main.video.CrashHandler;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXCalendarUtils;
import com.neusoft.niox.utils.XUtilsDebug;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.neusoft.niox.utils.SharedPrefUtils;
import com.telralor.emart.framework.configure.NMEnvironment;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.net.NetServiceImplByThriftEmark;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NioxApplication extends MultiDexApplication {
	private final static LogUtils logger = LogUtils.getLog();
	/**
	 * Set in onCreate; it is null until the Application object has been created.
	 */
	private static NioxApplication instance = null;
	/**
	 * Weak references keep the list from holding activities in memory; entries are added on create
	 * and removed on destroy by ActivityLifecycleLogger.
	 */
	private List<WeakReference<Activity>> activityList = new ArrayList<WeakReference<Activity>>();

	/**
	 * 全局初始化
	 */
	private void initApp() {
		logger.d("NioxApplication", "in init()");

		// Whether the build is debuggable decides logging both for LogUtils and for the xUtils
		// debug flag.
		final boolean isDebug = LogUtils.isDebugable(this);
		// 根据本Application组建是否是debug版本来决定是否打印日志
		LogUtils.enableGlobal(isDebug);
		XUtilsDebug.setDebugable(isDebug);

		enableStrictMode();

		// 启动 任务调度器
		TaskScheduler.start();

		// CrashHandler is installed only when the is_need_open_crash_handler resource is true.
		if (this
			.getResources()
			.getBoolean(
				R.bool.is_need_open_crash_handler))
			CrashHandler.getInstance().init(this);

		// 注册Activity生命周期回调
		registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
	}

	/**
	 * 打开strict模式，只在debug版本的时候才启用。<br/>
	 * 使用detectAll来检查所有类型，使用penaltyLog在logcat中输出log。
	 */
	private void enableStrictMode() {

		int appFlags = getApplicationInfo().flags;
		logger.d("NioxApplication", "in openStrickMode(), appFlags=" + Integer.toHexString(appFlags)
			+ ", ApplicationInfo.FLAG_DEBUGGABLE=" + ApplicationInfo.FLAG_DEBUGGABLE
			+ ", (ApplicationInfo.FLAG_DEBUGGABLE & appFlags)="
			+ (ApplicationInfo.FLAG_DEBUGGABLE & appFlags));

		// Example: a debug build has FLAG_DEBUGGABLE (0x2) set in appFlags, so the AND is non-zero
		// and both policies are applied; a release build skips all of it.
		if ((ApplicationInfo.FLAG_DEBUGGABLE & appFlags) != 0) {
			// Enable StrictMode
			if (Build.VERSION.SDK_INT >= 9) {
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectAll().penaltyLog()
					.build());

				final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder()
					.detectActivityLeaks()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects();
				// detectLeakedRegistrationObjects is only available from API 16, which is why it
				// has its own version check.
				if (Build.VERSION.SDK_INT >= 16) {
					builder.detectLeakedRegistrationObjects();
				}
				builder.penaltyLog();
				StrictMode.setVmPolicy(builder.build());

			}
		}
	}

	/**
	 * Returns the object stored in onCreate.
	 */
	public static synchronized NioxApplication getInstance() {
		return instance;
	}

	/**
	 * 从Context获取NioxApplication实例，不是NioxApplication时返回null
	 */
	public static NioxApplication getInstance(final Context context) {
		// Going through getApplicationContext lets any activity or service context resolve to the
		// application; a different Application class yields null.
		final Context appCtx = context.getApplicationContext();
		logger.d("NioxApplication", "in getInstance(), appContext class=" + appCtx.getClass());
		if (appCtx instanceof NioxApplication) {
			return (NioxApplication) appCtx;
		}
		return null;
	}

	/**
	 * 应用退出时的最终处理
	 */
	public static void quit(Context cxt) {
		if (cxt == null) {
			logger.e("NioxApplication", "ERROR !!! in quit(), cxt==null !!!");
		} else {
			logger.d("NioxApplication", "in quit(), cxt=" + cxt.getClass());
		}
		// Get ApplicationContext
		cxt = getInstance() != null ? getInstance() : cxt;

		// Analytics is told about the kill before push stops and the scheduler shuts down;
		// System.exit(0) then ends the process, so no code after a quit call runs.
		MobclickAgent.onKillProcess(cxt);

		if (cxt != null) {
			// Jpush
			JPushInterface.stopPush(cxt);
		}

		TaskScheduler.shutdown();
		System.exit(0);
	}

	/**
	 * 应用启动时的一些初始化
	 */
	public static void startUp(Context cxt) {
		if (cxt == null) {
			logger.e("NioxApplication", "ERROR !!! in startUp(), cxt==null !!!");
		} else {
			logger.d("NioxApplication", "in startUp(), cxt=" + cxt.getClass());
		}
		// Get ApplicationContext
		cxt = getInstance() != null ? getInstance() : cxt;

		// 初始化Thrift服务工具
		NXThriftUtils.setUp(cxt);

		// 初始化SharedPrefrences工具
		SharedPrefUtils.init(cxt);

		// ThriftNet Setup && set Thrift connection info
		NetServiceImplByThrift.setUp(cxt);
		NetServiceImplByThriftEmark.setUp(cxt);
		// The main and mall services each get a host, plain port, SSL port and union-pay flag from
		// resources; the mall host and port are also given to NMEnvironment.
		NetServiceImplByThrift.setInfo(cxt.getString(R.string.host),
			cxt.getResources().getInteger(R.integer.port),
			cxt.getResources().getInteger(R.integer.ssl_port),
			cxt.getResources().getBoolean(R.bool.is_official_union_pay));
		NetServiceImplByThriftEmark.setInfo(cxt.getString(R.string.mall_host),
			cxt.getResources().getInteger(R.integer.mall_port),
			cxt.getResources().getInteger(R.integer.mall_ssl_port),
			cxt.getResources().getBoolean(R.bool.mall_is_official_union_pay));
		if (cxt != null) {
			NMEnvironment.initialize(
				cxt.getString(R.string.mall_host),
				cxt.getResources().getInteger(R.integer.mall_port));
		}

		// 页面统计开关设置
		MobclickAgent.openActivityDurationTrack(true);
		// Analytics debug mode, exception capture and encryption are all switched off.
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setCatchUncaughtExceptions(false);
		MobclickAgent.enableEncrypt(false);

		// 日历
		NXCalendarUtils.setUp(cxt);

		// DateUtils
		DateUtils.setUp(cxt);

		// Db initialize
		NXDbManager.setUp(cxt);

		// 设置为false表示关闭所有日志输出
		JPushInterface.setDebugMode(false);

		if (cxt != null) {
			// JPush is initialised and then resumed, so delivery restarts even if an earlier quit
			// called stopPush.
			JPushInterface.init(cxt); // 初使化 JPush
			JPushInterface.resumePush(cxt);
		}
	}

	public List<WeakReference<Activity>> getActivityList() {
		return activityList;
	}

	/**
	 * A null or empty token from NXThriftPrefUtils counts as logged out; any other token counts as
	 * logged in.
	 */
	public boolean isLogin() {
		String token = NXThriftPrefUtils.getToken(this);
		if (TextUtils.isEmpty(token)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is stored first, so getInstance() returns this object for everything that
		// runs afterwards, including initApp.
		instance = this;

		// 视频模块日志初始化
		SxbLogImpl.init(getApplicationContext());

		initApp();
	}

	/**
	 * 打印activity生命周期，并维护activity列表
	 */
	private class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			logger.d("NioxApplication", "in onActivityCreated(), activity=" + activity.getClass());
			// Activities are appended in the order they are created.
			WeakReference<Activity> obj = new WeakReference<Activity>(activity);
			activityList.add(obj);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			logger.d("NioxApplication", "in onActivityStarted(), activity=" + activity.getClass());
		}

		@Override
		public void onActivityResumed(Activity activity) {
			logger.d("NioxApplication", "in onActivityResumed(), activity=" + activity.getClass());
		}

		@Override
		public void onActivityPaused(Activity activity) {
			logger.d("NioxApplication", "in onActivityPaused(), activity=" + activity.getClass());
		}

		@Override
		public void onActivityStopped(Activity activity) {
			logger.d("NioxApplication", "in onActivityStopped(), activity=" + activity.getClass());
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			logger.d("NioxApplication", "in onActivitySaveInstanceState(), activity=" + activity.getClass());
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			logger.d("NioxApplication", "in onActivityDestroyed(), activity=" + activity.getClass());
			// Scans every entry and keeps the last index whose live referent equals the destroyed
			// activity; entries whose activity has been collected are skipped and stay in the
			// list. Example: with [A, B, C] and B destroyed, delPos becomes 1 and the list becomes
			// [A, C].
			int delPos = -1;
			int size = activityList.size();
			for (int i = 0; i < size; i++) {
				WeakReference<Activity> activObj = activityList.get(i);
				if (activObj != null) {
					Activity tmpActiv = activObj.get();
					if (tmpActiv != null && tmpActiv.equals(activity)) {
						delPos = i;
						logger.e(
							"NioxApplication",
							"in onActivityDestroyed(), delPos=" + i + ", activity=" + activity.getClass());
					}
				}

			} // end of for-i
			// When the activity was not found, delPos stays -1 and nothing is removed.
			if (-1 < delPos)
				activityList.remove(delPos);
		}
	}
}
