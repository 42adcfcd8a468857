/*
 * Declares a handler that takes a data string and replies through a callback.
 */
package com.neusoft.niox.main.pay.cmb.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
