/*
 * Shows one local image file as a page of the preview pager, with pinch zoom from
 * PhotoViewAttacher. The path comes from the fragment arguments, and a tap asks the host activity
 * to toggle its bars.
 */
package com.neusoft.niox.main.user.imageselection;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览界面类
 */
public class NXFragmentImagePreview extends Fragment {
	/** 图片预览路径 */
	public static final String PATH = "path";

	@ViewInject(R.id.preview_image)
	private ImageView previewImage;

	/**
	 * 获取Fragment实例
	 *
	 * @param path
	 * @return
	 */
	public static NXFragmentImagePreview getInstance(String path) {
		NXFragmentImagePreview fragment = new NXFragmentImagePreview();
		Bundle bundle = new Bundle();
		bundle.putString(PATH, path);
		// Keeping the path in the arguments bundle lets the system recreate the fragment with the
		// same image.
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Fragment初始化
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
		// 注入xutils控件
		ViewUtils.inject(this, view);
		previewImage.setSelected(true);
		// The attacher wraps the view before the bitmap arrives; update() is then needed once the
		// image changes.
		final PhotoViewAttacher attacher = new PhotoViewAttacher(previewImage);
		// 获取图片地址
		String path = getArguments().getString(PATH);
		// A null path leaves the view empty; otherwise Glide decodes the file into a bitmap sized
		// for a 480x800 target.
		if (path != null) {
			// 加载图片
			com.bumptech.glide.Glide.with(container.getContext()).load(new File(path)).asBitmap()
					.into(new SimpleTarget<Bitmap>(480, 800) {
						@Override
						public void onResourceReady(Bitmap bitmap,
								GlideAnimation<? super Bitmap> glideAnimation) {
							previewImage.setImageBitmap(bitmap);
							// Refreshes the zoom bounds for the newly set bitmap.
							attacher.update();
						}
					});
		}
		// 注册图片点击监听器
		attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override public void onViewTap(View view, float x, float y) {
				// The cast requires the host to be NXImagePreviewActivity; the image's selected
				// state mirrors the returned bar visibility, starting true like the bars.
				boolean barVisible = ((NXImagePreviewActivity) getActivity()).switchBarVisibility();
				previewImage.setSelected(barVisible);
			}
		});
		return view;
	}

}
