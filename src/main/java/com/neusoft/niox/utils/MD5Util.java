/*
 * Hashes a string's bytes with MessageDigest and returns the digest as lowercase hex, two
 * characters per byte. Any exception is printed and gives null.
 */
package com.neusoft.niox.utils;

import java.security.MessageDigest;

public class MD5Util {
	public static final String MD5(final String s) {
		final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The mask undoes sign extension. Byte -1 shifts as 0xffffffff, and & 0xf leaves
				// 15, giving 'f'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
