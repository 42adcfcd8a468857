/*
 * Hashes a key joined with the decimal timestamp and returns the digest as lowercase hex, or null
 * when the named algorithm is unavailable.
 */
package com.neusoft.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringEncrypt {

	/**
	 * 字符串摘要算法 key + timestamp，默认 SHA-256
	 */
	public static String Encrypt(String key, String encode, long timestamp) {
		String stringSrc = key + timestamp;
		String strDes = null;
		byte[] bt = stringSrc.getBytes();
		try {
			if ((encode == null) || encode.equals(""))
				encode = "SHA-256";
			MessageDigest md = MessageDigest.getInstance(encode);
			md.update(bt);
			strDes = bytes2Hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		return strDes;
	}

	public static String bytes2Hex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			// Masking with 0xFF reads the byte as unsigned, so -1 becomes ff; single digits are
			// padded, so 10 becomes 0a.
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			if (tmp.length() == 1)
				des += "0";
			des += tmp;
		}
		return des;
	}
}
