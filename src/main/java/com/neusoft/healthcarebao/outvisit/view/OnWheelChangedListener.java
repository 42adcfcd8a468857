/*
 * Callback handed a WheelView together with its previous and new values whenever it changes.
 */
package com.neusoft.healthcarebao.outvisit.view;

import com.neusoft.widget.WheelView;

public interface OnWheelChangedListener {
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
