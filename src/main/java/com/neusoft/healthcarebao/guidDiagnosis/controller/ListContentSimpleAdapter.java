/*
 * SimpleAdapter that paints the selected row white and all others light grey. getView reads
 * selectedPosition each time it binds a row, so after setSelectedPosition the caller must refresh
 * the list before rows already drawn change colour.
 */
package com.neusoft.healthcarebao.guidDiagnosis.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 右侧内容列表：选中的一行以白底显示，其余为灰底
 */
public class ListContentSimpleAdapter extends SimpleAdapter {
	private static final int COLOR_SELECTED = Color.WHITE;
	private static final int COLOR_NORMAL = Color.parseColor("#f0f0f0");

	/**
	 * -1 matches no row, so every row starts grey.
	 */
	private int selectedPosition = -1;

	public ListContentSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set on every bind, so a recycled view never keeps the highlight of the row it showed
		// before.
		view.setBackgroundColor(position == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
		return view;
	}
}
