/*
 * A ViewGroup that places visible children left to right and starts a new line when the next child
 * would pass the content width, up to maxLines lines. onMeasure and onLayout apply the same
 * line-breaking rule, one to size the group and one to place the children. Children beyond the
 * last allowed line are laid out with zero size. The setters call requestLayout so that both
 * passes run again.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，一行放不下时换行。
 * verticalSpacing 为同一行中两个子View之间的间隔（竖向的空隙），horizontalSpacing 为两行之间的间隔；
 * maxLines 限制显示的行数，超出的子View不显示。
 */
public class NXFlowLayout extends ViewGroup {

	private int verticalSpacing = 0;
	private int horizontalSpacing = 0;
	private int maxLines = Integer.MAX_VALUE;

	public NXFlowLayout(Context context) {
		super(context);
	}

	public NXFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		requestLayout();
	}

	public int getMaxLines() {
		return maxLines;
	}

	public void setMaxLines(int maxLines) {
		// 至少显示一行
		this.maxLines = maxLines < 1 ? 1 : maxLines;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit, every child fits on one line.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lines = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int totalHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			if (lines == 0 || (lineWidth > 0 && lineWidth + verticalSpacing + childWidth > maxWidth)) {
				// 换行
				if (lines >= maxLines) {
					// Measuring stops at the first child that would open a line beyond maxLines,
					// and later children are not measured.
					break;
				}
				if (lines > 0) {
					totalHeight += lineHeight + horizontalSpacing;
				}
				lines++;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += verticalSpacing + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// Adds the last line's height; with no visible children the total stays 0.
		totalHeight += lineHeight;

		// EXACTLY uses the given width; otherwise the widest line plus padding is used, capped by
		// the given size under AT_MOST.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: usedWidth + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Coordinates are relative to this view, so the right limit is its own width minus the
		// right padding.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lines = 0;
		int lineHeight = 0;
		boolean hideRest = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// x already includes the gap after the previous child, so this matches the measuring
			// test whenever the final width equals the measured one; x > left padding means the
			// line already holds a child.
			if (!hideRest && (lines == 0 || (x > getPaddingLeft() && x + childWidth > maxRight))) {
				if (lines >= maxLines) {
					// Once set, hideRest stays set, so every later child is hidden as well.
					hideRest = true;
				} else {
					if (lines > 0) {
						y += lineHeight + horizontalSpacing;
					}
					lines++;
					x = getPaddingLeft();
					lineHeight = 0;
				}
			}
			if (hideRest) {
				// 超出最大行数的子View不显示
				child.layout(0, 0, 0, 0);
				continue;
			}
			child.layout(x, y, x + childWidth, y + childHeight);
			x += childWidth + verticalSpacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
