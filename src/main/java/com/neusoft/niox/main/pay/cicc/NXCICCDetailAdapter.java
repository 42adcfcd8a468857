/*
 * Adapter that lists bank cards for selection. Rows are recycled through a ViewHolder kept in the
 * view tag. Each row shows a bank icon, the bank name with the last four account digits, and a
 * check mark when the card is selected.
 */
package com.neusoft.niox.main.pay.cicc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseAdapter;
import com.neusoft.niox.main.pay.cicc.model.NXChooseCardModel;
import com.neusoft.niox.utils.NXPayUtils;

import java.util.List;

/**
 * 中金支付银行卡列表适配器
 */
public class NXCICCDetailAdapter extends NXBaseAdapter {

	public static class ViewHolder {
		@ViewInject(R.id.img_pay_way)
		public ImageView imgPayWay;
		@ViewInject(R.id.img_check_status)
		public ImageView imgCheckStatus;
		@ViewInject(R.id.tv_pay_way)
		public TextView tvPayWay;
	}

	private LayoutInflater inflater;
	private List<NXChooseCardModel> cards;

	public NXCICCDetailAdapter(Context context, List<NXChooseCardModel> list) {
		inflater = LayoutInflater.from(context);
		cards = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return cards != null ? cards.size() : 0;
	}

	@Override
	public NXChooseCardModel getItem(int position) {
		// An out-of-range position gives null, and getView then leaves the row with its text
		// cleared.
		if (cards != null && position < cards.size()) {
			return cards.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		String result = "";
		// Inflates and injects a holder only when there is no recycled view; otherwise it reuses
		// the holder stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pay_way, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Clearing first stops a recycled row from showing the previous card's text.
			holder.tvPayWay.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}

		NXChooseCardModel model = getItem(position);
		if (model != null) {
			try {
				try {
					// The default icon is set first, so a bank id that does not parse as an
					// integer keeps that default.
					holder.imgPayWay.setImageResource(R.drawable.cicc_yinlian);
					holder.imgPayWay.setImageResource(NXPayUtils.ciccIconResId(Integer.parseInt(model.getBingDto().getBankId())));
				} catch (NumberFormatException e) {
				}
				result = !TextUtils.isEmpty(model.getBingDto().getBankName()) ? model.getBingDto().getBankName() : "";
				String suffix = "";
				if (!TextUtils.isEmpty(model.getBingDto().getAccountNumber())) {
					try {
						// Takes the last four characters, so "6222021234567890" gives "7890" and a
						// row like "Bank (7890)"; a number shorter than four characters throws,
						// and the suffix stays empty, giving "Bank ()".
						suffix = model.getBingDto().getAccountNumber().substring(model.getBingDto().getAccountNumber().length() - 4, model.getBingDto().getAccountNumber().length());
					} catch (StringIndexOutOfBoundsException e) {

					}
				}
				result = result + " (" + suffix + ")";
				holder.tvPayWay.setText(result);
				// The check image is shown only for the selected card and hidden otherwise, so
				// recycled rows do not keep a stale mark.
				if (model.isSelected()) {
					holder.imgCheckStatus.setVisibility(View.VISIBLE);
					holder.imgCheckStatus.setBackgroundResource(R.drawable.main_card_check);
				} else {
					holder.imgCheckStatus.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return convertView;
	}

}
