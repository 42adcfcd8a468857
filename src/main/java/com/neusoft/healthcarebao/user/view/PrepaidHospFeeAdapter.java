/*
 * Renders the pay way list for PrepaidHospFeeActivity, one row per PayWayDto. Each row gets an
 * icon and a label chosen from the pay way type id, plus a checkmark on the single selected row.
 * The activity changes selectedPosition and calls notifyDataSetChanged, and getView then redraws
 * each visible row from that value.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;

import java.util.List;

public class PrepaidHospFeeAdapter extends BaseAdapter {
	private Context context;
	String defaultPayWay;
	/**
	 * -1 means no row is checked until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	private LayoutInflater mInflater;
	private List<PayWayDto> wayList;

	public PrepaidHospFeeAdapter(Context context, List<PayWayDto> data,
			String defaultPayWay) {
		this.context = context;
		this.wayList = data;
		mInflater = LayoutInflater.from(context);
		this.defaultPayWay = defaultPayWay;
	}

	@Override
	public int getCount() {
		return wayList.size();
	}

	/**
	 * Does not refresh the list by itself. The caller must call notifyDataSetChanged, or set the
	 * position before the adapter draws, for the checkmark to move.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * getView reads rows from wayList by position, not through getItem.
	 */
	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Rows may be recycled, so the checkmark is reset on every call to keep a reused row from
		// showing a stale selection.
		if (v == null) {
			v = mInflater.inflate(R.layout.prepaidhospfee_list, null, false);
		}
		ImageView pay_iv = (ImageView) v.findViewById(R.id.pay_iv);
		TextView pay_name = (TextView) v.findViewById(R.id.pay_name);
		ImageView pay_check = (ImageView) v.findViewById(R.id.pay_check);

		// Ids 1 and 11 share the UnionPay icon and name, 2 and 21 share Alipay's, and 3, 31 and 32
		// share WeChat's. Ids 4 and 6 get a name but no icon.
		if (wayList.get(position).getPayWayTypeId().equals("1")) {
			pay_iv.setBackgroundResource(R.drawable.yinlian);
		} else if (wayList.get(position).getPayWayTypeId().equals("11")) {
			pay_iv.setBackgroundResource(R.drawable.yinlian);
		} else if (wayList.get(position).getPayWayTypeId().equals("2")) {
			pay_iv.setBackgroundResource(R.drawable.zhifubao);
		} else if (wayList.get(position).getPayWayTypeId().equals("21")) {
			pay_iv.setBackgroundResource(R.drawable.zhifubao);
		} else if (wayList.get(position).getPayWayTypeId().equals("3")) {
			pay_iv.setBackgroundResource(R.drawable.weixin);
		} else if (wayList.get(position).getPayWayTypeId().equals("31")) {
			pay_iv.setBackgroundResource(R.drawable.weixin);
		} else if (wayList.get(position).getPayWayTypeId().equals("32")) {
			pay_iv.setBackgroundResource(R.drawable.weixin);
		} else if (wayList.get(position).getPayWayTypeId().equals("4")) {
		} else if (wayList.get(position).getPayWayTypeId().equals("5")) {
			pay_iv.setBackgroundResource(R.drawable.zhaoshang);
		} else if (wayList.get(position).getPayWayTypeId().equals("6")) {
		}

		if (wayList.get(position).getPayWayTypeId().equals("1")) {
			pay_name.setText("中国银联");
		} else if (wayList.get(position).getPayWayTypeId().equals("11")) {
			pay_name.setText("中国银联");
		} else if (wayList.get(position).getPayWayTypeId().equals("2")) {
			pay_name.setText("支付宝");
		} else if (wayList.get(position).getPayWayTypeId().equals("21")) {
			pay_name.setText("支付宝");
		} else if (wayList.get(position).getPayWayTypeId().equals("3")) {
			pay_name.setText("微信");
		} else if (wayList.get(position).getPayWayTypeId().equals("31")) {
			pay_name.setText("微信");
		} else if (wayList.get(position).getPayWayTypeId().equals("32")) {
			pay_name.setText("微信");
		} else if (wayList.get(position).getPayWayTypeId().equals("4")) {
			pay_name.setText("工商银行");
		} else if (wayList.get(position).getPayWayTypeId().equals("5")) {
			pay_name.setText("招商银行");
		} else if (wayList.get(position).getPayWayTypeId().equals("6")) {
			pay_name.setText("非大象就医平台");
		}

		if (selectedPosition == position) {
			pay_check.setBackgroundResource(R.drawable.cb_blue);
		} else {
			pay_check.setBackgroundResource(R.drawable.cb_null);
		}

		return v;
	}

}
