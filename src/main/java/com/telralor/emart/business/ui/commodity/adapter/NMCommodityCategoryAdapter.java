/*
 * Feeds a RecyclerView one row per string in the list it is given, using only the list's size.
 * Each row is inflated from the category item layout, and binding hands the row the
 * CategoryClickedListener so taps can be reported back.
 */
package com.telralor.emart.business.ui.commodity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.emart.R;

import java.util.ArrayList;

public class NMCommodityCategoryAdapter extends RecyclerView.Adapter<NMCommodityCategoryHolder> {

    private ArrayList<String> datas;

    private CategoryClickedListener listener;

    public NMCommodityCategoryAdapter(ArrayList<String> datas, CategoryClickedListener listener) {
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept as is, so its current size is read on every
        // call and a null list would throw here.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(NMCommodityCategoryHolder holder, int position) {
        // Binding runs again each time a holder is reused, and the row's click listener is
        // replaced each time rather than added to.
        holder.bindData(listener);
    }

    @Override
    public NMCommodityCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied.
        View view = inflater.inflate(R.layout.item_commodity_category, null);
        NMCommodityCategoryHolder holder = new NMCommodityCategoryHolder(view);
        return holder;
    }


    /**
     * Package-private, so only classes in this package, such as the category holder, can implement
     * or call it.
     */
    interface CategoryClickedListener {

        void onClicked(int categoryId);

    }

}
