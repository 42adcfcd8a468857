/*
 * Supplies the left-hand list, one row per PartSymptomDto showing its part name. A row is
 * activated, and its indicator is visible, when its name matches selectedPartName.
 * setSelectedPartId resolves an id to that name, falling back to the first part. The fragment
 * reads the result through getSelectedPartName to choose which symptoms it shows.
 */
package com.neusoft.niox.main.guide.symptom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.PartSymptomDto;
import com.telralor.logic.utils.LogUtils;

import java.util.List;

@SuppressWarnings({
		"deprecation", "java:S2259"
})
public class PartListAdapter extends BaseAdapter {

	private static LogUtils log = LogUtils.getLog();

	private Context context = null;

	private LayoutInflater inflater = null;

	private List<PartSymptomDto> partList = null;

	private ListView symptomListView;

	private String selectedPartName = null;

	// Keeps its last matched value when a lookup finds nothing; it starts at 0.
	private int selectedPartId;

	// Row views are found once by ViewUtils.inject and kept in the row's tag for reuse.
	static class PartViewHolder {
		@ViewInject(R.id.tv_part)
		TextView partNameText;

		@ViewInject(R.id.iv_indicator)
		ImageView indicatorImage;

		int position;
	}

	public int getPartId() {
		return selectedPartId;
	}

	public PartListAdapter(Context context, List<PartSymptomDto> partList, String partName) {
		this.context = context;
		this.partList = partList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setSelectedPartId(-1);
	}

	@Override
	public int getCount() {
		return null != partList ? partList.size() : 0;
	}

	@Override
	public PartSymptomDto getItem(int position) {
		// position must lie within the list; a null list gives null.
		return null != partList ? partList.get(position) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	// Reuses convertView and its tagged holder when one is given, otherwise inflates a new row. A
	// part with an empty name leaves the row's text and state as they were. Errors are logged and
	// the view is returned as it is.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			PartSymptomDto partSymptom = getItem(position);
			PartViewHolder holder = null;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.item_symptom_part, null);
				holder = new PartViewHolder();
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (PartViewHolder) convertView.getTag();
			}
			if ((null != partSymptom) && (null != holder)) {
				holder.position = position;
				String partName = partSymptom.getPartName();
				if (!TextUtils.isEmpty(partName)) {
					holder.partNameText.setText(partName);

					if (partName.equals(selectedPartName)) {
						convertView.setActivated(true);
						holder.indicatorImage.setVisibility(View.VISIBLE);
					} else {
						convertView.setActivated(false);
						holder.indicatorImage.setVisibility(View.INVISIBLE);
					}
				}

			}
		} catch (Exception e) {
			log.e(PartListAdapter.class.getSimpleName(), "in getView(), ! ERROR !", e);
		}
		return convertView;
	}

	public void setLstSymptom(ListView lstSymptom) {
		this.symptomListView = lstSymptom;
	}

	public void setPartList(List<PartSymptomDto> partList) {
		this.partList = partList;
	}

	// Resolves partId against partList. A match sets both the selected name and the id; -1 or no
	// match falls back to the first item's name. Example: with ids [5, 7], partId 7 selects item
	// 7's name, while partId 9 selects item 5's name and keeps the old id. A null or empty list
	// throws inside the try, which is logged.
	public void setSelectedPartId(int partId) {
		try {
			selectedPartName = null;
			if (partId != -1) {
				for (PartSymptomDto item : partList) {
					if (item.getPartId() == partId) {
						selectedPartName = item.getPartName();
						this.selectedPartId = item.getPartId();
						break;
					}
				}
			}
			if (TextUtils.isEmpty(selectedPartName)) {
				selectedPartName = getItem(0).getPartName();
			}
			log.d(PartListAdapter.class.getSimpleName(), "in setSelectedPartName(), selectedPartName=" + selectedPartName);
		} catch (Exception e) {
			log.e(PartListAdapter.class.getSimpleName(), "in setSelectedPartName(), !! ERROR !!", e);
		}
	}

	public String getSelectedPartName() {
		return selectedPartName;
	}

}
