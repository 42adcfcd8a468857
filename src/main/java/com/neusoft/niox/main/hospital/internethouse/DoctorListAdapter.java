/*
 * Binds one RegTargetDto per row, and the item's target type picks between a department layout and
 * a doctor layout. Department rows hide the doctor-only views and show a description line. Doctor
 * rows show a gender placeholder avatar, visit count, rating, a remaining-slot icon and consult
 * and qualification flags. Both branches set the visibility of the same views, so a holder bound
 * first as one type and then as the other is fully reset. convertFooter picks the footer text from
 * the inherited canNotReadBottom flag.
 */
package com.neusoft.niox.main.hospital.internethouse;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.neusoft.niox.R;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerViewHolder;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.RegTargetDto;

import java.util.List;

/**
 * Description: doctor list adapter<br>
 *
 */
class DoctorListAdapter extends ComRecyclerAdapter<RegTargetDto> {
    /**
     * Used for string resources and for number formatting in convert and convertFooter.
     */
    Context context;

    public DoctorListAdapter(Context context, List<RegTargetDto> data, int layoutResId) {
        super(context, data, layoutResId);
        new BitmapUtils(context);
        this.context = context;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.doctor_man);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.doctor_woman);
    }

    @Override
    public void convert(ComRecyclerViewHolder holder, RegTargetDto item) {
        // Department rows keep these values, while the doctor branch sets name and position again
        // using its own empty checks.
        holder.setText(R.id.tv_doctor_name, item.isSetName() ? item.getName() : "");
        holder.setText(R.id.tv_doctor_position, item.isSetLevelName() ? item.getLevelName() : "");
        //targetType 部门或医生类型		0:科室	1:医生
        if ("0".equals(item.getTargetType())) {
            // Target type "0" is a department, and any other value, including null, takes the
            // doctor branch. The consult and regnum icons become INVISIBLE rather than GONE, so
            // they keep their layout space.
            holder.getView(R.id.layout_item2).setVisibility(View.GONE);
            holder.getView(R.id.iv_consult).setVisibility(View.INVISIBLE);
            holder.getView(R.id.doctor_v).setVisibility(View.GONE);
            holder.getView(R.id.tv_remark_title).setVisibility(View.GONE);
            holder.getView(R.id.iv_regnum).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_authentication).setVisibility(View.GONE);
            ((ImageView)holder.getView(R.id.iv_doctor_img)).setImageBitmap(null);
            ((ImageView)holder.getView(R.id.iv_doctor_img)).setBackgroundResource(R.drawable.department_icon_an);
            // The placeholder applies only when no description is set. An unset description shows
            // the intro label plus no_content, while a set but empty description hides the remark
            // line.
            String departDesc = context.getResources().getString(R.string.no_content);
            if (item.isSetDesc()) {
                departDesc = item.getDesc();
            }
            if (!TextUtils.isEmpty(departDesc)) {
                holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                String value = context.getResources().getString(R.string.dept_introduce) + ":" + departDesc;
                holder.setText(R.id.tv_remark, value);
            } else {
                holder.getView(R.id.tv_remark).setVisibility(View.GONE);
            }
        } else {//doctor
            // Every view hidden in the department branch is shown again here, because the holder
            // may have last shown a department.
            holder.getView(R.id.iv_consult).setVisibility(View.VISIBLE);
            holder.getView(R.id.doctor_v).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_item2).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_remark_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_regnum).setVisibility(View.VISIBLE);
            int resId = R.drawable.doctor_man;

            // The male avatar is the default, so a gender other than "1" or "0", or null, keeps
            // it. Only "0" switches resId to the female drawable.
            holder.setBackgroundResource(R.id.iv_doctor_img, R.drawable.doctor_man);
            if ("1".equals(item.getGender())) {
                holder.setBackgroundResource(R.id.iv_doctor_img, resId);
            } else if ("0".equals(item.getGender())) {
                resId = R.drawable.doctor_woman;
                holder.setBackgroundResource(R.id.iv_doctor_img, resId);
            }

            // The header URL goes to the holder only after the placeholder background is in place.
            holder.loadRoundImageToBack(R.id.iv_doctor_img, item.getHeaderUrl());
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.tv_doctor_name, item.getName());
            } else {
                holder.setText(R.id.tv_doctor_name, "");
            }
            if (!TextUtils.isEmpty(item.getLevelName())) {
                holder.setText(R.id.tv_doctor_position, item.getLevelName());
            } else {
                holder.setText(R.id.tv_doctor_position, "");
            }
            // A positive count is formatted through NXNumberUtil with the "0.0" pattern, and zero
            // or a negative count shows a plain "0".
            if (item.getTotalVisited() > 0) {
                holder.setText(R.id.tv_treat_num, NXNumberUtil.format(context, String.valueOf(item.getTotalVisited()), "0.0"));
            } else {
                holder.setText(R.id.tv_treat_num, "0");
            }

            // The remark text and its title are always shown or hidden together.
            if (!TextUtils.isEmpty(item.getRemark())) {
                holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_remark_title).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_remark, item.getRemark());
            } else {
                holder.getView(R.id.tv_remark).setVisibility(View.GONE);
                holder.getView(R.id.tv_remark_title).setVisibility(View.GONE);
            }

            if (!item.isIsConsulted()) {
                holder.setBackgroundResource(R.id.iv_consult, R.drawable.consultation_false);
            } else {
                holder.setBackgroundResource(R.id.iv_consult, R.drawable.consultation_true);
            }

            // The evaluation string is read as a float and halved for the rating bar, so "8" gives
            // 4.0 and "7" gives 3.5. An empty value resets the bar to 0, and a non-numeric value
            // makes parseFloat throw NumberFormatException.
            if (!TextUtils.isEmpty(item.getEvaluation())) {
                float evaluation = Float.parseFloat(item.getEvaluation());
                AppCompatRatingBar ratingBar = (AppCompatRatingBar)holder.getView(R.id.rb_evaluate);
                ratingBar.setRating(evaluation / 2);
            } else {
                AppCompatRatingBar ratingBar = (AppCompatRatingBar)holder.getView(R.id.rb_evaluate);
                ratingBar.setRating(0);
            }

            // Remaining slots map to four bands: 0 or less uses register_4_an, 1 to 9 uses
            // register_3_an, 10 to 29 uses register_2_an, and 30 or more uses register_an. For
            // example, 12 selects register_2_an.
            if (item.getRmngNum() <= 0) {
                resId = R.drawable.register_4_an;
                holder.setBackgroundResource(R.id.iv_regnum, resId);
            } else if (item.getRmngNum() > 0 && item.getRmngNum() < 10) {
                resId = R.drawable.register_3_an;
                holder.setBackgroundResource(R.id.iv_regnum, resId);
            } else if (item.getRmngNum() >= 10 && item.getRmngNum() < 30) {
                resId = R.drawable.register_2_an;
                holder.setBackgroundResource(R.id.iv_regnum, resId);
            } else if (item.getRmngNum() >= 30) {
                resId = R.drawable.register_an;
                holder.setBackgroundResource(R.id.iv_regnum, resId);
            }
            // The badge is hidden first and shown only when qualStatus is exactly "1".
            holder.getView(R.id.iv_authentication).setVisibility(View.GONE);
            if ("1".equals(item.getQualStatus())) {
                holder.getView(R.id.iv_authentication).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void convertFooter(ComRecyclerViewHolder holder) {
        // When canNotReadBottom is false the footer reads load_done, otherwise it reads load_more.
        if (!canNotReadBottom) {
            holder.setText(R.id.load_more, context.getString(R.string.load_done));
        } else {
            holder.setText(R.id.load_more, context.getString(R.string.load_more));
        }
    }

    /**
     * The header has no content to bind.
     */
    @Override
    public void convertHeader(ComRecyclerViewHolder holder) {

    }
}
