/*
 * Slides a map out of view by scrolling this layout upward while stretching a list into the freed
 * space, and slides it back on request. onMeasure caches the heights of the list, map and the
 * strip below the map. A tap on that strip starts an OverScroller run, which computeScroll replays
 * frame by frame. Flags let only one direction run at a time, and a ViewAnimation must be set
 * first because it is called without a null check.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.neusoft.niox.R;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

/**
 * 拖动布局
 */
public class NXDragLinearLayout extends AutoScaleLinearLayout {
	private static LogUtils logger = LogUtils.getLog();
	private static String TAG = NXDragLinearLayout.class.getSimpleName();
	/**
	 * Each height is kept from the first measure pass that gives a nonzero value; listViewHeight
	 * is the list's original height, restored after scrolling back down.
	 */
	private int listViewHeight = 0;
	private int mapHeight = 0;
	private int lineHeight = 0;

	private View mapView;
	private AutoScaleLinearLayout listView;
	private AutoScaleRelativeLayout belowMapLayout;

	private OverScroller scroller;

	/**
	 * upFinished stays true from the end of the upward run until the downward run ends, so a
	 * further tap on the strip does nothing meanwhile.
	 */
	private boolean scrollingDown = false;
	private boolean scrollingUp = false;
	private boolean upFinished = false;
	// 动画时间
	public static final int animTime = 1500;
	private ViewAnimation animation;

	public NXDragLinearLayout(Context context) {
		super(context);
		initScroller(context, null, -1);
	}

	public NXDragLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context, attrs, -1);
	}

	public NXDragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScroller(context, attrs, defStyleAttr);
	}

	private void scrollWithAnimation(int startX, int startY, int dx, int dy) {
		scroller.startScroll(startX, startY, dx, dy, animTime);
		invalidate();
	}

	private void initScroller(Context context, AttributeSet attrs, int defStyleAttr) {
		scroller = new OverScroller(context);
	}

	/**
	 * Going up scrolls from the current offset by the map plus strip height; going down starts at
	 * that height and moves back by its negative. Example: map 400 and strip 100 give Y from 0 to
	 * 500 going up and from 500 to 0 going down, each over animTime ms.
	 */
	private void scrollMap(boolean up) {
		int startX;
		int startY;
		int dx;
		int dy;
		if (up) {
			startX = belowMapLayout.getScrollX();
			startY = belowMapLayout.getScrollY();
			dx = belowMapLayout.getScrollX();
			dy = mapHeight + lineHeight;
		} else {
			startX = belowMapLayout.getScrollX();
			startY = mapHeight + lineHeight;
			dx = belowMapLayout.getScrollX();
			dy = -(mapHeight + lineHeight);
		}
		scrollWithAnimation(startX, startY, dx, dy);
	}

	@Override
	public void computeScroll() {
		// Once the scroller is idle the flags are settled; returning without postInvalidate ends
		// the redraw loop.
		if (!scroller.computeScrollOffset()) {
			logger.d(TAG, "computeScroll finish");
			if (scrollingUp) {
				logger.d(TAG, "Animal Up finish");
				scrollingUp = false;
				upFinished = true;
				postInvalidate();
			}
			if (scrollingDown) {
				logger.d(TAG, "Animal Down finish");
				scrollingDown = false;
				upFinished = false;
				// The list returns to its cached height only after the map is back in view.
				setListViewHeight(listViewHeight);
			} else {
				return;
			}
		} else {
			logger.d(TAG, scroller.getCurrX() + " :computeScroll "
					+ scroller.getCurrY());
			// Scrolls this whole layout, not the strip, to the scroller's interpolated position.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());

		}
		postInvalidate();
	}

	private void setListViewHeight(int height) {
		logger.d(TAG, "set listview height : " + height);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		listView.setLayoutParams(params);
	}

	public interface ViewAnimation {
		void onAnimationUp();

		void onAnimationDown();

	}

	public void setAnimation(ViewAnimation animation) {
		this.animation = animation;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		belowMapLayout = (AutoScaleRelativeLayout) findViewById(R.id.ll_map_below);
		mapView = findViewById(R.id.ll_map_view);
		listView = (AutoScaleLinearLayout) findViewById(R.id.ll_lv);
		belowMapLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (upFinished || scrollingDown) {
					return;
				}
				scrollingUp = true;
				// The list grows before the scroll starts so no gap shows as content moves up; in
				// the example above, a 600 list becomes 1100.
				setListViewHeight(listViewHeight + mapHeight + lineHeight);
				animation.onAnimationUp();
				scrollMap(true);
			}
		});
	}

	public void startScrollDown() {
		if (upFinished && !scrollingDown) {
			scrollingDown = true;
			animation.onAnimationDown();
			scrollMap(false);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each height is read only while still zero, so later passes, including the one caused by
		// resizing the list, keep the first values.
		if (listViewHeight == 0) {
			listViewHeight = listView.getMeasuredHeight();
			logger.d(TAG, "listViewHeight : " + listViewHeight);
		}
		if (mapHeight == 0) {
			mapHeight = mapView.getMeasuredHeight();
			logger.d(TAG, "mapHeight : " + mapHeight);
		}
		if (lineHeight == 0) {
			lineHeight = belowMapLayout.getMeasuredHeight();
			logger.d(TAG, "lineHeight : " + lineHeight);
		}

	}

}
