/*
 * A SwipeRefreshLayout whose refresh callback is the OnRefreshListener interface declared here.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，下拉开始刷新时回调 OnRefreshListener.onStart()
 */
public class NXSwipeRefreshLayout extends SwipeRefreshLayout {

	/**
	 * 下拉刷新开始的回调
	 */
	public interface OnRefreshListener {
		void onStart();
	}

	public NXSwipeRefreshLayout(Context context) {
		super(context);
	}

	public NXSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		// This overload takes the local interface and registers an adapter that calls onStart
		// whenever a pull triggers onRefresh.
		super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onStart();
			}
		});
	}
}
