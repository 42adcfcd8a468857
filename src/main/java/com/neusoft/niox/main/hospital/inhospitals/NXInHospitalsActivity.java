/*
 * Lists a patient's inpatient records at one hospital and opens a detail page for the tapped
 * record. onCreate calls the overridable init, which sets patientId and hospId and then calls
 * showInpatientInfos. Subclasses replace init to take the ids and the filter from elsewhere, and
 * replace targetOf to choose the detail page. The records live in one list that a background
 * request fills in place and the adapter shows.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.inhospitals.discharged.NXDischargedActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.GetInpatientInfosResp;
import com.telralor.api1.tf.resp.InpatientInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院记录列表：当前就诊人在该医院的住院记录，点击进入住院费用
 */
public class NXInHospitalsActivity extends NXBaseActivity {

	/**
	 * Package-visible so that the subclass can set its own title.
	 */
	@ViewInject(R.id.normal_action_bar_title)
	TextView titleText;

	@ViewInject(R.id.lv_inhospitals)
	private ListView listView;

	private final List<InpatientInfo> inpatientInfos = new ArrayList<InpatientInfo>();
	private InHospitalsAdapter adapter;
	/**
	 * These stay -1 until known; if either one is still negative, no request is made and the list
	 * stays empty.
	 */
	long patientId = -1;
	int hospId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * 标题为医院名，按当前就诊人查询住院记录
	 */
	protected void init() {
		setContentView(R.layout.activity_inhospital_records);
		ViewUtils.inject(this);
		String hospName = getIntent().getStringExtra(IntentExtraKey.HOSP_NAME);
		titleText.setText(TextUtils.isEmpty(hospName) ? getString(R.string.inhospital_records) : hospName);
		try {
			// A missing hospital extra makes parseInt throw, which is caught. If the hospital
			// parses but the patient does not, hospId is set while patientId stays -1, and no
			// request is made.
			hospId = Integer.parseInt(getIntent().getStringExtra(IntentExtraKey.HOSP_ID));
			patientId = Long.parseLong(NXThriftPrefUtils.getPatientId(this, ""));
		} catch (NumberFormatException e) {
			// 没有医院或就诊人时不查询
		}
		showInpatientInfos("");
	}

	/**
	 * 已出院（status 1）的记录打开出院信息，其余打开住院费用
	 */
	protected Class<?> targetOf(InpatientInfo info) {
		return "1".equals(info.getStatus()) ? NXDischargedActivity.class : NXInHospitalExpensesActivity.class;
	}

	@OnClick(R.id.layout_previous)
	public void onClickPrevious(View v) {
		finish();
	}

	/**
	 * 查询住院记录（inpatientNo 为空时查询全部）并列出，空数据时显示提示，点击一条打开 targetOf 的页面
	 */
	protected void showInpatientInfos(final String inpatientNo) {
		// A new adapter is set on every call, but it wraps the same list, so earlier rows stay
		// until a response replaces them.
		adapter = new InHospitalsAdapter(this, inpatientInfos);
		listView.setAdapter(adapter);
		bindEmptyView(listView, getString(R.string.no_data_for_now));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InpatientInfo info = adapter.getItem(position);
				// The tapped record and both ids go to the next page under the same keys the card
				// subclass reads its own ids from.
				startActivity(new Intent(NXInHospitalsActivity.this, targetOf(info)).putExtra("keyInpatientInfo", info)
						.putExtra("keyPatientId", patientId).putExtra("keyHospId", hospId));
			}
		});
		// The empty view and the click handler are set up before this check, so the screen is
		// usable even when no request is made.
		if (patientId < 0 || hospId < 0) {
			return;
		}
		showPleaseWait();
		Observable.fromCallable(new Callable<GetInpatientInfosResp>() {
			@Override
			public GetInpatientInfosResp call() {
				return netService.getInpatientInfos(hospId, patientId, inpatientNo);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetInpatientInfosResp>bindToLifecycle())
				.subscribe(new Subscriber<GetInpatientInfosResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetInpatientInfosResp resp) {
						// Only status 0 replaces the rows; with any other status, or with an
						// error, the dialog just closes and the old rows are kept.
						if (resp.getHeader().getStatus() == 0) {
							inpatientInfos.clear();
							inpatientInfos.addAll(resp.getInpatientInfos());
							adapter.notifyDataSetChanged();
						}
					}
				});
	}
}
