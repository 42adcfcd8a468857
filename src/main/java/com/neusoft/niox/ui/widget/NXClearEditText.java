/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * text, and empties itself when that icon is tapped. init picks and sizes the icon once.
 * onTextChanged and onFocusChanged decide whether it is shown, and onTouchEvent turns a release
 * over the icon into setText("").
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击图标清空内容
 */
public class NXClearEditText extends EditText {

	/**
	 * 清除图标，取XML中的drawableRight，未设置时用系统图标
	 */
	private Drawable clearDrawable;
	private boolean inFocus = false;

	public NXClearEditText(Context context) {
		super(context);
		init();
	}

	public NXClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NXClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// Without an XML icon of known size, the icon is a square 1.2 times the text size; for
		// example, 30px text gives 36x36. Bounds must be set because setCompoundDrawables draws
		// with the bounds as they stand.
		int size = (int) (getTextSize() * 1.2f);
		if (clearDrawable.getIntrinsicWidth() > 0 && clearDrawable.getIntrinsicHeight() > 0
				&& getCompoundDrawables()[2] != null) {
			size = clearDrawable.getIntrinsicWidth();
			clearDrawable.setBounds(0, 0, size, clearDrawable.getIntrinsicHeight());
		} else {
			clearDrawable.setBounds(0, 0, size, size);
		}
		// The icon starts hidden and appears once the field has focus and text.
		setClearIconVisible(false);
	}

	/**
	 * 输入内容变化时更新清除图标，调用方也可直接调用以刷新状态
	 */
	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// clearDrawable is still null if this runs before init has finished.
		if (clearDrawable != null) {
			setClearIconVisible(inFocus && text != null && text.length() > 0);
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		inFocus = focused;
		setClearIconVisible(focused && getText() != null && getText().length() > 0);
	}

	/**
	 * 点击右侧清除图标区域时清空内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit area runs from where the right padding column (the drawable plus its
			// padding) starts to the inner edge of the right padding.
			int left = getWidth() - getTotalPaddingRight();
			if (event.getX() > left && event.getX() < getWidth() - getPaddingRight()) {
				// Clearing the text calls onTextChanged, which hides the icon; returning true
				// consumes the release.
				setText("");
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}
}
