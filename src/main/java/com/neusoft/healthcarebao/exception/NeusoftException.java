/*
 * Checked base exception whose constructors pass a message, a cause or nothing to Exception.
 */
package com.neusoft.healthcarebao.exception;

public class NeusoftException extends Exception {
	private static final long serialVersionUID = 1L;

	public NeusoftException() {
	}

	public NeusoftException(Exception e) {
		super(e);
	}

	public NeusoftException(String msg) {
		super(msg);
	}
}
