/*
 * Measures the on-screen width of a TextView's current text with its own paint.
 */
package com.neusoft.niox.utils;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * 文字宽度测量
 */
public class TextMeasureUtil {

	/**
	 * 按TextView当前的字体、字号测量其文字的宽度（像素），不含内边距
	 */
	public static int getTextWidth(TextView textView) {
		TextPaint paint = textView.getPaint();
		// Rounded up so the width is never too small; 10.2px becomes 11.
		return (int) Math.ceil(paint.measureText(textView.getText().toString()));
	}
}
