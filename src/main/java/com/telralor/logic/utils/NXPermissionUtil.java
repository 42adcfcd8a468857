package com.telralor.logic.utils;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * NX 权限工具类
 *
 */
public class NXPermissionUtil
{
    /**
     * 请求权限
     *
     * @param activity
     *            Activity
     * @param permission
     *            请求的权限数组
     * @param requestCode
     *            ActivityCompat.requestPermissions(android.app.Activity, String[], int)
     *            请求码
     */
    public static void requestPermission(Activity activity, String[] permission, int requestCode)
    {
        // The outcome arrives in the activity's onRequestPermissionsResult with this same
        // requestCode.
        ActivityCompat.requestPermissions(activity, permission, requestCode);
    }
}
