/*
 * Binds a list of report summaries to list rows that show the report name, an examination time
 * reformatted from a compact timestamp, and a status label. The constructor keeps the list and row
 * layout and gets the inflater that getView uses when no recycled row is passed in.
 */
package com.neusoft.healthcarebao.report.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReportListSimpleAdapter extends BaseAdapter {

	private Context context;
	private int resource;
	private List<NewReportInfoDto> data;
	private LayoutInflater inflater = null;

	
	/** 构造函数
	 * @param context
	 * @param data
	 * @param resource
	 */
	public ReportListSimpleAdapter(Context context, List<NewReportInfoDto> data,
			int resource) {
		this.context = context;
		this.resource = resource;
		this.data = data;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The list must be non-null, since its size is read directly.
	 */
	@Override
	public int getCount() {
		return  data.size();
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
		// Reuses a recycled row if one is given; otherwise inflates the layout without a parent.
		if (view == null) {
			view =  inflater.inflate(resource,null);
		}
		ViewHolder holder=new ViewHolder();
		holder.text1 = (TextView)view.findViewById(R.id.text1);
		holder.text1.setText(data.get(position).getReportName());
		holder.status = (TextView)view.findViewById(R.id.status);
		holder.blue_arrow = (ImageView)view.findViewById(R.id.blue_arrow);
		holder.time = (TextView)view.findViewById(R.id.time);
		try{
			// Parses a yyyyMMddHHmmss string and prints it as year, month and day with hours and
			// minutes, dropping the seconds; if parsing fails the trace is printed and the old
			// time text stays.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date d = sdf.parse(data.get(position).getDate());
			sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			String date = sdf.format(d);
			holder.time.setText("检查时间："+date);
		}catch(ParseException e){
			e.printStackTrace();
		}
		// Status "0" gets the issued label, a highlight colour and the arrow; any other value gets
		// the not-issued label, a plain colour and no arrow. Both branches set all three, so a
		// recycled row keeps nothing from its last item.
		if (data.get(position).getStatus().equals("0")) {
			holder.status.setText("已出");	
			holder.status.setTextColor(context.getResources().getColor(R.color.seach_background));
			holder.blue_arrow.setVisibility(View.VISIBLE);
		} else {
			holder.status.setText("未出");
			holder.blue_arrow.setVisibility(View.GONE);
			holder.status.setTextColor(context.getResources().getColor(R.color.text_color));
		}
		return view;
	}
	private class ViewHolder{
		public TextView text1;
		public TextView status;
		public TextView time;
		public ImageView blue_arrow;
	}

}
