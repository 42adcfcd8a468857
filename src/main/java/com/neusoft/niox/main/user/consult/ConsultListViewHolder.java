/*
 * Holds the views of one consult list row. They are looked up once in the constructor, so the
 * adapter can fill them without searching each time. The whole row is its own click listener and
 * forwards taps to the adapter's item click listener.
 */
package com.neusoft.niox.main.user.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * One consult_list_cell row; a tap on the row is passed to the adapter's item click listener.
 */
class ConsultListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	/**
	 * This is kept only to reach the adapter's item click listener when the row is tapped.
	 */
	private final NXConsultListAdapter adapter;

	ImageView headImage;
	TextView docNameView;
	TextView deptView;
	TextView symptomView;
	TextView dateView;
	View waitingView;
	View processingView;
	TextView statusView;
	View actionView;

	ConsultListViewHolder(NXConsultListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		headImage = (ImageView) itemView.findViewById(R.id.consult_cell_head);
		docNameView = (TextView) itemView.findViewById(R.id.consult_cell_doc_name);
		deptView = (TextView) itemView.findViewById(R.id.consult_cell_dept);
		symptomView = (TextView) itemView.findViewById(R.id.consult_cell_symptom);
		dateView = (TextView) itemView.findViewById(R.id.consult_cell_date);
		waitingView = itemView.findViewById(R.id.consult_cell_waiting);
		processingView = itemView.findViewById(R.id.consult_cell_processing);
		statusView = (TextView) itemView.findViewById(R.id.consult_cell_status);
		actionView = itemView.findViewById(R.id.consult_cell_action);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition gives the row's position at tap time rather than when it was bound,
		// and returns RecyclerView.NO_POSITION (-1) while a layout update is pending.
		// itemClickListener is called without a null check, so it must be set before any tap.
		adapter.itemClickListener.onItemClicked(adapter, getAdapterPosition());
	}
}
