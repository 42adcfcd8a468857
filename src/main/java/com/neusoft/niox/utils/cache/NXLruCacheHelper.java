package com.neusoft.niox.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class NXLruCacheHelper{

	/* 用于存放图片的内存缓存*/
	private static LruCache<String, Bitmap> cache;

	private NXLruCacheHelper(){}
	
	/**
	 * 打开内存缓存
	 * @param cacheSize 缓存大小
	 */
	public static void openCache(int cacheSize){
		// Must run before load or dump. Reopening replaces the cache and drops its entries.
		cache = new LruCache<String, Bitmap>(cacheSize){
			@Override
			protected int sizeOf(String key, Bitmap value){
				// Entry size is in bytes, so it matches the byte-based capacity; a 100×100
				// ARGB_8888 bitmap counts 400 × 100 = 40,000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}
	
	public static void closeCache(){
	}

	/**
	 * 从缓存中读取Bitmap图片
	 * @param remoteFilename 图片URL地址
	 * @return 对应URL地址的Bitmap图片
	 */
	public static Bitmap load(String remoteFilename){
		return cache.get(remoteFilename);
	}
	
	/**
	 * 向缓存中写入Bitmap图片
	 * @param remoteFilename 图片URL地址
	 * @param bitmap Bitmap图片
	 */
	public static void dump(String remoteFilename, Bitmap bitmap){
		// LruCache throws NullPointerException on a null key or value.
		cache.put(remoteFilename, bitmap);
	}
}
