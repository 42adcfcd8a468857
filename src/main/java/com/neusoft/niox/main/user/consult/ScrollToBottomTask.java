package com.neusoft.niox.main.user.consult;

/**
 * Scrolls the message list to its last row (the newest message or the footer).
 */
class ScrollToBottomTask implements Runnable {

	private final NXConsultMsgActivity activity;

	ScrollToBottomTask(NXConsultMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// msgAdapter must already be set. The last index is itemCount - 1, for example 5 rows
		// scroll to position 4.
		activity.msgList.scrollToPosition(activity.msgAdapter.getItemCount() - 1);
	}
}
