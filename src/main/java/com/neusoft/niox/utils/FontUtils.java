/*
 * Applies font files bundled in the app's assets to TextViews. A null view is ignored, and a font
 * that fails to load is logged while the view keeps its current typeface. A new Typeface is
 * created from the assets on every call.
 */
package com.neusoft.niox.utils;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

/**
 * 配置精简的Helvetica Neue字体信息。
 * 
 */

public final class FontUtils {

    /**
     * Paths relative to the assets folder, as Typeface.createFromAsset expects.
     */
    private static final String FONT_SOURCE_HAN       = "fonts/SourceHanSansCN_Normal.ttf";
    private static final String HELVETICA_NEUE_LABEL  = "fonts/Helvetica_Neue_CE_55_Roman.ttf";

    private final static String TAG                   = "FontUtils";

    private static void applyFont(TextView tv, String fontAssetPath) {
        if (tv != null && fontAssetPath != null) {
            try {
                tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
                        fontAssetPath));
            }
            catch (Exception e) {
                Log.e(TAG, "in setTypeface(), ERROR !!! fontPath=" + fontAssetPath, e);
            }
        }
    }

    /**
     * 设置TextView为思源黑体
     */
    public static void setBoldface(TextView label) {
        applyFont(label, FONT_SOURCE_HAN);
    }

    /**
     * 设置TextView控件的数字部分为Helvetica Neue字体。
     */
    public static void setHelveticaNeue(TextView label) {
        applyFont(label, HELVETICA_NEUE_LABEL);
    }
}
