/*
 * Re-enables the register fragment's verify button; AuthCodeResultListener posts it through that
 * button's view.
 */
package com.neusoft.niox.main.user.register;

class EnableVerifyButtonTask implements Runnable {

	final AuthCodeResultListener listener;

	EnableVerifyButtonTask(AuthCodeResultListener l) {
		listener = l;
	}

	@Override
	public void run() {
		listener.fragment.verifyButton.setEnabled(true);
	}

}
