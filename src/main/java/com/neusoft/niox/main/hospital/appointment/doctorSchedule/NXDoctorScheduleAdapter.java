/*
 * Binds each target row in the doctor schedule list, drawing it either as a department entry
 * (targetType "0") or as a doctor with avatar, rating, visit count, consultation, remaining-number
 * and certification marks. Rows are recycled through a ViewHolder that xUtils fills from the
 * inflated layout and stores as the view tag. Because a recycled view may carry state from either
 * kind of row, each branch sets the visibility of every widget it depends on. Doctor avatars load
 * asynchronously through BitmapUtils and are rounded before display.
 */
package com.neusoft.niox.main.hospital.appointment.doctorSchedule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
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
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.RegTargetDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXDoctorScheduleAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Used as given; a null list yields zero rows.
	 */
	private List<RegTargetDto> targets;
	private Context context;
	/**
	 * One loader is created per adapter instance, in the constructor.
	 */
	private BitmapUtils imageLoader; //bitmap Loader
	
	public static class ViewHolder {
		@ViewInject(R.id.iv_doctor_img) ImageView doctorImage; //医生头像
		@ViewInject(R.id.tv_doctor_name) TextView doctorName; //医生名字
		@ViewInject(R.id.tv_doctor_position) TextView doctorPosition; //医生头衔
		@ViewInject(R.id.iv_consult) ImageView consultIcon; //咨询标志
		@ViewInject(R.id.rb_evaluate) AppCompatRatingBar ratingBar; //评分
		@ViewInject(R.id.tv_treat_num) TextView treatNum; //就诊人数
		@ViewInject(R.id.tv_remark) TextView remark; //医生简介
		@ViewInject(R.id.tv_remark_title) TextView remarkTitle; //医生简介标题
		@ViewInject(R.id.layout_item2) AutoScaleLinearLayout itemLayout; //包含临床认证和医生评分等静态图片的layout
		@ViewInject(R.id.doctor_v) ImageView doctorVerifyIcon; //临床认证图标
		@ViewInject(R.id.iv_authentication) ImageView authenticationIcon;//实名认证图标
		@ViewInject(R.id.iv_regnum) ImageView regNumIcon;//剩余号源标志
	}
	
	public NXDoctorScheduleAdapter(Context context,List<RegTargetDto> targets, boolean isFromHosp) {
		this.inflater = LayoutInflater.from(context);
		this.targets =  targets;
		this.context = context;
		this.imageLoader = new BitmapUtils(context);
	}
	
	/**
	 * 加载医生头像
	 * @param doctorImage
	 * @param regTarget
	 */
	private void loadDoctorImage(final ImageView doctorImage, RegTargetDto regTarget) {
		// The URL is headerUrl with ".png" appended. On success the bitmap is rounded and set as
		// the foreground image over the gender background, and a failure leaves that background as
		// the placeholder.
		imageLoader.display(doctorImage, regTarget.getHeaderUrl()+".png", new BitmapLoadCallBack<ImageView>(){

			@Override
			public void onLoadCompleted(ImageView img, String uri,
					Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom loadFrom) {
				Bitmap roundBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
				img.setImageBitmap(roundBitmap);
			}

			@Override
			public void onLoadFailed(ImageView img, String uri, Drawable drawable) {}

			@Override
			public void onLoading(ImageView img, String uri,
					BitmapDisplayConfig config, long total, long current) {}
			
		});
	}
	
	@Override
	public int getCount() {
		if(targets!=null)  return targets.size();
		return 0;
	}
	
	@Override
	public RegTargetDto getItem(int position) {
		// Out-of-range positions return null, and getView then skips binding.
		if(targets!=null&&position<targets.size()) {
			return targets.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		ViewHolder viewHolder;
		if(convertView==null) {
			// Inflated without a parent; the holder is injected once and reused through the tag.
			convertView = inflater.inflate(R.layout.listview_item_doctor_schedule, null);
			viewHolder = new ViewHolder();
			ViewUtils.inject(viewHolder,convertView);
			convertView.setTag(viewHolder);
		}else viewHolder=(ViewHolder)convertView.getTag();
		RegTargetDto target=getItem(position);
		// A null target returns the view without binding it.
		if(target!=null) {
			try {
				String doctorName = "";
				// Name and level are set for both row kinds; the doctor branch sets them again
				// with its own empty checks.
				if(target.isSetName()) {
					doctorName=target.getName();
				}
				viewHolder.doctorName.setText(doctorName);
				
				String doctorJob="";
				if(target.isSetLevelName()) {
					doctorJob=target.getLevelName();
				}
				viewHolder.doctorPosition.setText(doctorJob);
				
				
				// Department rows hide every doctor-only widget and show the department icon
				// instead of an avatar.
				if("0".equals(target.getTargetType())) {
					viewHolder.itemLayout.setVisibility(View.GONE);
					viewHolder.consultIcon.setVisibility(View.INVISIBLE);
					viewHolder.doctorVerifyIcon.setVisibility(View.GONE);
					viewHolder.remarkTitle.setVisibility(View.GONE);
					viewHolder.regNumIcon.setVisibility(View.INVISIBLE);
					viewHolder.authenticationIcon.setVisibility(View.GONE);
					//显示科室图标
					viewHolder.doctorImage.setImageBitmap(null);
					viewHolder.doctorImage.setBackgroundResource(R.drawable.department_icon_an);
					
					//科室简介(desc字段)
					String remarkText=context.getResources().getString(R.string.no_content);
					if(target.isSetDesc()) {
						remarkText=target.getDesc();
					}
					if(!TextUtils.isEmpty(remarkText)) {
						viewHolder.remark.setVisibility(View.VISIBLE);
						remarkText=context.getResources().getString(R.string.dept_introduce) + ":" +remarkText; 
						viewHolder.remark.setText(remarkText);
					}else {
						viewHolder.remark.setVisibility(View.GONE);
					}
				}else {
					// Restores the visibilities that a recycled department row may have hidden.
					viewHolder.consultIcon.setVisibility(View.VISIBLE);
					viewHolder.doctorVerifyIcon.setVisibility(View.VISIBLE);
					viewHolder.itemLayout.setVisibility(View.VISIBLE);
					viewHolder.remarkTitle.setVisibility(View.VISIBLE);
					viewHolder.regNumIcon.setVisibility(View.VISIBLE);
					//默认
					viewHolder.doctorImage.setBackgroundResource(R.drawable.doctor_man);
					//根据性别加载相应头像 否则加载默认头像
					String gender = target.getGender();
					if("1".equals(gender)) {
						viewHolder.doctorImage.setBackgroundResource(R.drawable.doctor_man);
					} else if("0".equals(gender)){
						viewHolder.doctorImage.setBackgroundResource(R.drawable.doctor_woman);
					}
					loadDoctorImage(viewHolder.doctorImage,target);
					//医生名字
					if (!TextUtils.isEmpty(target.getName())) {
						viewHolder.doctorName.setText(target.getName());
					} else {
						viewHolder.doctorName.setText("");
					}
					//级别
					if (!TextUtils.isEmpty(target.getLevelName())) {
						viewHolder.doctorPosition.setText(target.getLevelName());
					} else {
						viewHolder.doctorPosition.setText("");
					}
					//治疗人数
					if (target.getTotalVisited() > 0)
						viewHolder.treatNum.setText(NXNumberUtil.format(context, String.valueOf(target.getTotalVisited()), "0.0"));
					else viewHolder.treatNum.setText("0");
					//remark
					if (!TextUtils.isEmpty(target.getRemark())) {
						// The remark and its title appear only when the remark is non-empty.
						viewHolder.remark.setVisibility(View.VISIBLE);
						viewHolder.remarkTitle.setVisibility(View.VISIBLE);
						viewHolder.remark.setText(target.getRemark());
					} else {
						viewHolder.remark.setVisibility(View.GONE);
						viewHolder.remarkTitle.setVisibility(View.GONE);
					}
					//是否咨询
					if (target.isIsConsulted()) {
						viewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_true);
					} else {
						viewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_false);
					}
					//圆圈评分
					if(!TextUtils.isEmpty(target.getEvaluation())) {
						// The evaluation is parsed as a float and halved; for example, "8" gives a
						// rating of 4.0. A parse failure falls to the outer catch and leaves the
						// rest of the row unbound.
						float rating = Float.parseFloat(target.getEvaluation());
						viewHolder.ratingBar.setRating(rating / 2);
					}else {
						viewHolder.ratingBar.setRating(0.0f);
					}
					//剩余号源数量
					int num = target.getRmngNum();
					// Four icon levels: 0 or less, 1 to 9, 10 to 29, and 30 or more; for example,
					// 12 remaining picks register_2_an.
					if(num<=0) {
						viewHolder.regNumIcon.setBackgroundResource(R.drawable.register_4_an);
					}else if(num>0&&num<10) {
						viewHolder.regNumIcon.setBackgroundResource(R.drawable.register_3_an);
					}else if(num>=10&&num<30) {
						viewHolder.regNumIcon.setBackgroundResource(R.drawable.register_2_an);
					}else if(num>=30) {
						viewHolder.regNumIcon.setBackgroundResource(R.drawable.register_an);
					}
					//认证标志
					viewHolder.authenticationIcon.setVisibility(View.GONE);
					String authStatus = target.getQualStatus();
					if("1".equals(authStatus)) {
						viewHolder.authenticationIcon.setVisibility(View.VISIBLE);
					}
				}
				
			}catch(Exception e) {
				// Any binding error is printed and the partly bound row is still returned.
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
