/*
 * Stream and asset helpers. copy pumps one stream into another and closes both. copyAssets uses
 * copy to write an asset into a directory under the name getFileNameFromUrl derives. getFromAssets
 * reads an asset's text lines into a list.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

	/**
	 * Closes a stream or reader, ignoring null and any IOException, so it can be called from
	 * finally blocks.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null)
				closeable.close();
		} catch (IOException ioe) {
			// ignore
		}
	}

	/**
	 * Copies in 16 KB chunks until read returns -1. Both streams are closed afterwards whether the
	 * copy succeeds or throws, so callers must not use them again.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		final String tag = "FileUtils";
		byte[] buff = new byte[1024 * 16];
		int len = -1;
		try {
			while ((len = in.read(buff)) != -1) {
				if (len > 0) {
					out.write(buff, 0, len);
				}
			}
		} catch (IOException ie) {
			Log.e(tag, "FileUtil.copy()", ie);
			// The error is logged and then rethrown, so the caller still sees the failure.
			throw ie;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	public static void copyAssets(Context context, String assetFile, String desDir) throws IOException {
		final String tag = "FileUtils";
		InputStream in = null;
		OutputStream out = null;
		try {
			AssetManager am = context.getAssets();
			in = am.open(assetFile);
			// The output keeps only the last path segment of assetFile, so "fonts/a.ttf" is
			// written as desDir/a.ttf.
			File outFile = new File(desDir, getFileNameFromUrl(assetFile));
			out = new FileOutputStream(outFile);
			FileUtils.copy(in, out);
			out.flush();
		} catch (IOException e) {
			Log.e(tag, "Failed to copy asset file: " + assetFile, e);
			throw e;
		} finally {
			// copy has already closed both streams. Closing them here covers failures before copy
			// is reached, such as open or the FileOutputStream constructor throwing.
			FileUtils.closeQuietly(in);
			FileUtils.closeQuietly(out);
		}
	}

	/**
	 * Returns the name of the file from a URL.
	 * 
	 * @param url
	 *            The URL of the file.
	 * @return The name of the file.
	 */
	public static String getFileNameFromUrl(String url) {
		String fileName = "";
		if (url == null || url.length() == 0)
			return fileName;
		else
			fileName = url;

		int i = fileName.lastIndexOf('#');
		// A '#' or '?' at index 0 is kept, because only positive indexes are cut.
		if (i > 0)
			fileName = fileName.substring(0, i);

		// remove url parameters
		i = fileName.lastIndexOf('?');
		if (i > 0)
			fileName = fileName.substring(0, i);

		// get the file name
		i = fileName.lastIndexOf('/');
		// With no '/', the whole remaining string is the name.
		if (i >= 0)
			fileName = fileName.substring(i + 1);

		return fileName;
	}

	// 读取asset下的txt文件
	public static List getFromAssets(Context context, String fileName) {
		// Lines are stored without terminators. If opening or reading fails, the trace is printed
		// and the lines read so far are returned, possibly none.
		List<String> errList = new ArrayList<String>();
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while (true) {
				line = bufReader.readLine();
				if (line == null) {
					break;
				}
				errList.add(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return errList;
	}

}
