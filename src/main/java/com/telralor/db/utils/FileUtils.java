/*
 * Reads whole files into byte arrays, with the String-path overload delegating to the File
 * version; null comes back for null input, non-files and read errors.
 */
package com.telralor.db.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取工具
 */
public class FileUtils {

	/**
	 * 读出文件的全部内容，文件不存在或读取失败时返回null
	 */
	public static byte[] getByteArray(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// Pre-sized to the file length, but the loop still copies until end of stream, so the
			// result follows what was actually read.
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path; a failing close is only logged and does not change the returned
			// value.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] getByteArray(String path) {
		return path == null ? null : getByteArray(new File(path));
	}
}
