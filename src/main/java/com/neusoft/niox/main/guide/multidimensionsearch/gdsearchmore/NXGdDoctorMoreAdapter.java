/*
 * Feeds a RecyclerView with doctor search results, followed by one trailing footer row that shows
 * either a loading spinner or a finished message. Each doctor row is a DoctorViewHolder filled in
 * onBindViewHolder from a FindDoctorOutput. A click on a row goes to the registered item listener
 * with the adapter position. Binding the footer asks the activity whether loading is finished and
 * then calls the end listener, which is how reaching the bottom of the list asks for the next
 * page. Both listeners are set through their setters after construction, and the end listener has
 * to be set before the footer is first bound.
 */
package com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore;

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
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.FindDoctorOutput;

import java.util.ArrayList;
import java.util.List;

public class NXGdDoctorMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the views of one doctor row, looked up once per inflated row, and registers itself as
     * the click listener for the whole row.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headImage;
        TextView nameText;
        TextView positionText;
        ImageView registrationIcon;
        ImageView consultIcon;
        TextView treatText;
        TextView treatNumText;
        TextView hospNameText;
        TextView departmentText;
        TextView remarkText;
        TextView remarkTitleText;
        AppCompatRatingBar ratingBar;//医生的评价
        TextView lineView;
        ImageView authenticationIcon;
        ImageView doctorVIcon;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_doctor_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            positionText = (TextView) itemView.findViewById(R.id.tv_doctor_position);
            registrationIcon = (ImageView) itemView.findViewById(R.id.iv_registration);
            consultIcon = (ImageView) itemView.findViewById(R.id.iv_consult);
            treatText = (TextView) itemView.findViewById(R.id.tv_treat);
            treatNumText = (TextView) itemView.findViewById(R.id.tv_treat_num);
            hospNameText = (TextView) itemView.findViewById(R.id.tv_hosp_name);
            departmentText = (TextView) itemView.findViewById(R.id.tv_department);
            remarkText = (TextView) itemView.findViewById(R.id.tv_remark);
            remarkTitleText = (TextView) itemView.findViewById(R.id.tv_remark_title);
            ratingBar = (AppCompatRatingBar) itemView.findViewById(R.id.rb_evaluate);
            lineView = (TextView) itemView.findViewById(R.id.tv_line);
            authenticationIcon = (ImageView) itemView.findViewById(R.id.iv_authentication);
            doctorVIcon = (ImageView) itemView.findViewById(R.id.doctor_v);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current index, which matches the index in
                // doctors because the footer always sits after the last doctor; it can be
                // RecyclerView.NO_POSITION while the row is being removed.
                itemClickListener.onItemClicked(NXGdDoctorMoreAdapter.this, getAdapterPosition());
            }
        }
    }

    /**
     * Footer row whose two views are filled by xUtils annotation injection in the constructor
     * rather than by findViewById.
     */
    class LoadMoreFooterViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.load_more_progress)
        ProgressBar loadMoreProgress;
        @ViewInject(R.id.load_finish)
        TextView loadFinishText;

        public LoadMoreFooterViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }

    private NXGdDoctorMoreActivity activity;
    private List<FindDoctorOutput> doctors = new ArrayList<FindDoctorOutput>();
    private BitmapUtils bitmapUtils;

    OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewEndListener endListener;

    /**
     * Keeps the caller's list itself, not a copy, so items the activity adds to it appear after a
     * notify call; the one BitmapUtils instance is shared by all rows for head image loading.
     */
    public NXGdDoctorMoreAdapter(NXGdDoctorMoreActivity activity,
                                 List<FindDoctorOutput> doctors) {
        this.doctors = doctors;
        this.activity = activity;
        bitmapUtils = new BitmapUtils(activity);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows one row: the footer.
        return doctors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last doctor is the footer, type 1, and every earlier index is a
        // doctor, type 0; for 3 doctors, positions 0 to 2 are type 0 and position 3 is type 1.
        if (position == doctors.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            FindDoctorOutput output = doctors.get(position);
            DoctorViewHolder dHolder = (DoctorViewHolder) holder;

            // Rows are recycled, so every view that a previous doctor may have hidden is made
            // visible again before this doctor's fields decide what to hide.
            dHolder.lineView.setVisibility(View.VISIBLE);//分割线
            dHolder.hospNameText.setVisibility(View.VISIBLE);//医院名称显示
            dHolder.departmentText.setVisibility(View.VISIBLE);//科室显示
            dHolder.remarkText.setVisibility(View.VISIBLE);//特色显示
            dHolder.remarkTitleText.setVisibility(View.VISIBLE);//特色字样显示

            // A gender that is neither "1" nor "0", including null, keeps the man placeholder set
            // here.
            dHolder.headImage.setBackgroundResource(R.drawable.doctor_man);
            if ("1".equals(output.getGender())) {
                dHolder.headImage.setBackgroundResource(R.drawable.doctor_man);
            } else if ("0".equals(output.getGender())) {
                dHolder.headImage.setBackgroundResource(R.drawable.doctor_woman);
            }
            // The previous doctor's bitmap is cleared so a row without a head image shows only
            // the placeholder background.
            dHolder.headImage.setImageBitmap(null);
            if (output.isSetHeadImg()) {
                // The image address is the head image value with ".png" appended. On success the
                // bitmap is cropped round before display; on failure nothing is set, so the gender
                // placeholder stays.
                bitmapUtils.display(dHolder.headImage, output.getHeadImg() + ".png",
                        new BitmapLoadCallBack<ImageView>() {
                            @Override
                            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                                Bitmap roundBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
                                container.setImageBitmap(roundBitmap);
                            }

                            @Override
                            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

                            }
                        });
            }
            //显示医生名字
            if (!TextUtils.isEmpty(output.getDocName())) {
                dHolder.nameText.setVisibility(View.VISIBLE);
                // Every space is removed from the name, so "A B" shows as "AB".
                dHolder.nameText.setText(output.getDocName().replaceAll(" ", "")); //文本美化
            } else
                dHolder.nameText.setVisibility(View.GONE);
            //显示医生等级
            if (!TextUtils.isEmpty(output.getLevelName())) {
                dHolder.positionText.setVisibility(View.VISIBLE);
                dHolder.positionText.setText(output.getLevelName().replaceAll(" ", ""));
            } else
                dHolder.positionText.setVisibility(View.GONE);

            //******************** 图标处理 ********************
            //是否可会诊图标
            if (!TextUtils.isEmpty(output.getIsConsulted()) && output.getIsConsulted().equals("11"))
                dHolder.consultIcon.setBackgroundResource(R.drawable.consultation_true);
            else
                dHolder.consultIcon.setBackgroundResource(R.drawable.consultation_false);
            //实名认证图标
            dHolder.authenticationIcon.setVisibility(View.GONE);
            // The authentication and V icons are first hidden and then shown only when their
            // status is exactly "1", so a recycled row never keeps the previous doctor's icon.
            if ("1".equals(output.getQualStatus())) {
                dHolder.authenticationIcon.setVisibility(View.VISIBLE);
            }

            dHolder.doctorVIcon.setVisibility(View.GONE);
            if ("1".equals(output.getTitleStatus())) {
                dHolder.doctorVIcon.setVisibility(View.VISIBLE);
            }

            //显示总评价
            if (!TextUtils.isEmpty(output.getEvaluation())) {
                // The evaluation text is parsed as a float and halved for the bar, so "9" gives
                // 4.5; text that is not a number makes parseFloat throw NumberFormatException.
                float total_eva = Float.parseFloat(output.getEvaluation());
                dHolder.ratingBar.setRating(total_eva / 2);
            } else {
                dHolder.ratingBar.setRating(0);
            }

            //显示累计接诊或挂号量
            if (!TextUtils.isEmpty(output.getTotalVisits())) {
                // A missing visit count shows "0" instead of going through the number formatter.
                dHolder.treatNumText.setText(NXNumberUtil.format(activity, output.getTotalVisits(), "0.0"));
            } else if (TextUtils.isEmpty(output.getTotalVisits())) {
                dHolder.treatNumText.setText("0");
            }

            // 显示具体信息
            if(!TextUtils.isEmpty(output.getRemark())) {
                // When the remark is present, both it and its title stay visible from the reset
                // above; when it is empty, both are hidden.
                dHolder.remarkText.setText(output.getRemark());
            } else if (TextUtils.isEmpty(output.getRemark())) {    //为空时隐藏
                dHolder.remarkTitleText.setVisibility(View.GONE);
                dHolder.remarkText.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(output.getHospName()) || TextUtils.isEmpty(output.getDeptName())){
                // The divider is hidden when either the hospital name or the department name is
                // empty.
                dHolder.lineView.setVisibility(View.GONE);
            }

        } else {
            // The activity's state at bind time decides which footer view shows, so the progress
            // bar stays until the activity reports that all results are loaded.
            if (activity.isLoadFinish()) {//加载完毕
                LoadMoreFooterViewHolder lHolder = (LoadMoreFooterViewHolder) holder;
                lHolder.loadMoreProgress.setVisibility(View.GONE);
                lHolder.loadFinishText.setVisibility(View.VISIBLE);
            } else {//没有加载完毕
                LoadMoreFooterViewHolder lHolder = (LoadMoreFooterViewHolder) holder;
                lHolder.loadMoreProgress.setVisibility(View.VISIBLE);
                lHolder.loadFinishText.setVisibility(View.GONE);
            }

            // Called on every bind of the footer, whether finished or not; the listener itself
            // decides whether another page is fetched.
            endListener.onRecyclerViewEnd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates a doctor row, and any other value
        // inflates the footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_find_doctors, parent, false);
            return new DoctorViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_load_more_footer, parent, false);
            return new LoadMoreFooterViewHolder(view);
        }
    }

    public void setOnRecyclerViewEndListener(OnRecyclerViewEndListener listener) {
        this.endListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /******************** <li>接口定义 </li> ********************/
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(NXGdDoctorMoreAdapter adapter, int position);
    }

    /**
     * Fired each time the footer row is bound, that is, when the list has been scrolled to its
     * end.
     */
    public interface OnRecyclerViewEndListener {
        void onRecyclerViewEnd();
    }
}
