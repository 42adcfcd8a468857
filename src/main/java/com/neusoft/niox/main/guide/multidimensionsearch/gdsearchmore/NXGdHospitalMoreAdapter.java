/*
 * Feeds a RecyclerView with one row per hospital from a caller-supplied list, plus one trailing
 * footer row, so the item count is the list size plus one and the footer sits at the index equal
 * to the list size. onCreateViewHolder inflates the hospital layout or the footer layout by view
 * type. onBindViewHolder fills hospital rows from FindHospOutput fields, or sets the footer to
 * progress or finished text from the activity's isLoadFinish and then fires the end listener. Taps
 * on hospital rows reach the item click listener through HospitalViewHolder with the adapter
 * position. The four service icons of each row are chosen by insertIntoView, which writes to
 * status fields shared across binds.
 */
package com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.utils.DisplayUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NXGdHospitalMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NXGdHospitalMoreActivity activity;
    private BitmapUtils bitmapUtils;
    /**
     * The initial empty list is replaced in the constructor by the caller's list reference, so
     * rows reflect that list when they are next bound; the caller still has to notify the adapter
     * for the change to show.
     */
    private List<FindHospOutput> hospitals = new ArrayList<FindHospOutput>();
    private DisplayUtils displayUtils = null;
    /**
     * Dereferenced in the footer bind without a null check, so setOnRecyclerViewEndListener must
     * be called before the footer row is first bound.
     */
    private OnRecyclerViewEndListener endListener;
    /**
     * Status codes written by insertIntoView: a supported service gets its tens value (40, 30, 20,
     * 10) and an unsupported one gets its units value (4, 3, 2, 1); these starting values are
     * overwritten before they are ever read.
     */
    int regStatus = 40;
    int reportStatus = 30;
    int payStatus = 20;
    int inPatientStatus = 10;
    /**
     * Null until setOnRecyclerViewItemClickListener is called, and taps are ignored while it is
     * null.
     */
    OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Keeps the given list itself rather than a copy, and builds one BitmapUtils and fetches the
     * DisplayUtils instance from the activity for use by all rows.
     */
    public NXGdHospitalMoreAdapter(NXGdHospitalMoreActivity activity, List<FindHospOutput> hospitals) {
        this.hospitals = hospitals;
        this.activity = activity;
        this.bitmapUtils = new BitmapUtils(activity);
        displayUtils = DisplayUtils.getInstance(activity);
    }

    /**
     * Looks up every child view of a hospital row once, at creation, so each later bind reuses the
     * same references; the whole row acts as the click target.
     */
    class HospitalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView portrait;
        public TextView hospitalName;
        public TextView patientCount;
        public ImageView visited;
        public View healerView;
        public TextView distance;
        public View paddingView;
        public AutoScaleLinearLayout llLoadFinish;
        public TextView tvLoadMore;
        public TextView tvDailyCount;
        public TextView tvLevel;
        public TextView tvType;
        public TextView tvMedical;
        public ImageView open;
        public AutoScaleLinearLayout llGrade;
        public AppCompatRatingBar ratingBarEva;
        public ImageView iv_registration;
        public ImageView iv_report;
        public ImageView iv_pay;
        public ImageView iv_inhosp;

        public HospitalViewHolder(View convertView) {
            super(convertView);
            portrait = (ImageView) convertView.findViewById(R.id.iv_hosp_image);
            hospitalName = (TextView) convertView.findViewById(R.id.tv_hosp_name);
            patientCount = (TextView) convertView.findViewById(R.id.tv_patient_count);
            visited = (ImageView) convertView.findViewById(R.id.iv_visited);
            healerView = convertView.findViewById(R.id.pad_view);
            distance = (TextView) convertView.findViewById(R.id.tv_distance);
            paddingView = convertView.findViewById(R.id.padding_view);
            llLoadFinish = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_load_finish);
            tvLoadMore = (TextView) convertView.findViewById(R.id.tv_load_more);
            tvDailyCount = (TextView) convertView.findViewById(R.id.tv_daily_count);
            tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            tvType = (TextView) convertView.findViewById(R.id.tv_type);
            tvMedical = (TextView) convertView.findViewById(R.id.tv_medical);
            open = (ImageView) convertView.findViewById(R.id.iv_open);
            llGrade = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_grade);
            ratingBarEva = (AppCompatRatingBar) convertView.findViewById(R.id.rb_evaluate);
            iv_registration = (ImageView) convertView.findViewById(R.id.iv_registration);
            iv_report = (ImageView) convertView.findViewById(R.id.iv_report);
            iv_pay = (ImageView) convertView.findViewById(R.id.iv_pay);
            iv_inhosp = (ImageView) convertView.findViewById(R.id.iv_inhosp);
            // The holder is the row's click listener, so a tap anywhere on the row reaches onClick
            // below.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the tap lands
                // during a layout change, and that value is passed on unchanged.
                itemClickListener.onItemClicked(NXGdHospitalMoreAdapter.this, getAdapterPosition());
            }
        }
    }

    /**
     * Footer holder whose two views are filled by xUtils annotation injection instead of
     * findViewById.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        // 加载更多进度条
        @ViewInject(R.id.load_more_progress)
        ProgressBar progressBar;
        // 加载结束
        @ViewInject(R.id.load_finish)
        TextView loadFinish;

        public LoadMoreViewHolder(View convertView) {
            super(convertView);
            // Injection runs in the constructor so the fields are set before onBindViewHolder
            // reads them.
            ViewUtils.inject(this, convertView);
        }
    }

    /**
     * Loads the hospital image for the row asynchronously through xUtils, requesting the stored
     * URL with ".png" appended.
     */
    private void loadHospImage(int position, final ImageView mDoctorPortrait){
        // The previous hospital's picture is cleared first; rows without an image URL skip loading.
        mDoctorPortrait.setImageDrawable(null);
        if(hospitals.get(position).isSetImageUrl()) {

            // A stored URL u is requested as u + ".png", so the stored value must lack that
            // extension.
            bitmapUtils.display(mDoctorPortrait, hospitals.get(position).getImageUrl() + ".png", new BitmapLoadCallBack<ImageView>() {
                @Override
                public void onLoadCompleted(ImageView container, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                    // On success the bitmap is replaced by a rounded-corner copy, made with the
                    // radius argument 10f, before it is shown.
                    container.setImageBitmap(NXBitmapUtils.getRoundCornerImage(bitmap, 10f));
                }

                // Failure does nothing, so the portrait stays blank from the earlier clear.
                @Override
                public void onLoadFailed(ImageView container, String url, Drawable drawable) {

                }
            });
        }
    }
    /**
     * Maps a status code to one of eight drawables. 40, 30, 20 and 10 pick the _b variants of gua,
     * bao, jiao and zhu, and 4, 3, 2 and 1 pick the matching _g variants. Any other code leaves
     * the background as it was.
     */
    private void setStatusBackground(ImageView item,int status){
        if(40 == status){
            item.setBackgroundResource(R.drawable.gua_b);
        }else if(30 == status){
            item.setBackgroundResource(R.drawable.bao_b);
        }else if(20 == status){
            item.setBackgroundResource(R.drawable.jiao_b);
        }else if(10 == status){
            item.setBackgroundResource(R.drawable.zhu_b);
        }else if(4 == status){
            item.setBackgroundResource(R.drawable.gua_g);
        }else if(3 == status){
            item.setBackgroundResource(R.drawable.bao_g);
        }else if(2 == status){
            item.setBackgroundResource(R.drawable.jiao_g);
        }else if(1 == status){
            item.setBackgroundResource(R.drawable.zhu_g);
        }
    }
    /**
     * Sorts the array in place from largest to smallest and returns the same array. For each index
     * i, any later element larger than a[i] is swapped into a[i]; because max stays i, a[i] ends
     * up holding the largest remaining value. Example: {4, 30, 20, 1} becomes {30, 4, 20, 1} and
     * then {30, 20, 4, 1}.
     */
    private int[]  sortDescending(int[] a){
        for(int i=0; i<a.length; i++){
            int max = i;
            for (int j=i+1; j<a.length; j++) {
                if(a[max]<a[j]){
                    int temp = a[max];
                    a[max] = a[j];
                    a[j] = temp;
                }
            }
        }
        return a;
    }

    @Override
    public int getItemCount()
    {
        // The extra one is the footer row, so an empty hospital list still shows the footer alone
        // at position 0.
        return hospitals.size() + 1;
    }

    private static final int COMMON_TYPE = 0;

    private static final int FOOTER_TYPE = 1;

    @Override
    public int getItemViewType(int position)
    {
        // The footer is the position just after the last hospital, and every earlier position is a
        // hospital row.
        if (position == hospitals.size())
        {
            return FOOTER_TYPE;
        }
        else
        {
            return COMMON_TYPE;
        }
    }

    /**
     * The four image views act as ordered slots, not fixed services. Codes are sorted descending,
     * so supported services (tens values) fill the first slots in the order registration, report,
     * pay, inpatient. Unsupported ones (units values) follow in that same order.
     */
    public void insertIntoView(ImageView iv_registration,ImageView iv_report,ImageView iv_pay,ImageView iv_inhosp,FindHospOutput hospOutput) {
        // Integer.valueOf throws NumberFormatException when the hospital id is null or not a
        // decimal integer, and that exception escapes the bind.
        int hospId = Integer.valueOf(hospOutput.getHospId());

        // A hospital whose isOpened is "0" shows all four _g variants in fixed order, and the
        // per-service checks are skipped.
        if ("0".equals(hospOutput.getIsOpened())) {
            setStatusBackground(iv_registration, 4);
            setStatusBackground(iv_report, 3);
            setStatusBackground(iv_pay, 2);
            setStatusBackground(iv_inhosp, 1);
            return;
        }



        // Registration counts as supported if the response flag is "1" or
        // NXHospServiceCode.REG_REGISTER reports support for the id. The other three services
        // depend only on NXHospServiceCode.
        if("1".equals(hospOutput.getIsSupportReg())
                || NXHospServiceCode.REG_REGISTER.isSupport(hospId)){
            regStatus = 40;
        }else{
            regStatus = 4;
        }

        if(NXHospServiceCode.REPORT.isSupport(hospId)){
            reportStatus = 30;
        }else{
            reportStatus = 3;
        }

        if(NXHospServiceCode.RECIPE_PAY.isSupport(hospId)){
            payStatus = 20;
        }else{
            payStatus = 2;
        }

        if(NXHospServiceCode.IN_PATIENT.isSupport(hospId)){
            inPatientStatus = 10;
        }else{
            inPatientStatus = 1;
        }
        int[]  statusArray = new int[] { regStatus, reportStatus, payStatus, inPatientStatus };
        // Worked example: registration unsupported (4), report supported (30), pay supported (20)
        // and inpatient unsupported (1) give {4, 30, 20, 1}, sorted to {30, 20, 4, 1}. The first
        // slot then shows bao_b, the second jiao_b, the third gua_g and the fourth zhu_g.
        sortDescending(statusArray);
        setStatusBackground(iv_registration, statusArray[0]);
        setStatusBackground(iv_report, statusArray[1]);
        setStatusBackground(iv_pay, statusArray[2]);
        setStatusBackground(iv_inhosp, statusArray[3]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The footer position takes the else branch below.
        if (getItemViewType(position) == COMMON_TYPE)
        {
            final FindHospOutput item = hospitals.get(position);
            if(!TextUtils.isEmpty(item.getEvaluation())){
                LogUtils.getLog().d("NXGDHospitalMoreAdapter = ",item.getEvaluation());
                // Float.parseFloat throws NumberFormatException on a non-numeric evaluation.
                // Otherwise the value is halved for the bar, so "8.6" shows 4.3 stars.
                float evaluation =Float.parseFloat(item.getEvaluation());
                ((HospitalViewHolder) holder).ratingBarEva.setRating(evaluation / 2);
            }else{
                ((HospitalViewHolder) holder).ratingBarEva.setRating(0);
            }
            // The name goes through displayUtils.getInterceptedString with the limit argument 10
            // before display.
            if(!TextUtils.isEmpty(item.getName())){
                ((HospitalViewHolder) holder).hospitalName.setText(displayUtils.getInterceptedString(item.getName(),10));
            }
            // 日号量
            if (!TextUtils.isEmpty(item.getDailyVisitCount())) {
                ((HospitalViewHolder) holder).tvDailyCount.setText(NXNumberUtil.format(activity,
                        item.getDailyVisitCount(), "0.0"));
            } else {
                ((HospitalViewHolder) holder).tvDailyCount.setText(activity.getString(R.string.zero_integer));
            }
            //就诊量
            if (!TextUtils.isEmpty(item.getPatientCount())) {
                ((HospitalViewHolder) holder).patientCount.setText(NXNumberUtil.format(activity,
                        item.getPatientCount(), "0.0"));
            } else {
                ((HospitalViewHolder) holder).patientCount.setText(activity.getString(R.string.zero_integer));
            }

            // The grade row is hidden only when type, level and the insurance flag are all empty.
            // Any one of them keeps the row visible even if its own label is hidden below.
            if (TextUtils.isEmpty(item.getHospType()) && TextUtils.isEmpty(item.getHospLevel())
                && TextUtils.isEmpty(item.getIsInsurAssigned()))
            {
                ((HospitalViewHolder) holder).llGrade.setVisibility(View.GONE);
            }
            else
            {
                ((HospitalViewHolder) holder).llGrade.setVisibility(View.VISIBLE);
            }
            // 医院等级
            if (!TextUtils.isEmpty(item.getHospLevel())) {
                String level = null;
                // Level codes "1" through "6" are matched as exact strings against six string
                // resources.
                if (item.getHospLevel().equals("1")) {
                    level = activity.getResources().getString(R.string.level_three_top_ab);
                } else if (item.getHospLevel().equals("2")) {
                    level = activity.getResources().getString(R.string.level_three);
                } else if (item.getHospLevel().equals("3")) {
                    level = activity.getResources().getString(R.string.level_two_top_ab);
                } else if (item.getHospLevel().equals("4")) {
                    level = activity.getResources().getString(R.string.level_two);
                } else if (item.getHospLevel().equals("5")) {
                    level = activity.getResources().getString(R.string.level_one_top_ab);
                } else if (item.getHospLevel().equals("6")) {
                    level = activity.getResources().getString(R.string.level_one);
                }
                ((HospitalViewHolder) holder).tvLevel.setVisibility(View.VISIBLE);
                ((HospitalViewHolder) holder).tvLevel.setText(level);
            } else {
                ((HospitalViewHolder) holder).tvLevel.setVisibility(View.GONE);
            }
            // 医院分科
            if (!TextUtils.isEmpty(item.getHospType())) {
                String type = null;
                // Type codes "0" through "22" are matched as exact strings, so a value such as
                // "01" matches none of them.
                if(item.getHospType().equals("0")){
                    type = activity.getResources().getString(R.string.general);
                }else if(item.getHospType().equals("1")){
                    type = activity.getResources().getString(R.string.gynaecology);
                }else if(item.getHospType().equals("2")){
                    type = activity.getResources().getString(R.string.childrend);
                }else if(item.getHospType().equals("3")){
                    type = activity.getResources().getString(R.string.women_child);
                }else if(item.getHospType().equals("4")){
                    type = activity.getResources().getString(R.string.traditional);
                }else if(item.getHospType().equals("5")){
                    type = activity.getResources().getString(R.string.tumour);
                }else if(item.getHospType().equals("6")){
                    type = activity.getResources().getString(R.string.skin);
                }else if(item.getHospType().equals("7")){
                    type = activity.getResources().getString(R.string.mouths);
                }else if(item.getHospType().equals("8")){
                    type = activity.getResources().getString(R.string.eyes);
                }else if(item.getHospType().equals("9")){
                    type = activity.getResources().getString(R.string.nerve);
                }else if(item.getHospType().equals("10")){
                    type = activity.getResources().getString(R.string.chest);
                }else if(item.getHospType().equals("11")){
                    type = activity.getResources().getString(R.string.orthopedics);
                }else if(item.getHospType().equals("12")){
                    type = activity.getResources().getString(R.string.skin_disease);
                }else if(item.getHospType().equals("13")){
                    type = activity.getResources().getString(R.string.blood);
                }else if(item.getHospType().equals("14")){
                    type = activity.getResources().getString(R.string.angiocardiopathy);
                }else if(item.getHospType().equals("15")){
                    type = activity.getResources().getString(R.string.tuberculosis);
                }else if(item.getHospType().equals("16")){
                    type = activity.getResources().getString(R.string.infection);
                }else if(item.getHospType().equals("17")){
                    type = activity.getResources().getString(R.string.occupational);
                }else if(item.getHospType().equals("18")){
                    type = activity.getResources().getString(R.string.integrative_medical);
                }else if(item.getHospType().equals("19")){
                    type = activity.getResources().getString(R.string.otorhinolaryngology);
                }else if(item.getHospType().equals("20")){
                    type = activity.getResources().getString(R.string.recovered);
                }else if(item.getHospType().equals("21")){
                    type = activity.getResources().getString(R.string.national);
                }else if(item.getHospType().equals("22")){
                    type = activity.getResources().getString(R.string.others);
                }
                ((HospitalViewHolder) holder).tvType.setVisibility(View.VISIBLE);
                ((HospitalViewHolder) holder).tvType.setText(type);
            } else {
                ((HospitalViewHolder) holder).tvType.setVisibility(View.GONE);
            }
            // 是否医保定点医院
            if (!TextUtils.isEmpty(item.getIsInsurAssigned()) && "1".equals(item.getIsInsurAssigned())) { // 是
                ((HospitalViewHolder) holder).tvMedical.setVisibility(View.VISIBLE);
                ((HospitalViewHolder) holder).tvMedical.setText(activity.getString(R.string.tv_assigned));
            }else{ // 否
                ((HospitalViewHolder) holder).tvMedical.setVisibility(View.GONE);
            }
            // Openness values are bucketed in pairs: 1–2 gives open_g1, 3–4 gives open_g2, and so
            // on up to 9–10, which gives open_g5. Unset or 0 uses open_g. Example: openness 7
            // selects open_g4.
            if(item.isSetOpenness() && item.getOpenness() != 0){
                if(1 == item.getOpenness() || 2 == item.getOpenness()){
                     ((HospitalViewHolder) holder).open.setBackgroundResource(R.drawable.open_g1);
                }else if(3 == item.getOpenness() || 4 == item.getOpenness()){
                    ((HospitalViewHolder) holder).open.setBackgroundResource(R.drawable.open_g2);
                }else if(5 == item.getOpenness() || 6 == item.getOpenness()){
                    ((HospitalViewHolder) holder).open.setBackgroundResource(R.drawable.open_g3);
                }else if(7 == item.getOpenness() || 8 == item.getOpenness()){
                    ((HospitalViewHolder) holder).open.setBackgroundResource(R.drawable.open_g4);
                }else if(9 == item.getOpenness() || 10 == item.getOpenness()){
                    ((HospitalViewHolder) holder).open.setBackgroundResource(R.drawable.open_g5);
                }
            }else {
                ((HospitalViewHolder) holder).open.setBackgroundResource(R.drawable.open_g);
            }
            // The holder is cast once here so the remaining steps read its fields directly.
            final HospitalViewHolder ViewHolder = (HospitalViewHolder) holder;
            // The image and the service icons are redone on every bind, because a recycled holder
            // still shows the previous hospital's image and icons.
            loadHospImage(position, ViewHolder.portrait);
            insertIntoView(ViewHolder.iv_registration, ViewHolder.iv_report, ViewHolder.iv_pay,
                    ViewHolder.iv_inhosp, item);

            // The distance string is shown exactly as received, and an empty value hides the view.
            String distanceStr = item.getDistance();
            if (TextUtils.isEmpty(distanceStr)) {
                ViewHolder.distance.setVisibility(View.GONE);
            } else {
                ViewHolder.distance.setText(distanceStr);
                ViewHolder.distance.setVisibility(View.VISIBLE);
            }
            // 最后一条显示底部边界条
            if (position == (hospitals.size() - 1)) {
                // Only the row at the last hospital index shows the bottom spacer, so appending
                // hospitals moves it to the new last row on rebind.
                ViewHolder.paddingView.setVisibility(View.VISIBLE);
            } else {
                ViewHolder.paddingView.setVisibility(View.GONE);
            }
        }
        else
        {
            // 已加载完所有条目
            if (activity.isLoadFinish())
            {
                ((LoadMoreViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).loadFinish.setVisibility(View.VISIBLE);

            }

            // 未加载完所有条目
            else
            {
                ((LoadMoreViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).loadFinish.setVisibility(View.GONE);
            }
            // Fires each time the footer is bound, not once, so the listener can be called
            // repeatedly while the footer scrolls back into view. It has to ignore calls made
            // while a load is already running.
            endListener.onRecyclerViewEnd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // COMMON_TYPE inflates the hospital layout, and any other view type gets the footer
        // layout.
        if (viewType == COMMON_TYPE)
        {
            // Passing false for attachToRoot lets the parent supply layout params while leaving
            // the attaching to RecyclerView.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_get_hosps_new,
                    parent, false);
            return new HospitalViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_load_more_footer,
                    parent, false);
            return new LoadMoreViewHolder(view);
        }
    }

    // 滑动到底部的监听器
    public interface OnRecyclerViewEndListener
    {
        void onRecyclerViewEnd();
    }

    // set底部的监听器
    public void setOnRecyclerViewEndListener(OnRecyclerViewEndListener listener)
    {
        // Replaces any earlier listener. The new one is called on each footer bind from then on.
        this.endListener = listener;
    }

    // item点击接口
    public interface OnRecyclerViewItemClickListener
    {
        /**
         * Receives this adapter and the tapped position, which is meant as an index into the same
         * list the adapter holds.
         */
        void onItemClicked(NXGdHospitalMoreAdapter adapter, int position);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener)
    {
        // Replaces any earlier listener, and passing null stops taps from being forwarded.
        this.itemClickListener = listener;
    }

}
