/*
 * Shows the deposit, cost and balance of one inpatient stay and lets the user pay more. The stay
 * comes from the passed InpatientInfo when there is one, and is otherwise fetched by record id.
 * After a trip to the recharge page, the refresh flag makes onResume fetch it again. All fetched
 * data goes into inpatientInfo and is drawn by showInpatientInfo.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.ZYFRechargeActivity;
import com.telralor.api1.tf.resp.GetInpatientInfoResp;
import com.telralor.api1.tf.resp.InpatientInfo;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院预交金：显示本次住院的预交金、已用费用和余额，可继续缴纳预交金。
 * 调用方传入 keyPatientId、keyHospId，以及 keyInpatientInfo 或 inpatientRecordId。
 */
public class NXPrepaidFeeActivity extends NXBaseActivity {

	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleText;

	@ViewInject(R.id.tv_prepaid_seri_no)
	private TextView seriNoText;

	@ViewInject(R.id.tv_prepaid_dept)
	private TextView deptText;

	@ViewInject(R.id.tv_prepaid_pre_payment)
	private TextView prePaymentText;

	@ViewInject(R.id.tv_prepaid_total_cost)
	private TextView totalCostText;

	@ViewInject(R.id.tv_prepaid_balance)
	private TextView balanceText;

	private InpatientInfo inpatientInfo = null;
	private long patientId = -1;
	private int hospId = -1;
	private long recordId = -1;

	/** 从缴费页面返回时重新查询 */
	private boolean refresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prepaid_fee);
		ViewUtils.inject(this);
		titleText.setText(R.string.inhospital_prepaid_fee);
		patientId = getIntent().getLongExtra("keyPatientId", -1L);
		hospId = getIntent().getIntExtra("keyHospId", -1);
		// The record id extra is the fallback; a parseable id inside the passed info replaces it.
		recordId = getIntent().getLongExtra("inpatientRecordId", -1L);
		Object info = getIntent().getSerializableExtra("keyInpatientInfo");
		if (info instanceof InpatientInfo) {
			inpatientInfo = (InpatientInfo) info;
			try {
				recordId = Long.parseLong(inpatientInfo.getRecordId());
			} catch (Exception e) {
				// 没有住院记录id时只显示传入的信息
			}
		}
		// Passed values are shown at once. When no info was passed, this does nothing, and the
		// fields keep their layout text until the query returns.
		showInpatientInfo();
		// 消息进入时只带住院记录id，需要查询
		if (inpatientInfo == null) {
			loadInpatientInfo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before loading, so later resumes do not query again; on the first
		// onResume it is still false.
		if (refresh) {
			refresh = false;
			loadInpatientInfo();
		}
	}

	@OnClick(R.id.layout_previous)
	public void onClickPrevious(View v) {
		finish();
	}

	@OnClick(R.id.btn_prepaid_pay)
	public void onClickPay(View v) {
		// The flag is set before leaving, so returning to this page reloads the stay and shows the
		// balance after payment.
		refresh = true;
		ZYFRechargeActivity.start(this, hospId);
	}

	private void showInpatientInfo() {
		if (inpatientInfo == null) {
			return;
		}
		seriNoText.setText(textOf(inpatientInfo.getInpatientSeriNo()));
		deptText.setText(textOf(inpatientInfo.getDeptName()));
		prePaymentText.setText(feeOf(inpatientInfo.getPrePayment()));
		totalCostText.setText(feeOf(inpatientInfo.getTotalCost()));
		balanceText.setText(feeOf(inpatientInfo.getBalance()));
	}

	private String textOf(String value) {
		return TextUtils.isEmpty(value) ? getString(R.string.inhospital_no_value) : value;
	}

	private String feeOf(String value) {
		// An empty fee shows the placeholder; otherwise the raw string, such as "100.00", is put
		// into the inhospitals_day_fee format string.
		return TextUtils.isEmpty(value) ? getString(R.string.inhospital_no_value)
				: getString(R.string.inhospitals_day_fee, value);
	}

	/**
	 * 按住院记录查询最新的住院信息
	 */
	private void loadInpatientInfo() {
		// All three ids are required; if any of them is negative, no request is made and the shown
		// values stay as they are.
		if (patientId < 0 || hospId < 0 || recordId < 0) {
			return;
		}
		showPleaseWait();
		Observable.fromCallable(new Callable<GetInpatientInfoResp>() {
			@Override
			public GetInpatientInfoResp call() {
				return netService.getInpatientInfo(patientId, hospId, recordId);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetInpatientInfoResp>bindToLifecycle())
				.subscribe(new Subscriber<GetInpatientInfoResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetInpatientInfoResp resp) {
						// Only status 0 replaces the shown stay; errors and other statuses just
						// close the dialog.
						if (resp.getHeader().getStatus() == 0) {
							inpatientInfo = resp.getInpatientInfo();
							showInpatientInfo();
						}
					}
				});
	}
}
