/*
 * Image-load callback for a doctor's head picture: a loaded bitmap is cut to a round image, and a
 * failed load falls back to a built-in picture chosen by gender.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;

/**
 * 医生头像加载回调：成功显示为圆形头像；失败按性别显示默认头像（0为女，其他为男）
 */
public class HeadImageCallback extends BitmapLoadCallBack<ImageView> {

	/**
	 * Gender code as passed in; only 0 is treated specially, so any other value, including an
	 * unknown one, gets the male picture.
	 */
	private final int gender;

	public HeadImageCallback(NXDoctorMainPageActivity activity, int gender) {
		this.gender = gender;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageResource(0 == gender ? R.drawable.doctor_female : R.drawable.doctor_male);
	}
}
