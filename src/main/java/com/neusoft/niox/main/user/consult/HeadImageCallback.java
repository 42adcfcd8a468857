package com.neusoft.niox.main.user.consult;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;

/**
 * Shows the doctor's head image (in a consult_list_cell row, or beside a received message) as a circle; the default doctor picture is used when it cannot be loaded.
 */
class HeadImageCallback extends BitmapLoadCallBack<ImageView> {

	/**
	 * adapter is not kept. One callback can serve many rows because each call receives its target
	 * ImageView.
	 */
	HeadImageCallback(RecyclerView.Adapter adapter) {
	}

	@Override
	public void onLoadCompleted(ImageView imageView, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// The round crop is applied to every loaded image, whether it came from the cache or the
		// network.
		imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
	}

	@Override
	public void onLoadFailed(ImageView imageView, String uri, Drawable drawable) {
		imageView.setImageResource(R.drawable.healthy_ic_doc_nor);
	}
}
