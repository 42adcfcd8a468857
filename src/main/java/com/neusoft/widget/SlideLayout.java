/*
 * Horizontal scroll view whose menu width is the width of the first child inside its first child;
 * each layout pass that reports a change jumps to that offset, hiding the menu, and closeMenu
 * animates back to it.
 */
package com.neusoft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单布局：内容为一个横向的容器，其第一个子视图是菜单，其后是正文；
 * 关闭菜单即滚动到菜单宽度处
 */
public class SlideLayout extends HorizontalScrollView {
	public SlideLayout(Context context) {
		super(context);
	}

	public SlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int getMenuWidth() {
		// Falls back to 0, i.e. the left edge, when there is no wrapper ViewGroup or it has no
		// children.
		if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
			return 0;
		}
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		return wrapper.getChildCount() > 0 ? wrapper.getChildAt(0).getWidth() : 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			scrollTo(getMenuWidth(), 0);
		}
	}

	public void closeMenu() {
		smoothScrollTo(getMenuWidth(), 0);
	}
}
