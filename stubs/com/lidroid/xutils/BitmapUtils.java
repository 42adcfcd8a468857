// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: loads an image from a url
// or file path through universal-image-loader (memory and disk cache) and reports the outcome to
// the caller's BitmapLoadCallBack.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class BitmapUtils {

	/** Hands each loaded bitmap to the callback of its request instead of setting it on the view. */
	private static final BitmapDisplayer TO_CALLBACK = new BitmapDisplayer() {
		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
			((Request<?>) imageAware).completed(bitmap, loadedFrom);
		}
	};

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(TO_CALLBACK).build();

	private final Context context;
	private int loadingResId;
	private int loadFailedResId;

	public BitmapUtils(Context context) {
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
		synchronized (BitmapUtils.class) {
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
			}
		}
	}

	/** Shown on the container from the start of each later display call until its callback runs. */
	public void configDefaultLoadingImage(int resId) {
		loadingResId = resId;
	}

	/** Handed to onLoadFailed of each later display call. */
	public void configDefaultLoadFailedImage(int resId) {
		loadFailedResId = resId;
	}

	/**
	 * Loads uri (http(s) url or file path) for container. A later display call for the same container
	 * supersedes this one, whose callback is then not called.
	 */
	public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
		if (container == null) {
			return;
		}
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// Each call gets its own drawables, so no two views share one drawable's state.
		config.setLoadingDrawable(drawable(loadingResId));
		config.setLoadFailedDrawable(drawable(loadFailedResId));
		// A null callBack fails with a NullPointerException when it is first used, unlike xUtils,
		// which puts in a default callback that sets the bitmap on the view.
		Request<T> request = new Request<T>(container, uri, config, callBack);
		if (TextUtils.isEmpty(uri)) {
			ImageLoader.getInstance().cancelDisplayTask(request);
			callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
			return;
		}
		if (config.getLoadingDrawable() != null) {
			show(container, config.getLoadingDrawable());
		}
		// A uri beginning with assets/ goes to the loader unchanged, while xUtils reads such a uri
		// from the app's assets.
		String loaderUri = uri.startsWith("/") ? "file://" + uri : uri;
		ImageLoader.getInstance().displayImage(loaderUri, request, OPTIONS, request, request);
	}

	private Drawable drawable(int resId) {
		return resId == 0 ? null : context.getResources().getDrawable(resId);
	}

	private static void show(View container, Drawable drawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(drawable);
		} else {
			container.setBackgroundDrawable(drawable);
		}
	}

	/** One display call: the container as universal-image-loader's target, plus its listeners. */
	private static final class Request<T extends View> extends ViewAware implements ImageLoadingListener, ImageLoadingProgressListener {
		private final T container;
		private final String uri;
		private final BitmapDisplayConfig config;
		private final BitmapLoadCallBack<T> callBack;

		Request(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
			super(container);
			this.container = container;
			this.uri = uri;
			this.config = config;
			this.callBack = callBack;
		}

		void completed(Bitmap bitmap, LoadedFrom loadedFrom) {
			BitmapLoadFrom from = loadedFrom == LoadedFrom.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
					: loadedFrom == LoadedFrom.DISC_CACHE ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI;
			callBack.onLoadCompleted(container, uri, bitmap, config, from);
		}

		@Override
		protected void setImageDrawableInto(Drawable drawable, View view) {
			show(view, drawable);
		}

		@Override
		protected void setImageBitmapInto(Bitmap bitmap, View view) {
			// Bitmaps go to the callback (see TO_CALLBACK), never straight onto the view.
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
		}

		@Override
		public void onProgressUpdate(String imageUri, View view, int current, int total) {
			callBack.onLoading(container, uri, config, total, current);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
