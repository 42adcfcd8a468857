/*
 * Binds the hospital level rows, each a map whose name entry is the label, and shows the check
 * icon only on the row whose position equals the level position stored in NXThriftPrefUtils. The
 * stored position is read in every getView, so after the preference is written a
 * notifyDataSetChanged is enough to move the mark. The rows use the item_find_doctors_filtrate
 * layout.
 */
package com.neusoft.niox.main.guide.getHosps.filtrate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NXGetHospsFiltrateLevelAdapter extends BaseAdapter {

	private static LogUtils log = LogUtils.getLog();

	private LayoutInflater inflater = null;

	private ArrayList<HashMap<String, String>> items = null;

	private Context context;
	
	public NXGetHospsFiltrateLevelAdapter(Context context,
			ArrayList<HashMap<String, String>> depts) {
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = depts;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, String> dto = this.getItem(position);
		ViewHolder holder = null;
		// The default -1 matches no position, so while nothing is stored no row shows the icon.
		int clickTemp = NXThriftPrefUtils.getLevelHospSelected(context, -1);

		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.item_find_doctors_filtrate, null);
			// The holder keeps both child views in the row's tag so that recycled rows skip
			// findViewById.
			if (convertView != null) {
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.iv_Selected);

				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		log.d("NXGetHospsFiltrateLevelAdapter",
				"dto.get(name)" + dto.get("name"));
		holder.nameView.setText(dto.get("name").toString());
		// Both branches set visibility because a recycled row may still show the icon from its
		// previous position.
		if (clickTemp == position) {
			holder.selectedIcon.setVisibility(View.VISIBLE);

		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView nameView;

		ImageView selectedIcon;
	}
}
