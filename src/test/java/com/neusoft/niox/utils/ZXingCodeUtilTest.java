package com.neusoft.niox.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The medical card's codes: what the app draws reads back as the card number. */
@RunWith(RobolectricTestRunner.class)
public class ZXingCodeUtilTest {

	/** The text of the code that the bitmap shows (for the screens' tests too). */
	public static String read(Bitmap bitmap) throws Exception {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// RGBLuminanceSource ignores alpha, so a fully transparent 0x00000000 pixel would read as
		// black. Any pixel whose top byte is 0 becomes opaque white.
		for (int i = 0; i < pixels.length; i++) {
			// transparent background reads as white, as it shows on the card
			pixels[i] = (pixels[i] >>> 24) == 0 ? 0xffffffff : pixels[i];
		}
		// decode throws when it finds no code in the bitmap, and that fails the calling test.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, h, pixels)))).getText();
	}

	@Test
	public void cardCodesReadBackAsTheCardNumber() throws Exception {
		// The same card number goes through both two-dimensional makers, and a ten-digit number
		// through the one-dimensional one.
		assertEquals("6222020000123456", read(ZXingCodeUtil.CreateTwoDCode("6222020000123456")));
		assertEquals("6222020000123456", read(ZXingCodeUtil.CreateTwoDCode3("6222020000123456")));
		assertEquals("0001234567", read(ZXingCodeUtil.CreateOneDCode("0001234567")));
	}
}
