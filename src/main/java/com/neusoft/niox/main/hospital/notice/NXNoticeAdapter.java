/*
 * Adapter that turns announcement records into list rows. It reuses recycled rows through a tagged
 * ViewHolder whose text views are injected by annotation. getView shows the date as
 * hyphen-separated parts and falls back to empty text for any missing field.
 */
package com.neusoft.niox.main.hospital.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.HospAnnDto;
import com.telralor.logic.utils.LogUtils;

import java.util.List;

public class NXNoticeAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * This is the caller's list, not a copy, so changes the caller makes show after
	 * notifyDataSetChanged.
	 */
	private List<HospAnnDto> items = null;

	static {
		LogUtils.getLog();
	}

	public NXNoticeAdapter(Context context, List<HospAnnDto> items) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return this.items == null ? 0 : items.size();
	}

	@Override
	public HospAnnDto getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and injected only when convertView is null; otherwise the holder
		// stored in its tag is reused.
		ViewHolder view;
		HospAnnDto item = getItem(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_notice, null);

			view = new ViewHolder();
			ViewUtils.inject(view, convertView);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		// The date is split into characters 0–3, 4–5 and 6–7, joined with hyphens, and shown in
		// both time views. A non-empty date shorter than 8 characters throws
		// StringIndexOutOfBoundsException.
		if(!TextUtils.isEmpty(item.getDate())){
			String time = item.getDate().substring(0, 4) + "-"
					+ item.getDate().substring(4, 6) + "-"
					+ item.getDate().substring(6, 8);
			view.timeText.setText(time);
			view.contentTimeText.setText(time);
		} else {
			// Recycled rows must be cleared explicitly, or they would keep text from an earlier
			// item.
			view.timeText.setText("");
			view.contentTimeText.setText("");
		}
		
		if(!TextUtils.isEmpty(item.getTitle())){
			view.titleText.setText(item.getTitle());
		} else {
			view.titleText.setText("");
		}
		
		if(!TextUtils.isEmpty(item.getContent())){
			view.contentText.setText(item.getContent());
		} else {
			view.contentText.setText("");
		}

		return convertView;
	}

	
	public static class ViewHolder {
		@ViewInject(R.id.tv_time)
		private TextView timeText;
		
		@ViewInject(R.id.tv_title)
		private TextView titleText;
		
		@ViewInject(R.id.tv_content_time)
		private TextView contentTimeText;
				
		@ViewInject(R.id.tv_content)
		private TextView contentText;
	}

}
