/*
 * Backs a pay-way list. Each row shows an icon, a name and a check mark taken from an
 * NXPayDataModel. The payType given at construction chooses between the insurance icons and names
 * and the regular ones for every row, and recycled rows reuse their ViewHolder through the view
 * tag.
 */
package com.neusoft.niox.main.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;

import java.util.List;

public class NXPayAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<NXPayDataModel> dataList;
	/**
	 * Fixed at construction; only the value 1 switches every row to the insurance icon and name.
	 */
	private int payType = 0;
	
	public NXPayAdapter(Context context, List<NXPayDataModel> dataList, int payType) {
		this.inflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.payType = payType;
	}

	@Override
	public int getCount() {
		if (dataList != null) {
			return dataList.size();
		}
		return 0;
	}

	@Override
	public NXPayDataModel getItem(int position) {
		// Returns null when there is no list or the position is past its end, so getView then
		// leaves the row blank.
		if (dataList != null && position < dataList.size()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views injected into a ViewHolder once; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pay_way, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try{
			// Clears the recycled row's label first, so a null item does not keep the text of the
			// item that used the row before.
			holder.tvPayWay.setText("");
		}catch(Exception e){
			e.printStackTrace();
		}	
		NXPayDataModel data = getItem(position);
		if (data != null) {
			// Exceptions from the model getters, such as a type id that cannot be parsed, are
			// printed, and the row is returned partly bound.
			try{
				// For example, with payType 1 a row uses getPayWayInsuranceIconResId and
				// getPayNameInsuranceStringId; with any other value it uses the regular pair.
				if(1 == payType){
					holder.imgPayWay.setImageResource(data.getPayWayInsuranceIconResId());
					holder.tvPayWay.setText(data.getPayNameInsuranceStringId());
				}else{
					holder.imgPayWay.setImageResource(data.getPayWayIconResId());
					holder.tvPayWay.setText(data.getPayNameStringId());
				}
			
				// The check mark is shown only for the selected model; every other row hides it
				// with GONE.
				if (data.isSelected()) {
					holder.imgCheckStatus.setVisibility(View.VISIBLE);
					holder.imgCheckStatus.setBackgroundResource(R.drawable.main_card_check);
				}else{
					holder.imgCheckStatus.setVisibility(View.GONE);
				}
			}catch(Exception e){
				e.printStackTrace();	
			}
		}
		return convertView;
	}

	public static class ViewHolder {
		@ViewInject(R.id.img_pay_way)
		public ImageView imgPayWay;
		@ViewInject(R.id.tv_pay_way)
		public TextView tvPayWay;
		@ViewInject(R.id.img_check_status)
		public ImageView imgCheckStatus;
	}
}
