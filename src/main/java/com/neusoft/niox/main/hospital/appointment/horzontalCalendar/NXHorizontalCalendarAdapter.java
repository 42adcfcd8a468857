/*
 * Binds a list of calendar days to cells showing the weekday, the day of month and a selection
 * circle, with a vertical divider after every cell except the last. Selection comes from each
 * item's flag at bind time, so a changed selection appears only when the cells are bound again.
 */
package com.neusoft.niox.main.hospital.appointment.horzontalCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXHorizontalCalendarAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	private Context context;
	private List<NXHorizontalCalendarData> items;
	/**
	 * Kept as a field but reassigned on every getView call, so it only ever holds the current
	 * cell's views.
	 */
	private CalendarViewHolder holder;
	
	public NXHorizontalCalendarAdapter(Context context,List<NXHorizontalCalendarData> items) {
        this.context=context;
        this.items=items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public NXHorizontalCalendarData getItem(int position) {
		if(items==null){
			return null;
		}
		if(position<items.size()){
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_horizontal_calendar, null);
			holder=new CalendarViewHolder();
			convertView.setTag(holder);
			ViewUtils.inject(holder,convertView);
     }else{
     	holder=(CalendarViewHolder) convertView.getTag();
     }
     
     // Cleared first so a recycled cell does not keep the previous day's texts if getItem returns
     // null.
     holder.weekdayView.setText("");
     holder.dateView.setText("");
     
     NXHorizontalCalendarData item=getItem(position);
     if(item!=null){
    	 holder.weekdayView.setText(item.getWeekdayString(context));
    	 holder.dateView.setText(item.getDayOfMonth());
    	 // The selected day gets the primary colour and a visible circle; INVISIBLE rather than
    	 // GONE keeps the circle's space so cells stay aligned.
    	 if(item.isSelected()){
    		 holder.dateView.setTextColor(context.getResources().getColor(R.color.primary_color));
    		 holder.selectedCircle.setVisibility(View.VISIBLE);
    	 }else{
    		 holder.dateView.setTextColor(context.getResources().getColor(R.color.text_dark_color));
    		 holder.selectedCircle.setVisibility(View.INVISIBLE);
    	 }
     }
     
     // Only the last cell hides its divider, for example position 6 when there are 7 items.
     if(position==items.size()-1){
    	 holder.dividerLayout.setVisibility(View.INVISIBLE);
     }else{
    	 holder.dividerLayout.setVisibility(View.VISIBLE);
     }
		
		return convertView;
	}
	
	private class CalendarViewHolder{
		@ViewInject(R.id.img_date_selected_circle)
		public ImageView selectedCircle;
		@ViewInject(R.id.tv_weekday)
		public TextView weekdayView;
		@ViewInject(R.id.tv_date)
		public TextView dateView;
		@ViewInject(R.id.ll_vertical_line)
		public AutoScaleLinearLayout dividerLayout;
		
	}

}
