/*
 * Static bitmap helpers: one makes a solid-color bitmap, and one masks a bitmap so chosen corners
 * are rounded. Corner positions are bit flags that can be OR-ed together, with ALL as its own bit
 * that overrides the rest. The rounding helper draws a rounded-rect path as a mask and then draws
 * the source with SRC_IN into a new ARGB_8888 bitmap of the same size.
 */
package com.neusoft.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 位图工具：纯色位图、按位置圆角
 */
public class BitmapUtils {
	/** 左上角 */
	public static final int LEFT_TOP = 1;
	/** 右上角 */
	public static final int RIGHT_TOP = 2;
	/** 左下角 */
	public static final int LEFT_BOTTOM = 4;
	/** 右下角 */
	public static final int RIGHT_BOTTOM = 8;
	/** 四个角 */
	public static final int ALL = 16;

	/**
	 * 生成指定颜色、大小的位图
	 */
	public static Bitmap createBitmapByColor(int color, int width, int height) {
		// Sizes below 1 are raised to 1, because a bitmap needs at least one pixel on each side.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * 把位图指定位置的角切成圆角
	 * 
	 * @param pos 圆角位置，LEFT_TOP/RIGHT_TOP/LEFT_BOTTOM/RIGHT_BOTTOM的组合，或ALL
	 * @param radius 圆角半径(px)
	 */
	public static Bitmap createRoundBitmapByPos(int pos, Bitmap bitmap, int radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// LEFT_TOP|RIGHT_TOP = 3 rounds only the top two corners; any value with bit 16 set rounds
		// all four.
		boolean all = (pos & ALL) != 0;
		float r = radius;
		float lt = all || (pos & LEFT_TOP) != 0 ? r : 0;
		float rt = all || (pos & RIGHT_TOP) != 0 ? r : 0;
		float lb = all || (pos & LEFT_BOTTOM) != 0 ? r : 0;
		float rb = all || (pos & RIGHT_BOTTOM) != 0 ? r : 0;

		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Path path = new Path();
		// Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so
		// bottom-right comes before bottom-left.
		path.addRoundRect(new RectF(0, 0, w, h), new float[] { lt, lt, rt, rt, rb, rb, lb, lb },
				Path.Direction.CW);
		// The default paint color is opaque, so the path gives a solid mask for the SRC_IN draw
		// below.
		canvas.drawPath(path, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps the source only inside the path, making the cut corners transparent.
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
