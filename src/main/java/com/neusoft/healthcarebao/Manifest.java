/*
 * Declares the app's custom permission names as string constants for use in code.
 */
package com.neusoft.healthcarebao;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.neusoft.niox.permission.JPUSH_MESSAGE";
		public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
	}
}
