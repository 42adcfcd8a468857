/*
 * Hands a RelativeLayout's children to AutoScaleHelper. Added views go through the hierarchy
 * listener, and their params go through XML generation, conversion and the addView check. The
 * isScaled flag limits each params object to one scale, and layout-wide and per-child autoScale
 * attributes turn scaling off.
 */
package com.telralor.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telralor.db.R;

/**
 * 按屏幕尺寸缩放子View的RelativeLayout，XML中autoScale为false时不缩放
 */
public class AutoScaleRelativeLayout extends RelativeLayout {
	private boolean isAutoScale = true;
	private AutoScaleHelper autoScaleHelper;

	public AutoScaleRelativeLayout(Context context) {
		super(context);
		init(context, null);
	}

	public AutoScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AutoScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// These are 0 when the layout is built in code with no attributes and -1 when the
		// attribute is missing from XML; the helper receives either value as is.
		int width = 0, height = 0;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleLayout);
			isAutoScale = ta.getBoolean(R.styleable.AutoScaleLayout_autoScale, true);
			width = ta.getInt(R.styleable.AutoScaleLayout_designWidth, -1);
			height = ta.getInt(R.styleable.AutoScaleLayout_designHeight, -1);
			ta.recycle();
		}
		autoScaleHelper = AutoScaleHelper.getInstance(context);
		autoScaleHelper.setDeviceWidth(width);
		autoScaleHelper.setDeviceHeight(height);

		// Fires for every child added, whether inflated or added in code; with isAutoScale false
		// the view is not passed to the helper.
		setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				if (isAutoScale) {
					autoScaleHelper.adjustViewAtts(child);
				}
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
	}

	/**
	 * Only this class's LayoutParams can be scaled here. Any other RelativeLayout.LayoutParams is
	 * accepted as is, and anything else fails, so the framework converts it through
	 * generateLayoutParams(ViewGroup.LayoutParams).
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// 代码中设置的参数在这里缩放一次
		if (p instanceof LayoutParams) {
			LayoutParams lp = (LayoutParams) p;
			if (isAutoScale && lp.autoScale && !lp.isScaled) {
				autoScaleHelper.scale(lp);
				lp.isScaled = true;
			}
			return true;
		}
		return p instanceof RelativeLayout.LayoutParams;
	}

	@Override
	protected RelativeLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		LayoutParams lp = new LayoutParams(p);
		if (isAutoScale && lp.autoScale) {
			autoScaleHelper.scale(lp);
			lp.isScaled = true;
		}
		return lp;
	}

	@Override
	public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		LayoutParams lp = new LayoutParams(getContext(), attrs);
		if (isAutoScale && lp.autoScale) {
			autoScaleHelper.scale(lp);
			lp.isScaled = true;
		}
		return lp;
	}

	public static class LayoutParams extends RelativeLayout.LayoutParams {
		public boolean autoScale = true;
		public boolean isScaled = false;

		public LayoutParams(int w, int h) {
			super(w, h);
		}


		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.AutoScaleLayout);
			autoScale = ta.getBoolean(R.styleable.AutoScaleLayout_autoScale, true);
			ta.recycle();
		}

		/**
		 * Beyond width and height, which the base constructor copies, only the margins are carried
		 * over from the source.
		 */
		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			if (source instanceof MarginLayoutParams) {
				MarginLayoutParams mp = (MarginLayoutParams) source;
				setMargins(mp.leftMargin, mp.topMargin, mp.rightMargin, mp.bottomMargin);
			}
		}
	}
}
