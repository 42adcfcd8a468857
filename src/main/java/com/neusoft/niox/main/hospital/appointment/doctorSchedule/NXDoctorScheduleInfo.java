/*
 * Turns one doctor's schedule record into seven display strings, one per day column of the
 * schedule table. The constructor walks the record's details and asks findDayIndex which of the
 * shared calendar days each detail's date matches. It then stores that detail's summary,
 * reformatted by formatSummary, in the matching day field. The calendar list must already hold its
 * seven days in column order before construction. The table adapter reads the name and the day
 * fields back through the getters, one cell each.
 */
package com.neusoft.niox.main.hospital.appointment.doctorSchedule;

import android.text.TextUtils;

import com.neusoft.niox.main.hospital.appointment.horzontalCalendar.NXHorizontalCalendarData;
import com.telralor.api1.tf.resp.ScheduleDetailDto;
import com.telralor.api1.tf.resp.ScheduleDto;

import java.util.ArrayList;
import java.util.List;

public class NXDoctorScheduleInfo {
	private String doctorName;
	private String firstDay;
	private String secondDay;
	private String thirdDay;
	private String fourthDay;
	private String fifthDay;
	private String sixthDay;
	private String seventhDay;
	
	/**
	 * Shared reference to the activity's list of seven days, not a copy; position i in it
	 * corresponds to the i-th day field below.
	 */
	ArrayList<NXHorizontalCalendarData> calendarDataList;
	public NXDoctorScheduleInfo(ScheduleDto schedule, ArrayList<NXHorizontalCalendarData> _list) {
		try{
			calendarDataList =_list;
			if(null != schedule){
				doctorName =schedule.getOperatorName();
				List<ScheduleDetailDto> scheduleDetails =schedule.getDetails();
				// If two details carry the same date, the later one overwrites the earlier field.
				// A detail whose date matches no calendar day gives index -1 and is ignored. An
				// exception, such as from a null details list, ends the loop and keeps the fields
				// already set.
				for(ScheduleDetailDto detail:scheduleDetails){
					if(!TextUtils.isEmpty(detail.getSchDate())){
						int index =findDayIndex(detail.getSchDate());
						switch (index) {
						case 0:
							firstDay =formatSummary(detail.getSchSummary());
							break;
						case 1:
							secondDay =formatSummary(detail.getSchSummary());
							break;
						case 2:
							thirdDay =formatSummary(detail.getSchSummary());
							break;
						case 3:
							fourthDay =formatSummary(detail.getSchSummary());
							break;
						case 4:
							fifthDay =formatSummary(detail.getSchSummary());
							break;
						case 5:
							sixthDay =formatSummary(detail.getSchSummary());
							break;
						case 6:
							seventhDay =formatSummary(detail.getSchSummary());
							break;
						default:
							break;
						}
					}
				}
			}
		}catch(Exception e){
			
		}
		
	}
	
	/**
	 * Returns the position of the first calendar entry whose getDataYYYYMMddString equals date, or
	 * -1 when nothing matches or the lookup throws. For example, with today at position 0,
	 * tomorrow's date string gives 1.
	 */
	private int findDayIndex(String date){
		int rslt =-1;
		try{
			for(int i=0; i<calendarDataList.size();i++){
				if(date.equals(calendarDataList.get(i).getDataYYYYMMddString())){
					rslt =i;
					break;
				}
			}
		}catch (Exception e) {
		}
		return rslt;
	}
	
	/**
	 * Splits on "&" and joins the non-empty parts with newlines, so "AM&PM" becomes "AM\nPM". Only
	 * index 0 skips the separator, so "&PM" becomes "\nPM". A null or empty summary returns null,
	 * and the adapter then leaves that cell blank.
	 */
	private String formatSummary(String summary){
		String rslt =null;
		try{
			if(!TextUtils.isEmpty(summary)){
				String[] summarys =summary.split("&");
				rslt =new String();
				for(int i=0 ;i<summarys.length ;i++){
					if(!TextUtils.isEmpty(summarys[i])){
						if(0 == i){
							rslt +=summarys[i];
						}else{
							rslt +="\n" +summarys[i];
						}
					}
				}
			}
		}catch (Exception e) {
			rslt =null;
		}
		
		return rslt;
	}
	
	public String getDoctorName() {
		return doctorName;
	}

	public String getFifthDay() {
		return fifthDay;
	}

	public String getFirstDay() {
		return firstDay;
	}

	public String getFourthDay() {
		return fourthDay;
	}

	public String getSecondDay() {
		return secondDay;
	}

	public String getSeventhDay() {
		return seventhDay;
	}

	public String getSixthDay() {
		return sixthDay;
	}

	public String getThirdDay() {
		return thirdDay;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setFifthDay(String fifthDay) {
		this.fifthDay = fifthDay;
	}

	public void setFirstDay(String firstDay) {
		this.firstDay = firstDay;
	}

	public void setFourthDay(String fourthDay) {
		this.fourthDay = fourthDay;
	}

	public void setSecondDay(String secondDay) {
		this.secondDay = secondDay;
	}

	public void setSeventhDay(String seventhDay) {
		this.seventhDay = seventhDay;
	}

	public void setSixthDay(String sixthDay) {
		this.sixthDay = sixthDay;
	}

	public void setThirdDay(String thirdDay) {
		this.thirdDay = thirdDay;
	}

	@Override
	public String toString() {
		String rslt ="";
		// Concatenated with no separators, and a null field appears as the text "null".
		rslt =doctorName +firstDay +secondDay +thirdDay +fourthDay +fifthDay +sixthDay +seventhDay;
		return rslt;
	}
	
	

}
