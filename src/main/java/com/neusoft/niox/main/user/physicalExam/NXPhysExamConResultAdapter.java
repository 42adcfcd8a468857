/*
 * Adapter for a RecyclerView of exam-result rows. onCreateViewHolder inflates
 * item_phys_exam_result_dis into a ConResultViewHolder, but onBindViewHolder binds nothing and
 * getItemCount returns 0, so no rows are shown.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.neusoft.niox.R;

public class NXPhysExamConResultAdapter extends RecyclerView.Adapter{
	public class ConResultViewHolder extends RecyclerView.ViewHolder {
		
		public ConResultViewHolder(View v) {
			super(v);
			ViewUtils.inject(v);
		}

	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false, so the RecyclerView attaches the row itself while the row keeps
		// the parent's layout params.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_phys_exam_result_dis, parent, false);
		ConResultViewHolder conViewHolder = new ConResultViewHolder(v);
		return conViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
	}

	@Override
	public int getItemCount() {
		return 0;
	}

}
