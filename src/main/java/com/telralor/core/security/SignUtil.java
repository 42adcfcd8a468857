/*
 * Builds the request signature hash; the nonce suffix starts at index timestamp mod 10, e.g.
 * timestamp 1234 appends nonce.substring(4).
 */
package com.telralor.core.security;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 请求头签名：对密钥、时间戳、随机串及由时间戳选出的随机串后缀做 SHA-256，返回十六进制串
 */
public class SignUtil {

	private SignUtil() {

	}

	public static String sign(String key, long timestamp, String nonce) {
		return DigestUtils.sha256Hex(key + timestamp + nonce + nonce.substring((int) (timestamp % 10)));
	}
}
