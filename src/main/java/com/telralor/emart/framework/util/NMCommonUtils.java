/*
 * Reads the app's version name from the package manager, giving an empty string for a null
 * context, a missing name or an unknown package.
 */
package com.telralor.emart.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 通用工具
 */
public class NMCommonUtils {

	/**
	 * 应用版本名；取不到时为空串
	 */
	public static String getVersion(Context context) {
		if (context == null) {
			return "";
		}
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
