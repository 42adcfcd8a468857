/*
 * Supplies up to five doctor cells to a grid. Each cell shows the doctor's name and level, plus a
 * gender placeholder portrait that a remote head image replaces once it has loaded and been
 * rounded. The constructor creates one bitmap loader and ties the grid's scroll listener to it.
 * getView fills recycled cells through a view holder, and loadImage starts the asynchronous image
 * load into the same image view.
 */
package com.neusoft.niox.main.hospital.hospintroduce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.FindDoctorOutput;

import java.util.List;

/**
 * 医生列表适配器
 */
public class NXDoctorAdapter extends BaseAdapter {

	private Context context;

	private List<FindDoctorOutput> doctors;

	BitmapUtils bitmapUtils;

	private LayoutInflater inflater = null;

	private GridView gridView;

	public NXDoctorAdapter(Context context, List<FindDoctorOutput> doctors, GridView gridView) {
		this.context = context;
		this.doctors = doctors;
		this.gridView = gridView;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		// The scroll listener wraps the same loader that loadImage uses, so the two flags given
		// here control image loading while this grid scrolls.
		gridView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, true, false));
	}

	@Override
	public int getCount() {
		if (null == doctors) {
			return 0;
		}
		// Counts are capped at five, so a list of 8 doctors shows 5 cells, a list of 3 shows 3,
		// and a null list shows none.
		if (doctors.size() <= 5) {
			return doctors.size();
		} else {
			return 5;
		}
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DoctorViewHolder holder;

		// A view is inflated and its holder injected only once, then kept as the tag, so recycled
		// views skip inflation and lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_main_doctor, null);
			holder = new DoctorViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}

		// A null entry leaves a recycled view showing whatever the previous doctor put there.
		if (doctors.get(position) != null) {
			if (!TextUtils.isEmpty(doctors.get(position).getDocName())) {
				holder.nameText.setText(doctors.get(position).getDocName());
			} else {
				// Text is cleared explicitly because a recycled view would otherwise keep the
				// previous doctor's name.
				holder.nameText.setText("");
			}
			
			if (!TextUtils.isEmpty(doctors.get(position).getLevelName())) {
				holder.levelText.setText(doctors.get(position).getLevelName());
			} else {
				holder.levelText.setText("");
			}
			
			// A gender value of "1" selects the male drawable and any other set value selects the
			// female one. An unset gender leaves the recycled view's image unchanged.
			if (doctors.get(position).isSetGender()) {
				if ("1".equals(doctors.get(position).getGender())) {
					holder.headerImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
							R.drawable.doctor_man));
				} else {
					holder.headerImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
							R.drawable.doctor_woman));
				}
			}
			// The placeholder is set first, and the remote image overwrites it only when the load
			// completes.
			loadImage(position, holder.headerImage);
		}
		return convertView;
	}

	public void loadImage(int position, ImageView headImage) {
		// Loading happens only when a head image is set, with ".png" appended to the value to form
		// the URI.
		if (doctors.get(position).isSetHeadImg()) {
			bitmapUtils.display(headImage, doctors.get(position).getHeadImg() + ".png",
					new BitmapLoadCallBack<ImageView>() {

						@Override
						public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
								BitmapDisplayConfig config, BitmapLoadFrom from) {
							// The loaded bitmap is shown rounded instead of as delivered, so a
							// failed load keeps the placeholder.
							container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
						}

						@Override
						public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

						}
					});
		}
	}

	private class DoctorViewHolder {
		@ViewInject(R.id.img_header)
		public ImageView headerImage;

		@ViewInject(R.id.tv_name)
		public TextView nameText;
		
		@ViewInject(R.id.tv_level)
		public TextView levelText;
	}

}
