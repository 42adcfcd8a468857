/*
 * Reports whether the device has a connected active network, giving false when the connectivity
 * service or the active network info is missing.
 */
package com.neusoft.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送设置别名时用到的工具
 */
public class ExampleUtil {

	/**
	 * 当前是否联网
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn == null) {
			return false;
		}
		NetworkInfo info = conn.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
