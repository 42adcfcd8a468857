// Stand-in for the Android-PickerView library's com.bigkoo.pickerview.OptionsPickerView, which no
// registry serves: a bottom dialog with up to three linked wheels (e.g. province, city, district),
// a cancel and a submit button; submit reports the chosen positions. The buttons carry the app's
// ids "btnCancel" and "btnSubmit" so the caller can restyle them.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.telralor.emart.framework.component.pickerView.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int options2, int options3);
	}

	private final Dialog dialog;
	private final LinearLayout content;
	private final NumberPicker[] wheels = new NumberPicker[3];
	private List<?> options1 = Collections.emptyList();
	private List<? extends List<?>> options2;
	private List<? extends List<? extends List<?>>> options3;
	private boolean linkage;
	private OnOptionsSelectListener listener;

	public OptionsPickerView(Context context) {
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		Button cancel = button(context, "btnCancel", context.getString(android.R.string.cancel));
		Button submit = button(context, "btnSubmit", context.getString(android.R.string.ok));
		bar.addView(cancel);
		bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
		bar.addView(submit);
		content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < wheels.length; i++) {
			wheels[i] = new NumberPicker(context);
			wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (linkage) {
					fill(1, 0);
					fill(2, 0);
				}
			}
		});
		wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (linkage) fill(2, 0);
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
				}
			}
		});
	}

	private static Button button(Context context, String idName, String text) {
		Button button = new Button(context);
		// The id is looked up among the app's own resources, and getIdentifier gives 0 when the
		// app defines no id of that name, so findViewById cannot reach the button; the library's
		// top bar carries these ids in its own layout.
		button.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
		button.setText(text);
		button.setBackgroundColor(Color.TRANSPARENT);
		return button;
	}

	public View findViewById(int id) {
		return content.findViewById(id);
	}

	/**
	 * Sets the wheels' items. With linkage the second wheel shows options2[first] and the third
	 * options3[first][second]; without it they show the lists of the first item. A null list
	 * hides its wheel.
	 */
	public void setPicker(List<?> options1, List<? extends List<?>> options2,
			List<? extends List<? extends List<?>>> options3, boolean linkage) {
		this.options1 = options1 == null ? Collections.emptyList() : options1;
		this.options2 = options2;
		this.options3 = options3;
		this.linkage = linkage;
		wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
		wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
		fill(0, 0);
		fill(1, 0);
		fill(2, 0);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		wheels[0].setWrapSelectorWheel(cyclic1);
		wheels[1].setWrapSelectorWheel(cyclic2);
		wheels[2].setWrapSelectorWheel(cyclic3);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		fill(0, option1);
		fill(1, option2);
		fill(2, option3);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}

	/** Shows the items of one wheel, picked by the positions of the wheels before it. */
	private void fill(int wheel, int selected) {
		List<?> items = items(wheel);
		String[] labels = new String[Math.max(1, items.size())];
		labels[0] = "";
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
		}
		NumberPicker picker = wheels[wheel];
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(labels.length - 1);
		picker.setDisplayedValues(labels);
		picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
	}

	private List<?> items(int wheel) {
		int first = linkage ? wheels[0].getValue() : 0;
		if (wheel == 0) return options1;
		if (wheel == 1) return get(options2, first);
		List<?> second = get(options3, first);
		return get(second, linkage ? wheels[1].getValue() : 0);
	}

	private static List<?> get(List<?> lists, int i) {
		return lists != null && i < lists.size() && lists.get(i) instanceof List ? (List<?>) lists.get(i) : Collections.emptyList();
	}
}
