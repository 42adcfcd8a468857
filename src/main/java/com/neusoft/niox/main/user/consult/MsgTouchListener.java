/*
 * Hides the soft keyboard of the message screen when a finger goes down on the view this listener
 * is set on, using the window token of the activity's input field.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the message list closes the keyboard; the touch itself still reaches the list.
 */
class MsgTouchListener implements View.OnTouchListener {

	private final NXConsultMsgActivity activity;

	MsgTouchListener(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so a drag or tap hides the keyboard once rather than on every
		// move event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
		}
		return false;
	}
}
