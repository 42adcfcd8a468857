/*
 * Custom title bar that inflates ui_frame_actionbar into itself and exposes a home button, left
 * button, title and action container. Callers attach Action objects by storing each one as the tag
 * of a view and registering this bar as that view's click listener. onClick then reads the tag
 * back and runs performAction, so all clicks route through one handler. An optional title
 * attribute from XML is applied during construction.
 */
package com.neusoft.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;

import java.util.LinkedList;

import org.apache.commons.lang.StringUtils;

public class ActionBar extends LinearLayout implements View.OnClickListener {
	private LayoutInflater mInflater;
	private LinearLayout mBarView;
	private ImageButton mHomeBtn;
	private ImageButton mLeftbtn;
	private TextView mHomeText;
	private TextView home_text;
	private ImageView ui_frame_actionbar_drawright;
	private LinearLayout mActionsView;
	private View mBackIndicator;
	private ImageButton actionbarItemLabelView;
	private TextView ui_frame_actionbar_title;

	/**
	 * Inflated with a null root and then added, so every later findViewById result depends on
	 * those IDs existing in that layout.
	 */
	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mBarView = (LinearLayout) mInflater.inflate(R.layout.ui_frame_actionbar, null);
		home_text = (TextView) mBarView.findViewById(R.id.ui_frame_actionbar_home_text);
		addView(mBarView);
		mHomeBtn = (ImageButton) mBarView.findViewById(R.id.ui_frame_actionbar_rightbtn);
		mHomeText = (TextView) mBarView.findViewById(R.id.ui_frame_actionbar_righttext);
		mLeftbtn = (ImageButton) mBarView.findViewById(R.id.ui_frame_actionbar_leftbtn);
		ui_frame_actionbar_drawright = (ImageView) mBarView.findViewById(R.id.ui_frame_actionbar_drawright);
		ui_frame_actionbar_title = (TextView) mBarView.findViewById(R.id.ui_frame_actionbar_title);
		mActionsView = (LinearLayout) mBarView.findViewById(R.id.ui_frame_actionbar_actions);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);

		final CharSequence title = a.getString(R.styleable.ActionBar_title);
		if (title != null) {
			setTitle(title);
		}

		a.recycle();
	}

	@SuppressWarnings("serial")
  public static class ActionList extends LinkedList<Action> {

	}

	/**
	 * Null text makes setHomeAction show the return icon instead of text, since
	 * StringUtils.isNotEmpty(null) is false; clicking does nothing.
	 */
	public static class BackAction implements Action {

		@Override
		public int getDrawable() {
			return R.drawable.actionbar_return;
		}

		@Override
		public void performAction(View view) {

		}

		@Override
		public String getText() {
			return null;
		}
	}

	public static class noticeAction implements Action {

		@Override
		public int getDrawable() {
			return R.drawable.notice_action;
		}

		@Override
		public void performAction(View view) {

		}

		@Override
		public String getText() {
			return null;
		}
	}

	public static interface Action {

		public String getText();

		public int getDrawable();

		public void performAction(View view);

	}

	/**
	 * Text is always "", so setHomeAction always takes the icon branch; subclasses supply
	 * performAction.
	 */
	public static abstract class AbstractAction implements Action {
		private final String mText;

		private final int mDrawable;

		public AbstractAction(int drawable) {
			mText = "";
			mDrawable = drawable;
		}

		@Override
		public int getDrawable() {
			return mDrawable;
		}

		@Override
		public String getText() {
			return mText;
		}
	}

	/**
	 * A non-empty text wins: it fills the text view and hides the button; otherwise the text view
	 * is hidden and the icon is set. With a null action only the listeners are registered.
	 */
	public void setHomeAction(Action action) {
		mHomeBtn.setOnClickListener(this);
		mHomeText.setOnClickListener(this);
		if (action != null) {
			if (StringUtils.isNotEmpty(action.getText())) {

				mHomeText.setText(action.getText());
				mHomeText.setTag(action);
				mHomeBtn.setVisibility(View.GONE);
			} else {
				mHomeText.setVisibility(View.GONE);
				mHomeBtn.setImageResource(action.getDrawable());
				mHomeBtn.setTag(action);
			}

		}
		setHomeText();
	}

	/**
	 * Uses only the icon; any text on the action is ignored.
	 */
	public void setLeftAction(Action action) {
		mLeftbtn.setOnClickListener(this);
		if (action != null) {
			mLeftbtn.setImageResource(action.getDrawable());
			mLeftbtn.setTag(action);

		}
	}

	/**
	 * Makes the title clickable without changing how it looks.
	 */
	public void setTitleAction(Action action) {
		home_text.setOnClickListener(this);
		if (action != null) {
			home_text.setTag(action);
		}
	}

	public void setGoneHomeBtn() {
		mHomeBtn.setVisibility(View.GONE);
	}

	public void setTitleDrawShow() {
		ui_frame_actionbar_drawright.setVisibility(View.VISIBLE);
	}

	public void setRightTitle(String title) {
		ui_frame_actionbar_title.setVisibility(View.VISIBLE);
		ui_frame_actionbar_title.setText(title);
	}

	public void setTitle(CharSequence title) {
		home_text.setText(title);
		setHomeText();
	}

	public void setTitle(int resid) {
		home_text.setText(resid);
		setHomeText();
	}

	private void setHomeText() {
	}

	@Override
	public void onClick(View view) {
		// Views without an Action tag, such as those whose setter received null, are ignored.
		final Object tag = view.getTag();
		if (tag instanceof Action) {
			final Action action = (Action) tag;
			action.performAction(view);
		}
	}

	public void setActionText(String text, int index) {
		// actionbarItemLabelView is never assigned in this class, so setActionDrawable below needs
		// it set first or it will fail on null.
		Button btn = (Button) mActionsView.getChildAt(index);
		btn.setText(text);
		setHomeText();
	}

	public void setActionDrawable(int drawable) {
		actionbarItemLabelView.setImageResource(drawable);
	}

	public void removeAllActions() {
		mActionsView.removeAllViews();
	}

	public void removeActionAt(int index) {
		mActionsView.removeViewAt(index);
	}

	/**
	 * Compares tags with equals and removes a child whose tag is an Action equal to the argument;
	 * children without an Action tag are skipped.
	 */
	public void removeAction(Action action) {
		final int childCount = mActionsView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View view = mActionsView.getChildAt(i);
			if (view != null) {
				final Object tag = view.getTag();
				if ((tag instanceof Action) && tag.equals(action)) {
					mActionsView.removeView(view);
				}
			}
		}
	}

	public int getActionCount() {
		return mActionsView.getChildCount();
	}

}
