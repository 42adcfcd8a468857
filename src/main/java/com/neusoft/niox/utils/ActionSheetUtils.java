/*
 * Builds a bottom-anchored dialog that lists the added titles above a separate cancel button;
 * tapping a title closes the dialog and reports its zero-based index. The setters and addItems
 * only store state. showMenu reads that state and builds a new panel and dialog each time, so
 * changes take effect on the next showMenu. Only one dialog is tracked, and dismissMenu closes it
 * and forgets it.
 */
package com.neusoft.niox.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的选项菜单：若干选项加一个取消按钮，点选项时回调它的位置
 */
public class ActionSheetUtils {

	/**
	 * 选项点击
	 */
	public interface MenuItemClickListener {
		void onItemClick(int itemPosition);
	}

	private Context context;
	private String cancelTitle;
	/**
	 * Titles build up across addItems calls and are never cleared; duplicates are kept, and each
	 * gets its own position.
	 */
	private List<String> items = new ArrayList<String>();
	private MenuItemClickListener itemClickListener;
	/**
	 * True by default, so a touch outside the panel closes the menu unless the caller turns this
	 * off.
	 */
	private boolean cancelableOnTouchOutside = true;
	private Dialog dialog;

	public ActionSheetUtils(Context context) {
		this.context = context;
	}

	public void setCancelButtonTitle(String title) {
		this.cancelTitle = title;
	}

	/**
	 * A null array is ignored; element order is kept, so positions follow the order of the calls.
	 */
	public void addItems(String... titles) {
		if (titles != null) {
			items.addAll(Arrays.asList(titles));
		}
	}

	public void addItems(List<String> titles) {
		if (titles != null) {
			items.addAll(titles);
		}
	}

	public void setItemClickListener(MenuItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setCancelableOnTouchMenuOutside(boolean cancelable) {
		this.cancelableOnTouchOutside = cancelable;
	}

	private TextView createButton(String title) {
		TextView button = new TextView(context);
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTextColor(Color.parseColor("#333333"));
		button.setBackgroundColor(Color.WHITE);
		// 14dp is converted to pixels for the current screen; at density 2 this is 28px of padding
		// on every side.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
				context.getResources().getDisplayMetrics());
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	public void showMenu() {
		// Closes any menu that is still open, so calling showMenu twice does not stack two
		// dialogs.
		dismissMenu();
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.parseColor("#e5e5e5"));
		// A 1dp bottom margin lets the grey panel background show through as a thin divider
		// between the white buttons.
		int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				context.getResources().getDisplayMetrics());

		for (int i = 0; i < items.size(); i++) {
			// A final copy of the loop index is needed for the click listener to capture the right
			// position.
			final int position = i;
			TextView item = createButton(items.get(i));
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMenu();
					// The menu is closed before the callback runs. setItemClickListener must
					// already have been called, because the listener is used here with no null
					// check.
					itemClickListener.onItemClick(position);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = gap;
			panel.addView(item, lp);
		}

		TextView cancel = createButton(cancelTitle);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissMenu();
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Eight gaps (8dp) set the cancel button apart from the item list.
		lp.topMargin = gap * 8;
		panel.addView(cancel, lp);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(panel);
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		Window window = dialog.getWindow();
		// A transparent window background means only the panel's own colors show, with no default
		// dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		// The layout must be set after setContentView so the window spans the full screen width
		// and wraps the panel's height.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	public void dismissMenu() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The field is cleared even when the dialog was not showing, so repeated calls are
		// harmless.
		dialog = null;
	}
}
