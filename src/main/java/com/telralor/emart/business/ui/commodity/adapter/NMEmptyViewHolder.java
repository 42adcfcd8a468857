/*
 * Holds the blank-page layout used as a list placeholder, showing a message and a button.
 */
package com.telralor.emart.business.ui.commodity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telralor.emart.R;

public class NMEmptyViewHolder extends RecyclerView.ViewHolder {

    private TextView tvBlank;
    private TextView btBlank;

    public NMEmptyViewHolder(View itemView) {
        super(itemView);
        tvBlank = (TextView) itemView.findViewById(R.id.emart_tv_blank);
        btBlank = (TextView) itemView.findViewById(R.id.emart_btn_blank);
    }

    public void bindData(String text){
        tvBlank.setText(text);
        // The button is hidden each time this holder is bound, so only the message is shown.
        btBlank.setVisibility(View.GONE);
    }

}
