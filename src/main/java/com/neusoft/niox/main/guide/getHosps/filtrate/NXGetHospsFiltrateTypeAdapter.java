/*
 * Binds the hospital type rows built from the type_list labels and marks the row whose position
 * matches the type position saved in NXThriftPrefUtils. It follows the level adapter step for step
 * and differs only in which preference it reads. It shares the item_find_doctors_filtrate row
 * layout with that adapter.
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

public class NXGetHospsFiltrateTypeAdapter extends BaseAdapter {

	private static LogUtils log = LogUtils.getLog();

	private LayoutInflater inflater = null;

	private ArrayList<HashMap<String, String>> items = null;

	private Context context;
	
	public NXGetHospsFiltrateTypeAdapter(Context context,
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

		// Read on every bind so a new choice shows after notifyDataSetChanged; -1 when unset keeps
		// every icon hidden.
		int clickTemp = NXThriftPrefUtils.getTypeHospSelected(context, -1);

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.item_find_doctors_filtrate, null);
			if (convertView != null) {
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.iv_Selected);

				convertView.setTag(holder);
			}
		} else {
			// Recycled rows reuse the holder stored in their tag when they were created.
			holder = (ViewHolder) convertView.getTag();
		}
			log.d("NXGetHospsFiltrateTypeAdapter", "dto.get(name)" + dto.get("name"));
			holder.nameView.setText(dto.get("name").toString());
			
			// Visibility is set on both paths because a recycled row otherwise keeps the icon
			// state of the row it showed before.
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
