package com.neusoft.niox.main.user.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Footer row under the messages; a tap is passed to the adapter's footer click listener.
 */
class ConsultMsgFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private final NXConsultMsgAdapter adapter;

	ConsultMsgFooterViewHolder(NXConsultMsgAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// footerClickListener must be set on the adapter before the footer can be tapped. No
		// position is passed.
		adapter.footerClickListener.onItemClicked(adapter);
	}
}
