/*
 * Binds a list of inpatient records to rows of item_inhosptials, one row per record. getView reads
 * each record's fields through NXThriftUtils.getTypedValue with fallback defaults and picks labels
 * by status. It formats times through getTimeStringByStatus2 and the stay length through getDays2,
 * both of which parse the record's time strings with DateUtils.getDateByYYYYMMDDHHMMSSString.
 * Status 0 and 2 are treated as an ongoing stay measured up to now, and any other status as a
 * finished stay with an end time. Row views are recycled through InHospitalsViewHolder, so each
 * field a row may show has to be set or cleared on every call.
 */
package com.neusoft.niox.main.hospital.inhospitals;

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
import com.telralor.api1.tf.resp.InpatientInfo;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXThriftUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InHospitalsAdapter extends BaseAdapter {
	private static LogUtils log = LogUtils.getLog();
	private Context context = null;

	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied; a null list gives zero rows and null items.
	 */
	private List<InpatientInfo> inpatientInfos = null;

	public InHospitalsAdapter(Context context,
			List<InpatientInfo> inpatientInfos) {
		this.context = context;
		this.inpatientInfos = inpatientInfos;
		// Fetched once here and reused by getView for every newly inflated row.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 获取住院时间
	 * 
	 * @param info
	 *            住院记录
	 * @return 住院天数
	 */
	private int getDays2(InpatientInfo info) {
		// Stays 0 when parsing throws, so a bad record shows zero days instead of breaking the
		// row.
		int days = 0;
		try {
			DateUtils dateUtils = DateUtils.getInstance();
			// End defaults to the current moment; only a finished stay (status 1) replaces it with
			// the recorded end time, so ongoing stays count up to today.
			Calendar end = Calendar.getInstance();
			int status = NXThriftUtils.getTypedValue(info, "status", 0);
			String endTime = "";
			if (1 == status) {
				endTime = info.getEndTime();
				Date date = dateUtils.getDateByYYYYMMDDHHMMSSString(endTime);
				end.setTime(date);
			}
			String startTime = info.getStartTime();
			Date date = dateUtils.getDateByYYYYMMDDHHMMSSString(startTime);
			Calendar start = Calendar.getInstance();
			start.setTime(date);

			// Adding 1 counts the admission day itself: a result of 0 from getDaysBetween shows as
			// 1 day.
			days = dateUtils.getDaysBetween(end, start) + 1;
			log.d("InHospitalsAdapter", "in getDays(), days=" + days
					+ ", startTime=" + startTime + ", endTime=" + endTime);
		} catch (Exception e) {
			log.e("InHospitalsAdapter", "getDays ERROR !!", e);
		}
		return days;
	}

	/**
	 * 获取时间显示的字符串
	 * 
	 * @param info
	 *            住院记录
	 * @param status
	 *            当前状态
	 * @param section
	 *            标识信息字段值
	 * @return 格式化后的时间字符串
	 */
	private String getTimeStringByStatus2(InpatientInfo info, int status,
			String section) {
		DateUtils dateUtils = DateUtils.getInstance();
		String resultTime = "";
		// section names the record field to read (startTime or endTime in getView); a missing or
		// empty value returns an empty string without any parsing.
		String time = NXThriftUtils.getTypedValue(info, section, "");

		if (!TextUtils.isEmpty(time)) {
			log.d("InHospitalsAdapter", "in getTimeStringByStatus(), status="
					+ status + ", getSection=" + section + ", time=" + time);
			// Finished stays, meaning any status besides 0 and 2, always use the full resource
			// date format.
			if (0 != status && 2 != status) {
				Date inhospitalRefundDate = dateUtils
						.getDateByYYYYMMDDHHMMSSString(time);
				resultTime = dateUtils.getStringFromeDateByFormat(
						inhospitalRefundDate, context
								.getString(R.string.inhosptials_done_time_format));

			} else {
				Date inhospitalRefundDate = dateUtils
						.getDateByYYYYMMDDHHMMSSString(time);
				Calendar doingCal = Calendar.getInstance();
				doingCal.setTime(inhospitalRefundDate);
				Calendar today = Calendar.getInstance();

				// For ongoing stays the year is dropped only when the date falls in the current
				// calendar year: the date is rewritten as yyyyMMdd and handed to getMonthAndDate.
				// Otherwise the full format is used, as for a finished stay.
				if (today.get(Calendar.YEAR) == doingCal.get(Calendar.YEAR)) {
					String noYearTime = dateUtils.getStringFromeDateByFormat(
							inhospitalRefundDate, "yyyyMMdd");
					resultTime = dateUtils.getMonthAndDate(noYearTime, context);

				} else {
					resultTime = dateUtils.getStringFromeDateByFormat(
							inhospitalRefundDate, context
									.getString(R.string.inhosptials_done_time_format));

				}

			}
		}
		return resultTime;
	}

	@Override
	public int getCount() {
		return inpatientInfos != null ? inpatientInfos.size() : 0;
	}

	@Override
	public InpatientInfo getItem(int position) {
		// An index outside the list throws from List.get; getView catches it.
		return inpatientInfos != null ? inpatientInfos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			InpatientInfo dto = getItem(position);

			log.d("InHospitalsAdapter", "in getView(), position=" + position
					+ ", dto=" + dto);
			InHospitalsViewHolder holder = null;
			// A new row is inflated and its views injected into a fresh holder stored in the tag;
			// recycled rows take that holder back.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.item_inhosptials, null);
				holder = new InHospitalsViewHolder();
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (InHospitalsViewHolder) convertView.getTag();
			}
			holder.position = position;

			// 住院状态
			int status = NXThriftUtils.getTypedValue(dto, "status", 0);

			// A missing status defaults to 0 and reads as ongoing; every value besides 0 and 2
			// gets the finished label.
			if (0 == status) {
				holder.statusText
						.setText(R.string.inhospitals_doing);
			} else if (2 == status) {
				holder.statusText.setText(R.string.inhospitals_go);
			} else {
				holder.statusText
						.setText(R.string.inhospitals_done);
			}

			// 住院总费用
			String fee = NXThriftUtils.getTypedValue(dto, "totalCost", "");
			String fee1 = fee;
			String fee2 = "";
			// Splits the cost at the first dot so the whole and fractional parts can be shown
			// separately: "1234.56" gives "1234" and ".56". With no dot, or a dot at index 0, the
			// whole string goes to fee1Text and fee2Text is emptied.
			int i = fee.indexOf(".");
			if (i > 0) {
				fee1 = fee.substring(0, i);
				fee2 = fee.substring(i);
			}
			holder.fee1Text.setText(fee1);
			holder.fee2Text.setText(fee2);
			// 住院科室
			String department = NXThriftUtils.getTypedValue(dto, "deptName", "");
			holder.depText.setText(department);

			// 住院病区
			String ward = NXThriftUtils.getTypedValue(dto, "wardNo", "");
			// Ward and bed get unit suffixes from resources; a missing value still shows the bare
			// suffix.
			ward = ward + this.context.getString(R.string.inhospitals_section);
			holder.wardText.setText(ward);

			// 住院床位
			String bed = NXThriftUtils.getTypedValue(dto, "bedNo", "");
			bed = bed + this.context.getString(R.string.inhospitals_bed);
			holder.bedText.setText(bed);

			// 住院开始时间
			String startTime = this.getTimeStringByStatus2(dto, status,
					"startTime");
			holder.startTimeText.setText(startTime);
			// 住院结束时间
			if (1 == status) {
				String endTime = this.getTimeStringByStatus2(dto, status,
						"endTime");
				holder.endTimeText.setText(endTime);
			} else {
				holder.endTimeText.setText("");
			}

			// 出院时间来至当前时间
			if (0 == status
					|| 2 == status) {
				holder.toText.setText(R.string.inhosptials_to_now);
			} else {
				holder.toText.setText(R.string.inhosptials_to);
			}

			// 住院天数
			int days = getDays2(dto);
			// getDays2 returns 0 on a parse failure, which passes this check and shows zero days.
			if (days >= 0) {
				String daysString = String.format(
						this.context.getString(R.string.inhosptials_summer), days);
				holder.duringText.setText(daysString);
			}

		} catch (Exception e) {
			// Any failure leaves the row partly filled but still returns the view, so the list
			// keeps drawing.
			log.e("InHospitalsAdapter", "", e);
		}

		return convertView;
	}

	static class InHospitalsViewHolder {

		@ViewInject(R.id.tv_inHospitals_status)
		TextView statusText;
		@ViewInject(R.id.tv_inHospitals_fee1)
		TextView fee1Text;
		@ViewInject(R.id.tv_inHospitals_fee2)
		TextView fee2Text;
		@ViewInject(R.id.tv_inHospitals_dep)
		TextView depText;
		@ViewInject(R.id.tv_inHospitals_ward)
		TextView wardText;
		@ViewInject(R.id.tv_inHospitals_bed)
		TextView bedText;
		@ViewInject(R.id.tv_inHospitals_start_time)
		TextView startTimeText;
		@ViewInject(R.id.tv_inHospitals_to)
		TextView toText;
		@ViewInject(R.id.tv_inHospitals_end_time)
		TextView endTimeText;
		@ViewInject(R.id.tv_inHospitals_during)
		TextView duringText;

		int position;

		public InHospitalsViewHolder() {
			super();
		}
	}

}
