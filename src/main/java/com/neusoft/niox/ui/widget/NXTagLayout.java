/*
 * A flow layout of single-select text tags. add turns each non-empty string into a clickable
 * TextView, and the selection is held as tag text. A click selects its tag and then notifies the
 * callback. refreshSelection recolours every child by comparing its text with the selected text.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选用的标签布局：每个标签一个TextView，单选；点中的标签高亮并回调给调用者。
 */
public class NXTagLayout extends NXFlowLayout {

	private static final int COLOR_NORMAL = Color.parseColor("#666666");
	private static final int COLOR_SELECTED = Color.parseColor("#2aa1f0");

	private List<String> items = new ArrayList<String>();
	private String selectedItem = null;
	private ICallback callback = null;

	public NXTagLayout(Context context) {
		super(context);
		init();
	}

	public NXTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NXTagLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Both gaps are 10dp; at density 2, for example, this is 20px.
		int spacing = dp(10);
		setVerticalSpacing(spacing);
		setHorizontalSpacing(spacing);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * 追加标签
	 */
	public void add(List<String> tags) {
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			if (TextUtils.isEmpty(tag)) {
				continue;
			}
			items.add(tag);
			addView(createTagView(tag));
		}
		// Recolouring after adding makes any new tag that matches the current selection show as
		// selected.
		refreshSelection();
	}

	private TextView createTagView(final String tag) {
		TextView textView = new TextView(getContext());
		textView.setText(tag);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setPadding(dp(12), dp(6), dp(12), dp(6));
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting before the callback means the callback sees the new state; clicking an
				// already selected tag keeps it selected and calls back again.
				setSelectedItem(tag);
				if (callback != null) {
					callback.onItemSelected(tag);
				}
			}
		});
		return textView;
	}

	/**
	 * 按文字选中标签；没有相同文字的标签时全部不选中
	 */
	public void setSelectedItem(String item) {
		this.selectedItem = item;
		refreshSelection();
	}

	private void refreshSelection() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				TextView textView = (TextView) child;
				// Matching is by text, so tags with the same text are highlighted together, and a
				// null selection clears them all.
				boolean selected = selectedItem != null
						&& selectedItem.equals(textView.getText().toString());
				textView.setSelected(selected);
				textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
			}
		}
	}

	public void setICallback(ICallback callback) {
		this.callback = callback;
	}

	public interface ICallback {
		void onItemSelected(String item);
	}
}
