/*
 * Opens a size-limited xUtils LruDiskCache in a named subdirectory of the app's cache directory,
 * with at most 10 MB and one value per key. The app's version code is passed as the cache version.
 * hashKeyForDisk turns arbitrary strings, such as URLs, into 32-character hex MD5 keys that are
 * safe to use as file names.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lidroid.xutils.cache.LruDiskCache;
import com.telralor.logic.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 磁盘缓存工具（动态启动图等）
 */
public class NXLruDiskCacheUtil {

	private static final LogUtils logger = LogUtils.getLog();

	/**
	 * 缓存上限 10M
	 */
	private static final long MAX_SIZE = 10 * 1024 * 1024;

	/**
	 * 打开缓存目录下名为uniqueName的磁盘缓存，每个key存一个文件；打开失败返回null
	 */
	public static LruDiskCache createLruDiskCache(Context context, String uniqueName) {
		// The directory is created before opening, if needed, because the cache is opened on that
		// directory.
		File cacheDir = getDiskCacheDir(context, uniqueName);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		try {
			// Arguments: the directory, the app version code as the cache version, one value per
			// key, and the 10,485,760-byte limit.
			return LruDiskCache.open(cacheDir, getAppVersion(context), 1, MAX_SIZE);
		} catch (IOException e) {
			logger.e("NXLruDiskCacheUtil", "open disk cache failed", e);
			// Callers must handle null, which is returned when the cache cannot be opened.
			return null;
		}
	}

	/**
	 * 有SD卡时用外部缓存目录，否则用内部缓存目录
	 */
	private static File getDiskCacheDir(Context context, String uniqueName) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can return null even when storage reports mounted, which is why
			// the null check below follows.
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return new File(dir, uniqueName);
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to version 1 if the package lookup fails.
			return 1;
		}
	}

	/**
	 * 把地址转成MD5串作为缓存的key
	 */
	public static String hashKeyForDisk(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The string is encoded with the platform default charset before hashing.
			digest.update(key.getBytes());
			byte[] bytes = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xFF stops sign extension; byte -1 becomes "ff" and byte 5 becomes
				// "5", which is padded to "05" below, giving 32 characters in all.
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Without MD5, the decimal hashCode is used, which can collide and may start with a
			// minus sign.
			return String.valueOf(key.hashCode());
		}
	}
}
