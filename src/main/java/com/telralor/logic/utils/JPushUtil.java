/*
 * Lets any thread show a short Toast by posting it to the main thread.
 */
package com.telralor.logic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 推送相关的公用方法
 */
public class JPushUtil {

	/**
	 * Bound to the main looper, so posted Runnables run on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 显示一条短提示，可在任意线程调用
	 */
	public static void showToast(final String toast, final Context context) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
