/*
 * Image-load callback for hospital logos. A loaded bitmap gets rounded corners with radius 10 from
 * NXBitmapUtils before it is set on the ImageView. A failed load shows the default hospital logo
 * resource. Any BaseAdapter can be passed to the constructor.
 */
package com.neusoft.niox.main.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;

/**
 * 医院logo加载回调（导诊医院列表、找科室的医院行）：加载成功显示为圆角图片，失败显示默认logo
 */
public class HospImageCallback extends BitmapLoadCallBack<ImageView> {

	public HospImageCallback(BaseAdapter adapter) {
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		container.setImageBitmap(NXBitmapUtils.getRoundCornerImage(bitmap, 10f));
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageResource(R.drawable.nx_hosp_logo_default);
	}
}
