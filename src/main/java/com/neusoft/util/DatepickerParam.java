/*
 * Carries date picker settings as a Serializable bean: the chosen day, the first selectable date
 * and a range count.
 */
package com.neusoft.util;

import java.io.Serializable;
import java.util.Calendar;

public class DatepickerParam  implements Serializable{
	public Calendar selectedDay;

	public Calendar startDate;

	public int dateRange;
	
	/**
	 * Starts with both dates null and a range of 0, so callers must fill them before use.
	 */
	public DatepickerParam(){
		this.selectedDay = null;
		this.startDate = null;
		this.dateRange = 0;
	}
}
