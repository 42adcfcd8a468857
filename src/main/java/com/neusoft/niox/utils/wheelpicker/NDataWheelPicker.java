/*
 * Builds a bottom-anchored dialog with one WheelPicker column under a header row holding cancel
 * and confirm buttons. Everything is built once in the constructor; show and dismiss only toggle
 * that dialog. Selection changes go to the caller's WheelPicker listener, and the header buttons
 * only forward to OnHeaderClickListener without closing the dialog. The caller therefore tracks
 * the chosen item itself and calls dismiss from onCancel or onSure.
 */
package com.neusoft.niox.utils.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.neusoft.niox.R;

import java.util.List;

/**
 * 底部弹出的单列滚轮选择器，顶部有"取消""确定"两个按钮
 */
public class NDataWheelPicker {

	public interface OnHeaderClickListener {
		void onCancel();

		void onSure();
	}

	/**
	 * Created once per instance; showing again reuses the same views and the current wheel
	 * position.
	 */
	private final Dialog dialog;

	public NDataWheelPicker(Context context, List<String> data,
			WheelPicker.OnItemSelectedListener itemSelectedListener,
			final OnHeaderClickListener headerClickListener) {
		float density = context.getResources().getDisplayMetrics().density;
		// 12dp converted to pixels by hand; at density 2 this is 24px.
		int padding = (int) (12 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		TextView cancelView = createButton(context, context.getString(R.string.cancel), padding);
		TextView sureView = createButton(context, context.getString(R.string.confirm), padding);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is not closed here; the listener must call dismiss itself.
				headerClickListener.onCancel();
			}
		});
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onSure passes no position; the selected item is only known through the
				// itemSelectedListener.
				headerClickListener.onSure();
			}
		});
		header.addView(cancelView);
		// A zero-width view with weight 1 takes the free space, pushing confirm to the right edge
		// and leaving cancel on the left.
		header.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
		header.addView(sureView);
		root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		WheelPicker wheelPicker = new WheelPicker(context);
		wheelPicker.setData(data);
		wheelPicker.setOnItemSelectedListener(itemSelectedListener);
		root.addView(wheelPicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// A transparent window background leaves only the white root visible, without the default
		// dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Set after setContentView so the dialog spans the full screen width at the bottom.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private TextView createButton(Context context, String text, int padding) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTextColor(0xFF3384D6);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
