/*
 * Blurs a bitmap in place by running three horizontal-then-vertical sliding box averages over its
 * pixels, which together approximate a Gaussian blur. fastblur copies the pixels into an int array
 * and calls boxBlur in both directions through a scratch array. It then writes the result back to
 * the same bitmap, so the bitmap must be mutable. clamp repeats the edge pixels wherever the
 * window runs past a row or column.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊处理
 */
public class BlurUtils {

	private BlurUtils() {

	}

	/**
	 * 对可写的 ARGB_8888 图片做三遍盒式模糊（近似高斯模糊），结果写回并返回同一张图片
	 *
	 * @param radius 模糊半径（像素）
	 */
	public static Bitmap fastblur(Context context, Bitmap bitmap, int radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// tmp holds the horizontal pass result; the vertical pass writes back into pix, so pix
		// holds the full result after each pass.
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			// Horizontal: each of the h lines has w pixels one index apart, and lines start w
			// indices apart.
			boxBlur(pix, tmp, w, h, radius, 1, w);	// 横向
			// Vertical: each of the w columns has h pixels w indices apart, and columns start one
			// index apart.
			boxBlur(tmp, pix, h, w, radius, w, 1);	// 纵向
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 沿一个方向做滑动窗口均值：len 为每行长度，step 为行内相邻像素的下标间隔，lineStep 为行间隔
	 */
	private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
		// Window width; radius 2 gives 5 pixels per average, and radius 0 gives 1, which leaves
		// the image unchanged.
		int div = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			// 窗口初值，越界处取边缘像素
			for (int i = -radius; i <= radius; i++) {
				// The first window is summed per channel. With radius 1 at i = 0, indices -1, 0
				// and 1 clamp to 0, 0 and 1, so the edge pixel counts twice.
				int p = in[base + clamp(i, len) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				// The average is written first; then the window slides one step by adding the
				// pixel at i+radius+1 and removing the one at i-radius, so each output costs
				// constant work.
				out[base + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
				int pin = in[base + clamp(i + radius + 1, len) * step];
				int pout = in[base + clamp(i - radius, len) * step];
				// The alpha channel uses an unsigned shift so that alpha above 127 does not come
				// out negative.
				a += (pin >>> 24) - (pout >>> 24);
				r += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
				g += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
				b += (pin & 0xff) - (pout & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
