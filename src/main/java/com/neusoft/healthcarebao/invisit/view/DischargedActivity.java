/*
 * Shows a finished hospital stay. The header fields and fee totals come from Intent extras, and a
 * per-type fee breakdown is fetched over the network and shown in an expandable list. onLoadData
 * stores the response in a field and calls setMessage with 1 for a failed status or 2 for success.
 * onHandleMessage then reads that same field to show an error, redirect to login, or build and
 * size the list. The button hands the diagnoses, day counts and summary on to
 * InPatientSummaryActivity.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.GetInpatientFeeDetailReq;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.InpatientDetailFee;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DischargedActivity extends HealthcarebaoNetworkActivity {
	private TextView tv_deptName;
	private TextView tv_bed_no;
	private TextView tv_time;
	private TextView tv_diagnose;
	private Button btn_inhosp;
	private ExpandableListView expandablelist;
	/**
	 * Copied from the launching Intent in onInit. An absent extra stays null, which shows as empty
	 * text in a TextView but as " ￥ null" in the footer fee lines.
	 */
	private String deptName, time, bedNo, totalCost, ownCost, payCost, pubCost,
			balance, cycleDays, inPatientDay, outPatientDay, summary,
			outDiagnose, inDiagnose;
	private GetInpatientFeeDetailResp getInpatientFeeDetailResp;
	/**
	 * These ids are kept as strings and parsed in onLoadData, so a missing or non-numeric extra
	 * throws NumberFormatException there.
	 */
	private String patientId, hospId, recordId;

	@Override
	protected int onGetLayout() {
		return R.layout.hospitalizationcosts;
	}

	@Override
	protected void onInit() {
		initActionBar();
		tv_deptName = (TextView) findViewById(R.id.tv_deptName);
		tv_bed_no = (TextView) findViewById(R.id.tv_bed_no);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_diagnose = (TextView) findViewById(R.id.tv_diagnose);
		expandablelist = (ExpandableListView) findViewById(R.id.expandablelist);
		// With the built-in indicator removed, the pulldown image drawn by
		// InPatientFeeExpandAdapter is the only expand marker.
		expandablelist.setGroupIndicator(null);

		btn_inhosp = (Button) findViewById(R.id.btn_inhosp);
		deptName = getIntent().getStringExtra("deptName");
		time = getIntent().getStringExtra("time");
		bedNo = getIntent().getStringExtra("bedNo");
		totalCost = getIntent().getStringExtra("totalCost");
		ownCost = getIntent().getStringExtra("ownCost");
		payCost = getIntent().getStringExtra("payCost");
		pubCost = getIntent().getStringExtra("pubCost");
		balance = getIntent().getStringExtra("balance");
		outDiagnose = getIntent().getStringExtra("outDiagnose");
		inDiagnose = getIntent().getStringExtra("inDiagnose");
		cycleDays = getIntent().getStringExtra("cycleDays");
		inPatientDay = getIntent().getStringExtra("inPatientDay");
		outPatientDay = getIntent().getStringExtra("outPatientDay");
		patientId = getIntent().getStringExtra("patientId");
		hospId = getIntent().getStringExtra("hospId");
		recordId = getIntent().getStringExtra("recordId");
		summary = getIntent().getStringExtra("summary");
		tv_deptName.setText(deptName);
		tv_bed_no.setText(bedNo);
		tv_time.setText(time);
		tv_diagnose.setText(outDiagnose);
		// 为ExpandableListView加入listFootView
		LayoutInflater inflater = LayoutInflater.from(this);
		View textEntryView = inflater.inflate(R.layout.inpatient_footer, null);
		TextView tv_total_fee = (TextView) textEntryView
				.findViewById(R.id.tv_total_fee);
		TextView tv_account_fee = (TextView) textEntryView
				.findViewById(R.id.tv_account_fee);
		TextView tv_expense_fee = (TextView) textEntryView
				.findViewById(R.id.tv_expense_fee);
		TextView tv_person_fee = (TextView) textEntryView
				.findViewById(R.id.tv_person_fee);

		// Amounts are shown exactly as received after a currency sign. For example, totalCost
		// "1200.50" shows " ￥ 1200.50".
		tv_total_fee.setText(" ￥ " + totalCost);
		tv_account_fee.setText(" ￥ " + payCost);
		tv_expense_fee.setText(" ￥ " + pubCost);
		tv_person_fee.setText(" ￥ " + ownCost);

		// The footer is added here, before onHandleMessage sets the adapter, which keeps to the
		// older ListView rule that footers must be added before setAdapter.
		expandablelist.addFooterView(textEntryView);
		btn_inhosp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwards only the stay summary fields; the fee and id extras are not passed on.
				Intent intent = new Intent(DischargedActivity.this,
						InPatientSummaryActivity.class);
				intent.putExtra("inDiagnose", inDiagnose);
				intent.putExtra("outDiagnose", outDiagnose);
				intent.putExtra("cycleDays", cycleDays);
				intent.putExtra("inPatientDay", inPatientDay);
				intent.putExtra("outPatientDay", outPatientDay);
				intent.putExtra("summary", summary);
				startActivity(intent);
			}
		});

	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("住院费");
		// The back action just finishes this screen, returning to whatever launched it.
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		GetInpatientFeeDetailReq getInpatientFeeDetailReq = new GetInpatientFeeDetailReq();
		// The request needs numeric ids, so the string extras are parsed here; a hospId of "12"
		// becomes the int 12.
		getInpatientFeeDetailReq.setHospId(Integer.parseInt(hospId));
		getInpatientFeeDetailReq.setRecordId(Long.parseLong(recordId));
		getInpatientFeeDetailReq.setPatientId(Long.parseLong(patientId));
		getInpatientFeeDetailResp = (GetInpatientFeeDetailResp) nioxApi
				.requestService("getInpatientFeeDetail",
						getInpatientFeeDetailReq, true);
		// A null response posts no message, so the screen keeps only the Intent-supplied values
		// and an empty breakdown.
		if (getInpatientFeeDetailResp != null) {
			if (getInpatientFeeDetailResp.getHeader().getStatus() != 0) {
				setMessage(1);
			} else {
				setMessage(2);
			}
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			// Status -3 or -4 opens LoginActivity without finishing this screen. Any other failure
			// shows the header message as a toast, but only when that message is not blank.
			if ((getInpatientFeeDetailResp.getHeader().getStatus() == -3)
					|| (getInpatientFeeDetailResp.getHeader().getStatus() == -4)) {
				Intent intent;
				intent = new Intent(DischargedActivity.this,
						LoginActivity.class);
				startActivity(intent);
			} else {
				if (StringUtils.isNotBlank(getInpatientFeeDetailResp
						.getHeader().getMsg())) {
					Toast.makeText(this,
							getInpatientFeeDetailResp.getHeader().getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (msg.what == 2) {
			List<InpatientDetailFee> list = getInpatientFeeDetailResp
					.getDetailFees();
			// Only the first detail fee's type fees are shown; an empty list leaves the breakdown empty.
			if (list.isEmpty()) {
				return;
			}
			InPatientFeeExpandAdapter adapter = new InPatientFeeExpandAdapter(
					this, list.get(0).getTypeFees());
			expandablelist.setAdapter(adapter);
			int groupHeight = 0, childHeight = 0;
			// The list's height is fixed to the sum of its measured rows. Each group view is
			// measured with unspecified specs, and child views are measured too for groups whose
			// entry in adapter.map is true.
			for (int j = 0; j < adapter.getGroupCount(); j++) {
				View mView = adapter.getGroupView(j, false, null, expandablelist);
				mView.measure(
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				
				for (int k = 0; k < adapter.getChildrenCount(j); k++) {
					// The adapter was just built and its constructor sets every map entry to
					// false. On this pass every child is therefore skipped and childHeight stays
					// 0.
					if (adapter.map.get(j)) {
						View v = adapter.getChildView(j, k, false, null, expandablelist);
						v.measure(
								View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
								View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						childHeight += v.getMeasuredHeight();
					}
				}
				groupHeight += mView.getMeasuredHeight();
			}
			int totalHeight=groupHeight+childHeight;
			ViewGroup.LayoutParams paramsReport = expandablelist
					.getLayoutParams();
			// Dividers are counted only between groups. For example, three groups of 60 px with a
			// 2 px divider give 180 + 2×2 = 184.
			paramsReport.height = totalHeight
					+ (expandablelist.getDividerHeight() * (adapter
							.getGroupCount()-1));
			expandablelist.setLayoutParams(paramsReport);
			expandablelist.requestLayout();
			adapter.notifyDataSetChanged();			
		}
	}
}
