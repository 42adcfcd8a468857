/*
 * Keeps one static DiskLruCache that stores bitmaps as PNG files, keyed by the MD5 of a
 * caller-supplied key. openCache must run first: it opens the cache with one value per entry in
 * the external cache directory when available, otherwise in the internal one. dump writes a
 * bitmap, load decodes one back, hasCache only checks that an entry exists, and flush, syncLog and
 * closeCache write the journal to disk. dump and load throw IllegalStateException when the cache
 * was never opened.
 */
package com.neusoft.niox.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telralor.logic.utils.LogUtils;
import com.jakewharton.disklrucache.DiskLruCache;
import com.neusoft.niox.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存辅助类
 * 
 */
public class NXDiskLruCacheHelper {
	private static LogUtils logger = LogUtils.getLog();

	/**
	 * Assigned only by openCache and shared by every other method. Because each entry holds a
	 * single value, reads and writes always use index 0.
	 */
	private static DiskLruCache diskCache;

	private NXDiskLruCacheHelper() {

	}

	/**
	 * 关闭缓存，将缓存日志同步到磁盘
	 * 
	 */
	public static void closeCache() {
		syncLog();
	}

	/**
	 * Dump内存中的Bitmap对象到缓存文件
	 * 
	 * @throws IOException
	 */
	public static void dump(Bitmap cacheBmp, String keyCache) throws IOException {
		if(diskCache == null){
			throw new IllegalStateException("Must call openCache() first!");
		}

		// edit returns null while another edit of the same key is open. In that case nothing is
		// written and no error is reported.
		DiskLruCache.Editor editor = diskCache.edit(MD5Util.MD5(keyCache));
		if (editor != null) {
			OutputStream os = editor.newOutputStream(0);

			// PNG is lossless, and Android ignores the quality argument for it.
			boolean success =  cacheBmp.compress(Bitmap.CompressFormat.PNG, 100, os);

			// Committing publishes the entry, while aborting discards the partial file, so load
			// never sees a half-written bitmap.
			if(success){
				editor.commit();
			}else{
				editor.abort();
			}

			os.close();
			logger.d("NXDiskLruCacheHelper", "in dump(), keyCache="+keyCache+", success="+success+", MD5="+MD5Util.MD5(keyCache));

		}
	}

	/**
	 * 将日志文件交互到磁盘
	 */
	public static void flush() {
		try {
			diskCache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean hasCache(String keyCache) {
		boolean hasCache = false;
		try {
			// get returns null when there is no complete entry for this key, which the method
			// reports as false.
			DiskLruCache.Snapshot snapshot = diskCache.get(MD5Util.MD5(keyCache));
			if (snapshot != null) {
				// Opening and closing the stream reads no data; the non-null snapshot alone proves
				// the entry exists.
				InputStream ins = snapshot.getInputStream(0);  // 0  of thisIndex
				ins.close();

				hasCache = true;
			}
			logger.d("NXDiskLruCacheHelper", "in hasCache(), keyCache="+keyCache+", MD5="+MD5Util.MD5(keyCache)+", hasCache="+hasCache);
		} catch (IOException e) {
			e.printStackTrace();
			// An I/O failure is reported the same way as a cache miss.
			return false;
		}
		return hasCache;
	}

	/**
	 * 从缓存文件加载Bitmap对象
	 */
	public static Bitmap load(String keyCache) throws IOException {
		if(diskCache == null){
			throw new IllegalStateException("Must call openCache() first!");
		}

		DiskLruCache.Snapshot snapshot = diskCache.get(MD5Util.MD5(keyCache));  // Key转换为MD5
		if (snapshot != null) {
			InputStream ins = snapshot.getInputStream(0);  // 0  of thisIndex
			// decodeStream returns null for bytes it cannot decode, so load can return null even
			// when an entry exists.
			Bitmap bitmap = BitmapFactory.decodeStream(ins);

			ins.close();

			logger.d("NXDiskLruCacheHelper", "in dump(), keyCache="+keyCache+", MD5="+MD5Util.MD5(keyCache));

			return bitmap;
		}

		return null;
	}

	/**
	 * 打开磁盘缓存，并可以指定maxCacheSize
	 * 
	 * 需要在后面手动调用closeCache
	 * 
	 * @param maxCacheSize
	 *            缓存占用磁盘空间的最大字节数
	 * 
	 */
	public static void openCache(Context context, int appVersion, int maxCacheSize) {
		try {
			File cacheDir;
			// 获取缓存文件目录
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
				if (context.getExternalCacheDir() != null) {
					cacheDir = context.getExternalCacheDir();
					// valueCount 1 here is what makes index 0 the only valid value index in dump,
					// load and hasCache.
					diskCache = DiskLruCache.open(cacheDir, appVersion, 1, maxCacheSize);
				} else {
					// 外部缓存目录不可用时退回内部缓存目录
					diskCache = DiskLruCache.open(context.getCacheDir(), appVersion, 1, maxCacheSize);
				}
			} else {
				diskCache = DiskLruCache.open(context.getCacheDir(), appVersion, 1, maxCacheSize);
			}
		} catch (IOException e) {
			// When opening fails, diskCache keeps whatever value it had before.
			e.printStackTrace();
		}
	}

	/**
	 * 将日志文件交互到磁盘
	 */
	public static void syncLog() {
		try {
			// Same journal flush as flush(). closeCache only calls this, so the cache stays open
			// and usable afterwards.
			diskCache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
