/*
 * Grid adapter that shows one cell per patient, followed by one trailing "add family member" cell.
 * A patient cell shows the relation name, a dash and the patient's name, with an icon chosen from
 * the numeric relation id and, for some ids, a gender. The cell at userNo gets the default marker.
 * getItem and getItemId return placeholders, so click handlers index the patient list by position
 * themselves.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.util.RelationShip;

import java.util.List;

/**
 * 选择就诊人的适配器
 */
public class SelectPatientAdapter extends BaseAdapter {
	private Context context;
	private List<PatientInfoDto> list;
	private LayoutInflater mInflater;
	/**
	 * When this is outside 0..size-1, no cell shows the default marker.
	 */
	private int userNo; // 标定选择的就诊人的位置

	public SelectPatientAdapter(Context context, List<PatientInfoDto> data,
			int userNo) {
		super();
		this.context = context;
		list = data;
		mInflater = LayoutInflater.from(context);
		this.userNo = userNo;
	}

	@Override
	public int getCount() {
		// The extra cell is the add entry, so an empty list still yields one cell.
		return list.size() + 1;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Views are recycled, so every child whose visibility the other branch changes is set
		// explicitly in both branches.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.gridview_select_patient_item,
					null, false);
		}

		RelativeLayout grid_bg = (RelativeLayout) view
				.findViewById(R.id.grid_bg);
		ImageView patient_icon = (ImageView) view
				.findViewById(R.id.patient_icon);
		ImageView patient_default = (ImageView) view
				.findViewById(R.id.patient_default);
		TextView patient_relation = (TextView) view
				.findViewById(R.id.patient_relation);
		TextView patient_line = (TextView) view
				.findViewById(R.id.patient_line);
		TextView patient_name = (TextView) view.findViewById(R.id.patient_name);

		if (position < list.size()) {
			if(position == userNo) {
				patient_default.setVisibility(View.VISIBLE);
			} else {
				patient_default.setVisibility(View.GONE);
			}
			// The relation id must be a numeric string; Integer.parseInt throws
			// NumberFormatException otherwise.
			int relationId = Integer.parseInt(list.get(position).getRelationId()); // 关系id
			String relationName = RelationShip.parseById(relationId).getName(); // 关系名

			// Relation 1 is shown as "我". Its icon comes from the first list entry's gender: "0"
			// gives the sister icon, "1" gives the brother icon, and any other value sets no icon.
			if (relationId == 1) {
				relationName = "我";
				if (list.get(0).getGender().equals("0")) {
					patient_icon
							.setBackgroundResource(R.drawable.family_sister);
				} else if (list.get(0).getGender().equals("1")) {
					patient_icon
							.setBackgroundResource(R.drawable.family_brother);
				}
			} else if (relationId == 2) { // 母亲
				patient_icon.setBackgroundResource(R.drawable.family_mother);
			} else if (relationId == 3) { // 父亲
				patient_icon.setBackgroundResource(R.drawable.family_father);
			} else if (relationId == 5) {
				patient_icon.setBackgroundResource(R.drawable.family_sister);
			} else if (relationId == 6) { // 儿子
				patient_icon.setBackgroundResource(R.drawable.family_son);
			} else if (relationId == 7) { // 女儿
				patient_icon.setBackgroundResource(R.drawable.family_daughter);
			} else if (relationId == 4 || relationId == 8 || relationId == 9
					|| relationId == 10) {
				if (list.get(position).getGender().equals("0")) {
					patient_icon
							.setBackgroundResource(R.drawable.family_sister);
				} else {
					patient_icon
							.setBackgroundResource(R.drawable.family_brother);
				}
			} else if(relationId == 11) {
				if (list.get(0).getGender().equals("0")) {
					patient_icon
							.setBackgroundResource(R.drawable.family_brother);
				} else if (list.get(0).getGender().equals("1")) {
					patient_icon
							.setBackgroundResource(R.drawable.family_sister);
				}
			}

			patient_relation.setText(relationName);
			patient_line.setText("-");
			patient_name.setText(list.get(position).getName());
			
			// Resets visibility because a recycled view may come from the add cell, which hid
			// these children.
			grid_bg.setVisibility(View.VISIBLE);
			patient_icon.setVisibility(View.VISIBLE);
			patient_relation.setVisibility(View.VISIBLE);
			patient_line.setVisibility(View.VISIBLE);
			patient_name.setVisibility(View.VISIBLE);
			grid_bg.setBackgroundResource(R.drawable.bg_grid);
		} else { // 添加家庭成员item
			// With 9 or more patients the count is 10 or more, and the last cell's background is
			// hidden. Example: 9 patients give cells 0 to 8 plus a hidden cell 9.
			if(list.size() >= 9) { // 已满9个，隐藏添加项
				grid_bg.setVisibility(View.GONE);
			} else {
				grid_bg.setBackgroundResource(R.drawable.bg_grid_add);
			}
			
			// Recycled views keep the visibility set here; patient cells set these views
			// back to VISIBLE.
			patient_icon.setVisibility(View.GONE);
			patient_relation.setVisibility(View.GONE);
			patient_line.setVisibility(View.GONE);
			patient_name.setVisibility(View.GONE);
		}

		return view;
	}
}
