/*
 * Holds the views of one product row and fills them from a ProDto. The image loads through Glide,
 * and name, description, current price, struck-through original price and sold count go into text
 * views. Tapping the row reports that product's id to the list adapter's listener.
 */
package com.telralor.emart.business.ui.commodity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.ProDto;

/**
 * 商品列表里每一项的实体布局
 *
 */

class NMCommodityListItemHolder extends RecyclerView.ViewHolder {

    private ImageView ivPro;
    private TextView tvProName;
    private TextView tvProDes;
    private TextView tvProPrice;
    private TextView tvProOrigPrice;
    private TextView tvProSold;

    /**
     * The Context is taken from the row view once and used to format the price and sold-count
     * strings.
     */
    private Context context;

    NMCommodityListItemHolder(View view) {
        super(view);
        context = view.getContext();
        ivPro = (ImageView) view.findViewById(R.id.iv_pro);
        tvProName = (TextView) view.findViewById(R.id.tv_pro_name);
        tvProDes = (TextView) view.findViewById(R.id.tv_pro_des);
        tvProPrice = (TextView) view.findViewById(R.id.tv_pro_price);
        tvProOrigPrice = (TextView) view.findViewById(R.id.tv_pro_orig_price);
        tvProSold = (TextView) view.findViewById(R.id.tv_pro_sold);

        // setFlags replaces the paint's existing flags rather than adding to them. It is set once
        // here because the strike-through stays in place each time this holder is rebound.
        tvProOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    void bindData(ProDto dto, final NMCommodityListAdapter.ItemClickedListener listener) {

        // Copied into a final local so the anonymous click listener can capture this row's product
        // id.
        final long proId = dto.getProId();

        // Glide loads asynchronously into the row's image view, using the row view's context.
        Glide.with(itemView.getContext()).load(dto.getImage()).into(ivPro);
        tvProName.setText(dto.getName());
        // Both prices go through the same price format resource, so the original and current
        // prices are displayed the same way.
        tvProOrigPrice.setText(context.getResources().getString(R.string.price, dto.getOrigPrice()));
        tvProPrice.setText(context.getResources().getString(R.string.price, dto.getPrice()));
        tvProDes.setText(dto.getDesc());
        tvProSold.setText(context.getResources().getString(R.string.pro_sold, dto.getSoldCnt()));

        // The listener is replaced on every bind, so a reused holder reports the product it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(proId);
                }
            }
        });
        
    }

}
