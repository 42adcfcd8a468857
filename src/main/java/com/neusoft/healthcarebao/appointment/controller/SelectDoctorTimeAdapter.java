/*
 * Thin SimpleAdapter subclass that passes all its arguments straight to SimpleAdapter, so each
 * map's "from" keys bind unchanged to the "to" view ids.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 医生出诊时段列表（上午/下午），每行显示日期和时段
 */
public class SelectDoctorTimeAdapter extends SimpleAdapter {

	public SelectDoctorTimeAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
