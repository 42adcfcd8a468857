// Stand-in for the ActionSheet library's com.baoyz.actionsheet.ActionSheet, which no registry
// serves: a sheet at the bottom of the screen with one button per title and a cancel button. It
// reports the index of the button tapped, and on closing whether it was cancelled.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheet extends DialogFragment {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private ActionSheetListener listener;
	private boolean cancelled = true;

	/**
	 * The context argument is ignored in this stub, whereas the library's builder keeps it; the
	 * sheet's buttons and dialog are built from the hosting activity only once the fragment shows.
	 */
	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		String[] titles = args.getStringArray("titles");
		for (int i = 0; titles != null && i < titles.length; i++) {
			final int index = i;
			content.addView(button(titles[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelled = false;
					if (listener != null) listener.onOtherButtonClick(ActionSheet.this, index);
					dismiss();
				}
			}));
		}
		content.addView(button(args.getString("cancelTitle"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		}));
		dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(args.getBoolean("cancelableOnTouchOutside"));
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return dialog;
	}

	private Button button(String title, View.OnClickListener onClick) {
		Button button = new Button(getActivity());
		button.setText(title);
		button.setOnClickListener(onClick);
		button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return button;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) listener.onDismiss(this, cancelled);
	}

	/** Collects the sheet's titles and listener; show opens a new sheet with them. */
	public static class Builder {

		private final FragmentManager fragmentManager;
		private String cancelTitle = "";
		private String[] otherTitles = new String[0];
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			otherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			Bundle args = new Bundle();
			args.putString("cancelTitle", cancelTitle);
			args.putStringArray("titles", otherTitles);
			args.putBoolean("cancelableOnTouchOutside", cancelableOnTouchOutside);
			ActionSheet sheet = new ActionSheet();
			sheet.setArguments(args);
			sheet.listener = listener;
			sheet.show(fragmentManager, "actionSheet");
			return sheet;
		}
	}
}
