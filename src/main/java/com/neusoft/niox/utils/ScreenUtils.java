/*
 * Holds the screen width and height in pixels as process-wide static values, written through the
 * setters and read through the getters.
 */
package com.neusoft.niox.utils;

/**
 * 保存屏幕宽高（像素），启动页写入，其他页面读取
 */
public class ScreenUtils {

	/**
	 * Both values are 0 until a setter runs, so a read before that returns 0.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int height) {
		screenHeight = height;
	}
}
