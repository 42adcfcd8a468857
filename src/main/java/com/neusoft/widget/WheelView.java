/*
 * Wheel picker drawn entirely on a Canvas. The adapter supplies item strings, currentItem is the
 * centered item, and scrollingOffset is the content's pixel drift from center. Drags from the
 * GestureDetector and fling frames from the Scroller both go through doScroll, which turns each
 * whole item height of drift into a currentItem change; justify snaps the remainder to the nearest
 * item when the gesture ends. Listeners are notified from setCurrentItem, startScrolling and
 * finishScrolling, all on the main thread.
 */
package com.neusoft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动选择一项，选中项显示在中间
 */
public class WheelView extends View {

	/**
	 * 滚轮数据
	 */
	public interface WheelAdapter extends com.neusoft.healthcarebao.outvisit.view.WheelAdapter {
	}

	/**
	 * 选中项改变时回调
	 */
	public interface OnWheelChangedListener extends com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener {
	}

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int TEXT_SIZE_SP = 18;
	private static final int ITEM_PADDING_DP = 10;

	private com.neusoft.healthcarebao.outvisit.view.WheelAdapter adapter;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private boolean cyclic = false;
	private int currentItem = 0;

	/**
	 * 当前拖动偏移（像素），正数表示内容向下移动
	 */
	private int scrollingOffset = 0;
	/**
	 * Guards startScrolling and finishScrolling so that listeners get one started and one finished
	 * call per gesture.
	 */
	private boolean isScrolling = false;
	/**
	 * The Scroller's previous y, reset to 0 at every fling start, so each frame's delta is the
	 * distance moved since the last frame.
	 */
	private int lastScrollY;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final List<com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener> changingListeners =
			new ArrayList<com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener>();
	private final List<com.neusoft.healthcarebao.outvisit.view.OnWheelScrollListener> scrollingListeners =
			new ArrayList<com.neusoft.healthcarebao.outvisit.view.OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				context.getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP,
				context.getResources().getDisplayMetrics());
		// descent minus ascent is the text's line height, and padding is added above and below;
		// for example, a 40px line with 10dp at density 1.5 gives 40 + 2 × 15 = 70px.
		itemHeight = (int) Math.ceil(fm.descent - fm.ascent) + padding * 2;

		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				if (isScrolling) {
					// A touch during a fling stops it, so the finger takes over from the current
					// position.
					scroller.forceFinished(true);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the previous y minus the current y, so it is negative when the
				// finger moves down; negating it gives the positive delta that means content
				// moving down.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// Integer.MAX_VALUE bounds leave the fling unbounded here; the end stops are
				// enforced in doScroll and flingRunnable.
				int maxY = 0x7FFFFFFF;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -maxY, maxY);
				handler.post(flingRunnable);
				return true;
			}
		});
	}

	public void setAdapter(com.neusoft.healthcarebao.outvisit.view.WheelAdapter adapter) {
		this.adapter = adapter;
		// The old drift belongs to the old data, so it is cleared; currentItem is kept.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/**
	 * 设置选中项，改变时通知监听；循环模式下越界的序号会绕回
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (cyclic) {
				// Wraps any index into range, for example -1 becomes 4 and 7 becomes 2 when count
				// is 5; a non-cyclic wheel ignores out-of-range values.
				index = ((index % count) + count) % count;
			} else {
				return;
			}
		}
		// Listeners hear only of a real change, but the view is redrawn in either case.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	public void addChangingListener(com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(com.neusoft.healthcarebao.outvisit.view.OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (com.neusoft.healthcarebao.outvisit.view.OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrolling) {
			isScrolling = false;
			for (com.neusoft.healthcarebao.outvisit.view.OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * 按偏移移动内容，每移过一整项就切换选中项；非循环模式下在两端停住
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Integer division truncates toward zero, so steps counts whole items passed in either
		// direction; with itemHeight 70 and offset 150, steps is 2, target is currentItem - 2, and
		// the offset left is 10.
		int steps = scrollingOffset / itemHeight;
		int target = currentItem - steps;
		if (cyclic) {
			target = ((target % count) + count) % count;
		} else {
			if (target < 0) {
				target = 0;
				// Caps the pull past the first item at half an item; with currentItem 2 and
				// itemHeight 70 the cap is 175, and after subtracting 2 × 70 at most 35 remains
				// for justify to snap back.
				scrollingOffset = Math.min(scrollingOffset, currentItem * itemHeight + itemHeight / 2);
				steps = currentItem;
			} else if (target >= count) {
				target = count - 1;
				// The same cap past the last item, mirrored to negative offsets.
				scrollingOffset = Math.max(scrollingOffset, -(count - 1 - currentItem) * itemHeight - itemHeight / 2);
				steps = currentItem - target;
			}
		}
		scrollingOffset -= steps * itemHeight;
		setCurrentItem(target);
		invalidate();
	}

	/**
	 * 快速滑动时逐帧移动，结束后对齐到最近的一项
	 */
	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				startScrolling();
				doScroll(delta);
			}
			// A non-cyclic fling stops early once the content is pulled more than a third of an
			// item past either end, then snaps back.
			boolean atEnd = !cyclic && ((currentItem == 0 && scrollingOffset > itemHeight / 3)
					|| (currentItem == getItemsCount() - 1 && scrollingOffset < -itemHeight / 3));
			if (more && !atEnd) {
				handler.post(this);
			} else {
				scroller.forceFinished(true);
				// The Scroller is stopped before snapping, so the isFinished check in onTouchEvent
				// sees it as done.
				justify();
			}
		}
	};

	private void justify() {
		// A drift of more than half an item moves one more item in its direction by making the
		// offset exactly one item height; with offset 40 and itemHeight 70, the delta 30 brings it
		// to 70, which is one step to currentItem - 1. A smaller drift is simply dropped back to
		// center.
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
		}
		scrollingOffset = 0;
		finishScrolling();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed even while disabled or empty, so they do not reach views beneath.
		if (!isEnabled() || adapter == null) {
			return true;
		}
		if (getParent() != null) {
			// Stops a scrolling parent from taking over vertical drags.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// The detector runs first, so a fling started by this ACTION_UP has already started the
		// Scroller; snapping here happens only when no fling is running, and a fling snaps itself
		// when it ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxTextWidth = 0;
		int count = getItemsCount();
		for (int i = 0; i < count; i++) {
			String item = adapter.getItem(i);
			if (item != null) {
				maxTextWidth = Math.max(maxTextWidth, (int) textPaint.measureText(item));
			}
		}
		// One item height is added as horizontal room around the widest item text.
		int width = maxTextWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
		// For example, 5 visible items of 70px give 350px plus vertical padding.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int centerY = getHeight() / 2;
		int top = centerY - itemHeight / 2;
		// Two lines bracket the center slot and are drawn even when there are no items.
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
		if (count == 0) {
			return;
		}

		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Shifts from a y center to the text baseline, so each item is vertically centered on its
		// y.
		float baseline = -(fm.ascent + fm.descent) / 2;
		// One extra row above and below the visible count is drawn so items sliding in during a
		// drag appear at once; with 5 visible, half is 3 and rows -3 to 3 are drawn.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// Alpha fades with distance from center and is floored at 15%; with half 3 and
			// itemHeight 70, row 2 at no offset has distance 140/245 ≈ 0.57 and alpha 109.
			float distance = Math.abs(y - centerY) / (itemHeight * (half + 0.5f));
			int alpha = (int) (255 * Math.max(0.15f, 1f - distance));
			// The center row is black only while the drift is under half an item; every other row
			// is dark gray.
			textPaint.setColor(i == 0 && Math.abs(scrollingOffset) < itemHeight / 2 ? Color.BLACK : Color.DKGRAY);
			textPaint.setAlpha(alpha);
			canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
		}
	}
}
