/*
 * Records an analytics event whose ID is looked up from a string resource.
 */
package com.neusoft.niox.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟自定义事件统计，事件ID取自字符串资源
 */
public class UmengClickAgentUtil {

	public static void onEvent(Context context, int eventIdResId) {
		MobclickAgent.onEvent(context, context.getString(eventIdResId));
	}
}
