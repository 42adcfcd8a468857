/*
 * Supplies a ListView with one row per lab item of a report. getCount, getItem and getView read
 * reportDto.getLisItems() on each call, so that list must be non-null and keep its size while
 * shown. Each row shows the item name, the value with its unit, and an optional reference value.
 */
package com.neusoft.healthcarebao.report.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.report.model.ReportDetailDto;
import com.neusoft.healthcarebao.report.model.ReportLisItemlDto;

import org.apache.commons.lang.StringUtils;

public class ReportLisDetailAdapter extends BaseAdapter  {
	private LayoutInflater inflater = null;	
	public ReportLisDetailAdapter(Context context,ReportDetailDto reportDto){
		this.context = context;
		this.reportDto = reportDto;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	private ReportDetailDto reportDto;
	@Override
	public int getCount() {
		return reportDto.getLisItems().size();
	}

	@Override
	public Object getItem(int position) {
		return reportDto.getLisItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id matches its item only while the item order
		// stays fixed.
		return position;
	}

	private Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View v = inflater.inflate(R.layout.item_lis_report, null);
		TextView lis_name = (TextView)v.findViewById(R.id.lis_name);
		TextView lis_result = (TextView)v.findViewById(R.id.lis_result);
		TextView lis_refvalue = (TextView)v.findViewById(R.id.lis_refvalue);
		
		ReportLisItemlDto dDto = reportDto.getLisItems().get(position);
		lis_name.setText(dDto.getItemName());
		//箭头上下标记
		if ( StringUtils.isNotBlank(dDto.getResultMark()) && dDto.getResultMark().equals("1") ) 
		{
			lis_result.setText("↑"+dDto.getItemValue() + dDto.getItemUnit());
			lis_result.setTextColor(Color.rgb(0xff, 0x33,0x33));
		} 
		else if( StringUtils.isNotBlank(dDto.getResultMark()) && dDto.getResultMark().equals("0") )
		{
			lis_result.setText(dDto.getItemValue() + dDto.getItemUnit());
			lis_result.setTextColor(Color.rgb(0x33, 0x33,0x33));
		} 
		else if(StringUtils.isNotBlank(dDto.getResultMark())  &&  dDto.getResultMark().equals("-1"))
		{
			lis_result.setText("↓"+dDto.getItemValue() + dDto.getItemUnit());
			lis_result.setTextColor(Color.rgb(0xff, 0x33,0x33));
		} 
		else
		{
			lis_result.setText(dDto.getItemValue() + dDto.getItemUnit());
			lis_result.setTextColor(Color.rgb(0x33, 0x33,0x33));
		}
		
		// A row with no reference value hides that line with GONE, so no empty space is left.
		if ( StringUtils.isNotBlank( dDto.getRefValue() )) {
			lis_refvalue.setText("参考值" + dDto.getRefValue());
			lis_refvalue.setVisibility(View.VISIBLE);
		} else {
			lis_refvalue.setVisibility(View.GONE);
		}	
		return v;
	}
	

}
