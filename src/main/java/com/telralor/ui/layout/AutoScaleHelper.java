/*
 * Scales layout sizes written against a design width to the real screen. The singleton captures
 * the screen's shorter side in dp once, and getScale divides it by half the design width in
 * pixels. scaleValue applies that ratio to positive pixel values, and scale() applies it to a
 * LayoutParams' size and margins. adjustViewAtts applies it to padding and text size once per
 * view, remembered in a weak map so views can still be collected.
 */
package com.telralor.ui.layout;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 按屏幕宽度缩放布局。设计稿默认720x1280像素（xhdpi，即360x640dp），
 * 布局里的尺寸按设计稿写，在实际屏幕上按 屏幕宽度(dp) / 设计稿宽度(dp) 缩放，宽高用同一比例。
 */
public class AutoScaleHelper {

	/**
	 * 设计稿默认尺寸
	 */
	public static final int DEFAULT_DEVICE_WIDTH = 720;
	public static final int DEFAULT_DEVICE_HEIGHT = 1280;

	private static AutoScaleHelper instance = null;

	private int deviceWidth = DEFAULT_DEVICE_WIDTH;
	private int deviceHeight = DEFAULT_DEVICE_HEIGHT;
	/**
	 * 屏幕宽度（dp，取宽高中较小的一边）
	 */
	private float screenWidthDp;

	/**
	 * 已缩放过内边距和字号的View，避免重复添加时再次缩放
	 */
	private final Map<View, Boolean> adjustedViews = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

	private AutoScaleHelper(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The shorter side keeps the scale the same in portrait and landscape; example: 1080x1920
		// px at density 3 gives 360 dp.
		screenWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
	}

	/**
	 * 全应用共用一个实例，屏幕尺寸取自第一次调用时的Context
	 */
	public static synchronized AutoScaleHelper getInstance(Context context) {
		// Later calls return this instance whatever Context they pass; the application context
		// avoids holding an activity.
		if (instance == null) {
			instance = new AutoScaleHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 设计稿宽度，不大于0时保持原值（外层布局设的值或默认值）
	 */
	public void setDeviceWidth(int width) {
		deviceWidth = width > 0 ? width : deviceWidth;
	}

	/**
	 * 设计稿高度，不大于0时保持原值（外层布局设的值或默认值）
	 */
	public void setDeviceHeight(int height) {
		deviceHeight = height > 0 ? height : deviceHeight;
	}

	public void setDefaultDeviceSize() {
		deviceWidth = DEFAULT_DEVICE_WIDTH;
		deviceHeight = DEFAULT_DEVICE_HEIGHT;
	}

	/**
	 * 缩放比例
	 */
	public float getScale() {
		// 设计稿按xhdpi（密度2）出图，宽度的dp值是像素值的一半
		return screenWidthDp / (deviceWidth / 2f);
	}

	/**
	 * 缩放一个像素值，正数才缩放（MATCH_PARENT、WRAP_CONTENT保持不变），非0值至少为1像素
	 */
	public int scaleValue(int value) {
		if (value <= 0) {
			return value;
		}
		// Example: design width 720 on a 360 dp screen gives scale 1; on a 411 dp screen, 20
		// becomes round(20 × 1.1417) = 23. A positive value that rounds to 0, such as 1 at scale
		// 0.4, becomes 1.
		int scaled = Math.round(value * getScale());
		return scaled > 0 ? scaled : 1;
	}

	/**
	 * 缩放宽高和外边距
	 */
	public void scale(ViewGroup.LayoutParams params) {
		params.width = scaleValue(params.width);
		params.height = scaleValue(params.height);
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
			mp.leftMargin = scaleValue(mp.leftMargin);
			mp.topMargin = scaleValue(mp.topMargin);
			mp.rightMargin = scaleValue(mp.rightMargin);
			mp.bottomMargin = scaleValue(mp.bottomMargin);
		}
	}

	/**
	 * 缩放View的内边距，文字控件同时缩放字号；每个View只处理一次
	 */
	public void adjustViewAtts(View view) {
		// Padding and text size are read back from the view, so a second pass would compound the
		// scale; the map keeps each view to one pass.
		if (adjustedViews.containsKey(view)) {
			return;
		}
		adjustedViews.put(view, Boolean.TRUE);
		view.setPadding(scaleValue(view.getPaddingLeft()), scaleValue(view.getPaddingTop()),
				scaleValue(view.getPaddingRight()), scaleValue(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// getTextSize is in pixels, so setting with COMPLEX_UNIT_PX keeps the unit and applies
			// only the ratio.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * getScale());
		}
	}
}
