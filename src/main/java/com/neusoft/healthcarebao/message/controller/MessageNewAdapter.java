/*
 * Binds message rows from maps. A blue dot shows unless "isRead" is the string "true". The numeric
 * type becomes a label through typeName. The time is taken from "msgDate" or, failing that,
 * "time". Missing message text and time show as empty.
 */
package com.neusoft.healthcarebao.message.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;

import java.util.List;
import java.util.Map;

/**
 * 消息列表：未读的消息显示蓝点
 */
public class MessageNewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference; a null list counts as empty in getCount.
	 */
	private List<Map<String, Object>> data;

	public MessageNewAdapter(Context context, List<Map<String, Object>> data) {
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.message_new_item, null);
		}
		ImageView img_blue = (ImageView) convertView.findViewById(R.id.img_little_blue);
		TextView tv_type = (TextView) convertView.findViewById(R.id.tv_message_new_type);
		TextView tv_content = (TextView) convertView.findViewById(R.id.tv_message_new_content);
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_message_new_time);
		Map<String, Object> item = data.get(position);
		// Only the exact string "true" hides the dot; a Boolean true, "TRUE" or a missing value
		// keeps it visible.
		img_blue.setVisibility("true".equals(item.get("isRead")) ? View.GONE : View.VISIBLE);
		// Concatenation turns an Integer 1 into "1" and null into "null", so either form works and
		// null falls to the system label.
		tv_type.setText(typeName("" + item.get("messageType")));
		tv_content.setText(item.get("message") == null ? "" : item.get("message").toString());
		// "msgDate" wins; "time" is read only when msgDate is missing or null.
		Object time = item.get("msgDate") != null ? item.get("msgDate") : item.get("time");
		tv_time.setText(time == null ? "" : time.toString());
		return convertView;
	}

	/**
	 * 消息类型：0医生回复 1挂号 2候诊 3定时提醒 4报告单 其他为系统消息
	 */
	private static String typeName(String messageType) {
		// Any other string, such as "5" or "null", gives the system-message label at the end.
		if ("0".equals(messageType)) {
			return "医生回复";
		} else if ("1".equals(messageType)) {
			return "挂号";
		} else if ("2".equals(messageType)) {
			return "候诊";
		} else if ("3".equals(messageType)) {
			return "就诊提醒";
		} else if ("4".equals(messageType)) {
			return "报告单";
		}
		return "系统消息";
	}
}
