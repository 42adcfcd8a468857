/*
 * Image-load callback for doctor photos. A loaded bitmap is cut to a round shape by NXBitmapUtils
 * before it is set on the ImageView. A failed load shows the default avatar resource instead of
 * any drawable passed in.
 */
package com.neusoft.niox.main.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;

/**
 * 医生头像加载回调：加载成功显示为圆形头像，失败显示默认头像
 */
public class DoctorImageCallback extends BitmapLoadCallBack<ImageView> {

	public DoctorImageCallback(NXGuidDoctorAdapter adapter) {
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageResource(R.drawable.ic_default_avatar);
	}
}
