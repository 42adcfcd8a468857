/*
 * Lets the user pick a patient from a grid and returns that choice to the caller. Each onResume
 * shows a wait indicator and runs init, which calls callPatientApi to query patients on an I/O
 * thread, binds them on the main thread and then sets the item click listener. An activity result
 * with requestCode 0 and resultCode 2 reloads the same way. A click stores the patient's id and
 * name in preferences and finishes with a result chosen by the caller's "is_from" extra, while
 * back by button or key finishes without a selection.
 */
package com.neusoft.niox.main.treatment.selectpatient;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.member.NXFamilyMemberActivity;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * NXSelectPatientActivity 选择就诊人
 */
public class NXSelectPatientActivity extends NXBaseActivity {

	private LogUtils log = LogUtils.getLog();

	@ViewInject(R.id.grid_select_patient)
	private GridView patientGrid;

	/**
	 * Preference value of the current patient id. bindPatients reloads it and hands it to the
	 * adapter, which marks the matching cell.
	 */
	private String defaultPatientId =null;

	/**
	 * Last successful query result. Click handling reads entries by grid position, which lines up
	 * with the adapter's rows because the adapter is built from this same list.
	 */
	private List<PatientDto> patients;

	public static final String NO_SELECT = "no_select";

	private void bindPatients(List<PatientDto> patients) {
		defaultPatientId =NXThriftPrefUtils.getPatientId(this.getApplicationContext());
		log.d("NXSelectPatientActivity", defaultPatientId+" : defaultPatientId in setpage");
		NXSelectPatientAdapter adapter = new NXSelectPatientAdapter(this, patients, defaultPatientId);
		patientGrid.setAdapter(adapter);
	}

	/**
	 * Used when "is_from" is RESULT_TO_SIGN, returning the whole PatientDto under
	 * "sign_patient_dto".
	 */
	void returnSignPatient(PatientDto patientDto) {
		Intent intent = new Intent();
		intent.putExtra("sign_patient_dto", patientDto);
		setResult(ActivityResultCode.SELECT_PATIENT_RESULT_CODE, intent);
		finish();
	}

	/**
	 * Values a caller puts in the "is_from" extra. RESULT_TO_MEDICAL_CARD is also the result code
	 * of returnMedicalCardPatient.
	 */
	public static final int RESULT_TO_MEDICAL_CARD = 6666;
	public static final int RESULT_TO_SIGN = 7777;


	void returnMedicalCardPatient(String patientName, String patientId) {
		Intent intent = new Intent();
		intent.putExtra("patientName", patientName);
		intent.putExtra("patientId", patientId);
		setResult(RESULT_TO_MEDICAL_CARD, intent);
		finish();
	}
	void returnWithoutSelection(boolean noSelect) {
		Intent intent = new Intent();
		if (noSelect) {
			intent.putExtra(NO_SELECT, noSelect);
		}
		setResult(ActivityResultCode.SELECT_PATIENT_RESULT_CODE);
		finish();
	}
	/**
	 * 初始化界面并且查询相关数据内容
	 */
	public void callPatientApi() {

		// queryPatients runs on an I/O thread and the subscriber on the main thread. A value is
		// emitted only while still subscribed, and an exception from the query becomes onError.
		Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {

			@Override
			public void call(Subscriber<? super QueryPatientsResp> sub) {

				try {
					if (!sub.isUnsubscribed()) {
						sub.onNext(queryPatients());
						sub.onCompleted();
					}
				} catch (Exception e) {
					if (!sub.isUnsubscribed()) {
						sub.onError(e);
					}
				}
			}

		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
				.subscribe(new Subscriber<QueryPatientsResp>() {

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(QueryPatientsResp resp) {

						// Only header status 0 rebinds the grid. A failed status keeps the
						// previous adapter, and errors only hide the wait indicator.
						if (resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
							// 查询就诊人成功
							try {
								patients = resp.getPatients();
								bindPatients(patients);
							} catch (Exception e) {
							}
						}
					}
				});

	}

	public void init() {
		try {
			defaultPatientId =NXThriftPrefUtils.getPatientId(this.getApplicationContext());
			callPatientApi();

			patientGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NXSelectPatientAdapter.ViewHolder holder = (NXSelectPatientAdapter.ViewHolder) view.getTag();

					// Only cells tagged with a PatientDto act on a click; the adapter sets that
					// tag for patient rows with a non-empty id.
					if (holder.gridBg.getTag() != null) {
						PatientDto patientInfo = (PatientDto) holder.gridBg.getTag();
						// 重新选择的时候需要那么把当前的用户就诊人信息替换
						NXThriftPrefUtils.putPatientId(NXSelectPatientActivity.this.getApplicationContext(),
								patientInfo.getPatientId());
						NXThriftPrefUtils.putPatientName(NXSelectPatientActivity.this.getApplicationContext(),
								patientInfo.getName());
						// Preferences get the tagged patient, while the returned values come from
						// patients.get(position). Both name the same row while the list and
						// adapter match.
						if (getIntent().getIntExtra("is_from", 0) == RESULT_TO_MEDICAL_CARD) {// 如果是从查看就诊卡跳过来的，需传递姓名参数
							returnMedicalCardPatient(patients.get(position).getName(),
									patients.get(position).getPatientId());
							return;
						} else if (getIntent().getIntExtra("is_from", 0) == RESULT_TO_SIGN) {
							returnSignPatient(patients.get(position));
							return;
						}
						// Any other or missing "is_from" value (0 by default) finishes with the
						// plain select-patient result.
						returnWithoutSelection(true);

					}
				}
			});

		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 0 with result code 2 reloads the list as onResume does.
		if (requestCode == 0) {
			if (resultCode == 2) {
				showPleaseWait();
				init();
			}
		}
	}

	@OnClick(value = {
			R.id.layout_previous,
			R.id.manage
	})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_previous:
			returnWithoutSelection(false);
			break;
		case R.id.manage:
			startActivity(new Intent(this, NXFamilyMemberActivity.class));
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_patient);
		ViewUtils.inject(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnWithoutSelection(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_select_patient_activity));
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_select_patient_activity));
		// init runs on every resume, so the grid is queried again after returning from the family
		// member screen opened by the manage button.
		try {
			showPleaseWait();
			init();
		} catch (Exception e) {

		}

	}
	public QueryPatientsResp queryPatients() {

		return netService.queryPatients(-1L, "", "", -1);
	}
}
