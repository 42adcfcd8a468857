/*
 * Receives location broadcasts. The latitude and longitude are always copied to the fragment, even
 * when the place name is empty. The located city becomes current through setCity only when no city
 * has been saved yet.
 */
package com.neusoft.niox.main.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.neusoft.niox.utils.NXThriftPrefUtils;

/**
 * 首页-导诊：接收定位结果（com.action.location）。记下经纬度；还没有选过城市时，以定位到的城市为当前城市并刷新
 */
public class LocationReceiver extends BroadcastReceiver {

	private final NXFragmentGuide fragment;

	public LocationReceiver(NXFragmentGuide fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String location = intent.getStringExtra("location");
		// These are copied before the empty check, so a broadcast without these extras sets them
		// to null.
		fragment.latitude = intent.getStringExtra("latitude");
		fragment.longitude = intent.getStringExtra("longitude");
		if (TextUtils.isEmpty(location)) {
			return;
		}
		fragment.log.d(NXFragmentGuide.TAG, location + " :located in LocationReceiver");
		if (TextUtils.isEmpty(NXThriftPrefUtils.getCityName(fragment.getActivity()))) {
			// setCity会重新初始化并加载数据
			fragment.setCity(location, true);
		}
	}
}
