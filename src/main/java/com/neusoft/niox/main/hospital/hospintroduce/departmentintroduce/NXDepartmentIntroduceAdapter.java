/*
 * Turns each doctor record into a list row. getView inflates a row layout once, caches its child
 * views in a ViewHolder2 stored in the row's tag, and rebinds every field from doctors on each
 * call. The remaining count picks one of four registration icons, and status strings choose the
 * consultation, authentication and V icons. The evaluation string is halved into stars, and the
 * head image goes through loadImage with a gender placeholder as fallback. The list is held by
 * reference, so rows reflect whatever the caller's list holds when they are drawn.
 */
package com.neusoft.niox.main.hospital.hospintroduce.departmentintroduce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.FindDoctorOutput;

import java.util.List;

public class NXDepartmentIntroduceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backs getCount and getItem; positions here start at 0 with no header offset, unlike the
     * ListView positions the activity's click listener receives.
     */
    private List<FindDoctorOutput> doctors;

    public NXDepartmentIntroduceAdapter(Context context, List<FindDoctorOutput> doctors) {

        this.context = context;
        this.doctors = doctors;
        inflater = LayoutInflater.from(this.context);
    }

    private void setTextValue(TextView tv, String text) {
        tv.setText(text);
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the activity's click listener relies on the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 vh = null;
        // A recycled row already carries its ViewHolder2 in the tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_favor_dr, parent, false);
            vh = new ViewHolder2();
            vh.doctorImage = (ImageView) convertView.findViewById(R.id.iv_doctor_img);
            vh.authenticationIcon = (ImageView) convertView.findViewById(R.id.iv_authentication);
            vh.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            vh.positionView = (TextView) convertView.findViewById(R.id.tv_doctor_position);
            vh.verifiedIcon = (ImageView) convertView.findViewById(R.id.doctor_v);
            vh.treatNumView = (TextView) convertView.findViewById(R.id.tv_treat_num);
            vh.ratingBar = (AppCompatRatingBar) convertView.findViewById(R.id.rb_evaluate);
            vh.remarkView = (TextView) convertView.findViewById(R.id.tv_remark);
            vh.remarkTitleView = (TextView) convertView.findViewById(R.id.tv_remark_title);
            vh.regNumIcon = (ImageView) convertView.findViewById(R.id.iv_regnum);
            vh.consultIcon = (ImageView) convertView.findViewById(R.id.iv_consult);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder2) convertView.getTag();
        }
        // 余号
        int num = doctors.get(position).getRmngNum();
        // Zero or less picks register_4_an, 1 to 9 register_3_an, 10 to 30 register_2_an, and 31
        // or more register_an; for example 9 gives register_3_an and 30 gives register_2_an.
        if (num <= 0) {
            vh.regNumIcon.setImageResource(R.drawable.register_4_an);
        } else if (num < 10) {
            vh.regNumIcon.setImageResource(R.drawable.register_3_an);
        } else if (num <= 30) {
            vh.regNumIcon.setImageResource(R.drawable.register_2_an);
        } else {
            vh.regNumIcon.setImageResource(R.drawable.register_an);
        }

        // 能否在线咨询
        if ("11".equals(doctors.get(position).getIsConsulted())) {
            // Only the exact string "11" shows the consultation_true icon; null or any other value
            // shows consultation_false.
            vh.consultIcon.setImageResource(R.drawable.consultation_true);
        } else {
            vh.consultIcon.setImageResource(R.drawable.consultation_false);
        }
        // 患者数
        setTextValue(vh.treatNumView, "" + doctors.get(position).getConsVisits());

        // 医生头像
        {
            // Gender stays empty when absent, and genderPlaceholder maps that to the male
            // placeholder.
            String gender = "";
            if (!TextUtils.isEmpty(doctors.get(position).getGender())) {
                gender = doctors.get(position).getGender();
            }
            // With no head image, the gender placeholder is shown.
            if (!TextUtils.isEmpty(doctors.get(position).getHeadImg())) {
                String str = "";
                // A ".png" suffix is appended when missing, so "photo" becomes "photo.png" while
                // "photo.png" is kept as is.
                if (doctors.get(position).getHeadImg().endsWith(".png")) {
                    str = doctors.get(position).getHeadImg();
                } else {
                    str = doctors.get(position).getHeadImg() + ".png";
                }
                // Loading is asynchronous; the gender placeholder is used only if the load fails.
                loadImage(vh.doctorImage, str, gender);
            } else {
                vh.doctorImage.setImageResource(genderPlaceholder(gender));
            }
        }
        // 官V
        if ("1".equals(doctors.get(position).getQualStatus())) {
            // Both this icon and the V icon are set to visible or gone on every bind, because a
            // recycled row may still show the previous doctor's state.
            vh.authenticationIcon.setVisibility(View.VISIBLE);
        } else {
            vh.authenticationIcon.setVisibility(View.GONE);
        }
        // 医生名字
        if (!TextUtils.isEmpty(doctors.get(position).getDocName())) {
            setTextValue(vh.nameView, doctors.get(position).getDocName());
        }

        // 职业名称
        if (!TextUtils.isEmpty(doctors.get(position).getLevelName())) {
            setTextValue(vh.positionView, doctors.get(position).getLevelName());
        }
        // "V"
        if ("1".equals(doctors.get(position).getTitleStatus())) {
            vh.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            vh.verifiedIcon.setVisibility(View.GONE);
        }
        // 星星 评价等级——实际除以2
        if (!TextUtils.isEmpty(doctors.get(position).getEvaluation())) {
            String evaluation = doctors.get(position).getEvaluation();
            // For example, an evaluation of "7" gives 3.5 stars; an empty value resets the bar to
            // 0 so a recycled row drops its old rating.
            float eval = Float.parseFloat(evaluation) / 2;
            vh.ratingBar.setRating(eval);
        } else {
            vh.ratingBar.setRating(0);
        }
        // An empty remark clears the text and makes the title INVISIBLE rather than GONE, so the
        // title keeps its space in the row layout.
        if (!TextUtils.isEmpty(doctors.get(position).getRemark())) {
            setTextValue(vh.remarkView, doctors.get(position).getRemark());
            vh.remarkTitleView.setVisibility(View.VISIBLE);
        } else {
            setTextValue(vh.remarkView, "");
            vh.remarkTitleView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void loadImage(ImageView image, String imageUrl, final String gender) {
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        // The callback replaces the default display: a loaded bitmap is passed through
        // NXBitmapUtils.toRoundBitmap before being set, and a failed load falls back to a
        // placeholder.
        bitmapUtils.display(image, imageUrl, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                Bitmap mBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
                imageView.setImageBitmap(mBitmap);
            }

            @Override
            public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                // The gender captured from getView picks the placeholder here by the same rule as
                // the no-image case, decoded from the drawable resource into a bitmap.
                imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), genderPlaceholder(gender)));
            }
        });
    }

    /** Gender "0" gets the female placeholder, any other value the male one. */
    private static int genderPlaceholder(String gender) {
        return "0".equals(gender) ? R.drawable.doctor_woman : R.drawable.doctor_man;
    }

    /**
     * Holds one row's child views so rebinding skips findViewById; one instance lives in each
     * inflated row's tag.
     */
    private class ViewHolder2 {
        // 医生头像
        ImageView doctorImage;
        // 认证图标
        ImageView authenticationIcon;
        // 医生名称
        TextView nameView;
        // 医生职位
        TextView positionView;
        // V
        ImageView verifiedIcon;
        // 就诊次数
        TextView treatNumView;
        // 评分等级
        AppCompatRatingBar ratingBar;
        // 备注
        TextView remarkView;
        // 备注标题
        TextView remarkTitleView;
        // 挂号图标
        ImageView regNumIcon;
        // 咨询图标
        ImageView consultIcon;
    }

}
