/*
 * Binds each doctor record from a find-doctors response into one recycler list row: a gender-based
 * placeholder avatar that a rounded remote head image replaces when one is set, plus name, title,
 * consultation icon, two badges, a star rating, visit count, hospital, department and an optional
 * remark. The two placeholder bitmaps are decoded once in the constructor and shared by every row.
 * The footer row's text follows the inherited canNotReadBottom flag, which the hosting activity
 * sets while a further page is being requested and clears when the list is rendered again.
 */
package com.neusoft.niox.main.hospital.experts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerViewHolder;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.FindDoctorOutput;

import java.util.List;

class ExpertsAdapter extends ComRecyclerAdapter<FindDoctorOutput> {
	/**
	 * One loader per adapter, used for the asynchronous head image loads started in convert.
	 */
	BitmapUtils bitmapUtils;

	/**
	 * Decoded once from drawable resources in the constructor and reused for every row, so binding
	 * a row never decodes a resource.
	 */
	Bitmap manBitmap = null;
	Bitmap womanBitmap = null;
	Context context;

	public ExpertsAdapter(Context context, List<FindDoctorOutput> mData,
			int itemResId) {
		super(context, mData, itemResId);
		this.bitmapUtils = new BitmapUtils(context);
		this.context = context;
		manBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.doctor_man);
		womanBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.doctor_woman);
	}

	/**
	 * Rows are recycled, so every view is given a value in both branches of each check; a branch
	 * that skipped a view would leave the previous doctor's text, icon or visibility in place.
	 */
	@Override
	public void convert(ComRecyclerViewHolder viewHolder,
			FindDoctorOutput findDoctorOutput) {
		// The man image is the default, so a gender other than "1" or "0", including null, still
		// gets a placeholder.
		viewHolder.setBitmap(R.id.iv_doctor_img, manBitmap);
		if ("1".equals(findDoctorOutput.getGender())) {
			viewHolder.setBitmap(R.id.iv_doctor_img, manBitmap);
		} else if ("0".equals(findDoctorOutput.getGender())) {
			viewHolder.setBitmap(R.id.iv_doctor_img, womanBitmap);
		}
		// The request URI is headImg with ".png" appended; on success the bitmap is cropped round
		// by NXBitmapUtils.toRoundBitmap, and on failure nothing is done, so the placeholder set
		// above stays visible.
		if (findDoctorOutput.isSetHeadImg()) {
			bitmapUtils.display((ImageView) viewHolder
							.getView(R.id.iv_doctor_img), findDoctorOutput
					.getHeadImg() + ".png",
					new BitmapLoadCallBack<ImageView>() {
						@Override
						public void onLoadCompleted(ImageView container,
								String uri, Bitmap bitmap,
								BitmapDisplayConfig config,
								BitmapLoadFrom from) {
							container.setImageBitmap(NXBitmapUtils
									.toRoundBitmap(bitmap));
						}

						@Override
						public void onLoadFailed(ImageView container,
								String uri, Drawable drawable) {
						}
					});
		}

		if (!TextUtils.isEmpty(findDoctorOutput.getDocName())) {
			viewHolder.setText(R.id.tv_doctor_name, findDoctorOutput
					.getDocName());
		} else {
			viewHolder.setText(R.id.tv_doctor_name, "");
		}
		if (!TextUtils.isEmpty(findDoctorOutput.getLevelName())) {
			viewHolder.setText(R.id.tv_doctor_position, findDoctorOutput
					.getLevelName());
		} else {
			viewHolder.setText(R.id.tv_doctor_position, "");
		}
		// The consultation icon shows as true only when isConsulted is exactly "11"; null, empty
		// or any other value gives the false icon.
		if(!TextUtils.isEmpty(findDoctorOutput.getIsConsulted()) && findDoctorOutput.getIsConsulted().equals("11")){
			viewHolder.setBackgroundResource(R.id.iv_consult, R.drawable.consultation_true);
		}else{
			viewHolder.setBackgroundResource(R.id.iv_consult, R.drawable.consultation_false);
		}

		// Each badge is hidden first and made visible only for status "1", so a recycled row never
		// keeps a badge from the doctor it showed before.
		viewHolder.getView(R.id.iv_authentication).setVisibility(View.GONE);
		if ("1".equals(findDoctorOutput.getQualStatus())) {
			viewHolder.getView(R.id.iv_authentication).setVisibility(
					View.VISIBLE);
		}
		viewHolder.getView(R.id.doctor_v).setVisibility(View.GONE);
		if ("1".equals(findDoctorOutput.getTitleStatus())) {
			viewHolder.getView(R.id.doctor_v).setVisibility(View.VISIBLE);
		}
		// The score is parsed as a float and halved, so "9" gives 4.5 stars; Float.parseFloat
		// throws NumberFormatException for non-numeric text.
		if (!TextUtils.isEmpty(findDoctorOutput.getEvaluation())) {
			float evaluation = Float.parseFloat(findDoctorOutput
					.getEvaluation());
			((AppCompatRatingBar) viewHolder.getView(R.id.rb_evaluate))
					.setRating((evaluation / 2));
		} else {
			((AppCompatRatingBar) viewHolder.getView(R.id.rb_evaluate))
					.setRating(0);
		}

		// A non-empty visit count is formatted with pattern "0.0"; an empty one is still passed to
		// NXNumberUtil.format with pattern "0", so the text shown then is whatever that utility
		// returns for an empty value.
		if (!TextUtils.isEmpty(findDoctorOutput.getTotalVisits())) {
			viewHolder.setText(R.id.tv_treat_num,
					NXNumberUtil.format(context, findDoctorOutput.getTotalVisits(),
							"0.0"));
		} else if (TextUtils.isEmpty(findDoctorOutput.getTotalVisits())) {
			viewHolder.setText(R.id.tv_treat_num,
					NXNumberUtil.format(context, findDoctorOutput.getTotalVisits(),
							"0"));
		}

		if (!TextUtils.isEmpty(findDoctorOutput.getHospName())) {
			viewHolder.setText(R.id.tv_hosp_name,
					findDoctorOutput.getHospName());
		} else{
			viewHolder.setText(R.id.tv_hosp_name, "");
		}

		// With no department, the department text and the separator are both hidden; the
		// separator's final state is decided again at the end of convert.
		if (!TextUtils.isEmpty(findDoctorOutput.getDeptName())) {
			viewHolder.getView(R.id.tv_department).setVisibility(View.VISIBLE);
			viewHolder.setText(R.id.tv_department,
					findDoctorOutput.getDeptName());
		} else if (TextUtils.isEmpty(findDoctorOutput.getDeptName())) {
			viewHolder.getView(R.id.tv_department).setVisibility(View.GONE);
			viewHolder.getView(R.id.tv_line).setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(findDoctorOutput.getRemark())) {
			viewHolder.getView(R.id.tv_remark_title)
					.setVisibility(View.VISIBLE);
			viewHolder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
			viewHolder.setText(R.id.tv_remark, findDoctorOutput.getRemark());
		} else if (TextUtils.isEmpty(findDoctorOutput.getRemark())) {
			viewHolder.getView(R.id.tv_remark_title).setVisibility(View.GONE);
			viewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
		}

		// The separator between hospital and department shows only when both names are non-empty,
		// overriding the hide in the department branch above.
		if (!TextUtils.isEmpty(findDoctorOutput.getHospName())
				&& !TextUtils.isEmpty(findDoctorOutput.getDeptName())) {
			viewHolder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
		} else {
			viewHolder.getView(R.id.tv_line).setVisibility(View.GONE);
		}
	}

		@Override
		public void convertHeader (ComRecyclerViewHolder viewHolder){

		}

		@Override
		public void convertFooter (ComRecyclerViewHolder viewHolder){
			// While the flag is false the footer shows the load_done string, and while it is true
			// the load_more string.
			viewHolder.setText(R.id.load_more, !canNotReadBottom ? context.getString(R.string.load_done) : context.getString(R.string.load_more));
		}
	}
