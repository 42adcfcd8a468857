/*
 * Shows a long toast from any thread, sending the call to the main thread whenever it is not
 * already there.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具，可在任意线程调用
 */
public class ToastUtils {

	/**
	 * Bound to the main looper, so posted runnables run on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showLongToast(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG);
	}

	private static void show(final Context context, final String message, final int duration) {
		// On the main thread the toast is shown at once; from other threads it is posted and
		// appears later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, message, duration).show();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, message, duration).show();
				}
			});
		}
	}
}
