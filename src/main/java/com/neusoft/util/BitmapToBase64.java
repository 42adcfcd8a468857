/*
 * Converts images to and from Base64 text through JPEG compression and Android's Base64 codec.
 */
package com.neusoft.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapToBase64 {
	/**
	 * bitmap转为base64
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap) {

	    // Stays null when the bitmap is null, and that null is returned.
	    String result = null;
	    ByteArrayOutputStream baos = null;
	    try {
	        if (bitmap != null) {
	            baos = new ByteArrayOutputStream();
	            // Quality 100 keeps the most detail the JPEG format allows, but the result is
	            // still lossy.
	            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

	            baos.flush();
	            baos.close();

	            // Reading bytes after close works because closing a ByteArrayOutputStream has no
	            // effect on its buffer.
	            byte[] bitmapBytes = baos.toByteArray();
	            result = android.util.Base64.encodeToString(bitmapBytes, android.util.Base64.DEFAULT);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if (baos != null) {
	                baos.flush();
	                baos.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return result;
	}
	/**
	 * base64转为bitmap
	 * @param base64Data
	 * @return
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
	    byte[] bytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
	    // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
	    // returns null when the bytes are not a decodable image.
	    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
