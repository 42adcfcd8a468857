/*
 * Passes each child of the ScrollView to AutoScaleHelper as it is added, unconditionally since no
 * autoScale attribute is read here, and forwards every scroll change to an optional listener.
 */
package com.telralor.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 按屏幕尺寸缩放子View内边距和字号的ScrollView；子View的内容由其自身（通常是AutoScale布局）负责缩放
 */
public class AutoScaleScrollView extends ScrollView {

	/**
	 * 滚动位置变化的回调
	 */
	public interface OnScrollListener {
		void onScrollChangedListener(View view, int l, int t, int oldl, int oldt);
	}

	private OnScrollListener onScrollListener;

	public AutoScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Unlike the layouts, nothing here passes a design width or height to the helper.
		final AutoScaleHelper autoScaleHelper = AutoScaleHelper.getInstance(context);
		setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				autoScaleHelper.adjustViewAtts(child);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener may be unset. When set, it is called after the base class has handled the
		// change, with the same new and old positions.
		if (onScrollListener != null) {
			onScrollListener.onScrollChangedListener(this, l, t, oldl, oldt);
		}
	}
}
