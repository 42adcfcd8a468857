/*
 * Binds favourite-doctor records to list rows and reports taps and long presses to listeners set
 * by the owning screen. The constructor keeps the caller's list, not a copy, so the adapter always
 * reflects what the screen adds or removes. onCreateViewHolder inflates one row layout and wraps
 * it in DoctorViewHolder. onBindViewHolder then resets and fills every reused view from one
 * DoctorDto, including an avatar loaded asynchronously through BitmapUtils. The holder turns
 * clicks into calls on the two listener interfaces, passing its current adapter position.
 */
package com.neusoft.niox.main.user.favordr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.DoctorDto;

import java.util.ArrayList;
import java.util.List;

public class NXFavorDrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Package-private so DoctorViewHolder can read them at click time; either may be null, and
     * then clicks are ignored.
     */
    OnRecyclerViewItemClickListener itemClickListener;
    OnRecyclerViewItemLongClickListener itemLongClickListener;

    /**
     * The empty list is replaced in the constructor by the caller's list, which the caller keeps
     * editing.
     */
    private List<DoctorDto> doctors = new ArrayList<DoctorDto>();
    private BitmapUtils bitmapUtils;

    public NXFavorDrAdapter(Context context, List<DoctorDto> doctors) {
        this.doctors = doctors;
        this.context = context;
        // One loader per adapter, used by every bind to fetch avatars.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every holder is a DoctorViewHolder and the cast in
        // onBindViewHolder holds.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DoctorDto doctorDto = doctors.get(position);
        DoctorViewHolder doctorViewHolder = (DoctorViewHolder) holder;
        //性别
        doctorViewHolder.doctorImage.setBackgroundResource(R.drawable.doctor_man);
        // Holders are reused, so the male image is set first as the default. "1" keeps it, "0"
        // switches to the female image, and any other value or null keeps the default.
        if("1".equals(doctorDto.getGender())){
            doctorViewHolder.doctorImage.setBackgroundResource(R.drawable.doctor_man);
        }else if("0".equals(doctorDto.getGender())){
            doctorViewHolder.doctorImage.setBackgroundResource(R.drawable.doctor_woman);
        }

        // Clears the previous doctor's picture so a reused row doesn't show it while the new
        // avatar loads.
        doctorViewHolder.doctorImage.setImageBitmap(null);
        if(doctorDto.isSetHeadImg()){
            // The image address is the head image value with ".png" appended. A loaded bitmap is
            // shown rounded; on failure nothing changes, so the gender background stays visible.
            bitmapUtils.display(doctorViewHolder.doctorImage,doctorDto.getHeadImg() + ".png",new BitmapLoadCallBack<ImageView>() {
                @Override
                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                }

                @Override
                public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {

                }
            });

        }
        //医生认证
        doctorViewHolder.authenticationIcon.setVisibility(View.GONE);
        // Hidden by default on every bind so a reused row doesn't keep another doctor's badge;
        // only the status "1" shows it.
        if("1".equals(doctorDto.getQualStatus())){
            doctorViewHolder.authenticationIcon.setVisibility(View.VISIBLE);
        }
        //医生V
        doctorViewHolder.doctorVIcon.setVisibility(View.GONE);
        // Same reset-then-show rule as the certification badge: only the status "1" makes the V
        // icon visible.
        if("1".equals(doctorDto.getTitleStatus())){
            doctorViewHolder.doctorVIcon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(doctorDto.getDrName())) {
            doctorViewHolder.doctorName.setText(doctorDto.getDrName());
        } else {
            // An empty string is set explicitly so a reused row clears the previous doctor's name.
            doctorViewHolder.doctorName.setText("");
        }

        if (!TextUtils.isEmpty(doctorDto.getLevelName())) {
            doctorViewHolder.position.setText(doctorDto.getLevelName());

        } else {
            doctorViewHolder.position.setText("");
        }

        if (!TextUtils.isEmpty(doctorDto.getTotalVisits())) {
            // Visit counts go through NXNumberUtil with the pattern "0.0"; a missing count shows
            // "0".
            doctorViewHolder.treatNum.setText(NXNumberUtil.format(context,doctorDto.getTotalVisits(),"0.0"));
        } else {
            doctorViewHolder.treatNum.setText("0");
        }

        if(!TextUtils.isEmpty(doctorDto.getEvaluation())){
            float value = Float.parseFloat(doctorDto.getEvaluation());
            // The evaluation is halved before display, so "9" shows 4.5 on the rating bar and "10"
            // shows 5.
            doctorViewHolder.ratingBar.setRating(value / 2);
        }else{
            doctorViewHolder.ratingBar.setRating(0);
        }

        // An empty specialty hides both the label and its text, so no bare heading is left in the
        // row.
        if(!TextUtils.isEmpty(doctorDto.getSpecialty())){
            doctorViewHolder.remark.setVisibility(View.VISIBLE);
            doctorViewHolder.remarkTitle.setVisibility(View.VISIBLE);
            doctorViewHolder.remark.setText(doctorDto.getSpecialty());

        }else{
            doctorViewHolder.remark.setVisibility(View.GONE);
            doctorViewHolder.remarkTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(doctorDto.getIsConsulted())){
            doctorViewHolder.consultIcon.setVisibility(View.VISIBLE);
            // Only "11" uses the consultable image; any other non-empty value uses the
            // non-consultable one.
            if(doctorDto.getIsConsulted().equals("11")){
                doctorViewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_true);
            }else{
                doctorViewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_false);
            }
        }else{
            // A missing consult flag uses the non-consultable image.
            doctorViewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favor_dr, parent, false);
        DoctorViewHolder doctorViewHolder = new DoctorViewHolder(view);
        return doctorViewHolder;
    }

    /**
     * Looks its child views up once per inflated row and registers itself as both click and
     * long-click listener on the whole row.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView doctorImage;
        TextView doctorName;
        TextView position;
        TextView hospitalName;
        TextView department;
        ImageView registrationIcon;
        ImageView consultIcon;
        TextView treatNum;
        TextView treatNumLabel;
        AppCompatRatingBar ratingBar;
        TextView remark;
        TextView remarkTitle;
        ImageView authenticationIcon;
        ImageView doctorVIcon;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            doctorImage = (ImageView) itemView.findViewById(R.id.iv_doctor_img);
            doctorName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            position = (TextView) itemView.findViewById(R.id.tv_doctor_position);
            registrationIcon = (ImageView) itemView.findViewById(R.id.iv_registration);
            consultIcon = (ImageView) itemView.findViewById(R.id.iv_consult);
            treatNum = (TextView) itemView.findViewById(R.id.tv_treat_num);
            treatNumLabel = (TextView) itemView.findViewById(R.id.treat_num);
            hospitalName = (TextView) itemView.findViewById(R.id.tv_hosp_name);
            department = (TextView) itemView.findViewById(R.id.tv_department);
            remark = (TextView)itemView.findViewById(R.id.tv_remark);
            remarkTitle = (TextView)itemView.findViewById(R.id.tv_remark_title);

            registrationIcon = (ImageView)itemView.findViewById(R.id.iv_registration);
            consultIcon  = (ImageView)itemView.findViewById(R.id.iv_consult);
            ratingBar = (AppCompatRatingBar)itemView.findViewById(R.id.rb_evaluate);
            authenticationIcon = (ImageView)itemView.findViewById(R.id.iv_authentication);
            doctorVIcon  = (ImageView)itemView.findViewById(R.id.doctor_v);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current place in the list, which can differ
                // from the position it was first bound at after removals.
                itemClickListener.onItemClicked(NXFavorDrAdapter.this, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClicked(NXFavorDrAdapter.this, getAdapterPosition());
            }
            // Returning true consumes the long press, so a plain click is not also delivered when
            // the finger lifts.
            return true;
        }
    }


    public interface OnRecyclerViewItemClickListener {
        /**
         * Called with this adapter and the tapped row's position.
         */
        void onItemClicked(NXFavorDrAdapter adapter, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        /**
         * Called with this adapter and the long-pressed row's position.
         */
        void onItemLongClicked(NXFavorDrAdapter adapter, int position);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Replaces any earlier listener; null turns taps off.
        this.itemClickListener = itemClickListener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener itemLongClickListener) {
        // Replaces any earlier listener; null turns long presses off, although they are still
        // consumed.
        this.itemLongClickListener = itemLongClickListener;
    }


}
