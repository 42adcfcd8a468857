/*
 * Draws a centred row of dots for the attached ViewFlow, with as many dots as getmSideBuffer
 * returns. The dot for the current position is opaque white and the rest are half-transparent.
 * onSwitched moves the active dot, and setViewFlow remeasures because the count can change.
 */
package com.telralor.ui.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow的圆点指示器：每页一个圆点，当前页为实心白点
 */
public class CircleFlowIndicater extends View {

	private ViewFlow viewFlow;
	private int currentPosition = 0;
	private final float radius;
	private final float spacing;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicater(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Radius 3 dp and gap 6 dp, converted to pixels with the display density.
		radius = 3 * density;
		spacing = 6 * density;
		activePaint.setColor(0xFFFFFFFF);
		// Alpha 0x80 makes inactive dots about half-transparent white.
		inactivePaint.setColor(0x80FFFFFF);
	}

	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	/**
	 * 翻页后更新当前圆点
	 */
	public void onSwitched(int position) {
		currentPosition = position;
		invalidate();
	}

	private int getCount() {
		return viewFlow == null ? 0 : viewFlow.getmSideBuffer();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// It measures at least one dot even without a ViewFlow. For example, 3 dots at density 1
		// give 3*6 + 2*6 = 30 px wide and 6 px high, plus padding.
		int count = Math.max(getCount(), 1);
		int width = (int) (count * radius * 2 + (count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		// With one page or none nothing is drawn, although the measured size remains.
		if (count <= 1) {
			return;
		}
		float total = count * radius * 2 + (count - 1) * spacing;
		// Centres the row in the actual width; the first dot's centre is one radius in from the
		// row's left edge.
		float left = (getWidth() - total) / 2 + radius;
		float cy = getHeight() / 2f;
		// The modulo maps larger positions onto a dot, so position 7 with 3 dots lights dot 1.
		int active = currentPosition % count;
		for (int i = 0; i < count; i++) {
			float cx = left + i * (radius * 2 + spacing);
			canvas.drawCircle(cx, cy, radius, i == active ? activePaint : inactivePaint);
		}
	}
}
