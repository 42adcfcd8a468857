/*
 * Shows the daily fee dates of one inpatient stay and lets the user pick one. onCreate reads the
 * patient, hospital, stay record and initial display day from the launching intent.
 * callGetInpatientFeeListApi then runs a background task whose result fills or refreshes
 * NXCalendarMonthsAdapter on the UI thread. Picking a row either opens
 * NXInHospitalExpensesActivity for that day, when the cameFrom extra is true, or returns the day
 * to the caller and closes. The chosen day travels both ways under the keyDisplayDay extra.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetInpatientFeeListResp;
import com.telralor.api1.tf.resp.InpatientDailyFee;
import com.telralor.api1.tf.resp.InpatientInfo;
import com.telralor.logic.utils.TaskScheduler;

import java.util.List;

public class NXCalendarActivity extends NXBaseActivity implements
		AdapterView.OnItemClickListener {

	private String selectedDay = null;
	@ViewInject(R.id.list_fee_dates)
	private ListView dateListView;
	private NXCalendarMonthsAdapter monthsAdapter = null;
	// 所有住院费用列表
	private List<InpatientDailyFee> dailyFees = null;
	private String displayDay = null;

	private Intent intent = null;

	/**
	 * True means a click opens the expenses screen; false means the caller expects the picked date
	 * back as a result.
	 */
	private boolean cameFrom;
	private long patientId = 0;
	private int hospId = 0;

	private InpatientInfo inpatientInfo = null;
	/**
	 * Set to -1 when the record id is missing or not a number.
	 */
	private long recordId = 0;
	@OnClick({R.id.back_select_date})
	public void calendarOnClick(View v) {
		int id = v.getId();
		if (id == R.id.back_select_date) {

			finish();

		}
	}
	/**
	 * 获取住院每日费用列表
	 */
	public void callGetInpatientFeeListApi() {
		showPleaseWait();
		// The task name matches getInpatientFeeList below, which makes the network call with the
		// ids read in onCreate.
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
				"getInpatientFeeList", new TaskScheduler.OnResultListener() {

					@Override
					public void onResultCreated(final TaskScheduler taskScheduler) {

						// Hidden first so the dialog closes even when the response is rejected
						// below.
						hideProgressDialog();

						Object object = taskScheduler.getResult();
						if ((object != null)
								&& (object instanceof GetInpatientFeeListResp)) {
							final GetInpatientFeeListResp resp = (GetInpatientFeeListResp) object;

							RespHeader header = resp.getHeader();
							// Only a response whose header status is 0 updates the list; any other
							// outcome leaves the list as it was and shows no message.
							if (header != null && header.getStatus() == 0) {

								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										dailyFees = resp.getDailyFees();
										// The first successful load creates the adapter; later
										// loads reuse it and replace its data.
										if (monthsAdapter == null) {
											monthsAdapter = new NXCalendarMonthsAdapter(
													NXCalendarActivity.this, dailyFees,
													displayDay);
											dateListView
													.setAdapter(monthsAdapter);
										} else {
											monthsAdapter.setData(dailyFees,
													displayDay);
											monthsAdapter.notifyDataSetChanged();
										}
									}
								});
							}
						}
					}
				});

		builder.execute();
	}

	public GetInpatientFeeListResp getInpatientFeeList() {
		return netService.getInpatientFeeList(patientId, hospId, recordId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		// Only BACK_FROM_IN_PATIENT carries a new display day back from the expenses screen.
		if (resultCode == ActivityResultCode.BACK_FROM_IN_PATIENT) {

			// The adapter keeps this day as its selection only if the day is among its loaded
			// dates.
			displayDay = data.getStringExtra("keyDisplayDay");

			if (monthsAdapter != null) {
				monthsAdapter.setData(displayDay);
				monthsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_fee_dates);
		ViewUtils.inject(this);

		intent = getIntent();

		cameFrom = intent
				.getBooleanExtra("cameFrom", false);
		displayDay = intent.getStringExtra("keyDisplayDay");

		// monthsAdapter is still null here; the list gets its real adapter once the fee list
		// arrives.
		dateListView.setAdapter(monthsAdapter);
		dateListView.setOnItemClickListener(this);

		patientId = intent.getLongExtra("keyPatientId", -1);
		hospId = intent.getIntExtra("keyHospId", -1);

		inpatientInfo = (InpatientInfo) intent.getSerializableExtra("keyInpatientInfo");
		// A null record or a non-numeric id lands in the catch and gives -1.
		try {
			recordId = Long.parseLong(inpatientInfo.getRecordId());
		} catch (Exception e) {
			recordId = -1;
		}

		callGetInpatientFeeListApi();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		selectedDay = monthsAdapter.listItemClicked(position);
		monthsAdapter.setData(selectedDay);
		// Reuses the launching intent, so the patient, hospital and record extras travel on with
		// the picked day, whether to the expenses screen or back to the caller.
		Intent i = getIntent();
		i.putExtra("keyDisplayDay", selectedDay);
		if (cameFrom) {

			i.setClass(NXCalendarActivity.this,
					NXInHospitalExpensesActivity.class);
			// onActivityResult checks only the result code, not this request code.
			int keyExpensesRequestCode = 0;
			startActivityForResult(i, keyExpensesRequestCode);
		} else {
			// CERTAIN_DATE_SELECTED_ON_CALENDAR tells the caller a date was picked; the chosen day
			// is in "keyDisplayDay".
			setResult(ActivityResultCode.CERTAIN_DATE_SELECTED_ON_CALENDAR, i);
			finish();
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_calendar_activity));
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_calendar_activity));

		// Redraws on return, so a selection changed in onActivityResult, which runs before
		// onResume, becomes visible.
		if (monthsAdapter != null) {

			monthsAdapter.notifyDataSetChanged();
		}
	}

}
