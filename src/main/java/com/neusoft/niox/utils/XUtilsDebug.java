/*
 * Holds a process-wide debug flag; it is false until setDebugable is called.
 */
package com.neusoft.niox.utils;

/**
 * xUtils调试开关，debug版本打开
 */
public class XUtilsDebug {

	private static boolean debugable = false;

	public static void setDebugable(boolean isDebugable) {
		debugable = isDebugable;
	}

	public static boolean isDebugable() {
		return debugable;
	}
}
