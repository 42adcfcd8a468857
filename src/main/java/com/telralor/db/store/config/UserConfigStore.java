/*
 * Static wrapper over NXThriftPrefUtils for the current user's id, token, signing key, avatar URL
 * and IM account. Every getter except readValue forwards the optional default unchanged, and
 * clearUser wipes that cache.
 */
package com.telralor.db.store.config;

import android.content.Context;

import com.neusoft.niox.utils.NXThriftPrefUtils;

/**
 * 当前用户的配置：与NXThriftPrefUtils同一份存储（“User”）
 */
public class UserConfigStore {

	public static String getUserId(Context context, String... defaultValue) {
		return NXThriftPrefUtils.getUserId(context, defaultValue);
	}

	public static String getToken(Context context, String... defaultValue) {
		return NXThriftPrefUtils.getToken(context, defaultValue);
	}

	/**
	 * 签名用的密钥
	 */
	public static String getSecretKey(Context context, String... defaultValue) {
		return NXThriftPrefUtils.getSigningKey(context, defaultValue);
	}

	public static String getHeadUrl(Context context, String... defaultValue) {
		return NXThriftPrefUtils.getHeadImg(context, defaultValue);
	}

	/**
	 * 本人的IM账号；医生的语音回复里带着被回复者的账号，两者相同时提示“医生回复了你”
	 */
	public static String readValue(Context context, String... defaultValue) {
		String value = NXThriftPrefUtils.getTImId(context);
		// The default is applied here because getTImId takes none; only exactly one default
		// counts, so passing none or several returns an empty string.
		if (android.text.TextUtils.isEmpty(value)) {
			// 没有保存时用调用者给的默认值（不经解密）
			return 1 == defaultValue.length ? defaultValue[0] : "";
		}
		return value;
	}

	/**
	 * 登录失效：清除用户信息
	 */
	public static void clearUser(Context context) {
		NXThriftPrefUtils.clearCache(context);
	}
}
