/*
 * Extends the base application with state used by older screens: a lazily built HTTP service
 * factory, a login flag that is combined with the base class's own check, the current hospital
 * info, and a chat-message notification helper. The image loader singleton is set up once in
 * onCreate, so any screen can call ImageLoader.getInstance() afterwards. Posting a notification
 * reuses one cached NotificationManager and one fixed notification id.
 */
package com.neusoft.healthcarebao.base.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.im.Message2Dto;
import com.neusoft.healthcarebao.im.MessageListActivity;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.healthcarebao.net.IServiceFactory;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序类：在NioxApplication之上提供旧版页面用到的服务工厂、登录状态、消息通知等
 */
public class MyApp extends NioxApplication {

	/**
	 * 是否正式环境（银联支付用正式模式"00"，否则用测试模式"01"）
	 */
	public static boolean isFormal = false;

	/**
	 * 当前医院开通的服务编码
	 */
	public static String serviceCode = null;

	private static final String CHANNEL_ID = "message";
	/**
	 * Every chat notification is posted under this one id, so a new message replaces the previous
	 * notification instead of stacking a second one.
	 */
	private static final int NOTIFICATION_ID = 0;

	private IServiceFactory serviceFactory;
	private boolean login = false;
	private HospitalInfoDto hospitalDtos;
	private NotificationManager notificationManager;

	/**
	 * 旧版页面（如搜索结果的医生头像）直接用 ImageLoader.getInstance()，在此初始化
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Synchronized so that two first calls at the same time still build only one
	 * HttpServiceFactory; every later call returns that same instance.
	 */
	public synchronized IServiceFactory getServiceFactory() {
		if (serviceFactory == null) {
			serviceFactory = new HttpServiceFactory(this);
		}
		return serviceFactory;
	}

	/**
	 * 旧版页面登录后置为true；新版按保存的token判断
	 */
	@Override
	public boolean isLogin() {
		// True when either the legacy flag is set or the base class reports a login, so
		// setLogin(false) does not log the user out while the base check still returns true.
		return login || super.isLogin();
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public HospitalInfoDto getHospitalDtos() {
		return hospitalDtos;
	}

	public void setHospitalDtos(HospitalInfoDto hospitalDtos) {
		this.hospitalDtos = hospitalDtos;
	}

	/**
	 * 旧版接口地址，与新版共用服务器地址
	 */
	public String getServerUrl() {
		return "http://" + getString(R.string.host) + "/";
	}

	public NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * 收到聊天消息时在通知栏提示，点击打开消息列表
	 */
	public void getNotification(Message2Dto dto) {
		NotificationManager manager = getNotificationManager();
		Intent intent = new Intent(this, MessageListActivity.class);
		// NEW_TASK is needed because the intent is started from the application context rather
		// than from an activity; CLEAR_TOP reuses a MessageListActivity that is already on the
		// back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with UPDATE_CURRENT makes every call refresh the same PendingIntent
		// instead of adding another; IMMUTABLE stops whoever fires it from changing the wrapped
		// intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		// From Android O on, a notification must belong to a channel, so the channel is created on
		// first use and the builder is bound to it; older versions use the constructor without a
		// channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (manager.getNotificationChannel(CHANNEL_ID) == null) {
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
						getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			}
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		// AutoCancel removes the notification once it is tapped; the message content serves as
		// both the body text and the ticker.
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(dto.getContent())
				.setTicker(dto.getContent())
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
