/*
 * Callback told when a WheelView starts scrolling and when scrolling finishes.
 */
package com.neusoft.healthcarebao.outvisit.view;

import com.neusoft.widget.WheelView;

public interface OnWheelScrollListener {
	public void onScrollingStarted(WheelView wheel);
	public void onScrollingFinished(WheelView wheel);
}
