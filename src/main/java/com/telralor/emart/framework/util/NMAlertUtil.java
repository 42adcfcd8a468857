package com.telralor.emart.framework.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows toasts from a string resource or from literal text. The two-argument overloads use the
 * short duration at the default position, while the four-argument ones pick long or short and can
 * center the toast.
 */
public class NMAlertUtil {
    public static void Toast(Context context, int resId) {
        Toast(context, resId, false, false);
    }

    public static void Toast(Context context, int resId, boolean isLong, boolean isCenter) {
        Toast toast = Toast.makeText(context, resId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Centering uses zero offsets from the screen center.
        if (isCenter)
            toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void Toast(Context context, String text) {
        Toast(context, text, false, false);
    }

    public static void Toast(Context context, String text, boolean isLong, boolean isCenter) {
        Toast toast = Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (isCenter)
            toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
