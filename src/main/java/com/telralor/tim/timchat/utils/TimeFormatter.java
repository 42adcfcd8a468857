/*
 * Formats a message time relative to today. A different year gives the full date. Within the same
 * year, the difference in day-of-year picks time only, yesterday plus time, or month-day plus
 * time.
 */
package com.telralor.tim.timchat.utils;

import android.content.Context;

import com.neusoft.niox.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间：今天只显示时分，昨天加“昨天”，今年显示月日，更早显示年月日
 */
public class TimeFormatter {

	/**
	 * @param timestamp 秒
	 */
	public static String formatTime(long timestamp, Context context) {
		// Seconds are converted to milliseconds.
		Date date = new Date(timestamp * 1000);
		Calendar time = Calendar.getInstance();
		time.setTime(date);
		Calendar now = Calendar.getInstance();
		String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
		// This year check comes first, so last year's Dec 31 seen on Jan 1 shows the full date,
		// not "yesterday".
		if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
		}
		// A difference of 0 means today and 1 means yesterday. Larger values, and negative ones
		// for future times, fall through to month-day form.
		int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
		if (days == 0) {
			return hm;
		} else if (days == 1) {
			return context.getString(R.string.chat_yesterday) + " " + hm;
		}
		return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
	}
}
