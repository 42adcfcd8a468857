/*
 * Supplies a RecyclerView with one row per string in the caller's list, each row inflated from the
 * item_doctor_team layout, and reports taps and long presses on a row to optional listeners. Each
 * row holder reaches back into the outer adapter's two listener fields and passes the adapter
 * itself plus the row's current position. The fields are read at click time, so listeners can be
 * set or replaced after rows exist.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.neusoft.niox.R;

import java.util.ArrayList;
import java.util.List;

public class NXMyFamilyDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * The constructor swaps this initial list for the caller's list object itself, so later
     * changes the caller makes to that list are what getItemCount and onBindViewHolder read.
     */
    List<String> items = new ArrayList<String>();

    public NXMyFamilyDoctorAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row has the same view type and onCreateViewHolder can
        // ignore viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row gets proper layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_team, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds any annotated view fields of the holder to views inside this row.
            ViewUtils.inject(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition is taken at click time and can be RecyclerView.NO_POSITION
                // (-1) while the row is being removed; the value is passed on as is.
                itemClickListener.onItemClicked(NXMyFamilyDoctorAdapter.this, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {

            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClicked(NXMyFamilyDoctorAdapter.this, getAdapterPosition());
            }
            // Returning false leaves the long press unconsumed, so lifting the finger can still
            // trigger onClick on the same row.
            return false;
        }
    }

    /**
     * Both stay null until a setter is called; the holder checks for null before each call.
     */
    OnRecyclerViewItemClickListener itemClickListener;
    OnRecyclerViewItemLongClickListener itemLongClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(NXMyFamilyDoctorAdapter adapter, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClicked(NXMyFamilyDoctorAdapter adapter, int position);
    }

}
