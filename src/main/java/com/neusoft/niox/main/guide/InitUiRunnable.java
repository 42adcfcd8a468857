/*
 * Builds the department grid. For each icon in the fragment's deptIcons it adds a centred TextView
 * with the icon above the matching name. Each view is tagged with its index and uses the fragment
 * as its click listener. Cells fill four columns row by row.
 */
package com.neusoft.niox.main.guide;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 首页-导诊：生成推荐科室栏。每个科室一格（图标加名称），tag为下标0～7，点击由fragment的onClick处理
 */
public class InitUiRunnable implements Runnable {

	private final NXFragmentGuide fragment;

	public InitUiRunnable(NXFragmentGuide fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		GridLayout grid = fragment.deptGrid;
		// The grid is cleared first, so running this again does not duplicate the cells.
		grid.removeAllViews();
		grid.setColumnCount(4);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				fragment.getResources().getDisplayMetrics());
		// deptNames must be at least as long as deptIcons, because it is read at the same index.
		for (int i = 0; i < fragment.deptIcons.length; i++) {
			TextView deptView = new TextView(fragment.getActivity());
			deptView.setGravity(Gravity.CENTER);
			deptView.setPadding(padding, padding, padding, padding);
			deptView.setCompoundDrawablesWithIntrinsicBounds(0, fragment.deptIcons[i], 0, 0);
			deptView.setCompoundDrawablePadding(padding / 2);
			deptView.setText(fragment.deptNames[i]);
			deptView.setTag(Integer.valueOf(i));
			deptView.setOnClickListener(fragment);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = 0;
			// Width 0 with weight 1 makes the four columns share the width equally; index 5 goes
			// to row 1, column 1.
			params.columnSpec = GridLayout.spec(i % 4, 1f);
			params.rowSpec = GridLayout.spec(i / 4);
			grid.addView(deptView, params);
		}
	}
}
