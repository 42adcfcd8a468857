/*
 * Holds fixed version constants and compares dotted numeric version strings segment by segment.
 */
package com.neusoft.niox.utils;

import android.content.Context;

import com.telralor.logic.utils.LogUtils;

public class AppUtils {

    public static final int APP_VERSION = 204;
    public static final String APP_NAME = "6.0.4";

    /**
     * Returns the literal 204, the same as APP_VERSION, without reading the Context.
     */
    public static int getAppVersion(Context ctx) {
        return 204;
    }

    /**
     * 对比两个版本号version1与version2的大小
     *
     * @param version1
     * @param version2
     * @return 返回值为1 表示version1 高于version2 <br/>
     * 返回值为-1 表示version1 低于version2 <br/>
     * 返回值为0 表示version1 等于version2
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // Only version1 is trimmed, from its last underscore on, so "6.0.4_x" is compared as
        // "6.0.4".
        if (version1 != null && version1.contains("_")) {
            int index = version1.lastIndexOf("_");
            version1 = version1.substring(0, index);
            LogUtils.getLog().d("compareVersion", "new version = " + version1);
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        // 注意此处为正则匹配，不能用"."；
        int minLength = Math.min(version1Array.length, version2Array.length);// 取最小长度值
        int diff = 0;
        int i = 0;
        // Compares shared segments as integers up to the first difference; a non-integer segment
        // makes parseInt throw NumberFormatException.
        for (; i < minLength; i++) {
            diff = Integer.parseInt(version1Array[i])
                    - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        // Extra segments count only when non-zero: "6.0.4" vs "6.0" gives 1, "6.0.0" vs "6.0"
        // gives 0.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }

            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Only the sign is kept: "6.10" vs "6.9" gives 1 because 10 - 9 > 0.
            return diff > 0 ? 1 : -1;
        }
    }

}
