package com.neusoft.niox.main.hospital.inhospitals.discharged;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXCalendarActivity;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.DisplayUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.GetInpatientFeeListResp;
import com.telralor.api1.tf.resp.InpatientDailyFee;
import com.telralor.api1.tf.resp.InpatientDetailFee;
import com.telralor.api1.tf.resp.InpatientInfo;
import com.telralor.api1.tf.resp.InpatientItemFee;
import com.telralor.api1.tf.resp.InpatientTypeFee;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for a discharged stay: shows the totals carried in the InpatientInfo extra, then loads
 * the fee detail and the daily fee list for the same patient, hospital and record.
 */
public class NXDischargedActivity extends NXBaseActivity implements View.OnClickListener
{
	private static LogUtils logger = LogUtils.getLog();
	private long patientId = 0;
	private int hospId = 0;
	private long recordId = 0;
	private InpatientInfo inpatientInfo = null;
	private List<InpatientDetailFee> detailFees = null;
	private List<InpatientDailyFee> dailyFees = null;
	private DateUtils dateUtils = DateUtils.getInstance();
	private DisplayUtils displayUtils = null;
	private LayoutInflater inflater = null;
	@ViewInject(R.id.layout_fee_types)
	private AutoScaleLinearLayout feeTypesLayout;
	@ViewInject(R.id.tv_total_fee)
	private TextView totalFee;
	@ViewInject(R.id.tv_account_balance)
	private TextView accountBalance;
	@ViewInject(R.id.tv_reimbursement)
	private TextView reimbursement;
	@ViewInject(R.id.tv_individual_payment_integer)
	private TextView individualPaymentInteger;
	@ViewInject(R.id.tv_individual_payment_decimal)
	private TextView individualPaymentDecimal;
	@ViewInject(R.id.tv_dept_name)
	private TextView deptName;
	@ViewInject(R.id.tv_zone_bed)
	private TextView zoneBed;
	@ViewInject(R.id.tv_hospitalization_time_range)
	private TextView hospitalizationTimeRange;
	@ViewInject(R.id.tv_discharging_conclusion)
	private TextView dischargingConclusion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discharged);
		ViewUtils.inject(this);
		inflater = getLayoutInflater();
		displayUtils = DisplayUtils.getInstance(this);
		Intent intent = getIntent();
		// Missing extras fall back to -1; these ids are sent unchanged in both fee requests.
		patientId = intent.getLongExtra("keyPatientId", -1);
		hospId = intent.getIntExtra("keyHospId", -1);
		// The extra is dereferenced below without a null check, so the caller must always supply
		// it.
		inpatientInfo = (InpatientInfo)intent.getSerializableExtra("keyInpatientInfo");
		try
		{
			// A non-numeric or missing record id leaves recordId at 0, and the requests still go
			// out with that value.
			recordId = Long.parseLong(inpatientInfo.getRecordId());
		}
		catch(Exception e)
		{
		}
		String dayFeeFormat = getString(R.string.inhospitals_day_fee);
		String negativeDayFeeFormat = getString(R.string.inhospitals_day_fee_negative);
		totalFee.setText(String.format(dayFeeFormat, inpatientInfo.getTotalCost()));
		try
		{
			logger.d("NXDischargedActivity", "in onCreate(), INPATIENT_INFO="+inpatientInfo);
			// The amount is shown without its sign: a pay cost of "-12.5" is displayed as "12.50"
			// through the negative format.
			double rawAmount = Double.parseDouble(inpatientInfo.getPayCost());
			String displayAmount = new DecimalFormat("0.00").format(Math.abs(rawAmount));
			accountBalance.setText(String.format(negativeDayFeeFormat, displayAmount));
		}
		catch(Exception e)
		{
			reimbursement.setText(getString(R.string.free_of_charge));
		}
		try
		{
			// Reimbursement is pub plus oth cost; "10.2" and "5.3" show as "15.50". If either
			// fails to parse, the free-of-charge text is shown instead.
			double amount1Double = Double.parseDouble(inpatientInfo.getPubCost());
			double amount2Double = Double.parseDouble(inpatientInfo.getOthCost());
			double rawAmount = amount1Double + amount2Double;
			String displayAmount = new DecimalFormat("0.00").format(Math.abs(rawAmount));
			reimbursement.setText(String.format(negativeDayFeeFormat, displayAmount));
		}
		catch(Exception e)
		{
			reimbursement.setText(getString(R.string.free_of_charge));
		}
		// An unparsable own cost is displayed as zero rather than aborting the screen.
		double ownCost = 0d;
		try
		{
			ownCost = Double.parseDouble(inpatientInfo.getOwnCost());
		}
		catch(Exception e)
		{
		}
		// The integer and decimal parts of the fee go into two separate views.
		String[] displayedFee = displayUtils.getDisplayedFee(ownCost);
		individualPaymentInteger.setText(displayedFee[0]);
		individualPaymentDecimal.setText(displayedFee[1]);
		deptName.setText(inpatientInfo.getDeptName());
		String hospitalizationZone = inpatientInfo.getWardNo();
		String hospitalizationBed = inpatientInfo.getBedNo();
		// Ward and bed are combined when both exist, either one alone is used otherwise, and the
		// text is empty when neither exists.
		if(!TextUtils.isEmpty(hospitalizationZone) && !TextUtils.isEmpty(hospitalizationBed))
		{
			zoneBed.setText(getString(R.string.zone_and_bed, hospitalizationZone, hospitalizationBed));
		}
		else if(!TextUtils.isEmpty(hospitalizationZone))
		{
			zoneBed.setText(getString(R.string.zone_only, hospitalizationZone));
		}
		else
		{
			zoneBed.setText(TextUtils.isEmpty(hospitalizationBed) ? "" : getString(R.string.bed_only, hospitalizationBed));
		}
		Date startTimeDate = dateUtils.getDateByYYYYMMDDHHMMSSString(inpatientInfo.getStartTime());
		Date endTimeDate = dateUtils.getDateByYYYYMMDDHHMMSSString(inpatientInfo.getEndTime());
		Calendar startTimeCalendar = Calendar.getInstance();
		startTimeCalendar.setTime(startTimeDate);
		Calendar endTimeCalendar = Calendar.getInstance();
		endTimeCalendar.setTime(endTimeDate);
		// The day count includes both ends, so admission and discharge on the same date count as 1
		// day.
		hospitalizationTimeRange.setText(String.format(getString(R.string.hospitalization_time_range), dateUtils.getChineseDateFormat(startTimeDate, getApplicationContext()), dateUtils.getChineseDateFormat(endTimeDate, getApplicationContext()), String.valueOf(dateUtils.getDaysBetween(startTimeCalendar, endTimeCalendar)+1)));
		String dischargingConclusion1 = inpatientInfo.getOutDiagnose();
		// With no discharge diagnosis the placeholder text is still set, but the view stays
		// INVISIBLE, so it keeps its space in the layout.
		if(TextUtils.isEmpty(dischargingConclusion1))
		{
			dischargingConclusion1 = getString(R.string.none_till_now);
			dischargingConclusion.setText(getString(R.string.discharging_conclusion, dischargingConclusion1));
			dischargingConclusion.setVisibility(View.INVISIBLE);
		}
		else
		{
			dischargingConclusion.setText(getString(R.string.discharging_conclusion, dischargingConclusion1));
			dischargingConclusion.setVisibility(View.VISIBLE);
		}
		callGetInpatientFeeDetailApi();
	}
	
	// Merges the fees of all days by fee type and item name, then adds one group view per fee type.
	@SuppressLint("InflateParams")
	private void showDetailFees()
	{
		final List<String> feeTypesList = new ArrayList<String>();
		final Map<String, List<String>> feeTypeItemNamesListMap = new HashMap<String, List<String>>();
		final Map<String, InpatientTypeFee> feeTypeInpatientTypeFeeMap = new HashMap<String, InpatientTypeFee>();
		final Map<String, InpatientItemFee> itemNameInpatientItemFeeMap = new HashMap<String, InpatientItemFee>();
		int detailFeesSize = detailFees.size();
		for(int i = 0; i < detailFeesSize; i++)
		{
			InpatientDetailFee detailFee = detailFees.get(i);
			List<InpatientTypeFee> typeFees = detailFee.getTypeFees();
			int typeFeesSize = typeFees.size();
			for(int j = 0; j < typeFeesSize; j++)
			{
				InpatientTypeFee inpatientTypeFee = typeFees.get(j);
				String typeFeeName = inpatientTypeFee.getFeeType();
				// The first occurrence of a fee type becomes its running total, and its items seed
				// the name list in their original order.
				if(!feeTypesList.contains(typeFeeName))
				{
					feeTypesList.add(typeFeeName);
					feeTypeInpatientTypeFeeMap.put(typeFeeName, inpatientTypeFee);
					List<InpatientItemFee> itemFees = inpatientTypeFee.getItemFees();
					List<String> itemNamesList = new ArrayList<String>();
					int itemFeesSize = itemFees.size();
					for(int k = 0; k < itemFeesSize; k++)
					{
						InpatientItemFee itemFee = itemFees.get(k);
						String itemNameString = itemFee.getItemName();
						itemNamesList.add(itemNameString);
						itemNameInpatientItemFeeMap.put(typeFeeName + "\u0000" + itemNameString, itemFee);
					}
					feeTypeItemNamesListMap.put(typeFeeName, itemNamesList);
				}
				else
				{
					List<String> itemNamesList = feeTypeItemNamesListMap.get(typeFeeName);
					List<InpatientItemFee> newItemFees = inpatientTypeFee.getItemFees();
					InpatientTypeFee listedInpatientTypeFee = feeTypeInpatientTypeFeeMap.get(typeFeeName);
					int newItemFeesSize = newItemFees.size();
					for(int k = 0; k < newItemFeesSize; k++)
					{
						InpatientItemFee newItemFee = newItemFees.get(k);
						String itemNameString = newItemFee.getItemName();
						if(!itemNamesList.contains(itemNameString))
						{
							itemNamesList.add(itemNameString);
							itemNameInpatientItemFeeMap.put(typeFeeName + "\u0000" + itemNameString, newItemFee);
							String totalFee2String = listedInpatientTypeFee.getTotalPrice();
							listedInpatientTypeFee.setTotalPrice(displayUtils.sumDoubleString(totalFee2String, newItemFee.getTotalPrice()));
						}
						else
						{
							// A repeated item name adds its count and price to the stored item,
							// and also adds the price to the type total.
							InpatientItemFee listedInpatientItemFee = itemNameInpatientItemFeeMap.get(typeFeeName + "\u0000" + itemNameString);
							listedInpatientItemFee.setItemCount(displayUtils.sumIntegerString(listedInpatientItemFee.getItemCount(), newItemFee.getItemCount()));
							listedInpatientItemFee.setTotalPrice(displayUtils.sumDoubleString(listedInpatientItemFee.getTotalPrice(), newItemFee.getTotalPrice()));
							String totalFee2String = listedInpatientTypeFee.getTotalPrice();
							listedInpatientTypeFee.setTotalPrice(displayUtils.sumDoubleString(totalFee2String, newItemFee.getTotalPrice()));
						}
					}
				}
			}
		}
		// Group views follow the order in which each fee type first appeared, and items follow the
		// order in which each name first appeared.
		int feeTypesSize = feeTypesList.size();
		for(int i = 0; i < feeTypesSize; i++)
		{
			String feeTypeString = feeTypesList.get(i);
			View gourpView = inflater.inflate(R.layout.item_fee_types_group, null);
			FeeTypeHolder groupHolder = new FeeTypeHolder();
			ViewUtils.inject(groupHolder, gourpView);
			gourpView.setTag(groupHolder);
			InpatientTypeFee typeFee = feeTypeInpatientTypeFeeMap.get(feeTypeString);
			groupHolder.feeType.setText(feeTypeString);
			try
			{
				String[] displayedFee = displayUtils.getDisplayedFee(Double.parseDouble(typeFee.getTotalPrice()));
				groupHolder.totalFeeInteger.setText(displayedFee[0]);
				groupHolder.totalFeeDecimal.setText(displayedFee[1]);
			}
			catch(Exception e)
			{
				// An unparsable type total is shown as zero.
				groupHolder.totalFeeInteger.setText(getString(R.string.zero_integer));
				groupHolder.totalFeeDecimal.setText(getString(R.string.zero_decimal));
			}
			groupHolder.indicator.setBackgroundResource(R.drawable.triangle_indicator);
			List<String> itemNamesList = feeTypeItemNamesListMap.get(feeTypeString);
			int itemNamesListSize = itemNamesList.size();
			for(int j = 0; j < itemNamesListSize; j++)
			{
				String itemNameString = itemNamesList.get(j);
				InpatientItemFee itemFees = itemNameInpatientItemFeeMap.get(feeTypeString + "\u0000" + itemNameString);
				View childView = inflater.inflate(R.layout.item_fee_types_children, null);
				ChildItemHolder itemHolder = new ChildItemHolder();
				ViewUtils.inject(itemHolder, childView);
				childView.setTag(itemHolder);
				itemHolder.itemName.setText(itemFees.getItemName());
				itemHolder.unitPrice.setText(itemFees.getUnitPrice()+"x "+itemFees.getItemCount());
				groupHolder.itemFeesLayout.addView(childView);
				// Every child list starts collapsed; onClick expands it.
				groupHolder.itemFeesLayout.setVisibility(View.GONE);
			}
			// The activity handles all group clicks and finds the group through the FeeTypeHolder
			// set as the view tag.
			gourpView.setOnClickListener(NXDischargedActivity.this);
			feeTypesLayout.addView(gourpView);
		}
	}
	
	@OnClick(value = {R.id.layout_previous, R.id.tv_previous, R.id.btn_discharging_conclusion, R.id.iv_previous, R.id.layout_calendar_icon})
	public void dischargedOnClick(View view)
	{
		Intent intent = null;
		switch(view.getId())
		{
			case R.id.layout_previous:
			case R.id.tv_previous:
			case R.id.iv_previous:
				finish();
				break;
			case R.id.btn_discharging_conclusion:
				intent = new Intent(this, NXSummaryActivity.class);
				intent.putExtra("keyInpatientInfo", inpatientInfo);
				startActivity(intent);
				break;
			case R.id.layout_calendar_icon:
				intent = new Intent(this, NXCalendarActivity.class);
				intent.putExtra("keyPatientId", patientId);
				intent.putExtra("keyHospId", hospId);
				intent.putExtra("keyInpatientInfo", inpatientInfo);
				try{
					// The calendar opens on the first daily fee date. If the list has not loaded
					// yet or is empty, the exception is caught and an empty day is passed.
					intent.putExtra("keyDisplayDay", dailyFees.get(0).getFeeDate());
				}catch(Exception e){
					// set the DisplayDay as the empty String
					intent.putExtra("keyDisplayDay", "");
				}
				intent.putExtra("cameFrom", true);
				startActivity(intent);
				break;
		}
	}
	
	/**
	 * Stores the daily fees on the UI thread and changes nothing else. A failed or non-zero-status
	 * response leaves dailyFees null.
	 */
	public void callGetInpatientFeeListApi()
	{
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this, "getInpatientFeeList", new TaskScheduler.OnResultListener()
		{
			@Override
			public void onResultCreated(TaskScheduler scheduler)
			{
				Object resultObj = scheduler.getResult();
				if(resultObj != null && resultObj instanceof GetInpatientFeeListResp)
				{
					final GetInpatientFeeListResp resp = (GetInpatientFeeListResp)resultObj;
					RespHeader header = resp.getHeader();
					if(header != null && header.getStatus() == 0)
					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								dailyFees = resp.getDailyFees();
							}
						});
					}
				}
			}
		});
		builder.execute();
	}
	
	/**
	 * The wait indicator is hidden before the result is checked, so it is also hidden when the
	 * request fails.
	 */
	public void callGetInpatientFeeDetailApi()
	{
		showPleaseWait();
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this, "getInpatientFeeDetail", new TaskScheduler.OnResultListener()
		{
			@Override
			public void onResultCreated(TaskScheduler scheduler)
			{
				hideProgressDialog();
				Object resultObj = scheduler.getResult();
				if(resultObj != null && resultObj instanceof GetInpatientFeeDetailResp)
				{
					final GetInpatientFeeDetailResp resp = (GetInpatientFeeDetailResp)resultObj;
					RespHeader header = resp.getHeader();
					if(header != null && header.getStatus() == 0)
					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								// The fee list request starts only after the detail request
								// succeeds, so the calendar day can be available only after that.
								detailFees = resp.getDetailFees();
								showDetailFees();
								callGetInpatientFeeListApi();
							}
						});
					}
				}
			}
		});
		builder.execute();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_discharged_activity));
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_discharged_activity));
	}
	
	public GetInpatientFeeDetailResp getInpatientFeeDetail()
	{
		// The empty string is passed as the last argument, with recordId taken from the parsed
		// record id.
		return netService.getInpatientFeeDetail(patientId, hospId, recordId, "");
	}
	
	public GetInpatientFeeListResp getInpatientFeeList()
	{
		return netService.getInpatientFeeList(patientId, hospId, recordId);
	}
	
	@Override
	public void onClick(View view)
	{
		FeeTypeHolder holder = (FeeTypeHolder)view.getTag();
		int visibility = holder.itemFeesLayout.getVisibility();
		// INVISIBLE is left unchanged; only VISIBLE and GONE toggle, and the indicator image
		// changes with them.
		switch(visibility)
		{
			case View.VISIBLE:
				holder.indicator.setBackgroundResource(R.drawable.triangle_indicator);
				holder.itemFeesLayout.setVisibility(View.GONE);
				break;
			case View.INVISIBLE:
				break;
			case View.GONE:
				holder.indicator.setBackgroundResource(R.drawable.show_more);
				holder.itemFeesLayout.setVisibility(View.VISIBLE);
				break;
		}
		
	}
	
	private static class FeeTypeHolder
	{
		@ViewInject(R.id.iv_indicator_left)
		private ImageView indicator;
		@ViewInject(R.id.tv_fee_type)
		private TextView feeType;
		@ViewInject(R.id.tv_total_fee_integer)
		private TextView totalFeeInteger;
		@ViewInject(R.id.tv_total_fee_decimal)
		private TextView totalFeeDecimal;
		@ViewInject(R.id.layout_item_fees)
		private AutoScaleLinearLayout itemFeesLayout;
	}
	
	private static class ChildItemHolder
	{
		@ViewInject(R.id.tv_item_name)
		private TextView itemName;
		@ViewInject(R.id.tv_item_unit_price_number)
		private TextView unitPrice;
	}
}
