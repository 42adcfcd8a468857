/*
 * Receives the success, close, bind and apply events from NXBindCardDialog.
 */
package com.neusoft.niox.main.base.bind;

public interface NXBindCardListener {
	public void onSucceeding();

	public void onCancellation();

	public void onBinding();

	public void onApplication();
}
