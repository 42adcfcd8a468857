/*
 * Hashes a string built from src, a long, and code plus a suffix of code picked by that long's
 * last decimal digit. The digest is returned as lowercase hex. The algorithm name goes straight to
 * MessageDigest, and SHA-256 is used when none is given.
 */
package com.neusoft.niox.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringEncrypt {

	/**
	 * 
	 * @param algorithm MD5/SHA-1/SHA-256
	 * @param src
	 * @param date
	 * @param code
	 * @return
	 */
	public static String Encrypt(String algorithm, String src, long date, String code)
	{	
		// The suffix starts at date%10. For example, date 1234 and code "abcdef" give suffix "ef".
		// A code shorter than that digit, or a negative date (giving a negative remainder), throws
		// StringIndexOutOfBoundsException. A null code throws NullPointerException.
		byte[] in = (src + date + code + code.substring((int)(date%10))).getBytes();
		MessageDigest messageDigest  = null;
		String digest = null;
		
		try {
			if (algorithm == null || algorithm.equals("")) {
				messageDigest = MessageDigest.getInstance("SHA-256");
			} else {
				messageDigest = MessageDigest.getInstance(algorithm);
			}
			
			messageDigest.update(in);
			digest = bytes2Hex(messageDigest.digest()); //转换为字符串 
		} catch (NoSuchAlgorithmException e) {
		}
		
		// Null when the algorithm name is unknown, because that exception is swallowed above.
		return digest;
	}
	
	public static String bytes2Hex(byte[] arr) {
		String str="";
		for(int i=0;i<arr.length;i++)
		{
			// Masking with 0xFF treats the byte as unsigned. Byte -1 becomes "ff" rather than a
			// negative value.
			String tmpStr=Integer.toHexString(0xFF & arr[i]); //将正数转换为字符串 
			// toHexString drops leading zeros, so byte 10 gives "a" and is padded to "0a". Output
			// is always two characters per byte.
			if(tmpStr.length() == 1)
			{
				str = str + "0";
			}
			str = str + tmpStr;		
		}
		return str;	
	}

	/**
	 * 改一下用上面那个Encrypt()就可以了
	 */
	public static String sha256Hex(String src, long date, String code) {
		
		return Encrypt(null, src, date, code);
	}
}
