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
 * 按屏幕尺寸缩放布局。布局里的尺寸按设计稿（默认720x1280）的像素写，
 * 在实际屏幕上按 屏幕宽/设计宽 与 屏幕高/设计高 中较小的比例缩放，保持宽高比。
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
	private int screenWidth;
	private int screenHeight;

	/**
	 * 已缩放过内边距和字号的View，避免重复添加时再次缩放
	 */
	private final Map<View, Boolean> adjustedViews = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

	private AutoScaleHelper(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 全应用共用一个实例，屏幕尺寸取自第一次调用时的Context
	 */
	public static synchronized AutoScaleHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AutoScaleHelper(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
		return instance;
	}

	/**
	 * 设计稿宽度，不大于0时用默认值
	 */
	public void setDeviceWidth(int width) {
		deviceWidth = width > 0 ? width : DEFAULT_DEVICE_WIDTH;
	}

	/**
	 * 设计稿高度，不大于0时用默认值
	 */
	public void setDeviceHeight(int height) {
		deviceHeight = height > 0 ? height : DEFAULT_DEVICE_HEIGHT;
	}

	public void setDefaultDeviceSize() {
		deviceWidth = DEFAULT_DEVICE_WIDTH;
		deviceHeight = DEFAULT_DEVICE_HEIGHT;
	}

	/**
	 * 缩放比例
	 */
	public float getScale() {
		float sx = (float) Math.min(screenWidth, screenHeight) / deviceWidth;
		float sy = (float) Math.max(screenWidth, screenHeight) / deviceHeight;
		return Math.min(sx, sy);
	}

	/**
	 * 缩放一个像素值，正数才缩放（MATCH_PARENT、WRAP_CONTENT保持不变），非0值至少为1像素
	 */
	public int scaleValue(int value) {
		if (value <= 0) {
			return value;
		}
		int scaled = Math.round(value * getScale());
		return scaled > 0 ? scaled : 1;
	}

	/**
	 * 缩放宽高和外边距
	 */
	public void scale(ViewGroup.LayoutParams params) {
		if (params == null) {
			return;
		}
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
		if (view == null || adjustedViews.containsKey(view)) {
			return;
		}
		adjustedViews.put(view, Boolean.TRUE);
		view.setPadding(scaleValue(view.getPaddingLeft()), scaleValue(view.getPaddingTop()),
				scaleValue(view.getPaddingRight()), scaleValue(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * getScale());
		}
	}
}
