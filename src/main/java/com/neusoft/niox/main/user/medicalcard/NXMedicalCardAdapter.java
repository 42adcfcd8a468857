/*
 * List adapter for medical cards that shows the card number, an optional labelled mark number, a
 * primary-card marker and a recharge area for cards that allow charging. getView reuses rows
 * through a holder kept in the view tag, colours them by position and fills them from the
 * MedCardDto at that position. loadImage fetches the hospital logo asynchronously. A tap on a
 * row's recharge area passes that row's card to the RechargeListener given to setRechargeListener.
 * That listener must be set before any such tap, because the field starts as null.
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
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.List;

/**
 *  有充值按钮.
 * 
 *
 */
public class NXMedicalCardAdapter extends BaseAdapter {

    /** 上下文. */
    Context context;
    /** 卡列表. */
    List<MedCardDto> medCards;
    /** Inflater. */
    LayoutInflater inflater;
    /**
     * Holder of the row bound most recently by getView; it is replaced on every call.
     */
    private MedicalCardViewHolder holder;
    /**
     * 充值按钮监听器.
     * 
     *
     */
    public interface RechargeListener {
        /**
         * 点击回调.
         */
        void onCharge(MedCardDto card);
    }

    /**
     * The click handlers read this field at tap time, so a listener set after rows are bound still
     * takes effect.
     */
    private RechargeListener rechargeListener = null;

    /**
     * 构造方法.
     */
    public NXMedicalCardAdapter(Context context, List<MedCardDto> medCards) {
        this.context = context;
        this.medCards = medCards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return medCards.size();
    }

    @Override
    public Object getItem(int position) {
        return medCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh holder is filled only for a newly inflated row; for a recycled row it is
        // replaced by the one saved in the view tag.
        this.holder = new MedicalCardViewHolder();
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
            holder.markTypeText = (TextView) convertView.findViewById(R.id.tv_mark_type);
            convertView.setTag(holder);
        } else {
            holder = (MedicalCardViewHolder) convertView.getTag();
        }

        // Hides the inpatient-number line of the shared layout and shows the card-number and
        // mark-number lines; the mark line may be hidden again below.
        holder.inHospitalNoLayout.setVisibility(View.GONE);
        holder.cardNoLayout.setVisibility(View.VISIBLE);
        holder.markNoLayout.setVisibility(View.VISIBLE);

        holder.medicalCardLayout.setBackgroundResource(0);
        // Even positions (0, 2, …) get the blue background and odd ones (1, 3, …) get yellow.
        if (position % 2 == 1) {
            holder.medicalCardLayout.setBackgroundResource(R.drawable.yellow);
        } else {
            holder.medicalCardLayout.setBackgroundResource(R.drawable.blue);
        }

        final MedCardDto card = medCards.get(position);
        // A new listener is attached on every bind, so a recycled row charges the card now at its
        // position; it is attached even when card is null or charging is off.
        holder.rechargeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rechargeListener.onCharge(card);
            }
        });
        // When card is null, the row keeps the recycled texts, logo, marker and recharge
        // visibility.
        if (card != null) {

                holder.hospLogo.setImageBitmap(null);
                holder.hospLogo.setBackgroundResource(0);

            if (!TextUtils.isEmpty(card.getHospLogo())) {

                // Logo URLs without a .png suffix get one appended, so ".../logo" becomes
                // ".../logo.png"; an empty logo loads nothing.
                if(card.getHospLogo().endsWith(".png")){
                    loadImage(holder.hospLogo, card.getHospLogo());
                }else{
                    String imageRealUrl = card.getHospLogo()+".png";
                    loadImage(holder.hospLogo, imageRealUrl);
                }

            }
            // The marker is shown only when isDefault is set and equals 1; if the field is unset,
            // the marker keeps the visibility the recycled row had.
            if (card.isSetIsDefault()) {
                if (1 == card.getIsDefault()) {
                    holder.primaryIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.primaryIndicator.setVisibility(View.GONE);
                }
            }
            // An empty hospital name falls back to the unknown_hospital string.
            if (!TextUtils.isEmpty(card.getHospName())) {
                holder.hospNameText.setText(card.getHospName());
            } else {
                holder.hospNameText.setText(R.string.unknown_hospital);
            }

            // An empty card number is cleared, so a recycled row does not keep the previous text.
            if (!TextUtils.isEmpty(card.getCardNo())) {
                holder.cardNoText.setText(card.getCardNo());
            } else {
                holder.cardNoText.setText("");
            }

            // The mark line needs both a number and a type name; its label is the type name
            // followed by a full-width colon.
            if (!TextUtils.isEmpty(card.getMarkNo()) && !TextUtils.isEmpty(card.getMarkTypeName())) {
                holder.markNoLayout.setVisibility(View.VISIBLE);
                holder.markTypeText.setText(card.getMarkTypeName() + "：");
                holder.markNoText.setText(card.getMarkNo());
            } else {
                holder.markNoLayout.setVisibility(View.GONE);
            }

            // The recharge area appears only when canCharge is exactly 1; any other value hides
            // it.
            if (card.getCanCharge() == 1) {
                holder.rechargeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rechargeLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * 下载图片.
     */
    public void loadImage(final ImageView imageView, final String imageUrl) {
        // A new BitmapUtils is created for each load; the callback updates the view once loading
        // ends.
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
                // On failure the default logo is set as the background, which getView clears
                // before each new load.
                container.setBackgroundResource(R.drawable.defult_hosp_logo);
            }

        });
    }

    /**
     * Replaces any earlier listener; this one listener serves the recharge area of every row.
     */
    public void setRechargeListener(RechargeListener listener) {
        this.rechargeListener = listener;
    }

    /**
     * 卡片条目view.
     * 
     *
     */
    private class MedicalCardViewHolder {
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
        /** 标识号类型. */
        public TextView markTypeText;
    }


}
