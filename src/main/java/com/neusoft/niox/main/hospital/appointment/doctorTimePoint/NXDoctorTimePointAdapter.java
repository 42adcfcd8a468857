/*
 * Adapts a list of registration time points for a sticky-header list, grouping rows under
 * department headers. The constructor sorts the given list by department id so each department's
 * rows sit together. That lets getHeaderId return one id per contiguous run and getHeaderView
 * label it with the department name. getView builds each row's text from the point's name or
 * times, appends a full marker when no places remain, greys out full or ended points, and adds the
 * registration level and fee.
 */
package com.neusoft.niox.main.hospital.appointment.doctorTimePoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.logic.utils.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NXDoctorTimePointAdapter extends BaseAdapter implements StickyListHeadersAdapter{
	public static final String TAG = NXDoctorTimePointAdapter.class.getSimpleName();
	private static LogUtils log= LogUtils.getLog();
	private LayoutInflater inflater;
    private List<RegPointDto> pointList;
    private DateUtils dateUtils;
    private Context context;

    public NXDoctorTimePointAdapter(Context context,List<RegPointDto> pointList) {
    	 inflater = LayoutInflater.from(context);
         this.pointList = pointList;
         this.context=context;
         dateUtils=DateUtils.getInstance();
         // Collections.sort reorders the caller's own list in place, so later positions refer to
         // the sorted order; the sort is stable, so points within one department keep their
         // incoming order.
         Collections.sort(this.pointList, new DoctorPointComparator());
    }

   
    
    @Override
    public int getCount() {
        return pointList != null ? pointList.size() : 0;
    }

    @Override
    public RegPointDto getItem(int position) {
    	// Positions at or past the end yield null, and each caller in this adapter checks for null
    	// before use.
    	if(pointList!=null && position<pointList.size()){
    		return pointList.get(position);
    	}
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public long getHeaderId(int position) {
		// For example department id "105" gives header 105; a non-numeric id falls into the catch
		// and gives -1, and a missing item or empty id gives 0, so such rows share header -1 or 0.
		RegPointDto item=getItem(position);
    	if(item!=null){
    		String deptId=item.getDeptId();
    		if(!TextUtils.isEmpty(deptId)){
    			long lDeptId= -1;
    			try {
    				lDeptId = Long.valueOf(deptId);
				} catch (Exception e) {
					e.printStackTrace();
				}
    			return lDeptId;
    		}
    	}
		return 0;
	}
	


	
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder headerViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.header_doctor_time_point, parent, false);
			headerViewHolder = new HeaderViewHolder();
			ViewUtils.inject(headerViewHolder,convertView);
			convertView.setTag(headerViewHolder);
		} else {
			headerViewHolder = (HeaderViewHolder) convertView.getTag();
		}
		RegPointDto item=getItem(position);
    	if(item!=null){
    		String deptName=item.getDeptName();
    		if(!TextUtils.isEmpty(deptName)){
    			headerViewHolder.deptName.setText(deptName);
    		}
    	}
    	
		return convertView;
	}
	
	public static class HeaderViewHolder{
		@ViewInject(R.id.tv_dept_name)
		TextView deptName;
	}
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflated without a parent, which the lint suppression allows; the holder is injected
        // once and kept in the tag for recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doctor_time_point, null);
            viewHolder = new ViewHolder();
            ViewUtils.inject(viewHolder,convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
        	// Cleared first because a recycled row would otherwise keep the texts of its previous
        	// position.
        	viewHolder.tvDoctorTimePoint.setText("");
			viewHolder.tvRegLevel.setText("");
			viewHolder.tvTotalFee.setText("");
        	
        	RegPointDto item=getItem(position);
        	if(item!=null){
        		String pointType	=	item.isSetPointType()?item.getPointType():"";
        		// An empty or unset point type skips the time text and colours, leaving only level
        		// and fee to fill below.
        		if(!TextUtils.isEmpty(pointType)){
        		// full or already ended points are shown greyed out
        		boolean unavailable=false;
        		String pointStr="";
        		// A non-empty point name wins; otherwise type "1" shows a start-end range and any
        		// type other than "0" shows only the start, each through getHHMMString, giving
        		// text like "08:00-08:30".
        		if(TextUtils.isEmpty(item.getPointName())){
        			if("0".equals(pointType)){
        				if(item.isSetPointName()){
        					pointStr=item.getPointName();
        				}
        			}else if("1".equals(pointType)){//时间段
        				
        				String startTimeStr=item.isSetStartTime()?item.getStartTime():"";
            			String endTimeStr=item.isSetEndTime()?item.getEndTime():"";
            			Date dateStart=dateUtils.getDateByYYYYMMDDHHMMSSString(startTimeStr);
            			Date dateEnd=dateUtils.getDateByYYYYMMDDHHMMSSString(endTimeStr);
            			pointStr= dateUtils.getHHMMString(dateStart)+"-"+dateUtils.getHHMMString(dateEnd);
        			}else{//时间点
        				String startTimeStr=item.isSetStartTime()?item.getStartTime():"";
        				Date dateStart=dateUtils.getDateByYYYYMMDDHHMMSSString(startTimeStr);
        				pointStr=dateUtils.getHHMMString(dateStart);
        			}
        		}else{
        			pointStr=item.getPointName();
        		}
        		
    			// Zero or fewer remaining places appends the full text after two spaces; a null or
    			// non-numeric count throws into the catch below, so the row keeps only what was
    			// set before.
    			if(Integer.parseInt(item.getRmngNum())<=0){
    				pointStr+="  "+context.getResources().getString(R.string.appointment_full);
    				unavailable=true;
    			}
				
        		viewHolder.tvDoctorTimePoint.setText(pointStr);
        		// End time is read even for single-time points; one ending before now is treated
        		// as unavailable just like a full one.
        		String endTimeStr=item.getEndTime();
        		Date dateEnd=dateUtils.getDateByYYYYMMDDHHMMSSString(endTimeStr);
        		int color=0;
        		
    			Date currentDate=new Date();
    			if(dateEnd.getTime()<currentDate.getTime()){
    				unavailable=true;
    			}
        		
        		if(unavailable){
        			viewHolder.tvDoctorTimePoint.setTextColor(context.getResources().getColor(R.color.text_gray_color));
        			color=context.getResources().getColor(R.color.background_divider_color);
        		}else{
        			viewHolder.tvDoctorTimePoint.setTextColor(context.getResources().getColor(R.color.text_primary_color));
        			color=context.getResources().getColor(R.color.background_primary_color);
        		}
        		
        		convertView.setBackgroundColor(color);
        		}
        		
        		
        		// Level and fee are filled for every non-null item whatever its point type, the
        		// fee prefixed by the currency sign and a space.
        		String regLevelName	=	item.isSetRegLevelName()?item.getRegLevelName():"";
        		viewHolder.tvRegLevel.setText(regLevelName);
        		String totalFee	=	item.isSetTotalFee()?item.getTotalFee():"";
        		if(!TextUtils.isEmpty(totalFee)){
        			viewHolder.tvTotalFee.setText(context.getString(R.string.money_sign)+" "+totalFee);
        		}
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
        return convertView;
    }

    public static class ViewHolder {
    	@ViewInject(R.id.tv_doctor_time_point)
    	public TextView tvDoctorTimePoint;
    	@ViewInject(R.id.tv_reg_level)
    	public TextView tvRegLevel;
    	@ViewInject(R.id.tv_total_fee)
    	public TextView tvTotalFee;
    }
    
    /**
     * Compares department ids as strings, so "10" sorts before "9", but equal ids still end up
     * adjacent, which is all the header grouping needs; an empty id on either side counts as
     * equal.
     */
    class DoctorPointComparator  implements Comparator<RegPointDto>{  
    	  
        @Override  
        public int compare(RegPointDto lhs, RegPointDto rhs) {  
        	String deptId1=lhs.getDeptId();
        	String deptId2=rhs.getDeptId();
        	if(TextUtils.isEmpty(deptId1)||TextUtils.isEmpty(deptId2)){
        		return 0;
        	}
        	return deptId1.compareTo(deptId2);
        }  
    } 
}
