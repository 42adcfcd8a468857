/*
 * Lists inpatient fees grouped by category. Each row shows the category name and its total
 * prefixed with ￥, then the category's item fees. The item rows are views from an
 * InpatientingDetailItemSimpleAdapter, added one by one to a LinearLayout inside the row rather
 * than to a nested list. Blank names and totals fall back to "" and "0".
 */
package com.neusoft.healthcarebao.invisit.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.telralor.api1.tf.resp.InpatientItemFee;
import com.telralor.api1.tf.resp.InpatientTypeFee;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 住院费用按类别列表：每行显示费用类别、该类合计，以及其下各收费项目
 */
public class InpatientingDetailSimpleAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<InpatientTypeFee> typeFees;
	/**
	 * Kept to build the item adapter for each row.
	 */
	private Context context;

	public InpatientingDetailSimpleAdapter(Context context, List<InpatientTypeFee> typeFees) {
		this.context = context;
		this.typeFees = typeFees;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return typeFees == null ? 0 : typeFees.size();
	}

	@Override
	public Object getItem(int position) {
		return typeFees.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.inpatient_detail_type_item, null);
		}
		TextView feeType = (TextView) convertView.findViewById(R.id.tv_fee_type);
		TextView totalPrice = (TextView) convertView.findViewById(R.id.tv_fee_type_total);
		LinearLayout items = (LinearLayout) convertView.findViewById(R.id.ll_fee_items);

		InpatientTypeFee typeFee = typeFees.get(position);
		feeType.setText(StringUtils.isNotBlank(typeFee.getFeeType()) ? typeFee.getFeeType() : "");
		// A blank total shows as "￥0"; any other string is shown as given, so "12.50" becomes
		// "￥12.50".
		totalPrice.setText("￥" + (StringUtils.isNotBlank(typeFee.getTotalPrice()) ? typeFee.getTotalPrice() : "0"));

		// 该类别下的收费项目逐行加入
		items.removeAllViews();
		// removeAllViews just above clears the previous category's items from a recycled row; a
		// null item list gives an empty adapter, so no items are added.
		List<InpatientItemFee> itemFees = typeFee.getItemFees() != null ? typeFee.getItemFees()
				: new ArrayList<InpatientItemFee>();
		InpatientingDetailItemSimpleAdapter itemAdapter = new InpatientingDetailItemSimpleAdapter(context, itemFees);
		for (int i = 0; i < itemAdapter.getCount(); i++) {
			// null convertView makes every item view new, since the container is emptied and
			// rebuilt on each bind.
			items.addView(itemAdapter.getView(i, null, items));
		}
		return convertView;
	}
}
