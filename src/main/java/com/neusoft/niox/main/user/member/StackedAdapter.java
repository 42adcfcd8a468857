/*
 * Shows a list of hospital cards in a RecyclerView: either medical cards (mode 1) or inpatient
 * numbers (mode 2). The element type of the list is expected to match the mode. setData must run
 * before binding. It stores the list and the mode, resets the stacking flags, records for each
 * position whether it is the first card seen for its hospital id, and asks the view to rebind.
 * onBindViewHolder reads that map and the mode to fill one CardViewHolder, and each holder passes
 * clicks on the whole card or on its details area to the two listeners set by the caller.
 */
package com.neusoft.niox.main.user.member;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.DisplayUtils;
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is expected to be MedCardDto or InpatientCardDto. An element of any other type gets "-1" from
 * getClickedHospId, is grouped with the other such elements under one shared id in setData, and
 * fails the casts in onBindViewHolder.
 */
public class StackedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 卡片点击事件外部监听器
     */
    public static interface OnCardClickListener {
        /**
         * Receives this adapter and the clicked item's adapter position, which can be passed to
         * getClickedHospId.
         */
        public abstract void onCardClick(StackedAdapter mAdapter, int position);
    }

    /**
     * 卡片详情点击事件外部监听器
     */
    public static interface OnCardDetailClickListener {
        public abstract void onCardDetailClick(StackedAdapter mAdapter, int position);
    }

    // Drawable资源集合（切换标题栏背景图使用）
    private Map<Boolean, Integer> barDrawables = new HashMap<Boolean, Integer>();
    // 切换标志位
    private boolean barToggle = true;

    // 列表加载数据源
    private List<T> data = null;

    // 已经出现过的医院编号（相同的不做重复记录）
    private List<String> hospIds = new ArrayList<String>();

    // 每个实体是否为对应的Hospital首次插入Map
    private Map<Integer, Boolean> firstInHospital = new HashMap<Integer, Boolean>();

    // 显示模式 1：就诊卡模式；2：住院号模式
    private int mode = 0;

    // 布局填充器
    private LayoutInflater inflater = null;

    // 显示工具类
    private DisplayUtils displayUtils = null;

    // 是否收起
    public boolean stacked = true;

    // 是否点击了卡片
    public boolean certainCardShown = false;

    // 完全显示的项目序号
    public int fullyShownIndex = -1;

    // 卡片点击外部监听器
    private OnCardClickListener cardClickListener;
    // 卡片详情点击外部监听器
    private OnCardDetailClickListener cardDetailClickListener;

    /**
     * The context must be an Activity, because its layout inflater is obtained by casting it.
     */
    public StackedAdapter(final Context context, boolean collapseExpand) {

        // 布局填充器获取
        inflater = ((Activity) context).getLayoutInflater();

        // 显示工具类获取
        displayUtils = DisplayUtils.getInstance(context);

        // 为Drawable元素集合填值
        barDrawables.put(true, R.drawable.card_blue_bar);
        // The blue bar is keyed by true and the green bar by false, matching barToggle, which
        // setData resets to true.
        barDrawables.put(false, R.drawable.card_green_bar);

    }

    /**
     * 获取被点击的item的hospId
     */
    public String getClickedHospId(int position) {

        // Throws if setData has not been called or the position is out of range.
        T m = data.get(position);

        if (m instanceof MedCardDto) {
            return ((MedCardDto) m).getHospId();
        } else if (m instanceof InpatientCardDto) {
            return ((InpatientCardDto) m).getHospId();
        }

        return "-1";

    }

    /**
     * 获取item数量
     *
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {

        // Before setData, or after setData is given a null list, size() throws and the count falls
        // back to 0, so the list shows as empty instead of crashing.
        int nThingsCount = 0;

        try {
            nThingsCount = data.size();
        } catch (Exception e) {
            nThingsCount = 0;
        }

        return nThingsCount;

    }

    /**
     * 获取显示模式<br>
     */
    public int getMode() {
        return mode;
    }

    /**
     * 绑定视图和数据
     *
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder,
     * int)
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CardViewHolder vh = (CardViewHolder) holder;

        // The position must come from the list last passed to setData.
        T m = data.get(position);

        int bdResId = barDrawables.get(barToggle);
        // Unboxing throws if setData did not record this position, so the list must not change
        // size without another setData call. The toggle flips at each hospital's first card as
        // positions are bound, so its value depends on the order of binding.
        boolean isFirst = firstInHospital.get(position);

        if (isFirst) {
            barToggle = !barToggle;
            bdResId = barDrawables.get(barToggle);
        }

        // Backgrounds alternate by position alone, regardless of hospital: positions 0 and 2 get
        // blue, 1 and 3 get yellow.
        if (position % 2 == 1) {
            vh.medicalCardLayout.setBackgroundResource(R.drawable.yellow);
        } else {
            vh.medicalCardLayout.setBackgroundResource(R.drawable.blue);
        }

        // The mode decides which rows are shown and which DTO type the element is cast to. Any
        // mode other than 1 or 2 leaves the recycled views as they were.
        switch (mode) {

            case 1:
                // Visibilities are reset first because holders are reused between items and the
                // checks below only override some of them.
                vh.rechargeLayout.setVisibility(View.GONE);
                vh.cardNoLayout.setVisibility(View.VISIBLE);
                vh.markNoLayout.setVisibility(View.VISIBLE);
                vh.inHospitalNoLayout.setVisibility(View.GONE);

                MedCardDto medCard = (MedCardDto) m;

                // Medical card logos get a .png suffix appended, unlike inpatient logos. The
                // default hospital logo is used as the fallback drawable.
                displayUtils.loadImage(medCard.getHospLogo() + ".png", vh.hospLogo, R.drawable.defult_hosp_logo);

                // Recharge shows only when the field is set and equals 1. An unset field counts as
                // not chargeable.
                if (medCard.isSetCanCharge() && medCard.getCanCharge() == 1) {
                    vh.rechargeLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.rechargeLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(medCard.getHospName())) {
                    vh.hospName.setText(medCard.getHospName());
                } else {
                    vh.hospName.setText(R.string.unknown_hospital);
                }

                // 默认卡标识
                if (medCard.isSetIsDefault()) {

                    if (1 == medCard.getIsDefault()) {
                        vh.primaryIndicator.setVisibility(View.VISIBLE);
                    } else {
                        vh.primaryIndicator.setVisibility(View.GONE);
                    }

                }

                // An empty card number clears the text left in a recycled view.
                if (!TextUtils.isEmpty(medCard.getCardNo())) {
                    vh.cardNo.setText(medCard.getCardNo());
                } else {
                    vh.cardNo.setText("");
                }

                // The mark row needs both the number and its type name. For example, a type name
                // with an empty number hides the row.
                if (TextUtils.isEmpty(medCard.getMarkNo()) || TextUtils.isEmpty(medCard.getMarkTypeName())) {
                    vh.markNoLayout.setVisibility(View.GONE);
                } else {
                    vh.markNoLayout.setVisibility(View.VISIBLE);

                    // A full-width colon joins the type label to the number.
                    vh.markType.setText(medCard.getMarkTypeName() + "：");
                    vh.markNo.setText(medCard.getMarkNo());
                }

                break;
            case 2:
                vh.rechargeLayout.setVisibility(View.GONE);
                vh.cardNoLayout.setVisibility(View.GONE);
                vh.markNoLayout.setVisibility(View.GONE);
                // Inpatient entries never show the default indicator, so it is hidden explicitly
                // here.
                vh.primaryIndicator.setVisibility(View.GONE);
                vh.inHospitalNoLayout.setVisibility(View.VISIBLE);

                InpatientCardDto inpatientNumber = (InpatientCardDto) m;

                // The inpatient logo path is passed unchanged, with no suffix added.
                displayUtils.loadImage(inpatientNumber.getHospLogo(), vh.hospLogo, R.drawable.defult_hosp_logo);

                // An empty inpatient number clears the text left in a recycled view.
                if (!TextUtils.isEmpty(inpatientNumber.getInpatientNo())) {
                    vh.inHospitalNo.setText(inpatientNumber.getInpatientNo());
                } else {
                    vh.inHospitalNo.setText("");
                }

                if (TextUtils.isEmpty(inpatientNumber.getHospName())) {
                    vh.hospName.setText(R.string.unknown_hospital);
                } else {
                    vh.hospName.setText(inpatientNumber.getHospName());
                }

                break;
            default:
                break;
        }

    }

    /**
     * Item实例化
     *
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup,
     * int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The same layout is inflated without a parent for every item, so viewType is ignored and
        // all items share one holder type.
        View v = inflater.inflate(R.layout.item_medical_card, null);

        CardViewHolder vh = new CardViewHolder(v);

        return vh;

    }

    /**
     * 设置数据并记录每家医院的首张卡片
     */
    public void setData(List<T> data, int mode) {

        // Resets all per-list state, so a new list starts with the toggle on the blue key, the
        // stack collapsed and no card fully shown.
        barToggle = true;
        stacked = true;
        certainCardShown = false;
        fullyShownIndex = -1;

        hospIds.clear();
        firstInHospital.clear();
        this.data = data;

        int nThingsCount = 0;

        try {
            nThingsCount = this.data.size();
        } catch (Exception e) {
            nThingsCount = 0;
        }

        // Example: hospital ids A, A, B, A give firstInHospital {0: true, 1: false, 2: true, 3:
        // false}. Ids are compared with equals.
        for (int i = 0; i < nThingsCount; i++) {

            String hospId = "";
            T m = this.data.get(i);

            if (m instanceof MedCardDto) {
                hospId = ((MedCardDto) m).getHospId();
            } else if (m instanceof InpatientCardDto) {
                hospId = ((InpatientCardDto) m).getHospId();
            }

            if (!hospIds.contains(hospId)) {
                hospIds.add(hospId);

                firstInHospital.put(i, true);
            } else {
                firstInHospital.put(i, false);
            }

        }

        // The mode is stored before notifyDataSetChanged, so the rebind reads the new mode
        // together with the new map.
        this.mode = mode;

        notifyDataSetChanged();

    }

    /**
     * 设置卡片点击外部监听器
     *
     * @param listener 外部监听器
     */
    public void setOnCardClickListener(OnCardClickListener listener) {

        this.cardClickListener = listener;

    }

    public void setOnCardDetailClickListener(OnCardDetailClickListener listener) {

        this.cardDetailClickListener = listener;

    }

    /**
     * 卡片视图持有者
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.iv_hosp_logo)
        public ImageView hospLogo;

        @ViewInject(R.id.tv_hosp_name)
        public TextView hospName;

        @ViewInject(R.id.iv_primary_indicator)
        public ImageView primaryIndicator;

        @ViewInject(R.id.tv_in_hospital_no)
        public TextView inHospitalNo;

        @ViewInject(R.id.tv_card_no)
        public TextView cardNo;

        @ViewInject(R.id.tv_mark_no)
        public TextView markNo;

        @ViewInject(R.id.rl_recharge)
        public AutoScaleRelativeLayout rechargeLayout;

        @ViewInject(R.id.ll_card_no)
        public AutoScaleLinearLayout cardNoLayout;

        @ViewInject(R.id.ll_mark_no)
        public AutoScaleLinearLayout markNoLayout;

        @ViewInject(R.id.ll_in_hospital_no)
        public AutoScaleLinearLayout inHospitalNoLayout;

        @ViewInject(R.id.ll_medical_card)
        public AutoScaleLinearLayout medicalCardLayout;

        @ViewInject(R.id.tv_mark_type)
        public TextView markType;

        /**
         * 构造方法
         *
         * @param itemView
         */
        public CardViewHolder(View itemView) {

            super(itemView);

            // Fills the @ViewInject fields by looking up their ids in itemView, so this must run
            // before any field is used.
            ViewUtils.inject(this, itemView);

            // The holder is stored as the view's tag, so code that holds only the view can get the
            // holder back.
            itemView.setTag(this);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is attached to itemView and to the card details view, so v is
                    // one of those two.
                    // Both listeners are called without a null check, so the matching setter must
                    // have been called before a click.
                    if (R.id.ll_card_details == v.getId()) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                        // item's position is not known, so a listener may receive -1.
                        cardDetailClickListener.onCardDetailClick(StackedAdapter.this, getAdapterPosition());
                    } else {
                        cardClickListener.onCardClick(StackedAdapter.this, getAdapterPosition());
                    }
                }
            };
            itemView.setOnClickListener(clickListener);
            // One listener instance serves both views and tells them apart by id. The details view
            // is optional in the layout, hence the null check.
            View cardDetails = itemView.findViewById(R.id.ll_card_details);
            if (cardDetails != null) {
                cardDetails.setOnClickListener(clickListener);
            }

        }
    }

}
