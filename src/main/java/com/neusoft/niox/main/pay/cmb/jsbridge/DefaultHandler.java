/*
 * Ignores the input data and replies with a fixed string.
 */
package com.neusoft.niox.main.pay.cmb.jsbridge;

public class DefaultHandler implements BridgeHandler {

	String TAG = "DefaultHandler";

	@Override
	public void handler(String data, CallBackFunction function) {
		// Null callback: no reply is sent.
		if (function != null) {
			function.onCallBack("DefaultHandler response data");
		}
	}

}
