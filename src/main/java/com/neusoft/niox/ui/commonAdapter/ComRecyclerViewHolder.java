/*
 * Reusable ViewHolder. getView caches child views by id in a SparseArray, so findViewById runs
 * once per id per holder, and the chainable setters build on it. Network images go through the
 * ImageLoader singleton: the view's tag is set to the URL before loading and checked again on
 * completion, so a recycled holder that has since received another URL ignores the late image.
 */
package com.neusoft.niox.ui.commonAdapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.utils.NXBitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 通用ViewHolder，按id缓存子View并提供常用的赋值方法
 */
public class ComRecyclerViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View wholeView;

	public ComRecyclerViewHolder(View itemView) {
		super(itemView);
		this.wholeView = itemView;
	}

	/**
	 * 整个条目的View
	 */
	public View getWholeView() {
		return wholeView;
	}

	/**
	 * 按id取子View，取到后缓存
	 */
	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = wholeView.findViewById(viewId);
			// A missing id caches null, and because get then returns null again, later calls
			// repeat the lookup.
			views.put(viewId, view);
		}
		return view;
	}

	public ComRecyclerViewHolder setText(int viewId, CharSequence text) {
		((TextView) getView(viewId)).setText(text);
		return this;
	}

	public ComRecyclerViewHolder setBackgroundResource(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
		return this;
	}

	public ComRecyclerViewHolder setBitmap(int viewId, Bitmap bitmap) {
		((ImageView) getView(viewId)).setImageBitmap(bitmap);
		return this;
	}

	/**
	 * 加载网络图片并裁成圆形，显示在占位背景之上
	 */
	public ComRecyclerViewHolder loadRoundImageToBack(int viewId, String url) {
		View view = getView(viewId);
		// The tag is set before loading, so the completion check compares against the latest
		// requested URL.
		view.setTag(url);
		loadImage(view, url, true);
		return this;
	}

	/**
	 * 按View的tag加载网络图片：图片返回时tag仍是该地址才显示，避免复用的条目显示错图
	 */
	public ComRecyclerViewHolder loadImageToBackByTag(int viewId, String url) {
		View view = getView(viewId);
		view.setTag(url);
		loadImage(view, url, false);
		return this;
	}

	private void loadImage(final View view, final String url, final boolean round) {
		// A null or empty URL returns here without touching the current image, though the caller
		// has already set the tag.
		if (view == null || TextUtils.isEmpty(url)) {
			return;
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Falls back to a default configuration when the singleton is not yet initialized, so the
		// holder works even where no one set up the loader.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		imageLoader.loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View unused, Bitmap loadedImage) {
				// If a holder requested URL A and was then rebound to URL B, the tag is B when A
				// arrives, so A's image is discarded.
				if (loadedImage == null || !url.equals(view.getTag())) {
					return;
				}
				Bitmap bitmap = round ? NXBitmapUtils.toRoundBitmap(loadedImage) : loadedImage;
				// An ImageView gets the bitmap as its content; any other view gets it as its
				// background.
				if (view instanceof ImageView) {
					((ImageView) view).setImageBitmap(bitmap);
				} else {
					view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
				}
			}
		});
	}
}
