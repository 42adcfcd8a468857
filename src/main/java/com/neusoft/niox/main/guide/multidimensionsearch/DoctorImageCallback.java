/*
 * Image-load callback for doctor rows in search results: a loaded bitmap is shown cut to a round
 * image, and a failed load shows the fixed default doctor icon in the same view.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;

/**
 * 搜索结果中医生头像的加载回调：成功显示为圆形头像，失败显示默认医生头像
 */
public class DoctorImageCallback extends BitmapLoadCallBack<ImageView> {

	public DoctorImageCallback(NXGdSearchDoctorAdapter adapter) {
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		// The round image is built from the loaded bitmap and replaces whatever the view showed
		// before.
		container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageResource(R.drawable.ic_doc_normal);
	}
}
