// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: what BitmapUtils.display
// reports about one load. The callback decides what the container shows.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

	/** drawable is the configured load-failed image, or null when none was configured. */
	public abstract void onLoadFailed(T container, String uri, Drawable drawable);

	/** Download progress in bytes; does nothing unless overridden. */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}
}
