/*
 * Supplies the right-hand list with the symptom names of one body part, one name per row, trimmed
 * of surrounding spaces. The fragment swaps the list through setSymptomLst when the part or the
 * figure changes. A null list shows no rows.
 */
package com.neusoft.niox.main.guide.symptom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.logic.utils.LogUtils;

import java.util.List;

@SuppressWarnings("deprecation")
public class SymptomListAdapter extends BaseAdapter {

	private static LogUtils log = LogUtils.getLog();

	private Context context = null;

	private LayoutInflater inflater = null;

	private List<String> symptoms = null;

	/**
	 * The row's text view is injected once and kept in the row's tag for reuse.
	 */
	static class SymptomViewHolder {
		@ViewInject(R.id.tv_part_symptom)
		TextView symptomText;
	}

	public SymptomListAdapter(Context context, List<String> symptoms) {
		this.context = context;
		this.symptoms = symptoms;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return null != symptoms ? symptoms.size() : 0;
	}

	@Override
	public String getItem(int position) {
		return null != symptoms ? symptoms.get(position) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Reuses convertView with its tagged holder, or inflates a new row. A null symptom leaves the
	 * row's text unchanged. Errors are logged and the view is returned as it is.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			String symptom = getItem(position);
			log.d(SymptomListAdapter.class.getSimpleName(), "in getView(), symptom=" + symptom);
			SymptomViewHolder holder = null;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.item_symptom_part_symptom, null);
				holder = new SymptomViewHolder();
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (SymptomViewHolder) convertView.getTag();
			}
			if ((null != symptom) && (null != holder)) {
				holder.symptomText.setText(symptom.trim());
			}
		} catch (Exception e) {
			log.e(SymptomListAdapter.class.getSimpleName(), "in getView(), !! ERROR !!", e);
		}
		return convertView;
	}

	/**
	 * Replaces the list and notifies the ListView itself; null clears the rows.
	 */
	public void setSymptomLst(List<String> lst) {
		log.d(SymptomListAdapter.class.getSimpleName(), "in setSymptomLst(), lst=" + lst);
		this.symptoms = lst;
		notifyDataSetChanged();
	}
}
