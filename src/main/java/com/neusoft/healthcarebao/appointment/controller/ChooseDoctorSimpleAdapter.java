/*
 * Binds a list of string-keyed maps to doctor rows, one row per map. The constructor keeps the
 * data list and row layout and makes sure the shared ImageLoader singleton is initialised. getView
 * inflates a row or reuses one, caches its five child views in a ViewHolder tag, and fills them
 * from the map keys "name", "leve", "desc", "fee" and "head". The list is stored by reference, so
 * the caller's later changes to it show once the list view is refreshed.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Map;

/**
 * 选择医生列表：头像(head)、姓名(name)、级别(leve)、简介(desc)、挂号费(fee)
 */
public class ChooseDoctorSimpleAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> data;
	private int resource;
	private ImageLoader imageLoader;

	public ChooseDoctorSimpleAdapter(Context context, List<Map<String, Object>> data, int resource) {
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
		this.resource = resource;
		imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton, so it is initialised only when nothing has done
		// so yet; this leaves any configuration applied elsewhere in place.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of a crash.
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(resource, null);
			holder = new ViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.iv_choose_doctor_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_choose_doctor_name);
			holder.leve = (TextView) convertView.findViewById(R.id.tv_choose_doctor_leve);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_choose_doctor_desc);
			holder.fee = (TextView) convertView.findViewById(R.id.tv_choose_doctor_fee);
			// Storing the holder in the tag lets a recycled row skip the five findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> item = data.get(position);
		holder.name.setText(text(item.get("name")));
		holder.leve.setText(text(item.get("leve")));
		holder.desc.setText(text(item.get("desc")));
		// The yuan sign is always added, so a missing fee shows as just "￥".
		holder.fee.setText("￥" + text(item.get("fee")));
		String head = text(item.get("head"));
		// An empty or missing URL clears the image, because a recycled row would otherwise keep
		// the photo of the doctor it showed before.
		if (head.length() > 0) {
			imageLoader.displayImage(head, holder.head);
		} else {
			holder.head.setImageDrawable(null);
		}
		return convertView;
	}

	/**
	 * Turns any map value into display text and turns null into "", so a missing key never passes
	 * null to setText.
	 */
	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	static class ViewHolder {
		ImageView head;
		TextView name;
		TextView leve;
		TextView desc;
		TextView fee;
	}
}
