/*
 * A GridView that ignores drags and measures to its full content height, for nesting inside a
 * scrolling parent.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 禁止GridView滑动事件
 */
public class NXGridView extends GridView {

	public NXGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NXGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXGridView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Dropping ACTION_MOVE blocks scrolling, while down and up events still arrive, so item
		// taps work.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a measure spec hold the mode, so this is the largest size AT_MOST
		// can carry.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
