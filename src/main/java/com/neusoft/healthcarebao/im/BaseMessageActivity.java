/*
 * Base activity for screens that receive chat messages. onCreate sets the subclass layout, calls
 * the hooks onInit, onInitData and onInitViews in that order, and then registers a receiver for
 * the message action. The receiver parses each broadcast's XML extra into a Message2Dto and hands
 * non-null results to onMessageReceived. onDestroy unregisters the receiver.
 */
package com.neusoft.healthcarebao.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * 接收聊天消息的页面基类：收到消息广播后解析为Message2Dto交给子类
 */
public abstract class BaseMessageActivity extends Activity {
	/**
	 * 消息广播的action，消息内容(xml)放在extra "message"中
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.neusoft.healthcarebao.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_MESSAGE = "message";

	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				Message2Dto dto = Message2Dto.parseFromXml(intent.getStringExtra(KEY_MESSAGE));
				// A null parse result is dropped, so subclasses only see parsed messages.
				if (dto != null) {
					onMessageReceived(dto);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onGetLayout());
		onInit();
		onInitData();
		onInitViews();
		// Registering after the hooks means no message arrives before the subclass has built its
		// views.
		IntentFilter filter = new IntentFilter(MESSAGE_RECEIVED_ACTION);
		// From Android 13 the receiver is registered as not exported; earlier versions instead
		// require senders to hold the named permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter, "com.neusoft.niox.SEND_NET_INFO", null);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	protected abstract int onGetLayout();

	protected abstract void onInit();

	protected abstract void onInitViews();

	protected abstract void onInitData();

	protected abstract void onMessageReceived(Message2Dto dto);
}
