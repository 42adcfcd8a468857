package com.neusoft.niox.main.user.consult;

import com.neusoft.niox.ui.layout.NXResizeLayout;

/**
 * When the screen gets shorter (the keyboard came up) the newest message is scrolled back into
 * view.
 */
class MsgResizeListener implements NXResizeLayout.OnResizeListener {

	private final NXConsultMsgActivity activity;

	MsgResizeListener(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
		// An oldh of 0 marks the first layout, not the keyboard. Growing heights are ignored.
		if (oldh > 0 && h < oldh) {
			activity.scrollToBottom();
		}
	}
}
