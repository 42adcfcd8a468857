/*
 * Supplies a RecyclerView with a fixed count of ten rows, each inflated from item_team_number
 * using the context given to the constructor. ItemViewHolder runs xUtils view injection on each
 * row view, and onBindViewHolder sets no data on it.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.neusoft.niox.R;

public class NXDoctorMemberAdapter extends RecyclerView.Adapter {

    private Context context;

    public NXDoctorMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder finalViewHolder = (ItemViewHolder) holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row's XML layout parameters are not resolved
        // against the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_number, null);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }
}
