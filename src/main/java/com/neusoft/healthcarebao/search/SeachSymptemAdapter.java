/*
 * Binds disease search results. Each row shows the name with the first occurrence of the search
 * text coloured, plus a recommended-departments line. A null name is treated as "", and the
 * highlight is skipped when the search text is null, empty or absent from the name. The search
 * text is fixed when the adapter is constructed.
 */
package com.neusoft.healthcarebao.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.telralor.api1.tf.resp.DiseaseDto;

import java.util.List;

/**
 * 症状/疾病搜索结果：名称中与搜索词相同的部分高亮，下方显示推荐科室
 */
public class SeachSymptemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<DiseaseDto> diseasesList;
	private String searchTarget;

	public SeachSymptemAdapter(Context context, List<DiseaseDto> diseasesList, String searchTarget) {
		this.mInflater = LayoutInflater.from(context);
		this.diseasesList = diseasesList;
		this.searchTarget = searchTarget;
	}

	@Override
	public int getCount() {
		return diseasesList == null ? 0 : diseasesList.size();
	}

	@Override
	public Object getItem(int position) {
		return diseasesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.seach_symptem_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_symptem_name);
		TextView depts = (TextView) convertView.findViewById(R.id.tv_symptem_depts);
		DiseaseDto dto = diseasesList.get(position);
		// Null becomes "" so indexOf and SpannableString always get a string.
		String text = dto.getName() == null ? "" : dto.getName();
		SpannableString span = new SpannableString(text);
		if (searchTarget != null && searchTarget.length() > 0) {
			// Case-sensitive and first match only: in "acute headache" the target "ache" is found
			// at 10, so characters 10 to 13 are coloured.
			int start = text.indexOf(searchTarget);
			if (start >= 0) {
				// The end index is exclusive, so exactly searchTarget.length() characters are
				// coloured.
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), start,
						start + searchTarget.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		name.setText(span);
		// With no recommended departments the line is blank rather than showing the label alone.
		depts.setText(dto.getRecomDepts() == null ? "" : "推荐科室：" + dto.getRecomDepts());
		return convertView;
	}
}
