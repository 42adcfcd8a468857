/*
 * Static bitmap helpers: circle crop with an optional ring, rounded corners, flattening onto
 * white, and decoding a local file. The shape helpers draw an opaque white mask on a new ARGB_8888
 * canvas and then draw the source with SRC_IN, so only masked pixels survive. Each helper returns
 * a new bitmap and leaves the input untouched, and a null input returns null. toRoundBitmap also
 * reads the shared static isShowCircle flag, so its output depends on what the last caller set.
 */
package com.neusoft.niox.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片处理工具：圆形、圆角、白底、读本地图片
 */
public class NXBitmapUtils {

	/**
	 * 为true时toRoundBitmap在圆形图片外加一圈白色描边（选中效果），由调用方设置和清除
	 */
	public static boolean isShowCircle = false;

	/**
	 * 取图片中间的正方形裁成圆形
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The crop uses the centered square of the shorter side; 200x100 gives size 100, left 50,
		// top 0.
		int size = Math.min(width, height);
		int left = (width - size) / 2;
		int top = (height - size) / 2;

		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect src = new Rect(left, top, left + size, top + size);
		Rect dst = new Rect(0, 0, size, size);
		float radius = size / 2f;

		// Starts from fully transparent pixels so everything outside the circle stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(radius, radius, radius, paint);
		// SRC_IN keeps the source only where the white circle was drawn and drops the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);

		if (isShowCircle) {
			// 选中时加白色描边
			Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			ringPaint.setColor(Color.WHITE);
			ringPaint.setStyle(Paint.Style.STROKE);
			// The ring is 1/20 of the size but at least 2px; size 100 gives 5px, and size 30 gives
			// 2px.
			float stroke = Math.max(2f, size / 20f);
			ringPaint.setStrokeWidth(stroke);
			// The ring is inset by half its width so the whole stroke falls inside the bitmap and
			// is not clipped.
			canvas.drawCircle(radius, radius, radius - stroke / 2, ringPaint);
		}
		return output;
	}

	/**
	 * 圆角图片
	 *
	 * @param roundPx 圆角半径（像素）
	 */
	public static Bitmap getRoundCornerImage(Bitmap bitmap, float roundPx) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.WHITE);
		// A roundPx of 0 gives a plain rectangle, which keeps the whole image.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 透明部分填成白色（分享等不支持透明背景的场合）
	 */
	public static Bitmap getBitmapWhite(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		// White is painted first, so the source alpha-blends over it and transparent areas turn
		// white.
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap, 0, 0, null);
		return output;
	}

	/**
	 * 读取本地图片文件，文件不存在或无法解码时返回null
	 */
	public static Bitmap getBitmapFromLocal(String path) {
		// An empty path or a missing file returns null without trying to decode.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			return null;
		}
		try {
			return BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}
}
