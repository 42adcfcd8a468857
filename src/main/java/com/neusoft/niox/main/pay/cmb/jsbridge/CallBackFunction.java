/*
 * Receives a single string reply sent back by a handler.
 */
package com.neusoft.niox.main.pay.cmb.jsbridge;

public interface CallBackFunction {

	public void onCallBack(String data);

}
