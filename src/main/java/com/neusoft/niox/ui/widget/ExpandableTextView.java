/*
 * A TextView that switches between three lines ending in an ellipsis and its full text on each
 * click; the expanded flag records the current state for the next click.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的TextView：默认最多显示3行，末尾省略；点击后展开全部，再点击收起
 */
public class ExpandableTextView extends TextView {

	private static final int COLLAPSED_LINES = 3;

	private boolean expanded = false;

	public ExpandableTextView(Context context) {
		super(context);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Starting collapsed matches expanded = false. The toggle is this view's click listener,
		// so a caller's own setOnClickListener would replace it.
		collapse();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expanded) {
					collapse();
				} else {
					expand();
				}
			}
		});
	}

	private void collapse() {
		expanded = false;
		setMaxLines(COLLAPSED_LINES);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	private void expand() {
		expanded = true;
		setMaxLines(Integer.MAX_VALUE);
		setEllipsize(null);
	}
}
