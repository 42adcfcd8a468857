/*
 * Shows one row per ReportDto in a RecyclerView, with the report name, a reformatted date and a
 * colored "out"/"not out" status with a forward arrow. onCreateViewHolder inflates each row into a
 * ReportViewHolder, onBindViewHolder fills it from the list, and the holder itself catches row
 * clicks. A click is forwarded with the adapter and row position to the listener set through
 * setOnRecyclerViewItemClickListener, if one is set.
 */
package com.neusoft.niox.main.hospital.report;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.resp.ReportDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NXReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Optional click callback; it stays null until setOnRecyclerViewItemClickListener is called,
	 * and then clicks are dropped.
	 */
	OnRecyclerViewItemClickListener itemClickListener;

	private List<ReportDto> reports = new ArrayList<ReportDto>();

	private Context context;

	/**
	 * Keeps the caller's list object itself, so the caller's later changes to it appear after a
	 * notify call; the list must be non-null because getItemCount reads its size.
	 */
	public NXReportListAdapter(Context context,List<ReportDto> reports){
		this.reports = reports;
		this.context = context;
		new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	}

	@Override
	public int getItemCount() {
		return reports.size();
	}

	@Override
	public int getItemViewType(int position) {

		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

		ReportDto report = reports.get(i);
		// Both branches write the text because a recycled holder still shows the previous row's
		// name.
		if(!TextUtils.isEmpty(report.getReportName()))
			((ReportViewHolder)viewHolder).reportNameView.setText(report.getReportName());
		else
			((ReportViewHolder)viewHolder).reportNameView.setText("");

		if(!TextUtils.isEmpty(report.getDate())) {
			// The stored date is parsed as yyyyMMddHHmmss and rewritten in the Chinese
			// year-month-day pattern, then prefixed with the report_time_txt label.
			String time = DateUtils.getInstance().getDateByCustom(report.getDate(),"yyyyMMddHHmmss", "yyyy年MM月dd HH:mm");
			((ReportViewHolder)viewHolder).reportTimeView.setText( context.getString(R.string.report_time_txt) + " " + time);
		}
		else
			((ReportViewHolder)viewHolder).reportTimeView.setText("");

		// Only the exact string "0" counts as available; a null or any other status shows "not
		// out", and calling equals on the literal avoids a null dereference.
		boolean isReportAvailable = "0".equals(report.getStatus());
		// Both branches set text, color and arrow visibility so no state leaks between recycled
		// rows; INVISIBLE keeps the arrow's space so rows stay aligned.
		if(isReportAvailable){
			((ReportViewHolder)viewHolder).statusView.setText(R.string.already_out);
			((ReportViewHolder)viewHolder).statusView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color));
			((ReportViewHolder)viewHolder).arrowView.setVisibility(View.VISIBLE);
		}else{
			((ReportViewHolder)viewHolder).statusView.setText(R.string.not_out);
			((ReportViewHolder)viewHolder).statusView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
			((ReportViewHolder)viewHolder).arrowView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		// attachToRoot is false because RecyclerView adds the row to its parent itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_report,viewGroup,false);

		return new ReportViewHolder(view);
	}

	private class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		private TextView reportNameView,reportTimeView,statusView;
		private ImageView arrowView;

		private ReportViewHolder(View view){
			super(view);
			reportNameView = (TextView) view.findViewById(R.id.report_name);
			reportTimeView = (TextView) view.findViewById(R.id.report_time);
			statusView = (TextView) view.findViewById(R.id.tv_report_status);
			arrowView = (ImageView)view.findViewById(R.id.iv_forward);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a change is pending,
			// and that value is passed to the listener unchanged.
			if(itemClickListener!=null)
				itemClickListener.onItemClicked(NXReportListAdapter.this,getAdapterPosition());
		}
	}

	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){

		this.itemClickListener = listener;
	}

	public interface OnRecyclerViewItemClickListener{

		public void onItemClicked(NXReportListAdapter adapter,int position);
	}
}
