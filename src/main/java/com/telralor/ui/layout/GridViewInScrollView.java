/*
 * Adds nothing to NXHeaderGridView but a public type with the two-argument constructor that XML
 * inflation calls.
 */
package com.telralor.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.neusoft.niox.ui.widget.NXHeaderGridView;

/**
 * 嵌在ScrollView中的GridView：按全部行的高度测量（同NXHeaderGridView），由外层ScrollView滚动
 */
public class GridViewInScrollView extends NXHeaderGridView {

	public GridViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
