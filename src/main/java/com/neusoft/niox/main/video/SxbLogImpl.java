/*
 * Appends timestamped lines to a log file. init must run first to create the log folder under the
 * app's files directory and name the file. After that, each write opens the file, appends one line
 * and closes it.
 */
package com.neusoft.niox.main.video;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 视频模块日志：写入应用目录下的 log/video.log
 */
public class SxbLogImpl {

	private static final String TAG = "SxbLogImpl";
	private static File logFile = null;

	/**
	 * 初始化日志文件
	 */
	public static synchronized void init(Context context) {
		File dir = new File(context.getFilesDir(), "log");
		dir.mkdirs();
		logFile = new File(dir, "video.log");
		write("init");
	}

	/**
	 * Synchronized with init, so lines from different threads never interleave; a failed write is
	 * only logged, not thrown.
	 */
	private static synchronized void write(String msg) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		FileWriter writer = null;
		try {
			writer = new FileWriter(logFile, true);
			writer.write(time + " " + msg + "\n");
		} catch (IOException e) {
			Log.e(TAG, "write log failed", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Log.e(TAG, "close log failed", e);
				}
			}
		}
	}
}
