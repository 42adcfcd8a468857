/*
 * Adds scroll callbacks to the horizontal adapter view. Every scroll change and every item rebuild
 * reports the first visible item, the visible count and the total count. A scroll that starts from
 * idle reports TOUCH_SCROLL once. A runnable, pushed back by 100 ms on each scroll change, reports
 * IDLE once scrolling has stopped for that long.
 */
package com.neusoft.niox.main.common.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * 横向列表：在横向滚动时通知滚动监听（第一个可见项、可见项数、总项数）。
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

	private OnScrollListener scrollListener;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	public AbsHListView(Context context) {
		super(context);
	}

	public AbsHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
		// The current position is reported at once, so a new listener starts with up-to-date
		// values.
		invokeOnScroll();
	}

	@Override
	protected void onItemsChanged() {
		invokeOnScroll();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The state changes only from idle, so a burst of scroll events, including programmatic
		// scrollTo calls, gives a single TOUCH_SCROLL.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && scrollListener != null) {
			scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			scrollListener.onScrollStateChanged(this, scrollState);
		}
		invokeOnScroll();
		// Each scroll pushes the idle check back, so it fires only after 100 ms without scrolling.
		removeCallbacks(idleCheck);
		postDelayed(idleCheck, 100);
	}

	private final Runnable idleCheck = new Runnable() {
		@Override
		public void run() {
			if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
				scrollState = OnScrollListener.SCROLL_STATE_IDLE;
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(AbsHListView.this, scrollState);
				}
			}
		}
	};

	private void invokeOnScroll() {
		if (scrollListener != null) {
			int first = getFirstVisiblePosition();
			// With no children the count is 0 rather than 1, because both position methods return
			// 0 then. For example, first 2 and last 5 give 4 visible.
			int visible = itemContainer.getChildCount() == 0 ? 0 : getLastVisiblePosition() - first + 1;
			scrollListener.onScroll(this, first, visible, getCount());
		}
	}

	public interface OnScrollListener {
		int SCROLL_STATE_IDLE = 0;
		int SCROLL_STATE_TOUCH_SCROLL = 1;

		void onScrollStateChanged(AbsHListView view, int scrollState);

		void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}
}
