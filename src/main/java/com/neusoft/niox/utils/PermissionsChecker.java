/*
 * On construction, checks every permission the app declares in its manifest and logs each one that
 * is not granted; it requests nothing. Later checks go through lacksPermission against the stored
 * application context.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.telralor.logic.utils.LogUtils;

/**
 * 权限检查：创建时检查应用声明的权限，记录尚未授予的权限
 */
public class PermissionsChecker {

	private static final LogUtils logger = LogUtils.getLog();

	private final Context context;

	public PermissionsChecker(Context context) {
		// The application context is kept instead of the caller's, so a held checker does not keep
		// an activity alive.
		this.context = context.getApplicationContext();
		try {
			PackageInfo info = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), PackageManager.GET_PERMISSIONS);
			for (String permission : info.requestedPermissions) {
				// Missing permissions are only logged here; nothing is stored or requested.
				if (lacksPermission(permission)) {
					logger.d("PermissionsChecker", "permission not granted: " + permission);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			logger.e("PermissionsChecker", "package not found", e);
		}
	}

	/**
	 * 是否缺少某个权限
	 */
	public boolean lacksPermission(String permission) {
		// True only when the permission is denied; a granted permission returns false.
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
	}
}
