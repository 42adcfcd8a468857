/*
 * Activity that shows the slide layout and calls closeMenu on its SlideLayout at creation, so the
 * screen opens with the menu shut; the click handler only reads the clicked view's id.
 */
package com.neusoft.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.neusoft.healthcarebao.R;

public class SlideActivity extends Activity implements View.OnClickListener {
	private SlideLayout layout_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide);
		layout_2 = (SlideLayout) this.findViewById(R.id.slide_layout);
		layout_2.closeMenu();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
