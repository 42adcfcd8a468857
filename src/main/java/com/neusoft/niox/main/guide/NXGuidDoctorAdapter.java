/*
 * Fills a grid with at most five doctor entries from a list of FindDoctorOutput objects, showing
 * each doctor's name, department and head image. The constructor creates one BitmapUtils loader,
 * and both the grid's scroll listener and loadImage use it, so image loading on this grid pauses
 * while it scrolls. getView reuses row views through a holder stored in the view tag, fills in the
 * texts, then hands the image to loadImage.
 */
package com.neusoft.niox.main.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.FindDoctorOutput;

import java.util.List;

public class NXGuidDoctorAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements are cast to FindDoctorOutput; it may hold more entries than are
	 * shown, and null means an empty grid.
	 */
	private List doctors;
	private GridView gridView;
	private LayoutInflater inflater = null;
	BitmapUtils bitmapUtils;

	public NXGuidDoctorAdapter(Context context, List doctors, GridView gridView) {
		this.doctors = doctors;
		this.gridView = gridView;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		// Replaces any scroll listener already set on the grid; with the flags true and false,
		// loading pauses during touch scrolling but not during a fling.
		gridView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				true, false));
	}

	@Override
	public int getCount() {
		// No more than five rows are shown: 8 doctors give 5, 3 give 3, and a null list gives 0.
		int count = 0;
		if (doctors == null) {
			count = 0;
		} else if (doctors.size() > 5) {
			count = 5;
		} else {
			count = doctors.size();
		}
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nx_guide_doctor_item, null);
			holder = new DoctorViewHolder(this);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}

		// A null element leaves whatever text and image the recycled row view already had.
		if (doctors.get(position) != null) {
			if (!TextUtils.isEmpty(((FindDoctorOutput) doctors.get(position))
					.getDocName())) {
				holder.nameView.setText(((FindDoctorOutput) doctors.get(position)).getDocName());
			} else {
				holder.nameView.setText("");
			}
			if (!TextUtils.isEmpty(((FindDoctorOutput) doctors.get(position))
					.getDeptName())) {
				holder.deptView.setText(((FindDoctorOutput) doctors.get(position))
						.getDeptName());
			} else {
				holder.deptView.setText("");
			}
			loadImage(position, holder.imageView);
		}
		return convertView;
	}

	public void loadImage(int position, ImageView imageView) {
		// The head image name gets ".png" appended, for example "abc" loads "abc.png"; with no
		// image set, the view's picture is cleared.
		if (((FindDoctorOutput) doctors.get(position)).isSetHeadImg()) {
			bitmapUtils.display(imageView, ((FindDoctorOutput) doctors.get(position)).getHeadImg()
							+ ".png",
					new DoctorImageCallback(this));
		} else {
			imageView.setImageDrawable(null);
		}
	}

}
