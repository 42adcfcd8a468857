/*
 * Binds chat-list rows from maps. Each row inflates message_list_item and reads the keys
 * "ItemImage", "ItemMsg", "ItemTime" and "ItemCount". Missing text values show as empty strings
 * through the text helper, and the image is set only when its value is an Integer resource id. A
 * recycled view is reused when one is passed in.
 */
package com.neusoft.healthcarebao.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;

import java.util.HashMap;
import java.util.List;

/**
 * 聊天消息列表：图标(ItemImage)、内容(ItemMsg)、时间(ItemTime)、已读状态(ItemCount)
 */
public class MessageListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, so the caller's changes show after notifyDataSetChanged.
	 */
	private List<HashMap<String, Object>> list;

	public MessageListAdapter(Context context, List<HashMap<String, Object>> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.message_list_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_message_item_image);
		TextView msg = (TextView) convertView.findViewById(R.id.tv_message_item_msg);
		TextView time = (TextView) convertView.findViewById(R.id.tv_message_item_time);
		TextView count = (TextView) convertView.findViewById(R.id.tv_message_item_count);
		HashMap<String, Object> item = list.get(position);
		// A missing or non-Integer value leaves the image untouched, so a recycled row keeps the
		// previous row's picture.
		if (item.get("ItemImage") instanceof Integer) {
			image.setImageResource((Integer) item.get("ItemImage"));
		}
		msg.setText(text(item.get("ItemMsg")));
		time.setText(text(item.get("ItemTime")));
		count.setText(text(item.get("ItemCount")));
		return convertView;
	}

	/**
	 * Null becomes ""; anything else uses toString, so a count of 3 shows as "3".
	 */
	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
