package com.neusoft.niox.main.user.consult;

/**
 * Shows the doctor's head image beside a received message, as HeadImageCallback does.
 */
class MsgHeadImageCallback extends HeadImageCallback {

	/**
	 * This adds nothing to HeadImageCallback. The adapter is passed on and not kept.
	 */
	MsgHeadImageCallback(NXConsultMsgAdapter adapter) {
		super(adapter);
	}
}
