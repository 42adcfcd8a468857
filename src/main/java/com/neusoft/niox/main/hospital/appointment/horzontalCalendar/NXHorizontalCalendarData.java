/*
 * Holds one day of the horizontal calendar as a Calendar plus a selected flag, and formats that
 * day for display.
 */
package com.neusoft.niox.main.hospital.appointment.horzontalCalendar;

import android.content.Context;

import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXCalendarUtils;

import java.util.Calendar;

public class NXHorizontalCalendarData {
	private Calendar calendar;
	boolean selected=false;
	
	public NXHorizontalCalendarData() {
	}
	
	public Calendar getCalendar() {
		return calendar;
	}
	
	/**
	 * Requires calendar to be set, unlike getDayOfMonth and getWeekdayString, which return an
	 * empty string when it is null.
	 */
	public String getDataYYYYMMddString(){
		DateUtils dateUtils=DateUtils.getInstance();
		return dateUtils.getYYYYMMDDString(calendar.getTime());
	}


	public String getDayOfMonth() {
		return calendar!=null?String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)):"";
	}

	/**
	 * Calendar.MONTH counts from zero, so January gives 0 and adding 1 yields "1"; calendar must
	 * be set.
	 */
	public String getMonthString(){
		return String.valueOf(calendar.get(Calendar.MONTH)+1);
	}
	
	public String getWeekdayString(Context context) {
		NXCalendarUtils utils=NXCalendarUtils.getInstance();
		if(utils!=null&&calendar!=null){
			return utils.getWeekdayString(calendar,context);
		}else{
			return "";
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	public void setIsSelected(boolean isSelected) {
		this.selected = isSelected;
	}
	
	

}
