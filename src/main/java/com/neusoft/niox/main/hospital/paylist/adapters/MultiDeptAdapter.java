/*
 * Lists recipe items in a RecyclerView, each row showing the item name, the executing department
 * and the execution location. setData replaces the list and refreshes the view. onBindViewHolder
 * fills each row, which is inflated from one layout whose check indicator is always hidden.
 */
package com.neusoft.niox.main.hospital.paylist.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.RecipeItemDto;

import java.util.List;

public class MultiDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater = null;
    private Context context = null;
    private List<RecipeItemDto> items = null;

    public MultiDeptAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<RecipeItemDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setData is called.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe only because getItemCount reports zero rows while items is null.
        RecipeItemDto item = items.get(position);
        MultiDeptViewHolder multiDeptViewHolder = (MultiDeptViewHolder) holder;
        String itemName = item.getItemName();
        // Empty names clear the text so a recycled row does not keep the previous item's name.
        if (!TextUtils.isEmpty(itemName)) {
            multiDeptViewHolder.itemNameView.setText(itemName);
        } else {
            multiDeptViewHolder.itemNameView.setText("");
        }

        String deptName = item.getExecDeptName();
        if (!TextUtils.isEmpty(deptName)) {
            multiDeptViewHolder.deptNameView.setText(deptName);
        } else {
            multiDeptViewHolder.deptNameView.setText("");
        }

        String execPlace = item.getExecLocation();
        // An empty location falls back to a resource string before being formatted into the
        // exec_location template, so the row is never left blank.
        if (TextUtils.isEmpty(execPlace)) {
            execPlace = context.getString(R.string.please_ask_in_the_hospital);
        }
        multiDeptViewHolder.execPlaceView.setText(context.getString(R.string
                .exec_location, execPlace));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recipe_item_multi_dept, parent, false);
        return new MultiDeptViewHolder(view);
    }

    private static class MultiDeptViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_item_name)
        private TextView itemNameView;

        @ViewInject(R.id.vw_multi_dept)
        private View checkedView;

        @ViewInject(R.id.tv_dept_name)
        private TextView deptNameView;

        @ViewInject(R.id.tv_exec_place)
        private TextView execPlaceView;

        private MultiDeptViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            // Fills the @ViewInject fields by id from itemView; it must run before checkedView is
            // used on the next line.
            ViewUtils.inject(this, itemView);
            this.checkedView.setVisibility(View.GONE);
        }
    }
}
