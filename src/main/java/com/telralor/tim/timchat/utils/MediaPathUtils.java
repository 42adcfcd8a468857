/*
 * Resolves Uris chosen by the user to local file paths, copying the content into the app's cache
 * when no file on disk can be found. It also saves byte data to a public directory. getImagePath
 * and getFilePath share one code path. query reads a single column and copy drains a stream, and
 * each closes what it opens.
 */
package com.telralor.tim.timchat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择的图片、文件的本地路径，以及把文件存到公共目录
 */
public class MediaPathUtils {

	public static String getImagePath(Context context, Uri uri) {
		return getFilePath(context, uri);
	}

	/**
	 * file:直接取路径；content:先查数据列，查不到时复制到缓存目录
	 */
	public static String getFilePath(Context context, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
			return uri.getPath();
		}
		String path = query(context, uri, MediaStore.MediaColumns.DATA);
		if (path != null && new File(path).exists()) {
			return path;
		}
		String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
		// Only the last name component is kept, so a display name of a/b.pdf lands in the cache as
		// b.pdf. An earlier copy with the same name is overwritten.
		File file = new File(context.getCacheDir(), new File(name != null ? name : uri.getLastPathSegment()).getName());
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				copy(in, new FileOutputStream(file));
			} finally {
				in.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			// A null result means the content could not be copied, so callers must handle it.
			return null;
		}
	}

	private static String query(Context context, Uri uri, String column) {
		Cursor cursor = null;
		try {
			// Only the one column is requested, so getString(0) is that column's value in the
			// first row.
			cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// The output is closed even when reading fails. The input stream is closed by the
			// caller.
			out.close();
		}
	}

	/**
	 * 保存到公共目录（如下载目录），成功返回true
	 */
	public static boolean saveToPublicDir(byte[] data, String name, String type) {
		File dir = Environment.getExternalStoragePublicDirectory(type);
		if (!dir.exists() && !dir.mkdirs()) {
			return false;
		}
		try {
			// A file with the same name already in the directory is replaced.
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
