/*
 * Looks up the views of one consult_conditions row once, in the constructor, and keeps them for
 * the message adapter to fill. headerLayout is kept separately so the adapter can hide just that
 * part of the row.
 */
package com.neusoft.niox.main.user.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * consult_conditions row: the consult header at position 0, and (header part hidden) each sent
 * message.
 */
class ConsultMsgHeaderViewHolder extends RecyclerView.ViewHolder {

	View headerLayout;
	TextView nameView;
	TextView contentView;
	TextView timeView;

	ConsultMsgHeaderViewHolder(NXConsultMsgAdapter adapter, View itemView) {
		super(itemView);
		headerLayout = itemView.findViewById(R.id.consult_conditions_header);
		nameView = (TextView) itemView.findViewById(R.id.consult_conditions_name);
		contentView = (TextView) itemView.findViewById(R.id.consult_conditions_content);
		timeView = (TextView) itemView.findViewById(R.id.consult_conditions_time);
	}
}
