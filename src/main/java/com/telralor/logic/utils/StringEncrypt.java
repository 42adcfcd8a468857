package com.telralor.logic.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringEncrypt
{
	/***
	 * 加密算法
	 * 
	 * @param algorithm
	 *            摘要算法（为空时使用 SHA-256）
	 * @param salt
	 *            盐
	 * @param time
	 *            时间戳
	 * @param jti
	 *            字符串
	 * @return 加密值（HEX 编码），算法不存在时返回 null
	 */
	public static String Encrypt(final String algorithm, final String salt, final long time,
			final String jti)
	{
		String password = salt + time + jti;
		// Appends jti from index time % 10. For time 1234 and jti "abcdef", this adds "ef". A jti
		// shorter than that index, or a negative time, throws.
		password = password + jti.substring((int) (time % 10));

		// Uses the platform default charset, so non-ASCII input hashes differently on devices with
		// different defaults.
		byte[] rawBytes = password.getBytes();
		try
		{
			final MessageDigest digest = MessageDigest.getInstance(algorithm == null || algorithm.equals("")?"SHA-256":algorithm);
			digest.update(rawBytes);
			return bytes2Hex(digest.digest());
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}
	}

	/**
	 * 字节数组转换为十六进制字符串
	 *
	 * @param bytes
	 *            字节数组
	 * @return 十六进制字符串
	 */
	public static String bytes2Hex(final byte[] bytes)
	{

		String ret = "";
		for (int i = 0; i < bytes.length; i++)
		{
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			// Pads each byte to two lowercase digits, e.g. 0x0A becomes "0a", so the output is
			// twice the byte count.
			if (hex.length() == 1)
			{
				ret += "0";
			}
			ret += hex;
		}
		return ret;
	}

	/***
	 * SHA 256加密
	 * 
	 * @param s
	 *            盐
	 * @param i
	 *            时间戳
	 * @param t
	 *            字符串
	 * @return 加密值（HEX 编码）
	 */
	public static String sha256Hex(String s, long i, String t)
	{
		// Same as Encrypt with the default SHA-256, giving 64 hex characters.
		return Encrypt(null, s, i, t);
	}
}
