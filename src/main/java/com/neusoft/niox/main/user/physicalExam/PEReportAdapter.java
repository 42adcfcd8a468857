/*
 * RecyclerView adapter listing exam reports. setData replaces the list and refreshes every row,
 * and each row shows the formatted exam date, the package name or a default label, and an out or
 * not-out status. Clicks go through the row holder to the registered listener with the adapter and
 * the clicked position. The list is null until setData, and getItemCount reports zero then, so no
 * row is bound before data arrives.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.PhysicalReportInfo;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PEReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private Context context = null;
	
	private LayoutInflater inflater = null;
	
	private List<PhysicalReportInfo> reports = null;
	
	private OnReportClickListener listener = null;
	
	public PEReportAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return reports == null ? 0 : reports.size();
	}
	
	/**
	 * No bounds or null check: callers must pass a position that exists in the current list.
	 */
	public PhysicalReportInfo getReport(int position) {
		return reports.get(position);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PhysicalReportInfo report = reports.get(position);
		ReportHolder reportHolder = (ReportHolder) holder;
		
		// 时间
		String showFormat = context.getString(R.string.pe_report_date);
		String strDate = report.getPhysicalDate();
		int length = strDate == null ? 0 : strDate.length();
		// Same date rule as the not-out screen: 8 or 14 characters select the server format, null,
		// empty or unparsable values blank the field, and any other length leaves reportTime as it
		// was.
		if (length != 0) {
			try {
				if (8 == length) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							context.getString(R.string.server_date_format_8));
					Date date = sdf.parse(strDate);
					SimpleDateFormat format = new SimpleDateFormat(
							showFormat);
					reportHolder.reportTime.setText(format.format(date));
				} else if (14 == length) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							context.getString(R.string.server_date_format_14));
					Date date = sdf.parse(strDate);
					SimpleDateFormat format = new SimpleDateFormat(
							showFormat);
					reportHolder.reportTime.setText(format.format(date));
				}
			} catch (ParseException e) {
				reportHolder.reportTime.setText("");
			}
		} else {
			reportHolder.reportTime.setText("");
		}
		
		// 项目名称
		String reportName = report.getPackagesName();
		if (!TextUtils.isEmpty(reportName)) {
			reportHolder.reportName.setText(reportName);
		} else {
			reportHolder.reportName.setText(R.string.phys_exam_report);
		}
	    
		// Status 0 shows "already out" in primary color with the forward arrow. Every other value
		// shows "not out" in gray with the arrow INVISIBLE, keeping its space so the row layout
		// does not shift.
		if (report.getReportStatus() == 0) { // 0：报告已出
			reportHolder.statusText.setText(R.string.already_out);
			reportHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color));
			reportHolder.forwardIcon.setVisibility(View.VISIBLE);
		} else {
			reportHolder.statusText.setText(R.string.not_out);
			reportHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
			reportHolder.forwardIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent with attach false gives the row RecyclerView layout params
		// while leaving the attaching to RecyclerView.
		View view = inflater.inflate(R.layout.item_report, parent, false);
		ReportHolder holder = new ReportHolder(view);
		return holder;
	}
	
	public void setData(List<PhysicalReportInfo> reports) {
		this.reports = reports;
		notifyDataSetChanged();
	}
	
	private class ReportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		@ViewInject(R.id.report_name)
		public TextView reportName;
		
		@ViewInject(R.id.report_time)
		public TextView reportTime;
		
		@ViewInject(R.id.report_status_already_out)
		public AutoScaleLinearLayout statusAlreadyOutLayout;
		
		@ViewInject(R.id.tv_report_status)
		public TextView statusText;
		
		@ViewInject(R.id.iv_forward)
		public ImageView forwardIcon;
		
		@ViewInject(R.id.report_status_not_out)
		public TextView statusNotOutText;

		/**
		 * The holder tags the view with itself, injects its fields and handles the row's clicks.
		 * The separate not-out text stays hidden, so status is always shown through statusText
		 * inside the status layout.
		 */
		public ReportHolder(View view) {
			super(view);
			view.setTag(this);
			ViewUtils.inject(this, view);
			view.setOnClickListener(this);
			statusNotOutText.setVisibility(View.GONE);
			statusAlreadyOutLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onClick(View v) {
			try {
				// The position is read at click time and may be RecyclerView's NO_POSITION (-1)
				// during layout changes. Any exception, including a null listener, is swallowed,
				// so a click with no listener does nothing.
				listener.onReportClick(PEReportAdapter.this, getAdapterPosition());
			} catch (Exception e) {
				// do nothing
			}
		}
	}
	
	/**
	 * The listener is read on each click, so it can be set or replaced at any time.
	 */
	public void setOnReportClickListener(OnReportClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnReportClickListener {
		void onReportClick(PEReportAdapter adapter, int position);
	}

}
