/*
 * Backs a list of payment methods: each row shows an icon and a label picked from the pay way's
 * type id, plus a checkbox image. The box is filled only on the row whose index was last passed to
 * setSelectedPosition. That method only stores the index, so rows show the change the next time
 * they are drawn.
 */
package com.neusoft.healthcarebao.pay.view;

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
import java.util.Map;

public class PayWayAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	private List<PayWayDto> wayList;
	private Map<Integer, Boolean> selectedMap;
	/**
	 * Index of the highlighted row; the initial -1 matches no position, so no row is highlighted
	 * until a selection is set.
	 */
	private int selectedPosition = -1;
	String defaultPayWay;
	/**
	 * PayWayAdapter 的构造函数
	 * @param context 当前界面上下文
	 * @param data 支付方式数据集
	 * @param payWay 默认支付方式
	 * @param selectedMap 各位置的选中状态
	 */
	public PayWayAdapter(Context context, List<PayWayDto> data, String payWay, Map<Integer, Boolean> selectedMap) {
		this.context = context;
		this.wayList = data;
		this.selectedMap = selectedMap;
		this.mInflater = LayoutInflater.from(context);
		this.defaultPayWay = payWay;
	}

	@Override
	public int getCount() {
		// One row per pay way; the list is held by reference, so outside changes to it change the
		// row count.
		return wayList.size();
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View localView = convertView;
		// A recycled row keeps its inflated layout and earlier widget state, so each call below
		// sets the icon, label and checkbox again.
		if (localView == null) {
			localView = mInflater.inflate(
					R.layout.pay_style_list, null, false);
		}
		ImageView m_choose = (ImageView) localView.findViewById(R.id.m_choose);
		
		ImageView m_choose_payway = (ImageView) localView.findViewById(R.id.m_choose_payway);
		// Ids "1" and "11" both get the union pay icon and name; an id other than 1, 2, 3 or 11
		// leaves the icon and name as they already were on a recycled row.
		if(wayList.get(position).getPayWayTypeId().equals("1")){
			m_choose_payway.setBackgroundResource(R.drawable.yinlian);
		}else if(wayList.get(position).getPayWayTypeId().equals("2")){
			m_choose_payway.setBackgroundResource(R.drawable.zhifubao);
		}else if(wayList.get(position).getPayWayTypeId().equals("3")){
			m_choose_payway.setBackgroundResource(R.drawable.weixin);
		}else if(wayList.get(position).getPayWayTypeId().equals("11")){
			m_choose_payway.setBackgroundResource(R.drawable.yinlian);
		}
		
		TextView m_choose_paywayname = (TextView) localView.findViewById(R.id.m_choose_paywayname);
		if(wayList.get(position).getPayWayTypeId().equals("1")){
			m_choose_paywayname.setText("中国银联");
		}else if(wayList.get(position).getPayWayTypeId().equals("11")){
			m_choose_paywayname.setText("中国银联");
		}else if(wayList.get(position).getPayWayTypeId().equals("2")){
			m_choose_paywayname.setText("支付宝");
		}else if(wayList.get(position).getPayWayTypeId().equals("3")){
			m_choose_paywayname.setText("微信");
		}

		// Example: after setSelectedPosition(2), row 2 gets cb_blue and every other row gets
		// cb_null.
		if (selectedPosition == position) {
			m_choose.setBackgroundResource(R.drawable.cb_blue);
		} else {
			m_choose.setBackgroundResource(R.drawable.cb_null);
		}
		return localView;
	}
	
}
