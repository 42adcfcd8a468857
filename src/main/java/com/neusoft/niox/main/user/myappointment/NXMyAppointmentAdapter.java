/*
 * Binds a list of MedInfoDto appointment records to RecyclerView rows, filling the hospital,
 * patient, department or doctor, date, time slot, fee and a status label for each row. The holder
 * injects its views and passes clicks and long clicks, with the adapter position, to optional
 * listeners set on the adapter. onBindViewHolder resets and fills each recycled row and loads the
 * patient head image through one shared BitmapUtils, with a placeholder chosen by gender. It ends
 * with bindActionButton, which can turn the status label into a button that opens the treatment
 * evaluation screen. The label's text must be filled before that call, because bindActionButton
 * reads it to decide whether to hide the label.
 */
package com.neusoft.niox.main.user.myappointment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentEvaluationActivity;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.List;

public class NXMyAppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private static LogUtils logger = LogUtils.getLog();
	private Context context;
	private List<MedInfoDto> appointments;
	private BitmapUtils bitmapUtils;
	OnRecyclerViewItemClickListener clickListener;
	OnRecyclerViewItemLongClickListener longClickListener;
	
	public NXMyAppointmentAdapter(Context context ,List<MedInfoDto> appointments){
		this.appointments = appointments;
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
	}
	
	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	public interface OnRecyclerViewItemClickListener {
		void onItemClicked(NXMyAppointmentAdapter adapter, int position);
	}

	public interface OnRecyclerViewItemLongClickListener {
		void onItemLongClicked(NXMyAppointmentAdapter adapter, int position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the RecyclerView shows no rows instead of failing.
		return appointments == null ? 0 : appointments.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_appointment_item, parent, false);
		return new AppointmentViewHolder(v);
	}
	
	public class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
		
		@ViewInject(R.id.iv_head)
		public ImageView ivHead;

		@ViewInject(R.id.tv_name)
		public TextView tvName;
		
		@ViewInject(R.id.rl_head_name)
		public AutoScaleRelativeLayout rlHeadName;
		
		@ViewInject(R.id.tv_dept)
		public TextView tv_dept;
		
		@ViewInject(R.id.tv_out_patient)
		public TextView tvOutPatient;
		
		@ViewInject(R.id.ll_date)
		public AutoScaleLinearLayout llDate;
		
		@ViewInject(R.id.tv_date)
		public TextView tvDate;
		
		@ViewInject(R.id.tv_time)
		private TextView tvTime;
		
		@ViewInject(R.id.ll_price)
		public AutoScaleLinearLayout llPrice;
		
		@ViewInject(R.id.tv_price)
		public TextView tvPrice;

	    @ViewInject(R.id.tv_dot_price)	
	    public TextView tvDotPrice;
	    
	    @ViewInject(R.id.tv_state)
	    public TextView tvState;
	    
	    @ViewInject(R.id.iv_seal)
	    ImageView ivSeal;

		@ViewInject(R.id.tv_hosp_name)
		public TextView tvHospName;

		@ViewInject(R.id.ll_dept)
		public AutoScaleLinearLayout llDept;

		public AppointmentViewHolder(View itemView) {
			super(itemView);
			ViewUtils.inject(this, itemView);
			itemView.setTag(this);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is not
				// bound to a current adapter position, and listeners receive that value unchanged.
				clickListener.onItemClicked(NXMyAppointmentAdapter.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (longClickListener != null) {
				longClickListener.onItemLongClicked(NXMyAppointmentAdapter.this, getAdapterPosition());
			}
			// Returning true consumes the long press even when no listener is set, so no ordinary
			// click follows it.
			return true;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppointmentViewHolder viewHolder = (AppointmentViewHolder)holder;
		final MedInfoDto dto = appointments.get(position);
		viewHolder.tvState.setVisibility(View.GONE);

		setTextOrEmpty(viewHolder.tvHospName, dto.getHospName());
		
		logger.d("NXMyAppointmentAdapter", dto.getPatient()+" : getPatient");
		setTextOrEmpty(viewHolder.tvName,dto.getPatient());
		
		// A head URL is loaded asynchronously by loadImage. Without one, gender 0 picks the female
		// placeholder and any other value picks the male one.
		if(!TextUtils.isEmpty(dto.getPatientHead())){
			loadImage(dto.getPatientHead(), viewHolder.ivHead,dto.getGender());
			logger.d("NXMyAppointmentAdapter", dto.getPatientHead()+" : getPatientHead: "+dto.getGender());
		}else{
			if(dto.getGender() == 0){
				viewHolder.ivHead.setBackgroundResource(R.drawable.pic_female_me);
			}else{
				viewHolder.ivHead.setBackgroundResource(R.drawable.pic_male_me);
			}
		}
		
		// With no doctor the row is a department appointment: tvOutPatient shows the fixed
		// dept_appointment text, and both views are shown only when a department name exists. With
		// a doctor, both views are shown and tvOutPatient holds the doctor's name.
		if(TextUtils.isEmpty(dto.getDr())){
			if(!TextUtils.isEmpty(dto.getDept())){
				logger.d("NXMyAppointmentAdapter", dto.getDr()+" : getDr");
				viewHolder.llDept.setVisibility(View.VISIBLE);
				viewHolder.tvOutPatient.setVisibility(View.VISIBLE);	
			}else{
				viewHolder.tvOutPatient.setVisibility(View.GONE);
				viewHolder.llDept.setVisibility(View.GONE);	
			}

			setTextOrEmpty(viewHolder.tvOutPatient, context.getString(R.string.dept_appointment));
			setTextOrEmpty(viewHolder.tv_dept, dto.getDept());
		}else{
			viewHolder.tvOutPatient.setVisibility(View.VISIBLE);
			viewHolder.llDept.setVisibility(View.VISIBLE);
			setTextOrEmpty(viewHolder.tv_dept,dto.getDept());
			setTextOrEmpty(viewHolder.tvOutPatient,dto.getDr());
		}
		
		// medDate must be at least eight characters long, or substring throws. Characters 0-3, 4-5
		// and 6-7 are joined with slashes, so "AAAABBCC" becomes "AAAA/BB/CC".
		if(!TextUtils.isEmpty(dto.getMedDate())){
			viewHolder.llDate.setVisibility(View.VISIBLE);
			String date = dto.getMedDate();
			String formatedDate = new StringBuilder()
			.append(date.substring(0, 4)).append("/")
			.append(date.substring(4, 6)).append("/").append(date.substring(6, 8))
			.toString();
			setTextOrEmpty(viewHolder.tvDate, formatedDate);
		}else{
			viewHolder.llDate.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(dto.getPointName())){
			viewHolder.tvTime.setVisibility(View.VISIBLE);
			setTextOrEmpty(viewHolder.tvTime,dto.getPointName());
		}else{
			viewHolder.tvTime.setVisibility(View.GONE);
		}
		
		// The fee is split at the first dot so the fraction can be styled separately: "12.50"
		// shows "¥12." and "50". A fee without a dot is shown whole with an empty fraction.
		if(!TextUtils.isEmpty(dto.getFee())){
			viewHolder.llPrice.setVisibility(View.VISIBLE);
			String amount = dto.getFee();
			int point_index = amount.indexOf(".");
			if(point_index < 0){
				setTextOrEmpty(viewHolder.tvPrice,"¥"+amount);
				setTextOrEmpty(viewHolder.tvDotPrice,null);
			}else{
				setTextOrEmpty(viewHolder.tvPrice,"¥"+amount.substring(0, point_index)+".");
				setTextOrEmpty(viewHolder.tvDotPrice,amount.substring(point_index+1, amount.length()));
			}
		}else{
			viewHolder.llPrice.setVisibility(View.GONE);
		}

		// Rows are recycled, so the seal is reset to a white background on every bind. Only
		// regType "3" then replaces it with the internet icon.
		viewHolder.ivSeal.setBackgroundColor(Color.WHITE);
		if(!TextUtils.isEmpty(dto.getRegType()) && dto.getRegType().equals("3")){
			viewHolder.ivSeal.setBackgroundResource(R.drawable.internet_icon_an);
		}

		// Resets the recycled label to disabled, empty, visible and the primary color before this
		// record's status is applied.
		viewHolder.tvState.setEnabled(false);
		viewHolder.tvState.setText("");
		viewHolder.tvState.setVisibility(View.VISIBLE);
		viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.primary_color));
		// Status text is set only when regType is non-empty. regStatus "1" to "4" map to their
		// strings, and any other non-null regStatus leaves the text empty. A null regStatus falls
		// back to the raw status text.
		if(!TextUtils.isEmpty(dto.getRegType())) {
			if (dto.getRegStatus() != null) {
				switch (dto.getRegStatus()) {
					case "1":
						viewHolder.tvState.setText(R.string.reg_status1);
						break;
					case "2":
						viewHolder.tvState.setText(R.string.reg_status2);
						break;
					case "3":
						viewHolder.tvState.setText(R.string.reg_status3);
						break;
					case "4":
						viewHolder.tvState.setText(R.string.reg_status4);
						break;
				}
			} else if (!TextUtils.isEmpty(dto.getStatus())) {
				viewHolder.tvState.setText(dto.getStatus());
			} else {
				viewHolder.tvState.setText("");
			}
		}
		bindActionButton(viewHolder.tvState, dto);
	}

	/**
	 * Rows that have a doctor and a statusId of 102 to 105 get an action. If evalStatus is 2, a
	 * gray "evaluated" label is shown and stays disabled from the reset. Otherwise an enabled
	 * button is shown that opens NXTreatmentEvaluationActivity. Every other row keeps its label if
	 * it has text and hides it if the text is empty. For example, statusId 101 with regStatus "2"
	 * keeps the reg_status2 text.
	 */
	private void bindActionButton(TextView button, final MedInfoDto dto) {
		if (!TextUtils.isEmpty(dto.getDr()) && (105 == dto.getStatusId() || 104 == dto.getStatusId() || 103 == dto.getStatusId() ||
				102 == dto.getStatusId())) {
			if (2 == dto.getEvalStatus()) {
				button.setText(context.getString(R.string.is_evaluated));
				button.setTextColor(context.getResources().getColor(R.color.text_gray_color));
				button.setVisibility(View.VISIBLE);
			} else {
				button.setText(R.string.see_doc_consult);
				button.setEnabled(true);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// The context must be an NXMyAppointmentActivity so the result,
							// request code 17, returns to it. Any other context raises a
							// ClassCastException, which is caught and printed, so the tap does
							// nothing.
							Intent detailIntent = new Intent(context, NXTreatmentEvaluationActivity.class);
							detailIntent.putExtra("regId", dto.getRegId());
							detailIntent.putExtra("patientName", dto.getPatient());
							detailIntent.putExtra("docId", dto.getDrId());
							detailIntent.putExtra("docName", dto.getDr());
							((NXMyAppointmentActivity) context).startActivityForResult(detailIntent, 17);
						} catch (ClassCastException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} else if(!TextUtils.isEmpty(button.getText())) {
			return;
		} else {
			button.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * On success the bitmap is rounded by NXBitmapUtils and set as the view's background. On
	 * failure the placeholder for the given gender is used, with the same rule as
	 * onBindViewHolder.
	 */
	public void loadImage(final String url,final ImageView imageView,final int gender){
		bitmapUtils.display(imageView, url,
				new BitmapLoadCallBack<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView container,
							String uri, Bitmap bitmap,
							BitmapDisplayConfig config,
							BitmapLoadFrom from) {
						BitmapDrawable bd = new BitmapDrawable(NXBitmapUtils.toRoundBitmap(bitmap));
						container.setBackgroundDrawable(bd);
					}
					@Override
					public void onLoadFailed(ImageView container,
							String uri,Drawable drawable) {
						if(gender == 0){
							container.setBackgroundResource(R.drawable.pic_female_me);
						}else{
							container.setBackgroundResource(R.drawable.pic_male_me);
						}
					}
				});
	}
	
	/**
	 * Null and empty input both become "", so callers can pass nullable DTO fields directly.
	 */
	private void setTextOrEmpty(TextView textview, String text) {
		if(TextUtils.isEmpty(text)) {
			textview.setText("");
		} else {
		    textview.setText(text);
		}
	}
}
