/*
 * Adapter for a RecyclerView of exam-comparison rows inflated from item_phys_exam_constrast, each
 * holding name, checkbox, package, price and hospital views. onBindViewHolder sets none of them
 * and getItemCount returns 0, so no row is created.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;

public class NXPhysExamContrastAdapter extends RecyclerView.Adapter{

	public class ViewHolder extends RecyclerView.ViewHolder {

		
		/**
		 * The row's root view, the same one passed to the RecyclerView.ViewHolder constructor.
		 */
		public View view;

		@ViewInject(R.id.tv_phys_exam_con_name)
		public TextView tvPhysExamTime;
		@ViewInject(R.id.cb_phys_exam_con_ischecked)
		public CheckBox cbIsChecked;
		@ViewInject(R.id.tv_phys_exam_con_package)
		public TextView tvPyhysExamPackage;
		@ViewInject(R.id.tv_phys_exam_con_pice)
		public TextView tvPhysExamPice;
		@ViewInject(R.id.tv_phys_exam_con_name)
		public TextView tvPyhysExamHosp;

		public ViewHolder(View v) {
			super(v);

			ViewUtils.inject(v);
			view = v;
		}

	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false gives the row the parent's layout
		// params and leaves attaching it to the RecyclerView.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phys_exam_constrast, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
	}

	@Override
	public int getItemCount() {
		return 0;
	}

}
