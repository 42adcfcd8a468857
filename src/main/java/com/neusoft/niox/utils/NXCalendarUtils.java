/*
 * Lazily created singleton with Calendar helpers: adding days to a date, one-based month text, a
 * short weekday name from the weekday_short string array, and the current time. getInstance
 * returns null until setUp has stored a non-null context, so setUp must run first. The weekday
 * lookup uses its own context parameter rather than the stored one.
 */
package com.neusoft.niox.utils;

import android.content.Context;

import com.neusoft.niox.R;
import com.telralor.logic.utils.LogUtils;

import java.util.Calendar;

public class NXCalendarUtils {
	
	private static LogUtils logger = LogUtils.getLog(); 	
	
	private static NXCalendarUtils instance = null;	
	private static Context context = null;
	
	
	public static synchronized NXCalendarUtils getInstance(){		
		if (instance == null) {	
			if(context != null){
				instance = new NXCalendarUtils();
			}			
		}
		
		return instance;
	}
	
	/**
	 * 初始化
	 * @param context
	 */
	public static synchronized void setUp(Context context){
		NXCalendarUtils.context = context;
		// A null context throws NullPointerException here, after the static field has already been
		// set to null.
		context.getResources(); 
	}
	
	/**
	 * 对指定日期添加偏移量
	 * @param srcDate 原日期
	 * @param offsetDays 偏移的天数
	 * @return 偏移后的日期
	 */
	public Calendar addDays(Calendar srcDate, int offsetDays){
		Calendar currentCalendar = Calendar.getInstance();  
		// The date is copied into a new Calendar so srcDate is not changed. add rolls across month
		// ends, so Jan 30 plus 3 days gives Feb 2, and a negative offset moves the date back.
		currentCalendar.setTime(srcDate.getTime());
		
		currentCalendar.add(Calendar.DAY_OF_MONTH, offsetDays);		
		return currentCalendar;
	}
	
	public String getMonthString(Calendar date) {
        // MONTH is zero-based, so January (0) yields "1".
        return String.valueOf(date.get(Calendar.MONTH) + 1);
    }

    /**
     * 获得日期的星期几
     * @param date
     * @return 星期几的字符串表示
     */
	public String getWeekdayString(Calendar date, Context context) {
        if(context != null){
        	// DAY_OF_WEEK is 1 for Sunday, so Sunday maps to index 0 of the array; an index past
        	// the array's end yields an empty string.
        	int pos = date.get(Calendar.DAY_OF_WEEK) - 1;
        	String[] dayNamesShort = context.getResources().getStringArray(R.array.weekday_short);
        	
        	if(pos < dayNamesShort.length){
        		return dayNamesShort[pos];
        	}else{
        		return "";
        	}
        }else{
		   return "";
        }
	}
	
	/**
	 * 获得系统当前日期
	 * @return 表示系统当前日期对象
	 */
	public Calendar now(){
		return Calendar.getInstance();  //系统当前时间
	}
	
}
