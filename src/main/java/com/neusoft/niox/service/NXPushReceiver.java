/*
 * Turns a push custom message into a stored message. The JSON string from the JPush extra is
 * mapped by Gson onto NXMessageInfo, saved through NXDbManager, and the home screen is then told
 * through a broadcast that requires a permission.
 */
package com.neusoft.niox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.DbException;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.telralor.logic.utils.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送的自定义消息：消息内容为JSON（字段名同消息中心的消息），存入消息库，并通知首页有新消息
 */
public class NXPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			NXMessageInfo message = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), NXMessageInfo.class);
			NXDbManager.getInstance().saveMessage(message);
			// Sent only after a successful save, and delivered only to receivers that hold the
			// named permission.
			context.sendBroadcast(new Intent(NXHomeActivity.MESSAGE_RECEIVED_ACTION), "com.neusoft.niox.SEND_NET_INFO");
		} catch (DbException | JsonParseException e) {
			LogUtils.getLog().e("NXPushReceiver", "push message not kept", e);
		}
	}
}
