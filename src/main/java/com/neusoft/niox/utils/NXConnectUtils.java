/*
 * Reports whether the active network is a connected Wi-Fi network.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态工具
 */
public class NXConnectUtils {

	/**
	 * 当前是否连着wifi
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or a connected network of another type such as mobile data, returns
		// false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
