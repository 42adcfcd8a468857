/*
 * Network failure type thrown by the service layer; it extends NeusoftException and adds an
 * integer error code taken from the constants declared here.
 */
package com.neusoft.healthcarebao.exception;

public class NetworkException extends NeusoftException {
	public static final int UNKNOWN = 0;
	public static final int NOT_CONNECTED = 1;
	public static final int TIMEOUT = 2;
	public static final int WEB_API_ERROR = 3;
	public static final int WEB_API_NO_ACCESS = 4;
	public static final int WEB_API_NOT_FOUND = 5;
	public static final int WEB_API_OTHER_ERROR = 6;
	public static final int OTHER_ERROR1 = 7;
	public static final int OTHER_ERROR2 = 8;
	private static final long serialVersionUID = 183743900874649748L;
	/**
	 * Stays 0, equal to UNKNOWN, for the constructors that take no code.
	 */
	private int errorCode;

	public NetworkException() {
	}

	public NetworkException(String msg) {
		super(msg);
	}

	public NetworkException(String msg, int errorCode) {
		super(msg);
		this.errorCode = errorCode;
	}

	public NetworkException(Exception e, int errorCode) {
		super(e);
		this.errorCode = errorCode;
	}
	
	/**
	 * Stores the message and the code.
	 */
	public NetworkException(String msg, int errorCode, String detail) {
		super(msg);
		this.errorCode = errorCode;
	}
	

	public int getErrorCode() {
		return errorCode;
	}
}
