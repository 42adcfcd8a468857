package com.telralor.logic.utils;

import android.util.LruCache;

/**
 * NX 缓存工具
 *
 */
public final class NXCacheUtils
{
	private static final String TAG = NXCacheUtils.class.getSimpleName();

	private static LogUtils logUtil = LogUtils.getLog();

	/** 缓存容量
	 * 1M:1024*1024=1048576 */
	private static final int CACHE_SIZE = 1024 * 1024;

	private static LruCache<String, Object> lruCache = new LruCache<String, Object>(CACHE_SIZE);

	/**
	 * 获取存储的值
	 *
	 * @param key
	 *            键
	 * @return 键对应的值（值不存在返回 null）
	 */
	public static Object getValue(String key)
	{
		Object obj = lruCache.get(key);
		logUtil.d(TAG, "in getValue(), key=" + key + ", obj=" + obj);
		return obj;
	}

	/**
	 * 删除键值对
	 *
	 * @param key
	 *            键
	 */
	public static void remove(String key)
	{
		logUtil.d(TAG, "in remove(), key=" + key);
		lruCache.remove(key);
	}

	/**
	 * 放置键值对到缓存（缓存满时淘汰最久未使用的键值对）
	 *
	 * @param key
	 *            键（不可为空）
	 * @param value
	 *            值（不可为空）
	 */
	public static void setValue(String key, Object value)
	{
		// LruCache rejects a null key or value with an exception. The returned obj is the value it
		// replaced, or null.
		Object obj = lruCache.put(key, value);
		logUtil.d(TAG, "in setValue(), key=" + key + ", value=" + value + ", obj=" + obj);
	}
}
