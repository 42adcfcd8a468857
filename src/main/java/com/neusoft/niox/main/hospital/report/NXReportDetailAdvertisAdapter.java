/*
 * Binds a list of advertisement records to list rows, each showing three texts and one picture.
 * getView inflates a row once, lets xUtils fill a ViewHolder from the annotated ids and keeps the
 * holder in the row's tag, so a recycled row skips the view lookup. Texts are set only when
 * non-empty, and the picture is fetched asynchronously through one BitmapUtils shared by all rows.
 */
package com.neusoft.niox.main.hospital.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.AdvertisDto;

import java.util.List;

// 广告信息
public class NXReportDetailAdvertisAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	List<AdvertisDto> advertList;

	public NXReportDetailAdvertisAdapter(Context context,List<AdvertisDto> notice) {
		this.advertList = notice;
		this.inflater = LayoutInflater.from(context);
		// Created once per adapter, so every row's image load goes through the same loader.
		this.bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Filled by ViewUtils.inject from the ViewInject ids, then stored as the row's tag for reuse.
	 */
	public class ViewHolder {

		@ViewInject(R.id.tv_title1)
		TextView titleText1;
		@ViewInject(R.id.tv_title2)
		TextView titleText2;
		@ViewInject(R.id.tv_title3)
		TextView titleText3;
		@ViewInject(R.id.iv_advertis)
		ImageView advertImage;
	}
	
	/**
	 * Null or empty text leaves the view untouched, so a recycled row keeps the text of the record
	 * it showed before.
	 */
	private void setTextIfNotEmpty(TextView textView, String text) {
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		}
	}
	
	@Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return advertList == null ? 0 : advertList.size();
    }

	@Override
	public Object getItem(int position) {
		return advertList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_advertise, null);
			viewHolder = new ViewHolder();
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null record leaves every view of the row as it was.
		if (advertList.get(position) != null) {
			setTextIfNotEmpty(viewHolder.titleText1, advertList.get(position).getTitle());
			setTextIfNotEmpty(viewHolder.titleText2, advertList.get(position).getSummary());
			setTextIfNotEmpty(viewHolder.titleText3, advertList.get(position).getQualityDate());
			loadImage(position, viewHolder.advertImage);
		}
		return convertView;
	}

	public void loadImage(int position, final ImageView imageView) {
		// With no picture address no load starts, and the image view keeps its previous content.
		if (!TextUtils.isEmpty(advertList.get(position).getAdsPic())) {
			Log.i("info", advertList.get(position).getAdsPic()+" : ");
			bitmapUtils.display(imageView, advertList.get(position).getAdsPic(),
					new BitmapLoadCallBack<ImageView>() {
						@Override
						public void onLoadFailed(ImageView container, String uri,
								Drawable drawable) {
						}

						// The bitmap reaches the view only here; a failed load leaves the view
						// unchanged.
						@Override
						public void onLoadCompleted(ImageView container, String uri,
								Bitmap bitmap, BitmapDisplayConfig config,
								BitmapLoadFrom from) {
							container.setImageBitmap(bitmap);
						}
					});
		}
	}
}
