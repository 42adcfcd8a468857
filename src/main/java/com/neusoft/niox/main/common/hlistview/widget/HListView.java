/*
 * Concrete horizontal list that adds nothing to AbsHListView; its three constructors pass their
 * arguments straight through for code and for layout inflation.
 */
package com.neusoft.niox.main.common.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横向ListView（日历条、排序条等）
 */
public class HListView extends AbsHListView {

	public HListView(Context context) {
		super(context);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
