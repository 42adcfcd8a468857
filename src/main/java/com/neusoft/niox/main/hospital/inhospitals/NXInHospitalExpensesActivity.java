/*
 * Shows one inpatient stay: a header with ward, bed, status, start time, duration and diagnosis,
 * the total and balance with a pay button, and one day's fee items. onCreate injects views and
 * calls init, which reads intent extras and loads a day through loadByDay. loadFeeDetail runs
 * getInpatientFeeDetail with a FeeDetailListener, whose updater writes this class's
 * package-private fields and views. Next, previous and the calendar picker move displayCalendar,
 * refresh the navigation buttons and reload. onResume refetches stay info to refresh the balance.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXCalendarUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.GetInpatientFeeListResp;
import com.telralor.api1.tf.resp.GetInpatientInfoResp;
import com.telralor.api1.tf.resp.InpatientDetailFee;
import com.telralor.api1.tf.resp.InpatientInfo;
import com.telralor.api1.tf.resp.InpatientItemFee;
import com.telralor.api1.tf.resp.InpatientTypeFee;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 住院费用界面
 */
public class NXInHospitalExpensesActivity extends NXBaseActivity {

	/**
	 * Static and package-private so FeeDetailUpdater can log under the same tag.
	 */
	static LogUtils logger = LogUtils.getLog();

	/**
	 * Read from the cameFrom extra in onCreate. When true, leaving via the back arrow or the back
	 * key returns the shown day as a result.
	 */
	private boolean cameFrom = false;

	/**
	 * Extra key for a day string. It is used for the incoming day, both directions of the calendar
	 * picker and the back result.
	 */
	public final static String KEY_DISPLAY_DAY = "keyDisplayDay";

	@ViewInject(R.id.iv_left)
	private ImageView leftArrow;

	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout previousLayout;

	@ViewInject(R.id.ll_diagnose)
	private AutoScaleLinearLayout diagnoseLayout;

	@ViewInject(R.id.ll_next)
	private AutoScaleLinearLayout nextLayout;

	/**
	 * Package-private so FeeDetailListener can make it visible once a detail response succeeds.
	 */
	@ViewInject(R.id.ll_expenses_bottom)
	ViewGroup expensesBottom;

	@ViewInject(R.id.iv_right)
	private ImageView rightArrow;

	@ViewInject(R.id.layout_inhospital_expenses_top)
	private ViewGroup topLayout;

	@ViewInject(R.id.layout_inhospital_expenses_middle)
	private ViewGroup middleLayout;

	@ViewInject(R.id.tv_inHospitals_dep)
	private TextView deptText;

	@ViewInject(R.id.tv_inHospitals_ward)
	private TextView wardText;

	@ViewInject(R.id.tv_inHospitals_bed)
	private TextView bedText;

	@ViewInject(R.id.tv_inHospitals_start_time)
	private TextView startTimeText;

	@ViewInject(R.id.tv_inHospitals_status)
	private TextView statusText;

	@ViewInject(R.id.tv_inHospitals_during)
	private TextView durationText;

	@ViewInject(R.id.tv_inHospitals_diagnose)
	private TextView diagnoseText;

	/** 交费按钮 */
	@ViewInject(R.id.tv_myPay)
	private TextView payText;

	@ViewInject(R.id.tv_inHospitals_total_fee1)
	private TextView totalFee1;

	@ViewInject(R.id.tv_inHospitals_total_fee2)
	private TextView totalFee2;

	@ViewInject(R.id.tv_inHospitals_balance_fee1)
	private TextView balanceFee1;

	@ViewInject(R.id.tv_inHospitals_balance_fee2)
	private TextView balanceFee2;

	/**
	 * Holds one inflated block per fee type. FeeDetailListener empties it before updateDetailFees
	 * appends, so each load starts from an empty list.
	 */
	@ViewInject(R.id.ll_fee_items)
	AutoScaleLinearLayout feeItemsLayout;

	@ViewInject(R.id.tv_inhospitals_previous_fee)
	TextView previousFee;

	@ViewInject(R.id.tv_date)
	TextView dateText;

	@ViewInject(R.id.tv_inhospitals_date_fee)
	TextView dateFee;

	@ViewInject(R.id.tv_inhospitals_next_fee)
	TextView nextFee;

	/**
	 * Arrives as a serializable extra in init and is replaced after a successful info fetch
	 * started in onResume.
	 */
	private InpatientInfo inpatientInfo = null;

	/**
	 * Both ids default to -1 when the extras are missing, and loadByDay only loads when both are
	 * positive.
	 */
	private long patientId = -1;

	private int hospId = -1;

	/**
	 * Parsed from inpatientInfo's record id in loadByDay and reused by the next, previous and
	 * picker reloads. It stays 0 if loadByDay returned early.
	 */
	private long recordId;

	/** 当前显示的Date */
	Calendar displayCalendar = null;

	/**
	 * Written by FeeDetailUpdater with the latest response's day details.
	 */
	List<InpatientDetailFee> detailFees = null;

	/** 开始日期,<font color='red'>包括本日</font>。即[startCalendar, endCalendar] */
	Calendar startCalendar = null;

	/** 截止日期,<font color='red'>包括本日</font>。即[startCalendar, endCalendar] */
	Calendar endCalendar = null;

	/**
	 * The same list as detailFees, stored after the updater's try block; findTypeFees searches it.
	 */
	List<InpatientDetailFee> allDetailFees = null;

	/**
	 * Day string of the shown day, set last by FeeDetailUpdater to the requested feeDate. It is
	 * sent to the calendar picker and returned on back.
	 */
	String currentFeeDate = null;

	/**
	 * Copied from inpatientInfo in init. updateNavigationButtons parses both on each call, and an
	 * empty endTime means the stay runs to now.
	 */
	private String startTime;

	private String endTime;

	/**
	 * Counts stay days inclusively. The end is now unless status is 1, in which case endTime is
	 * parsed instead. The result is getDaysBetween(end, start) + 1, so a distance of 3 shows as 4
	 * days. An exception before the count is computed is logged and leaves days at 0.
	 */
	private int getDays(InpatientInfo inpatientInfo) {
		int days = 0;
		try {
			DateUtils dateUtils = DateUtils.getInstance();
			Calendar endCalendar = Calendar.getInstance();
			int endCalendarInt = NXThriftUtils.getTypedValue(inpatientInfo, "status", 0).intValue();
			String endTime = "";
			// Only status 1 uses the recorded end time; every other status counts up to the
			// current moment.
			if (1 == endCalendarInt) {
				endTime = inpatientInfo.getEndTime();
				endCalendar.setTime(dateUtils.getDateByYYYYMMDDHHMMSSString(endTime));
			}

			String startTime = inpatientInfo.getStartTime();
			Date startDate = dateUtils.getDateByYYYYMMDDHHMMSSString(startTime);
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(startDate);

			days = dateUtils.getDaysBetween(endCalendar, startCalendar) + 1;

			logger.d("NXInHospitalExpensesActivity",
					"in getDays(), days=" + days + ", startTime=" + startTime + ", endTime=" + endTime);
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "getDays ERROR !!", e);
		}

		return days;
	}

	/**
	 * 根据status获取时间字段的显示文字<br>
	 * status为0时，当年内的日期只显示月日，否则按完整格式显示
	 * 
	 * @param inpatientInfo
	 * @param status
	 * @param getSection 时间字段名
	 * @return
	 */
	private String getTimeByStatus(InpatientInfo inpatientInfo, int status, String getSection) {
		// An absent or empty field returns an empty string before any parsing. For status 0, a
		// date in the current year is shown as month and day via getMonthAndDate, and other years
		// use the full pattern. Any other status uses the full pattern.
		String time = "";
		DateUtils dateUtils = DateUtils.getInstance();

		String timeOrg = NXThriftUtils.getTypedValue(inpatientInfo, getSection, "");
		if (TextUtils.isEmpty(timeOrg)) {
			return time;
		}

		logger.d("NXInHospitalExpensesActivity",
				"in getTimeStringByStatus(), status=" + status + ", getSection=" + getSection + ", time=" + timeOrg);
		Date d = dateUtils.getDateByYYYYMMDDHHMMSSString(timeOrg);
		// 0: 如果日期在当前日期的当年内，
		// 则把 yyyyMMdd 的 yyyy 去掉。否则显示整个日期
		if (status == 0) {
			// Side effect: status 0 also sets the startCalendar field to this time.
			// updateNavigationButtons replaces that value from startTime whenever it runs.
			startCalendar = Calendar.getInstance();
			startCalendar.setTime(d);
			logger.d("NXInHospitalExpensesActivity", "in getTimeStringByStatus(), startCalendar=" + startCalendar.getTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);

			if (Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				time = dateUtils.getMonthAndDate(dateUtils.getStringFromeDateByFormat(d, "yyyyMMdd"), getApplicationContext());
			} else {
				time = dateUtils.getStringFromeDateByFormat(d, getString(R.string.inhosptials_done_time_format));
			}
		} else {
			time = dateUtils.getStringFromeDateByFormat(d, getString(R.string.inhosptials_done_time_format));
		}
		return time;
	}

	private void loadFeeDetail(long patientId, int hospId, long recordId, String feeDate) {
		// Shows the wait dialog that FeeDetailListener hides on success or error. The task name
		// and argument order match getInpatientFeeDetail(long, int, long, String) below.
		showPleaseWait();

		FeeDetailListener listener = new FeeDetailListener(NXInHospitalExpensesActivity.this, feeDate);
		Object args[] = { patientId, hospId, recordId, feeDate };
		new TaskScheduler.Builder(this, "getInpatientFeeDetail", args, listener).execute();
	}

	private void fillTotalDialog(View v) {
		// Total and own cost are shown as given; the prepaid and covered amounts get a leading
		// minus. The covered amount is pubCost plus othCost rounded half up to two places, so 10.5
		// and 2.125 give 12.625, shown as 12.63. An exception is logged and leaves the later
		// fields as inflated.
		try {
			// 总费用
			TextView total_cost = (TextView) v.findViewById(R.id.tv_inhospitals_total_cost);
			String money_sign = getString(R.string.money_sign);
			total_cost.setText(money_sign + " " + NXThriftUtils.getTypedValue(inpatientInfo, "totalCost", ""));
			// 预存费用，前面加上负号
			TextView prepay_cost = (TextView) v.findViewById(R.id.tv_inhospitals_pay_cost);
			prepay_cost.setText("- " + money_sign + " " + NXThriftUtils.getTypedValue(inpatientInfo, "payCost", ""));

			// 医保统筹
			TextView pub_cost = (TextView) v.findViewById(R.id.tv_inhospitals_pub_cost);
			BigDecimal pubCost = new BigDecimal(NXThriftUtils.getTypedValue(inpatientInfo, "pubCost", 0.0).doubleValue());
			BigDecimal othCost = new BigDecimal(NXThriftUtils.getTypedValue(inpatientInfo, "othCost", 0.0).doubleValue());
			pubCost = pubCost.add(othCost);
			pubCost = pubCost.setScale(2, BigDecimal.ROUND_HALF_UP);
			pub_cost.setText("- " + money_sign + " " + new DecimalFormat("0.00").format(pubCost));

			// 自费
			TextView own_cost = (TextView) v.findViewById(R.id.tv_inhospitals_own_cost);
			own_cost.setText(money_sign + " " + NXThriftUtils.getTypedValue(inpatientInfo, "ownCost", ""));

		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * Appends to feeItemsLayout without clearing it, so callers empty it first, as
	 * FeeDetailListener does. A type with an empty feeType hides its name and total but still
	 * lists its items. An item's price line is set only when both unitPrice and itemCount are
	 * present. A null list adds nothing.
	 */
	@SuppressLint("InflateParams")
	void updateDetailFees(List<InpatientTypeFee> typeFees) {
		LayoutInflater inflater = getLayoutInflater();

		if (typeFees == null) {
			return;
		}

		try {
			for (InpatientTypeFee typeFee : typeFees) {
				logger.d("NXInHospitalExpensesActivity", "in updateDetailFees(), typeFee=" + typeFee);
				View cost = inflater.inflate(R.layout.inhospital_expenses_fee, null);
				TextView feeName = (TextView) cost.findViewById(R.id.tv_inhospitals_fee_name);
				String feeType = NXThriftUtils.getTypedValue(typeFee, "feeType", "");

				TextView feetotal = (TextView) cost.findViewById(R.id.tv_inhospital_fee_total);
				String totalPrice = NXThriftUtils.getTypedValue(typeFee, "totalPrice", "0.00");

				if (TextUtils.isEmpty(feeType)) {
					feeName.setVisibility(View.GONE);
					feetotal.setVisibility(View.GONE);
				} else {
					feeName.setVisibility(View.VISIBLE);
					feeName.setText(feeType);

					feetotal.setVisibility(View.VISIBLE);
					feetotal.setText(totalPrice);
				}

				// This local shadows the field: item rows go into the type block, and the block is
				// added to the field afterwards.
				ViewGroup feeItemsLayout = (ViewGroup) cost.findViewById(R.id.ll_inhospitals_fee_item);
				for (InpatientItemFee itemFee : typeFee.getItemFees()) {
					View feeDetail = inflater.inflate(R.layout.inhospital_expenses_fee_item, null);

					// A missing transType counts as 1, so such an item gets no return prefix.
					int transType = NXThriftUtils.getTypedValue(itemFee, "transType", 1).intValue();
					String goOrReturn = "";

					// transType 不为 1 时，在项目名前加上退费标记
					if (1 != transType) {
						goOrReturn = getString(R.string.inhospitals_return);
					}

					String itemName = goOrReturn + NXThriftUtils.getTypedValue(itemFee, "itemName", "");
					TextView expenseType = (TextView) feeDetail.findViewById(R.id.tv_inhospitals_item_name);
					expenseType.setText(itemName);

					TextView expenseDesc = (TextView) feeDetail.findViewById(R.id.tv_inhospitals_item_desc);
					String unitPrice = NXThriftUtils.getTypedValue(itemFee, "unitPrice", "");
					String itemCount = NXThriftUtils.getTypedValue(itemFee, "itemCount", "");
					if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(itemCount)) {

						String unitTime = String.format(getString(R.string.inhosptials_item_fee), unitPrice, itemCount);
						expenseDesc.setText(unitTime);
					}

					feeItemsLayout.addView(feeDetail);
				}

				// this is needed to reach the field past the local of the same name.
				this.feeItemsLayout.addView(cost);
			}

		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * 判断是否同一天
	 * 
	 * @param c1
	 * @param c2
	 * @return
	 */
	private boolean isSameDay(Calendar c1, Calendar c2) {
		// Compares only year, month and day of month, so different times on the same day still
		// match. Each later check runs only when the earlier fields are equal.
		boolean sameYear = (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
		boolean sameMonth = sameYear && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH));
		boolean sameDay = sameMonth && (c1.get(Calendar.DATE) == c2.get(Calendar.DATE));
		return sameDay;
	}

	final List<InpatientTypeFee> findTypeFees(String feeDate) {
		// Only an exact string match counts, and the first matching detail wins. When nothing
		// matches it returns null; a null allDetailFees throws inside the try, which is logged and
		// also yields null.
		List<InpatientTypeFee> typeFees = null;

		try {
			for (InpatientDetailFee feeDetail : allDetailFees) {
				String fd = feeDetail.getFeeDate();

				if (!TextUtils.isEmpty(fd) && fd.equals(feeDate)) {

					typeFees = feeDetail.getTypeFees();

					break;
				}
			}
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}

		return typeFees;
	}

	/**
	 * 金额正数或零.不加符号 例如: <font color='red'> ￥ 2800</font> 0元<font
	 * color='red'>￥ 0</font> </br> 负数.加符号: 例如: <font color='red'>- ￥ 2800</font>
	 * 
	 * @param p
	 * @return
	 */
	private String formatFeeWithSign(String p) {

		// Keeps only the whole-number part: the value is floored, made positive and cast to int,
		// with a minus prefix when negative. updateBalance passes the part before the dot, so
		// "-12" gives "- <sign> 12". A string that fails to parse returns an empty string.
		String c = "";
		try {
			String sign = getString(R.string.money_sign);
			double pp = Double.valueOf(p);

			int f = (int) Math.abs(Math.floor(pp));

			if (0.0 <= pp) {
				c = sign + " " + f;
			} else {
				c = "- " + sign + " " + f;
			}

		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "formatFeeWithSign ERROR !! ", e);
		}

		return c;
	}

	private void loadByDay(String day) {
		// Nothing loads unless both ids are positive, inpatientInfo exists and its record id is
		// non-empty. A record id that is not a number throws out to init's catch.
		if (0 < patientId && hospId > 0 && inpatientInfo != null) {
			final String sRecordId = inpatientInfo.getRecordId();
			if (!TextUtils.isEmpty(sRecordId)) {

				recordId = Long.parseLong(sRecordId);

				// displayCalendar must be set before updateNavigationButtons, which compares
				// against it.
				this.displayCalendar = Calendar.getInstance();
				Date d = DateUtils.getInstance().getDateByYYYYMMDDString(day);
				this.displayCalendar.setTime(d);

				updateNavigationButtons();

				loadFeeDetail(patientId, hospId, recordId, day);
			}
		}
	}

	/**
	 * Without a display day it shows today with the top and middle sections filled; with one,
	 * those sections are hidden. A missing inpatientInfo extra makes getStartTime throw. The
	 * exception is logged and nothing loads.
	 */
	private void init() {

		try {
			Intent intent = getIntent();

			if (intent != null) {

				inpatientInfo = (InpatientInfo) intent.getSerializableExtra("keyInpatientInfo");
				
				startTime = inpatientInfo.getStartTime();
				endTime = inpatientInfo.getEndTime();

				patientId = intent.getLongExtra("keyPatientId", -1);
				hospId = intent.getIntExtra("keyHospId", -1);

				// 没有传入显示日期时，显示今天并展示顶部信息
				String currentDay = intent.getStringExtra(KEY_DISPLAY_DAY);
				final boolean noDisplayDay = TextUtils.isEmpty(currentDay);
				if (noDisplayDay) {
					currentDay = DateUtils.getInstance().getYYYYMMDDString(Calendar.getInstance().getTime());

					topLayout.setVisibility(View.VISIBLE);
					middleLayout.setVisibility(View.VISIBLE);

					updateTopInfo();

					updateBalance();
				} else {
					// loadByDay sets displayCalendar again from the same string when its checks
					// pass.
					displayCalendar = Calendar.getInstance();
					Date d = DateUtils.getInstance().getDateByYYYYMMDDString(currentDay);
					displayCalendar.setTime(d);

					topLayout.setVisibility(View.GONE);
					middleLayout.setVisibility(View.GONE);
				}

				loadByDay(currentDay);
			}

		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	private void updateBalance() {
		// Each amount is split at its first dot. For "1234.56", "1234" goes through
		// formatFeeWithSign and ".56" fills the second label. With no dot, or a dot at index 0,
		// the whole string goes to the first label and the second stays empty.
		if (inpatientInfo != null) {
			// 总费用
			String totalCostAllStr = NXThriftUtils.getTypedValue(inpatientInfo, "totalCost", "");
			String totalCostStr1 = "";
			String totalCostStr2 = "";
			// 有小数点
			int totalCostPointIndex = totalCostAllStr.indexOf(".");
			if (totalCostPointIndex > 0) {
				totalCostStr1 = totalCostAllStr.substring(0, totalCostPointIndex);
				totalCostStr2 = totalCostAllStr.substring(totalCostPointIndex);
			} else {
				totalCostStr1 = totalCostAllStr;
			}
			totalFee1.setText(formatFeeWithSign(totalCostStr1));
			totalFee2.setVisibility(View.VISIBLE);
			totalFee2.setText(totalCostStr2);

			// 当前结余
			String prepay_left = NXThriftUtils.getTypedValue(inpatientInfo, "balance", "");
			String prepay_Str1 = "";
			String prepay_Str2 = "";
			// 有小数点
			int prepaypPointIndex = prepay_left.indexOf(".");
			if (prepaypPointIndex > 0) {
				prepay_Str1 = prepay_left.substring(0, prepaypPointIndex);
				prepay_Str2 = prepay_left.substring(prepaypPointIndex);
			} else {
				prepay_Str1 = prepay_left;
			}
			balanceFee1.setText(formatFeeWithSign(prepay_Str1));
			balanceFee2.setVisibility(View.VISIBLE);
			balanceFee2.setText(prepay_Str2);

			// The pay button is enabled and given the primary colour only when the hospital
			// supports the INVISIT_MONEY service.
			boolean prepayServiceEanbled = NXHospServiceCode.INVISIT_MONEY.isSupport(hospId);
			if (prepayServiceEanbled) {
				payText.setTextColor(getResources().getColor(R.color.primary_color));
				payText.setEnabled(true);
				payText.setClickable(true);
				
			} else {
				payText.setTextColor(getResources().getColor(R.color.text_gray_color));
				payText.setEnabled(false);
				payText.setClickable(false);
			}
		}
	}

	private void updateTopInfo() {
		// Ward and bed get their suffix labels. Status 0, status 2 and every other value map to
		// three different status texts. The diagnosis row is hidden when empty, and the duration
		// is set only when getDays returns 0 or more.
		if (inpatientInfo != null) {
			logger.d("NXInHospitalExpensesActivity", "in initTop(), inpatientInfo=" + inpatientInfo);

			deptText.setText(NXThriftUtils.getTypedValue(inpatientInfo, "deptName", ""));
			String wardNo = NXThriftUtils.getTypedValue(inpatientInfo, "wardNo", "") + getString(R.string.inhospitals_section);
			wardText.setText(wardNo);

			String bedNo = NXThriftUtils.getTypedValue(inpatientInfo, "bedNo", "") + getString(R.string.inhospitals_bed);
			bedText.setText(bedNo);

			int status = NXThriftUtils.getTypedValue(inpatientInfo, "status", 0).intValue();
			statusText.setText((status == 0 ? R.string.inhospitals_doing
					: 2 == status ? R.string.inhospitals_go : R.string.inhospitals_done));

			this.startTimeText.setText(getTimeByStatus(inpatientInfo, status, "startTime"));

			int days = getDays(inpatientInfo);
			if (days >= 0) {
				String days2 = String.format(getString(R.string.inhosptials_summer), days);
				durationText.setText(days2);
			}

			String inDiagnose = NXThriftUtils.getTypedValue(inpatientInfo, "inDiagnose", "");
			if (TextUtils.isEmpty(inDiagnose)) {
				diagnoseLayout.setVisibility(View.GONE);
			} else {
				diagnoseLayout.setVisibility(View.VISIBLE);
				diagnoseText.setText(inDiagnose);
			}
		}
	}

	/**
	 * 更新导航按钮的状态。<br>
	 * 
	 * <ul>
	 * <li>如果displayCalendar与开始日期是同一天，<code>[上一日]</code>按钮不可用;</li>
	 * <li>如果displayCalendar与结束日期是同一天，<code>[下一日]</code>按钮不可用;</li>
	 * </ul>
	 */
	private void updateNavigationButtons() {
		// Rebuilds startCalendar and endCalendar from the stay times on each call, replacing any
		// bounds FeeDetailUpdater computed. With no endTime the end is now. displayCalendar must
		// be non-null before each call, since both checks read it.
		DateUtils dateUtils = DateUtils.getInstance();

		startCalendar = Calendar.getInstance();
		Date startDate = dateUtils.getDateByYYYYMMDDHHMMSSString(startTime);
		startCalendar.setTime(startDate);

		endCalendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(endTime)) {
			Date endDate = dateUtils.getDateByYYYYMMDDHHMMSSString(endTime);
			endCalendar.setTime(endDate);
		}

		// 如果开始日期是同一天,就隐藏上一日
		if (isSameDay(displayCalendar, startCalendar)) {
			leftArrow.setVisibility(View.INVISIBLE);
			previousLayout.setEnabled(false);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			previousLayout.setEnabled(true);
		}

		if (isSameDay(displayCalendar, endCalendar)) {
			rightArrow.setVisibility(View.INVISIBLE);
			nextLayout.setEnabled(false);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
			nextLayout.setEnabled(true);
		}
	}

	/**
	 * Opens the payment screen with payType 2 and the ids as strings. Request code 342 reaches
	 * onActivityResult, which does nothing for it.
	 */
	@OnClick({ R.id.tv_myPay })
	public void OnClickListener(View v) {
		switch (v.getId()) {
			case R.id.tv_myPay:
				try {
					UmengClickAgentUtil.onEvent(this,R.string.click_pay_hospital);
					Intent payIntent = new Intent(this, NXPayActivity.class);
					payIntent.putExtra("payType", 2);
					payIntent.putExtra("hospId", String.valueOf(hospId));
					payIntent.putExtra("patientId", String.valueOf(patientId));
					payIntent.putExtra("inpatientRecordId", inpatientInfo
							.getRecordId());
					startActivityForResult(payIntent, 342);
				} catch (Exception e) {
					logger.e("NXInHospitalExpensesActivity", "", e);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The task name matches getInpatientInfo() below. Only a GetInpatientInfoResp with header
	 * status 0 replaces inpatientInfo and refreshes the balance on the UI thread. Any other result
	 * just dismisses the wait dialog.
	 */
	public void callGetInpatientInfoApi() {
		showPleaseWait();
		new TaskScheduler.Builder(this, "getInpatientInfo", new com.telralor.logic.utils.TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				hideProgressDialog();
				Object result = scheduler.getResult();
				if (null != result && result instanceof GetInpatientInfoResp) {
					final GetInpatientInfoResp resp = (GetInpatientInfoResp) result;
					RespHeader header = resp.getHeader();
					if (null != header && 0 == header.getStatus()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								inpatientInfo = resp.getInpatientInfo();

								updateBalance();
							}
						});
					}
				}
			}
		}).execute();
	}

	/**
	 * Called by name from loadFeeDetail's task; it passes its arguments straight to netService and
	 * returns its response.
	 */
	public GetInpatientFeeDetailResp getInpatientFeeDetail(long patientId, int hospId, long recordId, String feeDate) {

		logger.d("NXInHospitalExpensesActivity", "in getInpatientFeeDetail(), patientId=" + this.patientId
				+ ", hospId=" + hospId + ", recordId=" + recordId + ", feeDate=" + feeDate);

		GetInpatientFeeDetailResp resp = netService.getInpatientFeeDetail(patientId, hospId, recordId, feeDate);

		return resp;
	}

	public GetInpatientFeeListResp getInpatientFeeList(long patientId, int hospId, long recordId) {

		logger.d("NXInHospitalExpensesActivity",
				"in getInpatientFeeList(), patientId=" + patientId + ", hospId=" + hospId + ", recordId=" + recordId);

		GetInpatientFeeListResp resp = netService.getInpatientFeeList(patientId, hospId, recordId);

		return resp;
	}

	/**
	 * 调用获取当前住院信息的接口
	 */
	public GetInpatientInfoResp getInpatientInfo() {

		// The catch also covers a null inpatientInfo, so the request is still sent with -1.
		long recordId = -1;
		try {
			recordId = Long.parseLong(inpatientInfo.getRecordId());
		} catch (Exception e) {
			// 解析失败时 recordId 保持 -1
		}

		GetInpatientInfoResp resp = netService.getInpatientInfo(patientId, hospId, recordId);

		return resp;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes not listed are only logged, and super runs after every branch.
		switch (requestCode) {
			case 342:
				break;
			case 256:
				// Only CERTAIN_DATE_SELECTED_ON_CALENDAR from the calendar picker (request 256)
				// changes the displayed day and reloads it.
				if (ActivityResultCode.CERTAIN_DATE_SELECTED_ON_CALENDAR == resultCode) {
					if (null != data) {
						// The picked day string is used unchanged for the request, together with
						// the recordId saved by the earlier loadByDay.
						String currentDay = data.getStringExtra(KEY_DISPLAY_DAY);
						Date d = DateUtils.getInstance().getDateByYYYYMMDDString(currentDay);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(d);

						// 仅当选中的时候，再显示当前的Date
						displayCalendar = calendar;

						updateNavigationButtons();

						// 重新加载
						loadFeeDetail(patientId, hospId, recordId, currentDay);
					}
				}
				break;
			default:
				logger.e("NXInHospitalExpensesActivity", "in onActivityResult(), requestCode=" + requestCode);
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the prepaid-fee screen with the same extra keys this screen reads in init.
	 */
	@OnClick(R.id.tv_inHospitals_balance_fee1)
	public void onClickBalance(View v) {
		try {
			UmengClickAgentUtil.onEvent(this,R.string.click_surplus_hospital);
			Intent i = new Intent(this, NXPrepaidFeeActivity.class);
			i.putExtra("keyInpatientInfo", inpatientInfo);
			i.putExtra("keyPatientId", patientId);
			i.putExtra("keyHospId", hospId);

			startActivity(i);
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * Opens the calendar picker at currentFeeDate. Request 256 brings the chosen day back to
	 * onActivityResult.
	 */
	@OnClick(R.id.ll_current)
	public void onClickLlCurrent(View v) {
		try {
			logger.d("NXInHospitalExpensesActivity", "in onClickLlCurrent(), currentFeeDate=" + currentFeeDate);

			Intent i = new Intent(this, NXCalendarActivity.class);
			i.putExtra("keyPatientId", patientId);
			i.putExtra("keyHospId", hospId);
			i.putExtra("keyInpatientInfo", inpatientInfo);

			i.putExtra(KEY_DISPLAY_DAY, currentFeeDate);

			startActivityForResult(i, 256);
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * Steps one day forward; diff is only logged. updateNavigationButtons disables this row on the
	 * end day. The reload uses displayCalendar formatted by getYYYYMMDDString.
	 */
	@OnClick(R.id.ll_next)
	public void onClickLlNext(View v) {
		try {
			DateUtils dateUtils = DateUtils.getInstance();

			int diff = dateUtils.getDaysBetween(endCalendar, displayCalendar);
			logger.d("NXInHospitalExpensesActivity", "in onClickLlNext(), endCalendar=" + endCalendar.getTime()
					+ ", displayCalendar=" + displayCalendar.getTime() + ", diff=" + diff);

			this.displayCalendar = NXCalendarUtils.getInstance().addDays(this.displayCalendar, 1);

			updateNavigationButtons();

			loadFeeDetail(patientId, hospId, recordId, dateUtils.getYYYYMMDDString(displayCalendar.getTime()));
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * Steps one day back, mirroring onClickLlNext against the start bound.
	 */
	@OnClick(R.id.ll_previous)
	public void onClickLlPrevious(View v) {
		try {
			DateUtils dateUtils = DateUtils.getInstance();

			int diff = dateUtils.getDaysBetween(startCalendar, displayCalendar);
			logger.d("NXInHospitalExpensesActivity", "in onClickLlPrevious(), startCalendar=" + startCalendar.getTime()
					+ ", displayCalendar=" + displayCalendar.getTime() + ", diff=" + diff);

			this.displayCalendar = NXCalendarUtils.getInstance().addDays(this.displayCalendar, -1);

			updateNavigationButtons();

			loadFeeDetail(patientId, hospId, recordId, dateUtils.getYYYYMMDDString(displayCalendar.getTime()));
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * The back arrow shares the result handling of the back key in onKeyDown.
	 */
	@OnClick(R.id.iv_back)
	public void onClickPrevious(View v) {
		logger.d("NXInHospitalExpensesActivity", "in onClickPrevious()");

		// BACK_FROM_IN_PATIENT hands the currently shown day back only when the page was opened
		// with cameFrom.
		if (cameFrom) {
			Intent data = new Intent();
			data.putExtra(KEY_DISPLAY_DAY, currentFeeDate);
			setResult(ActivityResultCode.BACK_FROM_IN_PATIENT, data);
		}
		finish();
	}

	/**
	 * Opens a dialog with no title bar; requestFeature is called before show. Touching outside
	 * does not dismiss it, but the cancel row does.
	 */
	@OnClick(R.id.ll_total_fee)
	@SuppressLint("InflateParams")
	public void onClickTotal(View v) {
		try {
			UmengClickAgentUtil.onEvent(this,R.string.click_total_hospital);
			LayoutInflater layoutInflater = getLayoutInflater();

			View dialogFrame = layoutInflater.inflate(R.layout.dialog_inhospital_total, null);

			final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogFrame).create();

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(false);

			dialogFrame.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			fillTotalDialog(dialogFrame);

			dialog.show();
		} catch (Exception e) {
			logger.e("NXInHospitalExpensesActivity", "", e);
		}
	}

	/**
	 * Views are injected before init because init writes to them. cameFrom is read first so both
	 * back paths can use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inhospital_expenses);

		ViewUtils.inject(this);

		cameFrom = getIntent().getBooleanExtra("cameFrom", false);

		init();

	}

	/**
	 * 按键时返回当前日期并结束页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page here, and true consumes it; other keys get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Same result handling as onClickPrevious.
		if (cameFrom) {
			Intent data = new Intent();
			data.putExtra(KEY_DISPLAY_DAY, currentFeeDate);
			setResult(ActivityResultCode.BACK_FROM_IN_PATIENT, data);
		}
		finish();
		return true;
	}

	/**
	 * Ends the analytics page session that onResume opens.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_in_hospital_expenses_activity));
	}

	/**
	 * Refetches stay info on every resume, including the first one after onCreate, so the balance
	 * is redrawn from the response.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_in_hospital_expenses_activity));

		callGetInpatientInfoApi();
	}
}
