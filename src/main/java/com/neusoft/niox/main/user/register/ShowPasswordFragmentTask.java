/*
 * Opens the password page for the listener's phone number; AuthCodeResultListener runs it through
 * Activity.runOnUiThread.
 */
package com.neusoft.niox.main.user.register;

class ShowPasswordFragmentTask implements Runnable {

	final AuthCodeResultListener listener;

	ShowPasswordFragmentTask(AuthCodeResultListener l) {
		listener = l;
	}

	@Override
	public void run() {
		listener.fragment.showPasswordFragment(listener.phone);
	}
}
