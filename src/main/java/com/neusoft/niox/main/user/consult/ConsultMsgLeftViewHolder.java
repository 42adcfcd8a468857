/*
 * Looks up the content, time and head image views of one consult_msg_left_cell row once, in the
 * constructor, and keeps them so the message adapter can fill each received message without
 * searching again.
 */
package com.neusoft.niox.main.user.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * consult_msg_left_cell row: a message received from the doctor, with the doctor's head image.
 */
class ConsultMsgLeftViewHolder extends RecyclerView.ViewHolder {

	TextView contentView;
	TextView timeView;
	ImageView headImage;

	ConsultMsgLeftViewHolder(NXConsultMsgAdapter adapter, View itemView) {
		super(itemView);
		contentView = (TextView) itemView.findViewById(R.id.consult_msg_left_content);
		timeView = (TextView) itemView.findViewById(R.id.consult_msg_left_time);
		headImage = (ImageView) itemView.findViewById(R.id.consult_msg_left_head);
	}
}
