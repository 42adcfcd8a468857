/*
 * Lists an inpatient stay's daily fees as rows ordered by fee date, greatest first, each showing
 * the date and the day's total. The first row of each header group also shows a group header.
 * setData(list, day) sorts the given list in place and rebuilds dates, prices and headerShown,
 * which getView reads by position; setData(day) only moves the highlight. The header key is the
 * date formatted with R.string.date_header, and a group whose key matches today's key shows the
 * this_month text instead. The context must be an Activity, because the constructor takes its
 * layout inflater from it.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.app.Activity;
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
import com.telralor.api1.tf.resp.InpatientDailyFee;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NXCalendarMonthsAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;

	private List<InpatientDailyFee> dailyFees = null;// ListView数据源

	private List<String> dates = new ArrayList<String>();
	private List<String> headers = new ArrayList<String>();
	private Map<String, String> prices = new HashMap<String, String>();
	/**
	 * Maps each date to whether its row starts a new header group; written in setData, read in
	 * getView.
	 */
	private Map<String, Boolean> headerShown = new HashMap<String, Boolean>();

	/**
	 * 排序比较器
	 */
	private Comparator<InpatientDailyFee> feeDateComparator = new Comparator<InpatientDailyFee>() {

		@Override
		public int compare(InpatientDailyFee lhs, InpatientDailyFee rhs) {

			// Compares right to left, reversing string order, so the list runs from the greatest
			// fee date down; this matches date order only while all fee dates share one
			// fixed-width numeric form.
			String rdd = rhs.getFeeDate();
			return rdd.compareTo(lhs.getFeeDate());
		}

	};
	private DateUtils dateUtils = DateUtils.getInstance();

	/**
	 * Captured when the adapter is built, so the current-group check uses that moment, not the
	 * time of drawing.
	 */
	private Calendar today = Calendar.getInstance();

	/**
	 * 选中的 日期
	 */
	private String selectedDate = null;

	public NXCalendarMonthsAdapter(Context context,
			List<InpatientDailyFee> dailyFees, String selectedDate) {

		super();
		this.context = context;
		inflater = ((Activity) context).getLayoutInflater();

		setData(dailyFees, selectedDate);
	}

	@Override
	public int getCount() {

		// Follows the fee list, which setData keeps the same length as dates.
		return dailyFees.size();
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

		NXCalendarMonthsViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_dialog_fee_dates,
					null);
			holder = new NXCalendarMonthsViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (NXCalendarMonthsViewHolder) convertView.getTag();
		}

		String date = dates.get(position);
		String price = prices.get(date);

		// The selected day gets the highlight background, and every other row resets its
		// background, which recycled rows need.
		if (!TextUtils.isEmpty(selectedDate) && selectedDate.equals(date)) {
			holder.dateFeeLayout
					.setBackgroundResource(R.drawable.current_date_background);
		} else {
			holder.dateFeeLayout.setBackgroundResource(R.color.stream_header_background);
		}

		if (TextUtils.isEmpty(date)) {
			holder.feeDateText.setText(context.getString(R.string.unknown_date));
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(
					context.getString(R.string.calendar_format_test),
					Locale.CHINESE);
			SimpleDateFormat headerSdf = new SimpleDateFormat(context
					.getString(R.string.date_header));
			Date dateDate = dateUtils.getDateByYYYYMMDDString(date);
			String header = headerSdf.format(dateDate);
			holder.feeDateText.setText(sdf.format(dateDate));
			// Only rows flagged in setData show a header; otherwise the divider and header are
			// hidden so a recycled header row does not carry its header over.
			if (headerShown.get(date)) {
				String headerDate = headerSdf.format(today.getTime());
				boolean outTime = headerDate.equals(header);
				if (outTime) {
					header = context.getString(R.string.this_month);
				}
				holder.dateHeaderText.setText(header);
				holder.headerDivider.setVisibility(View.VISIBLE);
				holder.dateHeaderText.setVisibility(View.VISIBLE);
			} else {
				holder.headerDivider.setVisibility(View.GONE);
				holder.dateHeaderText.setVisibility(View.GONE);
			}
		}
		// A missing or empty total shows the unknown-price text; otherwise the amount fills the
		// inhospitals_day_fee format.
		if (TextUtils.isEmpty(price)) {
			holder.totalPriceText.setText(context
					.getString(R.string.unknown_price));
		} else {
			String strPrice = context.getString(R.string.inhospitals_day_fee);
			holder.totalPriceText.setText(String.format(strPrice, price));
		}
		return convertView;
	}

	/**
	 * 获取单击时选中的日期
	 * 
	 * @param position
	 *            点击的位置
	 */
	public String listItemClicked(int position) {

		return dates.get(position);
	}

	/**
	 * 只改变选中的 日
	 */
	public void setData(String selectedDate) {
		// A day not in the current list is ignored, and the old selection stays.
		if (dates.contains(selectedDate)) {
			this.selectedDate = selectedDate;
		}
	}

	public void setData(List<InpatientDailyFee> dailyFees, String displayDay) {
		SimpleDateFormat headerSdf = new SimpleDateFormat(context
				.getString(R.string.date_header));
		String strdate = displayDay;
		// Unlike setData(String), this accepts the day even when no fee has that date; no row is
		// highlighted then.
		selectedDate = strdate;
		this.dailyFees = dailyFees;
		// Sorts the caller's list itself, so the activity's dailyFees reference sees the new order
		// too.
		Collections.sort(dailyFees, feeDateComparator);
		dates.clear();
		headers.clear();
		prices.clear();
		headerShown.clear();
		int count = this.dailyFees.size();
		for (int i = 0; i < count; ++i) {
			InpatientDailyFee dailyFee = this.dailyFees.get(i);
			String date = dailyFee.getFeeDate();
			dates.add(date);
			prices.put(date, dailyFee.getTotalPrice());
			String header = headerSdf.format(dateUtils
					.getDateByYYYYMMDDString(date));
			// Rows arrive newest first, so the first date met for each header key, the latest day
			// of its group, gets true and the rest get false. For example, two fees sharing key K1
			// followed by one with key K2 give true, false, true. Duplicate dates share one map
			// entry, so the last one's price and flag win.
			if (!headers.contains(header)) {
				headers.add(header);
				headerShown.put(date, true);
			} else {
				headerShown.put(date, false);
			}
		}
	}

	private static class NXCalendarMonthsViewHolder {

		@ViewInject(R.id.tv_fee_date)
		public TextView feeDateText;
		@ViewInject(R.id.tv_total_price)
		public TextView totalPriceText;
		@ViewInject(R.id.header_divider)
		public View headerDivider;
		@ViewInject(R.id.tv_date_header)
		public TextView dateHeaderText;
		@ViewInject(R.id.layout_date_fee)
		public AutoScaleLinearLayout dateFeeLayout;
	}

}
