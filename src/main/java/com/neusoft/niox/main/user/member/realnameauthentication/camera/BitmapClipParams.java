/*
 * Mutable holder for a crop rectangle given by its top-left corner and its size in pixels; each
 * value is 0 until its setter is called, and the setters do no checks.
 */
package com.neusoft.niox.main.user.member.realnameauthentication.camera;

/**
 * 拍照后裁剪的区域（像素）：左上角 x、y 和宽高
 */
public class BitmapClipParams {

	private int x;
	private int y;
	private int width;
	private int height;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
