/*
 * A LinearLayout that passes each size change to one optional listener, after the superclass has
 * handled it, with both the new and the old width and height.
 */
package com.neusoft.niox.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports each change of its size, e.g. when the soft keyboard makes the
 * window shorter.
 */
public class NXResizeLayout extends LinearLayout {

	/**
	 * 尺寸变化监听
	 */
	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	private OnResizeListener onResizeListener;

	public NXResizeLayout(Context context) {
		super(context);
	}

	public NXResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.onResizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// On the first sizing the old width and height are 0, so a listener comparing heights
		// should allow for that call.
		super.onSizeChanged(w, h, oldw, oldh);
		if (onResizeListener != null) {
			onResizeListener.onResize(w, h, oldw, oldh);
		}
	}
}
