/*
 * Holds one category row. Binding sets a single click listener on the whole row view, and that
 * listener forwards a category id to the adapter's listener.
 */
package com.telralor.emart.business.ui.commodity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class NMCommodityCategoryHolder extends RecyclerView.ViewHolder {

    NMCommodityCategoryHolder(View itemView) {
        super(itemView);
    }

    void bindData(final NMCommodityCategoryAdapter.CategoryClickedListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener was supplied, taps on the row do nothing.
                if (listener != null){
                    listener.onClicked(0);
                }
            }
        });
    }

}
