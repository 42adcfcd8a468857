/*
 * Binds a list of FindDoctorOutput records to list rows, one row per record, and reuses recycled
 * rows through a ViewHolder kept as the row's tag. On every call getView first resets visibility,
 * because a recycled row keeps the state of its previous record. It then fills the avatar, name,
 * level, hospital, department, badges, rating, visit count and remark from the record. Avatars
 * load asynchronously and are rounded when they arrive. The last row also shows a footer, whose
 * text comes from comparing the list size with the total given at construction.
 */
package com.neusoft.niox.main.guide.findDoctors;

import android.content.Context;
import android.content.res.Resources;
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
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXFindDoctorAdapter extends BaseAdapter {
    /**
     * 日志工具
     */
    private static LogUtils logger = LogUtils.getLog();

    private LayoutInflater inflater = null;

    /**
     * 数据 List
     */
    private List<FindDoctorOutput> doctors = null;

    /**
     * 上下文对象
     */
    private Context context = null;

    private BitmapUtils bitmapUtils = null;

    /**
     * Size of the whole result; when the list holds this many items, the footer shows the done
     * message. Only the constructor sets it.
     */
    private int total;

    /**
     * Keeps the caller's list reference itself, so items appended to that list appear after the
     * adapter is notified; total does not change with them.
     */
    public NXFindDoctorAdapter(final Context context, final List<FindDoctorOutput> doctors, final int total) {
        super();
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.doctors = doctors;
        bitmapUtils = new BitmapUtils(context);
        this.total = total;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public FindDoctorOutput getItem(final int position) {
        // Returns null for a null list; otherwise position must lie within the list bounds.
        return doctors == null ? null : doctors.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * 1.每次显示一个 item 的时候都会调用该方法
     * 2.position 会根据滚动的屏幕自动增大,从0开始
     * 3.convertView 为 ListView 做了优化,不会每次都生成新的 View
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The item is dereferenced below without a null check, so the list must not hold null
        // entries.
        final FindDoctorOutput item = getItem(position);
        logger.d("NXFindDoctorAdapter", "in getView(), position=" + position + ", dto=" + item);
        ViewHolder viewHolder = null;

        View rView = convertView;
        // 加载 View
        if (null == convertView) {
            // Inflated with no parent; the ListView attaches the row itself.
            rView = inflater.inflate(R.layout.item_find_doctors, null);

            // 第一次显示的时候生成一个 ViewHolder
            viewHolder = new ViewHolder();
            // 将 convertView 和 ViewHolder 建立绑定
            ViewUtils.inject(viewHolder, rView);
            // Storing the holder as the tag lets the else branch reuse its injected views when
            // this row is recycled.
            rView.setTag(viewHolder);
        } else {
            // 不是第一次显示,取出绑定的 ViewHolder
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // 绑定视图与数据
        viewHolder.line.setVisibility(View.VISIBLE);
        // Views that a record may hide are made visible again here, so a recycled row does not
        // keep the hidden state left by its previous record.
        viewHolder.hospName.setVisibility(View.VISIBLE);
        viewHolder.department.setVisibility(View.VISIBLE);
        viewHolder.hospName.setText(item.getHospName());
        viewHolder.department.setText(item.getDeptName());
        viewHolder.remark.setVisibility(View.VISIBLE);
        viewHolder.remarkTitle.setVisibility(View.VISIBLE);
        // ----------------头像----------------
        viewHolder.doctorImg.setBackgroundResource(R.drawable.doctor_man);
        // The background defaults to the man image; "1" keeps it, "0" switches to the woman image,
        // and any other value, including null, leaves the default.
        if ("1".equals(item.getGender())) {
            viewHolder.doctorImg.setBackgroundResource(R.drawable.doctor_man);
        }
        else if ("0".equals(item.getGender())) {
            viewHolder.doctorImg.setBackgroundResource(R.drawable.doctor_woman);
        }
       // Clears the previous avatar so a recycled row shows only the gender background until its
       // own image loads, or for good if it has none.
       viewHolder.doctorImg.setImageDrawable(null);
       if (item.isSetHeadImg()) {
            // The image address is the head image value with ".png" appended. On success the
            // bitmap is shown rounded; a failure leaves the gender background in place.
            bitmapUtils.display(viewHolder.doctorImg, item.getHeadImg() + ".png", new BitmapLoadCallBack<ImageView>() {
                @Override
                public void onLoadCompleted(final ImageView imageView, final String uri, final Bitmap bitmap,
                        final BitmapDisplayConfig config, final BitmapLoadFrom from) {
                    imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                }

                @Override
                public void onLoadFailed(final ImageView imageView, final String uri, final Drawable drawable) {

                }
            });
        }
        // ---------------医生名---------------
        if (!TextUtils.isEmpty(item.getDocName())) {
            viewHolder.doctorName.setVisibility(View.VISIBLE);
            // All spaces are stripped, so "a b" shows as "ab"; an empty or null name hides the
            // view.
            viewHolder.doctorName.setText(item.getDocName().replaceAll(" ", ""));
        } else {
            viewHolder.doctorName.setVisibility(View.GONE);
        }
        // --------------医生级别--------------
        if (!TextUtils.isEmpty(item.getLevelName())) {
            viewHolder.doctorPosition.setVisibility(View.VISIBLE);
            viewHolder.doctorPosition.setText(item.getLevelName().replaceAll(" ", ""));
        } else {
            viewHolder.doctorPosition.setVisibility(View.GONE);
        }
        // --------------是否已经线上咨询--------
        if (!TextUtils.isEmpty(item.getIsConsulted())) {
            // Only "11" selects the consulted icon; any other non-empty value selects the
            // not-consulted icon.
            viewHolder.consultIcon.setVisibility(View.VISIBLE);
            if (item.getIsConsulted().equals("11")) {
                viewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_true);
            }
            else {
                viewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_false);
            }
        }
        else {
            viewHolder.consultIcon.setBackgroundResource(R.drawable.consultation_false);
        }
        // Both badges start hidden on each bind and show only when their status is exactly "1".
        viewHolder.authenticationIcon.setVisibility(View.GONE);
        if ("1".equals(item.getQualStatus())) {
            viewHolder.authenticationIcon.setVisibility(View.VISIBLE);
        }
         viewHolder.titleIcon.setVisibility(View.GONE);
        if ("1".equals(item.getTitleStatus())) {
            viewHolder.titleIcon.setVisibility(View.VISIBLE);
        }
        // --------------显示医生客服满意度的星星
        if (!TextUtils.isEmpty(item.getEvaluation())) {
            // A value that does not parse as a float throws NumberFormatException. A parsed value
            // is halved, so "9" gives a rating of 4.5.
            float evaluation = Float.parseFloat(item.getEvaluation());
            viewHolder.evaluateBar.setRating(evaluation / 2);
        }
        else {
            viewHolder.evaluateBar.setRating(0.0F);
        }
        // ---------------接诊数---------------
        if (!TextUtils.isEmpty(item.getTotalVisits())) {
            // The raw count goes to NXNumberUtil.format with pattern "0.0"; an empty or null count
            // shows "0".
            viewHolder.treatNum.setText(NXNumberUtil.format(context, item.getTotalVisits(), "0.0"));
        }
        else {
            if (TextUtils.isEmpty(item.getTotalVisits())) {
                viewHolder.treatNum.setText("0");
            }
        }

        // 简介为空时隐藏简介及其标题
        if (!TextUtils.isEmpty(item.getRemark())) {
            // The remark and its title are shown or hidden together.
            viewHolder.remark.setVisibility(View.VISIBLE);
            viewHolder.remarkTitle.setVisibility(View.VISIBLE);
            viewHolder.remark.setText(item.getRemark());
        }
        else {
            viewHolder.remark.setVisibility(View.GONE);
            viewHolder.remarkTitle.setVisibility(View.GONE);
        }
        
        // The separator between hospital and department shows only when both are non-empty.
        if (TextUtils.isEmpty(item.getHospName()) || TextUtils.isEmpty(item.getDeptName())) {
            viewHolder.line.setVisibility(View.GONE);
        }

        // -------------------底部显示加载状态
        if (position == doctors.size() - 1) {
            viewHolder.loadFinishLayout.setVisibility(View.VISIBLE);
            // The empty listener makes the footer clickable, so taps on it go no further and do
            // nothing.
            viewHolder.loadFinishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                }
            });
            // For example, 20 loaded of 20 shows the done text, while 20 of 35 shows the loading
            // text.
            if (doctors.size() == total) {
                viewHolder.loadMoreText.setText(context.getResources().getString(R.string.load_done));
            }
            else {
                viewHolder.loadMoreText.setText(context.getResources().getString(R.string.is_loading));
            }
        }
        else {
            viewHolder.loadFinishLayout.setVisibility(View.GONE);
        }
        return rView;
    }

    /**
     * ViewUtils.inject fills each field from the view whose id is in its annotation, so each id
     * must exist in item_find_doctors.
     */
    public static class ViewHolder {
        @ViewInject(R.id.iv_doctor_img)
        ImageView doctorImg;

        @ViewInject(R.id.tv_doctor_name)
        TextView doctorName;

        @ViewInject(R.id.tv_doctor_position)
        TextView doctorPosition;

        @ViewInject(R.id.iv_consult)
        ImageView consultIcon;

        @ViewInject(R.id.tv_treat_num)
        TextView treatNum;

        @ViewInject(R.id.tv_hosp_name)
        TextView hospName;

        @ViewInject(R.id.tv_department)
        TextView department;

        @ViewInject(R.id.tv_remark)
        TextView remark;

        @ViewInject(R.id.tv_remark_title)
        TextView remarkTitle;

        @ViewInject(R.id.tv_line)
        TextView line;
        
        // 底部显示加载状态
        @ViewInject(R.id.ll_load_finish)
        AutoScaleLinearLayout loadFinishLayout;

        @ViewInject(R.id.tv_load_more)
        TextView loadMoreText;

        @ViewInject(R.id.rb_evaluate)
        AppCompatRatingBar evaluateBar;

        @ViewInject(R.id.iv_authentication)
        ImageView authenticationIcon;
        
        @ViewInject(R.id.doctor_v)
        ImageView titleIcon;

    }

}
