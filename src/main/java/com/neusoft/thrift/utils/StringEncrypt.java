/*
 * Hashes signingKey, millis, nonce and a suffix of nonce with SHA-256 unless another algorithm is
 * named, and returns the digest as lowercase hex, or null if the algorithm is unavailable.
 */
package com.neusoft.thrift.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringEncrypt {

	public static String sha256Hex(String signingKey, long millis, String nonce){
		return Encrypt(null,signingKey,millis,nonce);
	}

	/**
	 * 默认加密(SHA-256)
	 * @param encName   加密类型
	 */
	public static String Encrypt(String encName, String signingKey, long millis, String nonce) {
		// The last digit of millis picks where the suffix starts: key "k", millis 25 and nonce
		// "abcdefgh" give suffix "fgh" and source "k25abcdefghfgh"; nonce must be at least that
		// long.
		int millis_len = (int)(millis % 10);
		String saltforso = nonce.substring(millis_len);
		String stringSrc=signingKey+millis+nonce+saltforso;
		
		byte[] by = stringSrc.getBytes();
		String strDes = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(encName == null||encName.equals("") ? "SHA-256" : encName);
			md.update(by);
			strDes = bytes2Hex(md.digest()); // to HexString
		} catch (NoSuchAlgorithmException e) {
		}
		return strDes;
	}

    public static String bytes2Hex(byte[] bts) {
		  String des = "";
		  String tmp = null;
		  for (int i = 0; i < bts.length; i++) {
		   // Masking with 0xFF stops sign extension, and single digits get a leading zero, so byte
		   // -1 gives "ff" and 10 gives "0a".
		   tmp = (Integer.toHexString(bts[i] & 0xFF));
		   if (tmp.length() == 1) {
		    des += "0";
		   }
		   des += tmp;
		  }
		  return des;
    }
}
