/*
 * Keeps one lazily created shared instance and offers process-ending helpers. Both exit and
 * exitAllActivity end the process through System.exit(0); exit does so only when its flag is true.
 * The array form of closeActity hands each name, in order, to the single-name overload.
 */
package com.neusoft.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppExitManager extends Application {

	private static AppExitManager instance = null;

	private AppExitManager() {
	}

	public Activity getNoFinishedActivity(String name) {
		return null;
	}

	public Activity getActivity(String name) {
		return null;
	}

	/**
	 * The first call creates the instance and every later call returns that same object.
	 */
	public static AppExitManager getInstance() {
		if (null == instance) {
			instance = new AppExitManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {

	}

	public void closeActity(String activityName) {

	}

	public void closeActity(String[] actityName) {
		for (String item : actityName) {
			this.closeActity(item);
		}
	}

	/**
	 * With isColseApp false this returns without any effect.
	 */
	public void exit(boolean isColseApp, Activity activity, String noColse) {
		if (isColseApp) {
			System.exit(0);
		}
	}

	public static void exitAllActivity(Context context) {
		System.exit(0);
	}

	public void exitToFrame(Context context) {
		String frameName = null;
		context.getClass().getName().equals(frameName);
	}

	public void ResetApp(Context context) {}

}
