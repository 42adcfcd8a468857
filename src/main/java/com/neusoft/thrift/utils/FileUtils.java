/*
 * Copies one file from the app's assets into a directory on disk. copyAssets opens the asset and
 * names the target after the path's last segment, using getFileNameFromUrl. It then streams the
 * bytes through copy, and closeQuietly closes streams while swallowing close errors.
 */
package com.neusoft.thrift.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制工具类
 * 
 */
public class FileUtils {
	public static void copyAssets(Context context, String assetFilePath,
			String destDirPath) throws IOException {
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		File outFile = null;
		try {
			in = assetManager.open(assetFilePath);
			outFile = new File(destDirPath, getFileNameFromUrl(assetFilePath));
			out = new FileOutputStream(outFile);
			// copy closes both streams itself; the closeQuietly calls below cover failures before
			// copy is reached, such as the output file failing to open.
			copy(in, out);
			out.flush();
			Log.d(TAG, "outFile path: " + outFile.getAbsolutePath());
		} catch (IOException e) {
			Log.e("tag", "Failed to copy asset file: " + assetFilePath, e);
			throw e;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	public static void copy(InputStream in, OutputStream out)
			throws IOException {
		int bytesRead;
		byte[] buffer = new byte[COPY_BUFFER_SIZE];

		try {
			// read returns -1 at end of stream; the 16 KB buffer is refilled each pass and only
			// the bytes actually read are written.
			while ((bytesRead = in.read(buffer)) != -1)
				if (bytesRead > 0)
					out.write(buffer, 0, bytesRead);
		} catch (IOException ioe) {
			Log.w(TAG, "FileUtil.copy()", ioe);
			throw ioe;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static final String TAG = "FileUtils";
	private static final int COPY_BUFFER_SIZE = 16384;

	/**
	 * Strips any fragment, then any query, then keeps what follows the last '/':
	 * "a/b/c.txt?x=1#top" gives "c.txt"; null or empty gives "".
	 */
	public static String getFileNameFromUrl(String filePath) {
		String fileName = "";
		if (filePath == null || filePath.length() == 0) {
			return fileName;
		}
		int txtPos = filePath.lastIndexOf('#');
		// Only positions above 0 count, so a '#' or '?' at index 0 is kept.
		if (txtPos > 0) {
			filePath = filePath.substring(0, txtPos);
		}
		txtPos = filePath.lastIndexOf('?');
		if (txtPos > 0) {
			filePath = filePath.substring(0, txtPos);
		}

		// 取最后一个'/'之后的部分作为文件名
		int pos = filePath.lastIndexOf('/');
		// A trailing '/' yields an empty name; a path with no '/' is returned whole.
		if (pos >= 0) {
			fileName = filePath.substring(pos + 1);

		} else {
			fileName = filePath;
		}
		return fileName;
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
		}
	}
}
