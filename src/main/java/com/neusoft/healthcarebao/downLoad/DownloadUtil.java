/*
 * Downloads one URL into a local file with several threads. A starter thread reads the content
 * length and sizes the file to it. It then splits the file into byte ranges, one DownloadThread
 * per range, and each worker writes its range at its own offset. Workers report through the
 * synchronized onBlockRead and onThreadFinished, which post listener calls to the main looper. The
 * volatile canceled flag is shared by every thread: delete() sets it to stop the read loops, and
 * fail() sets it through delete(), so only the first failure after a start deletes the file and
 * posts downloadEnd.
 */
package com.neusoft.healthcarebao.downLoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载文件：按线程数把文件分段(Range)下载，进度在主线程回调
 */
public class DownloadUtil {
	private static final String TAG = "DownloadUtil";

	private int threadCount;
	private String localPath;
	private String fileName;
	private String urlString;
	private OnDownloadListener onDownloadListener;
	/**
	 * Bound to the main looper, so every listener call runs on the UI thread, whichever worker
	 * posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private volatile boolean canceled = false;
	private int fileSize;
	/**
	 * downloadedSize and finishedThreads are only changed inside the synchronized callbacks, since
	 * several workers update them at once.
	 */
	private int downloadedSize;
	private int finishedThreads;

	public interface OnDownloadListener {
		public void downloadStart(int fileSize);

		public void downloadProgress(int downloadedSize);

		public void downloadEnd();
	}

	public DownloadUtil(int threadCount, String localPath, String fileName, String urlString, Context context) {
		this.threadCount = threadCount;
		this.localPath = localPath;
		this.fileName = fileName;
		this.urlString = urlString;
	}

	public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
		this.onDownloadListener = onDownloadListener;
	}

	private File getFile() {
		return new File(localPath, fileName);
	}

	/**
	 * 开始下载
	 */
	public void start() {
		// Cleared so a downloader that was deleted can be started again; left set, every worker
		// loop would exit before its first read.
		canceled = false;
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
					conn.setConnectTimeout(10000);
					conn.setRequestMethod("GET");
					// Taken from the response headers; when the server sends no length this is -1,
					// which the check below turns into a failure.
					fileSize = conn.getContentLength();
					conn.disconnect();
					if (fileSize <= 0) {
						Log.e(TAG, "file size unknown: " + urlString);
						fail();
						return;
					}
					File dir = new File(localPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// Sizing the file to the full length first lets each worker seek to its own
					// offset and write in any order.
					RandomAccessFile raf = new RandomAccessFile(getFile(), "rwd");
					raf.setLength(fileSize);
					raf.close();
					downloadedSize = 0;
					finishedThreads = 0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							onDownloadListener.downloadStart(fileSize);
						}
					});
					// threadCount must be at least 1. Example: fileSize 10 with 3 threads gives
					// block 3 and ranges 0-2, 3-5 and 6-9, the last thread taking the remainder.
					int block = fileSize / threadCount;
					for (int i = 0; i < threadCount; i++) {
						int startPos = i * block;
						int endPos = (i == threadCount - 1) ? fileSize - 1 : (i + 1) * block - 1;
						new DownloadThread(startPos, endPos).start();
					}
				} catch (IOException e) {
					Log.e(TAG, "download failed", e);
					fail();
				}
			}
		}.start();
	}

	/**
	 * 取消下载并删除已下载的文件
	 */
	public void delete() {
		// The flag is set before the file goes, so worker loops stop on their next check and later
		// progress posts and failure reports are dropped.
		canceled = true;
		getFile().delete();
	}

	/**
	 * 下载失败：删除文件并结束下载，监听者关闭对话框，没有文件可安装
	 */
	private synchronized void fail() {
		// A download already canceled, by the user or by an earlier failing worker, reports
		// nothing more, so several failing workers post downloadEnd once.
		if (canceled) {
			return;
		}
		delete();
		handler.post(new Runnable() {
			@Override
			public void run() {
				onDownloadListener.downloadEnd();
			}
		});
	}

	private synchronized void onBlockRead(int len) {
		downloadedSize += len;
		// The total is copied under the lock so each posted callback carries the value reached by
		// its own block, not a later one.
		final int size = downloadedSize;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Checked when the callback runs, so progress posted just before a cancel is not
				// shown after it.
				if (!canceled) {
					onDownloadListener.downloadProgress(size);
				}
			}
		});
	}

	private synchronized void onThreadFinished() {
		finishedThreads++;
		// Only the worker that brings the count to threadCount posts the end; a worker that failed
		// never gets here, so after a failure the end comes from fail() instead.
		if (finishedThreads == threadCount && !canceled) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onDownloadListener.downloadEnd();
				}
			});
		}
	}

	private class DownloadThread extends Thread {
		private int startPos;
		private int endPos;

		DownloadThread(int startPos, int endPos) {
			this.startPos = startPos;
			this.endPos = endPos;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			try {
				conn = (HttpURLConnection) new URL(urlString).openConnection();
				conn.setConnectTimeout(10000);
				// HTTP ranges include both ends, matching the startPos and endPos split in
				// start(), so neighbouring blocks do not overlap.
				conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
				InputStream in = conn.getInputStream();
				raf = new RandomAccessFile(getFile(), "rwd");
				raf.seek(startPos);
				byte[] buffer = new byte[8192];
				int len;
				// canceled is checked before each read, so a delete stops every worker within one
				// 8192-byte buffer.
				while (!canceled && (len = in.read(buffer)) != -1) {
					raf.write(buffer, 0, len);
					onBlockRead(len);
				}
				in.close();
				// A worker stopped by a cancel does not count as finished, so a canceled download
				// never posts downloadEnd from here.
				if (!canceled) {
					onThreadFinished();
				}
			} catch (IOException e) {
				Log.e(TAG, "download block failed", e);
				fail();
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
