/*
 * Shows the discharge summary for the stay passed in the InpatientInfo extra. A header gives the
 * admission and discharge dates and the day count, and the body is an HTML string resource filled
 * with the admission diagnosis, discharge diagnosis and treatment summary. The display is built
 * once in onCreate, the lifecycle methods report page analytics, and the back controls only finish
 * the screen.
 */
package com.neusoft.niox.main.hospital.inhospitals.discharged;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.resp.InpatientInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NXSummaryActivity extends NXBaseActivity
{
	@ViewInject(R.id.tv_summary_header)
	private TextView headerView;
	@ViewInject(R.id.tv_summary_content)
	private TextView contentView;
	private String summaryText = null;
	private InpatientInfo inpatientInfo = null;
	private DateUtils dateUtils = DateUtils.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);
		ViewUtils.inject(this);
		// The extra is dereferenced below without a null check, so the caller must always supply
		// it; NXDischargedActivity passes it under this key.
		inpatientInfo = (InpatientInfo)getIntent().getSerializableExtra("keyInpatientInfo");
		// The date pattern comes from a string resource and is applied with the device's default
		// locale.
		SimpleDateFormat summaryDateFormat = new SimpleDateFormat(getString(R.string.summary_date_format));
		Date startTimeDate = dateUtils.getDateByYYYYMMDDHHMMSSString(inpatientInfo.getStartTime());
		Date endTimeDate = dateUtils.getDateByYYYYMMDDHHMMSSString(inpatientInfo.getEndTime());
		Calendar startTimeCalendar = Calendar.getInstance();
		startTimeCalendar.setTime(startTimeDate);
		Calendar endTimeCalendar = Calendar.getInstance();
		endTimeCalendar.setTime(endTimeDate);
		// The day count includes both ends, so admission and discharge on the same date count as 1
		// day.
		int daysBetween = dateUtils.getDaysBetween(startTimeCalendar, endTimeCalendar) + 1;
		String headerString = String.format(getString(R.string.summary_header_text), summaryDateFormat.format(startTimeDate), summaryDateFormat.format(endTimeDate), String.valueOf(daysBetween));
		headerView.setText(headerString);
		String contentString = getString(R.string.none_till_now);
		String inpatientDiagnosis = inpatientInfo.getInDiagnose();
		String dischargedDiagnosis = inpatientInfo.getOutDiagnose();
		String patientSummary = inpatientInfo.getSummary();
		// Null or empty fields are replaced with the none-till-now text, so the content format
		// always receives six non-empty strings.
		inpatientDiagnosis = TextUtils.isEmpty(inpatientDiagnosis) ? contentString : inpatientDiagnosis;
		dischargedDiagnosis = TextUtils.isEmpty(dischargedDiagnosis) ? contentString : dischargedDiagnosis;
		patientSummary = TextUtils.isEmpty(patientSummary) ? contentString : patientSummary;
		String labelInpatientDiagnosisString = getString(R.string.in_hospital_diagnose);
		String labelDischargedDiagnosisString = getString(R.string.discharged_diagnose);
		String labelTreatingprocessString = getString(R.string.treating_process);
		summaryText = getString(R.string.summary_content_raw);
		summaryText = String.format(summaryText, labelInpatientDiagnosisString, inpatientDiagnosis, labelDischargedDiagnosisString, dischargedDiagnosis, labelTreatingprocessString, patientSummary);
		// Parsing happens after substitution, so any markup inside the diagnosis or summary values
		// is rendered as well, not shown as literal text.
		Spanned spanned = Html.fromHtml(summaryText);
		contentView.setText(spanned);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_summary_activity));
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_summary_activity));
	}
	
	@OnClick(value = {R.id.iv_previous, R.id.tv_previous})
	public void summaryOnClick(View view)
	{
		switch(view.getId())
		{
			case R.id.iv_previous:
			case R.id.tv_previous:
				finish();
				break;
		}
	}
}
