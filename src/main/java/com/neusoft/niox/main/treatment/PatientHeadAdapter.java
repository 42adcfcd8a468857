/*
 * Supplies gallery cells for a list of patients, one view per PatientDto. The selected position
 * gets a larger layout and a round head, other positions get a normal layout, and the last cell
 * becomes an add button when getView decides showAddButton is true. Each head cell first gets a
 * default image from displayHeadImage; if the patient has a head URL, BitmapUtils then loads it
 * asynchronously and the callback draws it. setSelectedPosition moves the big cell and redraws
 * every cell. The static NXBitmapUtils.isShowCircle flag is set just before each toRoundBitmap
 * call and is reset to false afterwards.
 */
package com.neusoft.niox.main.treatment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXPatientHedaImageUtils;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.utils.LogUtils;

import java.util.List;

/**
 * 就诊人头像适配器
 * 
 */
class PatientHeadAdapter extends BaseAdapter {

	private static LogUtils logger = LogUtils.getLog();

	private LayoutInflater inflater;

	List<PatientDto> patients;

	private Context context;

	private BitmapUtils bitmapUtils;
	/**
	 * Index of the enlarged cell with a round head; displayHeadImage hides unselected cells at
	 * lower positions.
	 */
	private int selectedPosition = 0;
	/**
	 * The constructor value is overwritten on each getView call, so it only holds until the first
	 * cell is drawn.
	 */
	private boolean showAddButton = false;

	/**
	 * @param context
	 * @param patients
	 * @param showAddButton
	 *            是否显示添加按钮
	 */
	public PatientHeadAdapter(Context context, List<PatientDto> patients,
			boolean showAddButton) {
		this.inflater = LayoutInflater.from(context);
		this.patients = patients;
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
		this.showAddButton = showAddButton;
	}

	/**
	 * 设置选中的条目，并刷新所有条目
	 * 
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * 通过R.java显示默认头像
	 * 
	 * @param patient
	 * @param covertCircleShow
	 *            是否显示为圆形
	 * @param position
	 *            当前的索引位置
	 */
	protected void displayHeadImage(ImageView imageView, PatientDto patient,
			boolean covertCircleShow, int position) {

		// Empty relation id and gender default to "0" and "1"; Integer.valueOf throws
		// NumberFormatException on non-numeric text.
		String relationId = TextUtils.isEmpty(patient.getRelationId()) ? "0"
				: patient.getRelationId();
		String patientGender = TextUtils.isEmpty(patient.getGender()) ? "1"
				: patient.getGender();
		int code = NXPatientHedaImageUtils.patientHeadImageResId(
				Integer.valueOf(patientGender), Integer.valueOf(relationId));
		// Only the selected cell uses the resource from gender and relation; other cells get a
		// default chosen by gender alone. For example, gender "0" gives female_med and any other
		// value gives male_med.
		int defaultCode = R.drawable.male_med;
		if ("0".equals(patientGender))
			defaultCode = R.drawable.female_med;

		if (covertCircleShow) {
			NXBitmapUtils.isShowCircle = true;
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					code);
			// 将图片转换成圆形了
			Bitmap circleBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
			imageView.setImageBitmap(circleBitmap);
		} else {

			// Unselected cells before the selected one are set to GONE; all later cells are
			// visible with the gender default.
			if (position < selectedPosition) {
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setVisibility(View.VISIBLE);
				NXBitmapUtils.isShowCircle = false;
				int defaultResID = defaultCode;
				imageView.setImageResource(defaultResID);
			}
		}

		NXBitmapUtils.isShowCircle = false;
	}

	@Override
	public int getCount() {
		return patients.size();
	}

	@Override
	public PatientDto getItem(int position) {
		return patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// With fewer than 9 patients, or a last patient whose id is "-100", the last cell becomes
		// the add button. For example, 5 patients put the add cell at index 4, while 9 patients
		// with a different last id show nine heads. With an empty list, the first test is true, so
		// getItem is never reached.
		showAddButton = getCount() < 9
				|| "-100".equals(getItem(getCount() - 1).getPatientId());

		final PatientDto patient = getItem(position);
		// A fresh view is inflated every time, and the add check runs before the selection check,
		// so a selected last cell still shows the add layout.
		if (position == patients.size() - 1 && showAddButton) {
			convertView = inflater.inflate(R.layout.gallery_item_add, null,
					false);
		} else if (position == selectedPosition) {
			convertView = inflater.inflate(R.layout.gallery_item_big, null,
					false);
		} else {
			convertView = inflater
					.inflate(R.layout.gallery_item_normal, null, false);
		}
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.imageView);

		if (position == patients.size() - 1 && showAddButton) {
			imageView.setBackgroundResource(R.drawable.add_to_med);
		} else {
			displayHeadImage(imageView, patient, position == selectedPosition,
					position);
			// 异步加载就诊人的头像
			if (!TextUtils.isEmpty(patient.getPatientHead())) {
				// The default image set just above stays if the load fails, and onLoadFailed
				// redraws it.
				bitmapUtils.display(imageView, patient.getPatientHead(),
						new BitmapLoadCallBack<ImageView>() {

							@Override
							public void onLoadCompleted(ImageView container,
									String uri, Bitmap bitmap,
									BitmapDisplayConfig config,
									BitmapLoadFrom from) {
								// position is final, but selectedPosition is read when the load
								// finishes, so a selection made in the meantime decides between
								// the round and the plain image.
								if (position == selectedPosition) {
									// 将图片转换成圆形了
									NXBitmapUtils.isShowCircle = true;
									Bitmap circleBitmap = NXBitmapUtils
											.toRoundBitmap(bitmap);
									container.setImageBitmap(circleBitmap);
								} else {

									// displayHeadImage may set GONE again for a position before
									// the selected one; for other positions, the loaded bitmap
									// then replaces the default it drew.
									container.setVisibility(View.VISIBLE);
									NXBitmapUtils.isShowCircle = false;
									// Unselected items keep their visibility rule from
									// displayHeadImage and then show the loaded bitmap.
									displayHeadImage(
											container,
											patient,
											(position == selectedPosition) ? true
													: false, position);
									container.setImageBitmap(bitmap);
								}
								NXBitmapUtils.isShowCircle = false;
							}

							@Override
							public void onLoadFailed(ImageView container,
									String uri, Drawable drawable) {
								displayHeadImage(container, patient,
										(position == selectedPosition), position);
							}
						});
			}
		}

		return convertView;
	}

}
