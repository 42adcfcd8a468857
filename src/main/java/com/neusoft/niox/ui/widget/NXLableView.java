/*
 * Lays out label views in wrapping rows, left to right and top to bottom, each child taking its
 * measured size plus margins. onMeasure measures the children and counts the rows. When
 * setIsTop(true) was called, it also sets the height of the grandparent AutoScaleLinearLayout to
 * fit up to three rows. onLayout splits the children into rows again with the same wrap rule and
 * places them. The row count, the last child's height and a three-row height are kept in fields
 * for the getters.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签类View
 */
public class NXLableView extends ViewGroup {
	private static LogUtils logger = LogUtils.getLog();
	private int lineCount = 1;//总行数
	/**
	 * Set once, to the total height of the first measure that counted three or more rows, and
	 * never reset.
	 */
	private int lineMaxHeight = 0;
	/**
	 * Height with vertical margins of the last child in the last measure; also the row unit for
	 * the grandparent's height.
	 */
	private int childHeight = 0;
	private boolean isTop = false;
	private List<List<View>> lines = new ArrayList<List<View>>();
	private List<Integer> lineHeights = new ArrayList<Integer>();

	private AutoScaleLinearLayout parentLayout;

	public NXLableView(Context context) {
		this(context, null);
	}

	public NXLableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NXLableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children inflated from XML get margin params, which the casts in onMeasure and onLayout
		// need for every child.
		return new MarginLayoutParams(getContext(), attrs);
	}

	public int getChildHeight() {
		logger.d("NDLabelView", "childHeight = " + childHeight);
		return childHeight;
	}

	public int getLineCount() {
		return lineCount;
	}

	public int getLineMaxHeight() {
		return lineMaxHeight;
	}

	/**
	 * 测量标签并在置顶时按行数调整外层布局的高度
	 *
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		logger.d("NDLabelView", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view must sit two levels inside an AutoScaleLinearLayout, or this cast fails.
		parentLayout = (AutoScaleLinearLayout) getParent().getParent();

		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int width = 0; //自己会计算出一个宽度
		int height = 0; //以及一个高度来
		//记录每一行的宽度，width不断取最大宽度
		int lineWidth = 0;
		//每一行的高度，累加至height
		int lineHeight = 0;
		//得到内部元素的个数
		int cCount = getChildCount();
		logger.d("NDLabelView", "childCount = " + cCount);
		View child;
		int i;
		for (i = 0; i < cCount; i++)
		{
			child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// The child's own margins are used, matching the row split in onLayout.
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// Each label's horizontal margins are added when deciding line wraps.
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			this.childHeight = childHeight;
			//如果lineWidth的长度>mWidth,将height累加，重置lineWidth
			if (lineWidth + childWidth > sizeWidth)
			{
				// A child that does not fit closes the row. For example, at width 300 with
				// children 120 wide, the third child makes 360 > 300 and starts a second row.
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineHeight = childHeight;
				lineWidth = childWidth;
			} else
			{
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// The last row is never closed by a wrap, so its width and height are added here.
			if (i == cCount - 1)
			{
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
			logger.d("NDLabelView", "height = " + height);
			logger.d("NDLabelView", "i = " + i + " and childCount = " + cCount);
		}
		if (lineHeight != 0) {
			// Estimates rows by dividing the total height by the last row's height: three rows of
			// 40 give 120 / 40 = 3. With no children, lineHeight stays 0 and the previous count is
			// kept.
			lineCount = height / lineHeight;
		}
		logger.d("NDLabelView", "lineCount in View = " + lineCount);
		if (lineCount >= 3 && lineMaxHeight == 0) {
			lineMaxHeight = height;
		}
		logger.d("NDLabelView", "height sizeHeight =" + height + "  " + sizeHeight);

		// An EXACTLY spec wins over the computed size; otherwise the widest row and the summed
		// height are used.
		setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth
				: width, (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
				: height);
		if (parentLayout != null && isTop) {
			int height1;
			LayoutParams lps = parentLayout.getLayoutParams();
			if(lineCount >= 3) {
				// Uses the childHeight field. Three or more rows give three rows plus 30, one row
				// gives childHeight + 15, and two rows give two rows plus 30.
				height1 = childHeight*3;
				height1 += 30;
			} else if(lineCount == 1){
				height1 = childHeight + 15;
			}else {
				height1 = childHeight*2;
				height1 += 30;
			}
			lps.height = height1;
			logger.d("NDLabelView", "lps.getMeasuredHeight = " + getMeasuredHeight());
			parentLayout.setLayoutParams(lps);
		}
	}

	/**
	 * 存储所有的View，按行记录
	 */

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		logger.d("NDLabelView", "onLayout");
		lines.clear();
		lineHeights.clear();
		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;
		//临时的view集合
		List<View> lineViews = new ArrayList<View>();
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Wraps on the same rule as onMeasure, but against the laid-out width rather than the
			// spec width.
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			//如果需要换行
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
				//重置lineHeight
				lineHeights.add(lineHeight);
				lines.add(lineViews);

				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineWidth = 0;//重置lineWidth
				lineViews = new ArrayList<View>();
			}
			//记录单前行信息
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
					+ lp.bottomMargin);
			lineViews.add(child);
		}

		//记录最后一行
		lineHeights.add(lineHeight);
		lines.add(lineViews);

		int left = 0;
		int top = 0;

		//得到总行数
		int lineNum = lines.size();

		for (int i = 0; i < lineNum; i++) {
			//每一行的所有的views
			lineViews = lines.get(i);
			lineHeight = lineHeights.get(i);

			for (int j = 0; j < lineViews.size(); j++) {
				View child = lineViews.get(j);
				// GONE children still count in the row split above, but they get no position or
				// space here.
				if (child.getVisibility() == GONE) {
					continue;
				}

				MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
				//计算childView的left,top,right,bottom
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);
				// Moves right by the child's width and both horizontal margins. Each new row
				// restarts at left 0, below the previous row's tallest child.
				left += child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			}
			left = 0;
			top += lineHeight;
		}

	}

	/**
	 * Takes effect on the next measure, which is when the grandparent's height is set.
	 */
	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}
}
