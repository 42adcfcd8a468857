/*
 * Extends ViewPager so that pages can come from a plain list Adapter. setAdapter wraps that
 * Adapter in a PagerAdapter, which passes pages removed from the pager back to getView as convert
 * views. While auto flow is on, a main-thread Handler repeats a runnable that moves one page
 * forward and wraps to the first page. Touches, detaching and reattaching pause or restart that
 * timer, and page changes are forwarded to the optional indicator.
 */
package com.telralor.ui.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.LinkedList;

/**
 * 横向翻页的广告栏：页面由普通Adapter提供，可定时自动翻到下一页，并带圆点指示器。
 * 循环播放时Adapter返回很大的数量，mSideBuffer是真实页数，供指示器使用。
 */
public class ViewFlow extends ViewPager {

	private int mSideBuffer = 1;
	private CircleFlowIndicater indicator;
	private long timeSpan = 3000;
	private boolean autoFlow = false;
	/**
	 * Bound to the main looper, so the runnable that changes the current page always runs on the
	 * UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * 移出的页面留作复用
	 */
	private final LinkedList<View> recycledViews = new LinkedList<View>();

	private final Runnable autoFlowRunnable = new Runnable() {
		@Override
		public void run() {
			// With one page or fewer, the runnable stops rescheduling itself. After that, only
			// startAutoFlowTimer, a touch release or reattachment posts it again.
			if (autoFlow && getAdapter().getCount() > 1) {
				int next = getCurrentItem() + 1;
				// For example, with a count of 5, page 4 moves on to page 0 with the animation.
				if (next >= getAdapter().getCount()) {
					next = 0;
				}
				setCurrentItem(next, true);
				handler.postDelayed(this, timeSpan);
			}
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (indicator != null) {
					indicator.onSwitched(position);
				}
			}
		});
	}

	/**
	 * 设置页面来源
	 */
	public void setAdapter(final Adapter flowAdapter) {
		// Recycled views came from the previous adapter, so they are dropped rather than handed to
		// the new one.
		recycledViews.clear();
		super.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return flowAdapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the key, so an identity comparison is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View convertView = recycledViews.isEmpty() ? null : recycledViews.removeFirst();
				View view = flowAdapter.getView(position, convertView, container);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				View view = (View) object;
				container.removeView(view);
				recycledViews.add(view);
			}
		});
		if (indicator != null) {
			indicator.invalidate();
		}
	}

	/**
	 * 真实页数，循环播放时指示器按它取余
	 */
	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
		if (indicator != null) {
			indicator.requestLayout();
			indicator.invalidate();
		}
	}

	public int getmSideBuffer() {
		return mSideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicater flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
	}

	/**
	 * 自动翻页间隔（毫秒）
	 */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setSelection(int position) {
		setCurrentItem(position, false);
		if (indicator != null) {
			indicator.onSwitched(position);
		}
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing before posting keeps a second call from leaving two runnables queued, which
		// would turn pages twice as often.
		handler.removeCallbacks(autoFlowRunnable);
		handler.postDelayed(autoFlowRunnable, timeSpan);
	}

	/**
	 * 手指按下时暂停自动翻页，抬起后重新计时
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (autoFlow) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(autoFlowRunnable);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				handler.removeCallbacks(autoFlowRunnable);
				handler.postDelayed(autoFlowRunnable, timeSpan);
			}
		}
		// The pause logic never consumes the event, so ViewPager still handles the swipe.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(autoFlowRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			handler.removeCallbacks(autoFlowRunnable);
			handler.postDelayed(autoFlowRunnable, timeSpan);
		}
	}
}
