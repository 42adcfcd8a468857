/*
 * Binds a list of inpatient item fees to rows that show the item name and a "price x count" line.
 * A row view is inflated only when the list view hands in no recycled one. The list is kept as the
 * same reference passed to the constructor, so getCount and getView see it as it stands at each
 * call.
 */
package com.neusoft.healthcarebao.invisit.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.telralor.api1.tf.resp.InpatientItemFee;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class InpatientingDetailItemSimpleAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<InpatientItemFee> inpatientItemFee;
    private Context context;

    public InpatientingDetailItemSimpleAdapter(Context context,
            List<InpatientItemFee> inpatientItemFee) {
        this.context = context;
        this.inpatientItemFee = inpatientItemFee;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw, since size is called on it
        // directly.
        return inpatientItemFee.size();
    }

    @Override
    public Object getItem(int position) {
        return inpatientItemFee.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are plain positions, so they change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when convertView is null lets the list view reuse rows. Both text fields
        // are rebound on every call, so a reused row never keeps the previous item's text.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.inpatient_detailitem_item, null);
        }
        TextView itemName = (TextView) convertView.findViewById(R.id.itemName);
        TextView unitPrice = (TextView) convertView.findViewById(R.id.unitPrice);

        itemName.setText(inpatientItemFee.get(position).getItemName());

        // A blank price or count becomes an empty string but the "x" separator stays. For example,
        // price "12.5" with a blank count shows "12.5x", and both blank show just "x".
        unitPrice.setText((StringUtils.isNotBlank(inpatientItemFee.get(position).getUnitPrice())?inpatientItemFee.get(position).getUnitPrice():"")+"x"+(StringUtils.isNotBlank(inpatientItemFee.get(position).getItemCount())? inpatientItemFee.get(position).getItemCount():""));

        return convertView;
    }
}
