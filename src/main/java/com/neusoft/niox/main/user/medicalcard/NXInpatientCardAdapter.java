/*
 * List adapter that shows inpatient cards in the shared medical-card row layout, keeping only the
 * inpatient-number line and hiding the recharge, card-number and mark-number parts. getView
 * creates or reuses a row and finds its views through a holder kept in the view tag. It colours
 * the row by position and fills the hospital name, inpatient number and logo from the
 * InpatientCardDto at that position. loadImage fetches the logo asynchronously and shows it as a
 * round bitmap, or falls back to a default logo set as the view background. The constructor keeps
 * the caller's list itself, and getCount reads its size on each call.
 */
package com.neusoft.niox.main.user.medicalcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.List;

public class NXInpatientCardAdapter extends BaseAdapter {

    /** 上下文. */
    Context context;
    /** 卡列表. */
    List<InpatientCardDto> inpatientCards;
    /** Inflater. */
    LayoutInflater inflater;
    /**
     * Holder of the row bound most recently by getView; it is replaced on every call and carries
     * nothing from one row to the next.
     */
    private InpatientCardViewHolder holder;
    /**
     * 构造方法.
     */
    public NXInpatientCardAdapter(Context context, List<InpatientCardDto> medCards) {
        this.context = context;
        this.inpatientCards = medCards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inpatientCards.size();
    }

    @Override
    public Object getItem(int position) {
        return inpatientCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids follow positions whenever the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is filled only for a newly inflated row; for a recycled row it is
        // replaced by the one saved in the view tag.
        this.holder = new InpatientCardViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_medical_card, parent, false);
            holder.hospLogo = (ImageView) convertView.findViewById(R.id.iv_hosp_logo);
            holder.primaryIndicator = (ImageView) convertView.findViewById(R.id.iv_primary_indicator);
            holder.hospNameText = (TextView) convertView.findViewById(R.id.tv_hosp_name);
            holder.cardNoText = (TextView) convertView.findViewById(R.id.tv_card_no);
            holder.markNoText = (TextView) convertView.findViewById(R.id.tv_mark_no);
            holder.medicalCardLayout = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_medical_card);
            holder.rechargeLayout = (AutoScaleRelativeLayout) convertView.findViewById(R.id.rl_recharge);
            holder.inHospitalNoLayout = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_in_hospital_no);
            holder.cardNoLayout = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_card_no);
            holder.markNoLayout = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_mark_no);
            holder.inHospitalNoText = (TextView) convertView.findViewById(R.id.tv_in_hospital_no);
            convertView.setTag(holder);
        } else {
            holder = (InpatientCardViewHolder) convertView.getTag();
        }

        // Set on every bind so the shared layout always shows only the inpatient-number line in
        // this list.
        holder.rechargeLayout.setVisibility(View.GONE);
        holder.inHospitalNoLayout.setVisibility(View.VISIBLE);
        holder.cardNoLayout.setVisibility(View.GONE);
        holder.markNoLayout.setVisibility(View.GONE);

        // Rows alternate by position: even positions (0, 2, …) get the blue background and odd
        // ones (1, 3, …) get yellow.
        holder.medicalCardLayout.setBackgroundResource(0);
        if (position % 2 == 1) {
            holder.medicalCardLayout.setBackgroundResource(R.drawable.yellow);
        } else {
            holder.medicalCardLayout.setBackgroundResource(R.drawable.blue);
        }

        // A null entry leaves the recycled row's earlier logo and texts in place; only the
        // background and visibilities above are updated.
        InpatientCardDto card = inpatientCards.get(position);
        if (card != null) {
            // The logo is cleared before a new one loads, so a card without a logo does not keep
            // the image the recycled view had.
            holder.hospLogo.setImageBitmap(null);
            holder.hospLogo.setBackgroundResource(0);
            // Logo URLs without a .png suffix get one appended, so ".../logo" becomes
            // ".../logo.png"; an empty logo loads nothing and leaves the cleared view.
            if (!TextUtils.isEmpty(card.getHospLogo())) {
                if(card.getHospLogo().endsWith(".png")){
                    loadImage(holder.hospLogo, card.getHospLogo());
                }else{
                    String imageRealUrl = card.getHospLogo()+".png";
                    loadImage(holder.hospLogo, imageRealUrl);
                }
            }
            // The primary-card marker is always hidden in this list.
            holder.primaryIndicator.setVisibility(View.GONE);
            // Name and number are set when non-empty, otherwise cleared so a recycled row does
            // not keep the earlier values.
            if (!TextUtils.isEmpty(card.getHospName())) {
                holder.hospNameText.setText(card.getHospName());
            } else {
                holder.hospNameText.setText("");
            }
            if (!TextUtils.isEmpty(card.getInpatientNo())) {
                holder.inHospitalNoText.setText(card.getInpatientNo());
            } else {
                holder.inHospitalNoText.setText("");
            }
        }

        return convertView;
    }

    /**
     * 下载图片.
     */
    public void loadImage(final ImageView imageView, final String imageUrl) {
        // A new BitmapUtils is created for each load; display returns at once and the callback
        // updates the view later.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(imageView, imageUrl, new BitmapLoadCallBack<ImageView>() {

            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                    BitmapDisplayConfig config, BitmapLoadFrom from) {
                // Loaded bitmaps are shown rounded through NXBitmapUtils.toRoundBitmap.
                container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                // On failure the default logo goes on the background, not the image, which is why
                // getView also clears the background before each load.
                container.setBackgroundResource(R.drawable.defult_hosp_logo);
            }

        });
    }
    /**
     * 卡片条目view.
     *
     */
    private class InpatientCardViewHolder {
        /** 医院Logo. */
        public ImageView hospLogo;
        /** 第一就诊卡标识. */
        public ImageView primaryIndicator;
        /** 医院名称. */
        public TextView hospNameText;
        /** 卡号. */
        public TextView cardNoText;
        /** 标识号. */
        public TextView markNoText;
        /** 就诊卡整体布局. */
        public AutoScaleLinearLayout medicalCardLayout;
        /** 充值按钮布局. */
        public AutoScaleRelativeLayout rechargeLayout;
        /** 住院号布局. */
        public AutoScaleLinearLayout inHospitalNoLayout;
        /** 卡号布局. */
        public AutoScaleLinearLayout cardNoLayout;
        /** 标识号布局. */
        public AutoScaleLinearLayout markNoLayout;
        /** 住院号. */
        public TextView inHospitalNoText;
    }
}
