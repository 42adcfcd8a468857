/*
 * Binds a list of hospital records to RecyclerView rows and reports row taps and long presses to
 * listeners set by the owning screen. For each row, onBindViewHolder resets the picture, fills
 * rating, name, level, type, insurance tag, openness icon and counts, then calls insertIntoView
 * for the four service icons. insertIntoView turns each service into a supported code
 * (40/30/20/10) or an unsupported code (4/3/2/1). It sorts the codes in descending order and
 * passes them to setStatusIcon. Rows are recycled, so each bind sets every view it uses on both
 * sides of each condition, with the exceptions noted below.
 */
package com.neusoft.niox.main.user.favorhosp;

import android.app.Activity;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.HospDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NXFavorHospAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor, so the adapter reads the same list object
     * the caller later changes; the caller must notify the adapter after changing it.
     */
    private List<HospDto> hospDtos = new ArrayList<>();
    private Context context;
    private BitmapUtils bitmapUtils;
    private static LogUtils log = LogUtils.getLog();
    /**
     * Both listeners may stay null; ItemViewHolder checks for null before calling them.
     */
    OnRecyclerViewItemClickListener clickListener;

    OnRecyclerViewItemLongClickListener longClickListener;

    /**
     * Working values shared across binds; insertIntoView overwrites all four before each use, so
     * the starting values only matter as defaults.
     */
    int registrationCode = 40;
    int reportCode = 30;
    int payCode = 20;
    int inpatientCode = 10;


    public NXFavorHospAdapter(Context context, List<HospDto> hospDtos) {
        this.hospDtos = hospDtos;
        this.context = context;
        ((Activity) context).getLayoutInflater();
        // One BitmapUtils per adapter loads and caches the remote hospital pictures used in
        // onBindViewHolder.
        bitmapUtils = new BitmapUtils(context);
    }

    // 40/30/20/10 mean the service is supported, 4/3/2/1 that it is not
    private void setStatusIcon(ImageView reportIcon, int code) {
        // Any code outside these eight values leaves the view's current background untouched,
        // which on a recycled row is the previous row's icon.
        if (40 == code) {
            reportIcon.setBackgroundResource(R.drawable.gua_b);
        } else if (30 == code) {
            reportIcon.setBackgroundResource(R.drawable.bao_b);
        } else if (20 == code) {
            reportIcon.setBackgroundResource(R.drawable.jiao_b);
        } else if (10 == code) {
            reportIcon.setBackgroundResource(R.drawable.zhu_b);
        } else if (4 == code) {
            reportIcon.setBackgroundResource(R.drawable.gua_g);
        } else if (3 == code) {
            reportIcon.setBackgroundResource(R.drawable.bao_g);
        } else if (2 == code) {
            reportIcon.setBackgroundResource(R.drawable.jiao_g);
        } else if (1 == code) {
            reportIcon.setBackgroundResource(R.drawable.zhu_g);
        }
    }

    /**
     * Exchange sort that works in place on the given array and returns the same array, so callers
     * may ignore the return value; four elements cost at most six comparisons.
     */
    private int[] sortDescending(int[] array) {
        for (int i = 0; i < array.length; i++) {
            for (int j = i + 1; j < array.length; j++) {
                // Strict less-than means equal values are never swapped.
                if (array[i] < array[j]) {
                    int t = array[i];
                    array[i] = array[j];
                    array[j] = t;
                }
            }
        }
        return array;
    }

    @Override
    public int getItemCount() {
        return this.hospDtos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so every holder reaching onBindViewHolder is an
        // ItemViewHolder and the cast there holds.
        return super.getItemViewType(position);
    }

    public void insertIntoView(ImageView registrationIcon, ImageView reportIcon, ImageView payIcon, ImageView
            inpatientIcon, HospDto item) {
        // Runs before the opened check, so a hospital id that is not a decimal integer throws
        // NumberFormatException even for a closed hospital.
        int hospID = Integer.valueOf(item.getHospId());
        String opened = item.getOpened();
        boolean supportRegisterment;
        boolean supportReport;
        boolean supportPay;
        boolean supportHospitalization;
        // When the "0" opened case applies, all four icons are shown greyed and the service
        // checks below are skipped.
        if("0".equals(opened)){
            setStatusIcon(registrationIcon, 4);
            setStatusIcon(reportIcon, 3);
            setStatusIcon(payIcon, 2);
            setStatusIcon(inpatientIcon, 1);
        } else {
            supportRegisterment = NXHospServiceCode.REG_REGISTER.isSupport(hospID);
            supportReport = NXHospServiceCode.REPORT.isSupport(hospID);
            supportPay = NXHospServiceCode.RECIPE_PAY.isSupport(hospID);
            supportHospitalization = NXHospServiceCode.IN_PATIENT.isSupport(hospID);
            if (supportRegisterment) {
                registrationCode = 40;
            } else {
                registrationCode = 4;
            }
            if (supportReport) {
                reportCode = 30;
            } else {
                reportCode = 3;
            }
            if (supportPay) {
                payCode = 20;
            } else {
                payCode = 2;
            }
            if (supportHospitalization) {
                inpatientCode = 10;
            } else {
                inpatientCode = 1;
            }
            // Sorting moves supported codes to the front while keeping registration, report, pay,
            // inpatient order within each group. The slots therefore show services by position,
            // not by name. Example: registration unsupported, others supported gives {4,30,20,10},
            // sorted {30,20,10,4}. The registration slot then shows the report icon and the
            // inpatient slot shows a grey registration icon.
            int[] array = {registrationCode, reportCode, payCode, inpatientCode};
            sortDescending(array);
            setStatusIcon(registrationIcon, array[0]);
            setStatusIcon(reportIcon, array[1]);
            setStatusIcon(payIcon, array[2]);
            setStatusIcon(inpatientIcon, array[3]);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HospDto item = this.hospDtos.get(position);

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Rows are recycled, so the default picture is set and any earlier bitmap cleared before a
        // new load. Otherwise the previous hospital's image would show until loading finishes.
        viewHolder.hospImage.setBackgroundResource(R.drawable.hospital_picture_default);
        viewHolder.hospImage.setImageDrawable(null);
        try {
            // Evaluation arrives as text and is halved for the bar. Example: "8" parses to 8.0 and
            // shows 4.0 stars. Text that does not parse throws into the empty catch, and the bar
            // keeps whatever rating it already had.
            if (!TextUtils.isEmpty(item.getEvaluation())) {
                log.d("NXFavorHospAdapter", "item.getEvaluation = " + item.getEvaluation());
                float evaluation = Float.parseFloat(item.getEvaluation());
                ((ItemViewHolder) holder).ratingBar.setRating(evaluation / 2);
            } else {
                ((ItemViewHolder) holder).ratingBar.setRating(0.0f);
            }
        } catch (Exception e) {
        }

        if (item.isSetImgUrl()) {
            // The ".png" suffix is appended to the stored URL before loading.
            bitmapUtils.display(viewHolder.hospImage, item.getImgUrl() + ".png",
                    new BitmapLoadCallBack<ImageView>() {
                        @Override
                        public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig
                                bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                            // The loaded bitmap is rounded with a 10 radius, and the default
                            // background is removed so it does not show around the corners. On
                            // failure nothing changes and the default background set earlier
                            // stays.
                            bitmap = NXBitmapUtils.getRoundCornerImage(bitmap, 10f);
                            imageView.setImageBitmap(bitmap);
                            imageView.setBackgroundResource(0);
                        }

                        @Override
                        public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {

                        }
                    });
        } else {
            // When there is no image URL but a logo is set, only the default background shows.
            if (!item.isSetHospLogo()) {
                viewHolder.hospImage.setImageResource(R.drawable.hospital_picture_default);
            }
        }

        if (!TextUtils.isEmpty(item.getName())) {
            viewHolder.nameText.setText(item.getName());
        } else {
            viewHolder.nameText.setText("");
        }

        // The grade row is hidden only when all three of type, level and insurance flag are empty;
        // if any one is present, the row shows and its empty parts hide individually below.
        if (TextUtils.isEmpty(item.getHospType()) && TextUtils.isEmpty(item.getLevel()) && TextUtils.isEmpty(item
                .getIsInsurAssigned())) {
            viewHolder.gradeLayout.setVisibility(View.GONE);
        } else {
            viewHolder.gradeLayout.setVisibility(View.VISIBLE);
        }

        String level = null;
        // Level codes "1" to "6" map to strings. Any other non-empty code leaves level null, and
        // setText(null) shows an empty but visible label.
        if (!TextUtils.isEmpty(item.getLevel())) {
            if (item.getLevel().equals("1")) {
                level = this.context.getResources().getString(R.string.level_three_top_ab);
            } else if (item.getLevel().equals("2")) {
                level = this.context.getResources().getString(R.string.level_three);
            } else if (item.getLevel().equals("3")) {
                level = this.context.getResources().getString(R.string.level_two_top_ab);
            } else if (item.getLevel().equals("4")) {
                level = this.context.getResources().getString(R.string.level_two);
            } else if (item.getLevel().equals("5")) {
                level = this.context.getResources().getString(R.string.level_one_top_ab);
            } else if (item.getLevel().equals("6")) {
                level = this.context.getResources().getString(R.string.level_one);
            }
            viewHolder.levelText.setVisibility(View.VISIBLE);
            viewHolder.levelText.setText(level);
        } else {
            viewHolder.levelText.setVisibility(View.GONE);
        }

        String type = null;
        // Type codes "0" to "22" map to strings. As with level, an unknown non-empty code shows a
        // visible empty label.
        if (!TextUtils.isEmpty(item.getHospType())) {
            if (item.getHospType().equals("0")) {
                type = this.context.getResources().getString(R.string.general);
            } else if (item.getHospType().equals("1")) {
                type = this.context.getResources().getString(R.string.gynaecology);
            } else if (item.getHospType().equals("2")) {
                type = this.context.getResources().getString(R.string.childrend);
            } else if (item.getHospType().equals("3")) {
                type = this.context.getResources().getString(R.string.women_child);
            } else if (item.getHospType().equals("4")) {
                type = this.context.getResources().getString(R.string.traditional);
            } else if (item.getHospType().equals("5")) {
                type = this.context.getResources().getString(R.string.tumour);
            } else if (item.getHospType().equals("6")) {
                type = this.context.getResources().getString(R.string.skin);
            } else if (item.getHospType().equals("7")) {
                type = this.context.getResources().getString(R.string.mouths);
            } else if (item.getHospType().equals("8")) {
                type = this.context.getResources().getString(R.string.eyes);
            } else if (item.getHospType().equals("9")) {
                type = this.context.getResources().getString(R.string.nerve);
            } else if (item.getHospType().equals("10")) {
                type = this.context.getResources().getString(R.string.chest);
            } else if (item.getHospType().equals("11")) {
                type = this.context.getResources().getString(R.string.orthopedics);
            } else if (item.getHospType().equals("12")) {
                type = this.context.getResources().getString(R.string.skin_disease);
            } else if (item.getHospType().equals("13")) {
                type = this.context.getResources().getString(R.string.blood);
            } else if (item.getHospType().equals("14")) {
                type = this.context.getResources().getString(R.string.angiocardiopathy);
            } else if (item.getHospType().equals("15")) {
                type = this.context.getResources().getString(R.string.tuberculosis);
            } else if (item.getHospType().equals("16")) {
                type = this.context.getResources().getString(R.string.infection);
            } else if (item.getHospType().equals("17")) {
                type = this.context.getResources().getString(R.string.occupational);
            } else if (item.getHospType().equals("18")) {
                type = this.context.getResources().getString(R.string.integrative_medical);
            } else if (item.getHospType().equals("19")) {
                type = this.context.getResources().getString(R.string.otorhinolaryngology);
            } else if (item.getHospType().equals("20")) {
                type = this.context.getResources().getString(R.string.recovered);
            } else if (item.getHospType().equals("21")) {
                type = this.context.getResources().getString(R.string.national);
            } else if (item.getHospType().equals("22")) {
                type = this.context.getResources().getString(R.string.others);
            }
            viewHolder.typeText.setVisibility(View.VISIBLE);
            viewHolder.typeText.setText(type);
        } else {
            viewHolder.typeText.setVisibility(View.GONE);
        }
        // Only the exact value "1" shows the insurance label; any other value hides it.
        if (!TextUtils.isEmpty(item.getIsInsurAssigned()) && "1".equals(item.getIsInsurAssigned())) {
            viewHolder.medicalText.setVisibility(View.VISIBLE);
            viewHolder.medicalText.setText(this.context.getString(R.string.tv_assigned));
        } else {
            viewHolder.medicalText.setVisibility(View.GONE);
        }

        if (item.isSetOpenness()) {
            // Openness is grouped in pairs. 0 gives the base icon, 1–2 the first step, and so on
            // up to 9–10 for the fifth step. A value outside 0–10 matches no case and leaves the
            // recycled icon unchanged.
            switch (item.getOpenness()) {
                case 0:
                    viewHolder.openIcon.setBackgroundResource(R.drawable.open_g);
                    break;
                case 1:
                case 2:
                    viewHolder.openIcon.setBackgroundResource(R.drawable.open_g1);
                    break;
                case 3:
                case 4:
                    viewHolder.openIcon.setBackgroundResource(R.drawable.open_g2);
                    break;
                case 5:
                case 6:
                    viewHolder.openIcon.setBackgroundResource(R.drawable.open_g3);
                    break;
                case 7:
                case 8:
                    viewHolder.openIcon.setBackgroundResource(R.drawable.open_g4);
                    break;
                case 9:
                case 10:
                    viewHolder.openIcon.setBackgroundResource(R.drawable.open_g5);
                    break;
            }
        } else {
            viewHolder.openIcon.setBackgroundResource(R.drawable.open_g);
        }

        if (!TextUtils.isEmpty(item.getDailyVisitCount())) {
            // Non-empty counts are passed to NXNumberUtil.format with the pattern "0.0". Empty
            // counts show the zero string resource instead.
            viewHolder.dailyCountText.setText(NXNumberUtil.format(context, item.getDailyVisitCount(), "0.0"));
        } else {
            viewHolder.dailyCountText.setText(this.context.getString(R.string.zero_integer));
        }

        if (!TextUtils.isEmpty(item.getPatientCount())) {
            viewHolder.patientCountText.setText(NXNumberUtil.format(context, item.getPatientCount(), "0.0"));
        } else {
            viewHolder.patientCountText.setText(this.context.getString(R.string.zero_integer));
        }
        insertIntoView(viewHolder.registrationIcon, viewHolder.reportIcon, viewHolder.payIcon, viewHolder
                .inpatientIcon, item);
        // This list never shows the visited marker or the distance, so both are switched off on
        // every bind.
        viewHolder.visitedIcon.setVisibility(View.INVISIBLE);
        viewHolder.distanceText.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout parameters from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_hosps_new, parent, false);
        return new ItemViewHolder(view);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View
            .OnLongClickListener {

        @ViewInject(R.id.iv_hosp_image)
        public ImageView hospImage;
        @ViewInject(R.id.tv_hosp_name)
        public TextView nameText;
        @ViewInject(R.id.tv_patient_count)
        public TextView patientCountText;
        @ViewInject(R.id.iv_visited)
        public ImageView visitedIcon;
        @ViewInject(R.id.tv_distance)
        public TextView distanceText;

        @ViewInject(R.id.tv_daily_count)
        public TextView dailyCountText;
        @ViewInject(R.id.tv_level)
        public TextView levelText;
        @ViewInject(R.id.tv_type)
        public TextView typeText;
        @ViewInject(R.id.tv_medical)
        public TextView medicalText;
        @ViewInject(R.id.iv_open)
        public ImageView openIcon;

        @ViewInject(R.id.ll_grade)
        public AutoScaleLinearLayout gradeLayout;


        @ViewInject(R.id.rb_evaluate)
        public AppCompatRatingBar ratingBar;

        @ViewInject(R.id.iv_registration)
        private ImageView registrationIcon;
        @ViewInject(R.id.iv_report)
        private ImageView reportIcon;
        @ViewInject(R.id.iv_pay)
        private ImageView payIcon;
        @ViewInject(R.id.iv_inhosp)
        private ImageView inpatientIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is used; it fills every @ViewInject field from itemView,
            // and binding would hit null views without it.
            ViewUtils.inject(this, itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed; the value is passed to the listener unchanged.
                clickListener.onItemClicked(NXFavorHospAdapter.this, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.onItemLongClicked(NXFavorHospAdapter.this, getAdapterPosition());
            }
            // Returning true consumes the long press even without a listener, so a long press
            // never also fires onClick.
            return true;
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(NXFavorHospAdapter adapter, int position);
    }


    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClicked(NXFavorHospAdapter adapter, int position);
    }

}
