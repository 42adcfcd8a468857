// Stand-in for the WheelPicker library's com.aigestudio.wheelpicker.WheelPicker, which no registry
// serves: a wheel that shows its items and reports the item that comes to rest in the middle.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {

	public interface OnItemSelectedListener {
		void onItemSelected(WheelPicker picker, Object data, int position);
	}

	private List<?> data = new ArrayList<>();

	public WheelPicker(Context context) {
		this(context, null);
	}

	public WheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	/** Shows the items' texts (toString) and selects the first. */
	public void setData(List<?> data) {
		this.data = data == null ? new ArrayList<>() : data;
		String[] labels = new String[Math.max(1, this.data.size())];
		labels[0] = "";
		for (int i = 0; i < this.data.size(); i++) {
			labels[i] = String.valueOf(this.data.get(i));
		}
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(labels.length - 1);
		setDisplayedValues(labels);
		setValue(0);
	}

	public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
		setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Fires for each value passed while scrolling, not only at rest as in the library.
				if (newVal < data.size()) listener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
			}
		});
	}
}
