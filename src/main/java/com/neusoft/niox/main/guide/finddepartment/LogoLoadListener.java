package com.neusoft.niox.main.guide.finddepartment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;

/**
 * 医院logo加载回调：加载成功显示为圆角图片，失败显示默认logo
 */
public class LogoLoadListener extends BitmapLoadCallBack<ImageView> {

	private final NXFindDepartmentAdapter adapter;

	public LogoLoadListener(NXFindDepartmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		if (bitmap != null) {
			container.setImageBitmap(NXBitmapUtils.getRoundCornerImage(bitmap, 10f));
		}
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageResource(R.drawable.nx_hosp_logo_default);
	}
}
