package com.neusoft.niox.main.user.consult;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Sends the typed message when the keyboard's send (or enter) key is pressed; empty text is not
 * sent.
 */
class MsgEditorActionListener implements TextView.OnEditorActionListener {

	private final NXConsultMsgActivity activity;

	MsgEditorActionListener(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// An enter key counts only on ACTION_DOWN, so one press sends once rather than on both
		// down and up.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || enter) {
			String content = v.getText().toString().trim();
			if (content.length() > 0) {
				activity.sendConsultMsg(content);
			}
			// The event is consumed even for empty text, so nothing is sent and the keyboard is
			// not closed by the default action.
			return true;
		}
		return false;
	}
}
