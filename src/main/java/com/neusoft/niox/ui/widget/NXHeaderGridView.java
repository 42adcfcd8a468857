/*
 * A GridView measured with an AT_MOST height large enough for all its rows, so inside a ScrollView
 * it takes its full height.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 科室列表等使用的GridView：与页头一起放在ScrollView中时，按全部行的高度测量
 */
public class NXHeaderGridView extends GridView {

	public NXHeaderGridView(Context context) {
		super(context);
	}

	public NXHeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXHeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size within the bits MeasureSpec uses for size, leaving
		// the top two bits for the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
