/*
 * Lists up to five hospitals from a list of FindHospOutput objects, each row showing logo, name,
 * remark, level and daily patient count. Rows are inflated from nx_guide_hosp_item and reuse a
 * ChildHolder kept in the view tag, whose fields ViewUtils fills from the ViewInject ids. Logos
 * load through one BitmapUtils that loadImage and the list's scroll listener share, so loading
 * pauses while the list is scrolled by touch.
 */
package com.neusoft.niox.main.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.HospLevel;
import com.telralor.api1.tf.resp.FindHospOutput;

import java.util.List;

public class NXGuidHospAdapter extends BaseAdapter {

	private List hospitals;
	private ListView listView;
	BitmapUtils bitmapUtils;
	private LayoutInflater inflater = null;
	private Context context;

	public NXGuidHospAdapter(Context context, List hospitals, ListView listView) {
		this.context = context;
		this.hospitals = hospitals;
		this.listView = listView;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, true, false));
	}

	@Override
	public int getCount() {
		int count = 0;
		if (hospitals == null) {
			count = 0;
		} else if (hospitals.size() > 5) {
			count = 5;
		} else {
			count = hospitals.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.nx_guide_hosp_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		if (hospitals.get(position) != null) {
			if (!TextUtils.isEmpty(((FindHospOutput) hospitals.get(position))
					.getHospId())) {
				// The logo view's tag is overwritten for every bind, so a recycled row never keeps
				// the previous hospital's id; an empty id sets it to null.
				holder.imgHospLogo.setTag(((FindHospOutput) hospitals
						.get(position)).getHospId());
			} else {
				holder.imgHospLogo.setTag(null);
			}

			if (!TextUtils.isEmpty(((FindHospOutput) hospitals.get(position))
					.getName())) {
				holder.tvHospName.setText(((FindHospOutput) hospitals
						.get(position)).getName());
			} else {
				holder.tvHospName.setText("");
			}

			if (!TextUtils.isEmpty(((FindHospOutput) hospitals.get(position))
					.getRemark())) {
				holder.tvHospRemark.setText(((FindHospOutput) hospitals
						.get(position)).getRemark());
			} else {
				holder.tvHospRemark.setText("");
			}

			if (TextUtils.isEmpty(((FindHospOutput) hospitals.get(position))
					.getHospLevel())) {
				holder.tvHospLevel.setText("");
			} else {
				// The level string is parsed as a decimal int and mapped through
				// HospLevel.parseById, and the name is wrapped in 【 】, so a level named X shows as
				// 【X】; a non-numeric level makes Integer.parseInt throw NumberFormatException.
				String levelName = HospLevel.parseById(
						Integer.parseInt(((FindHospOutput) hospitals.get(
								position)).getHospLevel())).getName();
				holder.tvHospLevel.setText("【" + levelName + "】");
			}

			if (TextUtils.isEmpty(((FindHospOutput) hospitals.get(position))
					.getPatientCount())) {
				// The label resource is followed by the count, with "0" used when the count is
				// empty; a count of "37" shows as the label then 37.
				holder.tvHospDaycount.setText(context
						.getText(R.string.nx_find_guide_hospfragment_hosp_pcount)
						+ "0");
			} else {
				holder.tvHospDaycount.setText(context
						.getText(R.string.nx_find_guide_hospfragment_hosp_pcount)
						+ ((FindHospOutput) hospitals.get(position))
								.getPatientCount());
			}

			loadImage(position, holder.imgHospLogo);

		}
		return convertView;
	}

	public void loadImage(int position, ImageView imageView) {
		// Logos use the image URL with "_s.png" appended, so "logo/12" loads "logo/12_s.png";
		// without a URL the view's previous picture is cleared.
		if (((FindHospOutput) hospitals.get(position)).isSetImageUrl()) {
			bitmapUtils.display(imageView, ((FindHospOutput) hospitals.get(position)).getImageUrl()
							+ "_s.png",
					new HospImageCallback(this));
		} else {
			imageView.setImageDrawable(null);
		}
	}

	/**
	 * Holds one row's views, filled by ViewUtils.inject from these ids and stored as the row
	 * view's tag.
	 */
	public static class ChildHolder {
		@ViewInject(R.id.img_hosp_logo)
		public ImageView imgHospLogo;

		@ViewInject(R.id.tv_hosp_name)
		public TextView tvHospName;

		@ViewInject(R.id.tv_hosp_remark)
		public TextView tvHospRemark;

		@ViewInject(R.id.tv_hosp_level)
		public TextView tvHospLevel;

		@ViewInject(R.id.tv_hosp_daycount)
		public TextView tvHospDaycount;
	}
}
