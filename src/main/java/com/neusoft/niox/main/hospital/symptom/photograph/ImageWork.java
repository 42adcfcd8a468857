/*
 * Loads local image files into views through one Glide request manager tied to the given context.
 * It can pause and resume all pending loads of that manager, for example while a grid is flung
 * fast.
 */
package com.neusoft.niox.main.hospital.symptom.photograph;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * 相册缩略图加载，滑动过快时可暂停加载
 */
public class ImageWork {

	private final RequestManager requestManager;

	public ImageWork(Context context) {
		requestManager = Glide.with(context);
	}

	/**
	 * 加载本地图片到imageView，按控件大小裁剪
	 */
	public void loadImage(String path, ImageView imageView) {
		// centerCrop fills the view and cuts off the overflow instead of leaving borders.
		requestManager.load(new File(path)).centerCrop().into(imageView);
	}

	public void setPauseWork(boolean pause) {
		if (pause) {
			requestManager.pauseRequests();
		} else {
			requestManager.resumeRequests();
		}
	}
}
