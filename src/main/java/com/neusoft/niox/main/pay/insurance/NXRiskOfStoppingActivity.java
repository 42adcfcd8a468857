/*
 * Shows a risk notice before an insurance purchase and gates that purchase on the patient's
 * details. onCreate injects the views and calls init, which reads a registration id from the
 * intent, fetches the premium and amount for it on a worker thread, and renders them into a
 * highlighted tip. Pressing pay while the has-read box is checked queries the user's patients and
 * picks the one matching the owner id stored in preferences. That patient either goes to
 * NXInsuranceInfoActivity to complete missing details or straight on to NXInsurancePayActivity.
 * Coming back from the info screen with the expected result code reloads the premium.
 */
package com.neusoft.niox.main.pay.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetStInsCalResultResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXRiskOfStoppingActivity extends NXBaseActivity {
	@ViewInject(R.id.layout_previous) private AutoScaleLinearLayout layoutPrevious;
	@ViewInject(R.id.tv_risk_tip) private TextView riskTip;
	@ViewInject(R.id.tv_risk_tip_content) private TextView riskTipContent;
	@ViewInject(R.id.tv_pay) private Button payButton; 
	@ViewInject(R.id.iv_has_read) private RadioButton hasReadCheck;
	@ViewInject(R.id.tv_has_read_service) private TextView serviceLink;
	@ViewInject(R.id.tv_has_read_need_know) private TextView needKnowLink;
	@ViewInject(R.id.ll_has_read) private AutoScaleLinearLayout hasReadLayout;
	/**
	 * Stays -1 unless the "regId" extra parses as a long; init requests a premium only for a
	 * positive value, and the id is passed on to the pay screen.
	 */
	private long regId = -1;
	private String patientId;
	/**
	 * premium, amount and messageId keep the last non-empty values from a calculation response, so
	 * an empty field in a later response does not clear them.
	 */
	private String premium = "";
	private String amount = "";
	private String messageId = "";
	private String ownerPatientId = "";
	private String hospId = "";

	/**
	 * 构造风险提示文本
	 * @param premium
	 * @param amount
	 * @return
	 */
	private SpannableStringBuilder buildRiskTipText(String premium, String amount) {
		// The coloured ranges assume the formatted risk_tip text puts premium at index 2 and
		// amount six characters after premium ends; e.g. "￥120" (length 4) and "￥5000" (length 5)
		// colour [2,6) and [12,17), so these offsets must follow any change to that resource.
		int len1 = premium.length();
		int len2 = amount.length();
		String txt = String.format(getString(R.string.risk_tip), premium, amount);

		SpannableStringBuilder sp = new SpannableStringBuilder(txt);
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_color)), 2, 2 + len1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		sp.setSpan (new ForegroundColorSpan(getResources().getColor(R.color.primary_color)), 2 + len1 + 6, 2 + len1 + 6 + len2,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		return sp;
	}

	/**
	 * 显示计算结果
	 * @param result
	 */
	private void showCalResult(GetStInsCalResultResp result) {
		if (null != result) {
			if (!TextUtils.isEmpty(result.getPremium())) {
				premium = result.getPremium();
			}
			if (!TextUtils.isEmpty(result.getAmount())) {
				amount = result.getAmount();
			}

			// The tip is rendered only once both values are known, and the currency sign is
			// prefixed here so the span lengths include it.
			if (!TextUtils.isEmpty(premium) && !TextUtils.isEmpty(amount)) {
				riskTip.setText(buildRiskTipText("￥" + premium, "￥" + amount));
			}
			// goToPay forwards messageId to the pay screen.
			if (!TextUtils.isEmpty(result.getMessageId())) {
				messageId = result.getMessageId();
			}
		}
	}

	/**
	 * 判断客户信息是否完整
	 * @param data
	 * @return
	 */
	private boolean isPatientInfoIncomplete(PatientDto data) {
		// Incomplete means a missing name or ID document number; the phone number is not checked.
		if (TextUtils.isEmpty(data.getName()) || TextUtils.isEmpty(data.getPapersNo())) {
			return true;
		}
		return false;
	}

	private void handlePatient(final  PatientDto patient) {
		if (null == patient) {
			return;
		}

		if (isPatientInfoIncomplete(patient)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(NXRiskOfStoppingActivity.this, NXInsuranceInfoActivity.class);
					intent.putExtra("hospId", hospId);
					// Ids arrive as strings and are put as Integer extras; a non-numeric id throws
					// NumberFormatException here.
					intent.putExtra("patientId", Integer.valueOf(patient.getPatientId()));
					intent.putExtra("relationID", Integer.valueOf(patient.getRelationId()));
					intent.putExtra("patientName", patient.getName());
					intent.putExtra("papersNo", patient.getPapersNo());
					intent.putExtra("phone_no", patient.getPhoneNo());

					// isChild is put only when it is set on the DTO, so the receiving screen sees
					// no extra otherwise.
					if (patient.isSetIsChild()) {
						intent.putExtra("isChild", Integer.parseInt(patient.getIsChild()));
					}
					// The result comes back through onActivityResult, which reloads the premium.
					startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_INSURANCE_MESSAGE_INFO);
				}
			});
		} else {
			goToPay();
		}
	}


	/**
	 * 客户信息是否完整
	 **/
	private void callQueryPatientsApi() {
		Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {
			@Override
			public void call(Subscriber<? super QueryPatientsResp> s) {
				try {
					// The wait dialog is shown from the worker thread, and each subscriber
					// callback below hides it.
					showPleaseWait();
					// An empty hospId is stored back as "-1" so parseInt gets a number; a
					// non-numeric hospId throws and ends in onError.
					if (TextUtils.isEmpty(hospId)) {
						hospId = "-1";
					}
					QueryPatientsResp resp = netService.queryPatients(-1L, "", "", Integer.parseInt(hospId));
					// A null response or a non-zero header status completes without onNext, so the
					// pay tap then only dismisses the dialog.
					if (null != resp) {
						RespHeader header = resp.getHeader();
						if (null != header
								&& 0 == header.getStatus()) {
							if (!s.isUnsubscribed()) {
								s.onNext(resp);
								s.onCompleted();
								return;
							}
						}
					}

					if (!s.isUnsubscribed()) {
						s.onCompleted();
					}
				} catch (Exception ex) {
					if (!s.isUnsubscribed()) {
						s.onError(ex);
					}
				}
			}

		}).subscribeOn(Schedulers.newThread())
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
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
					public void onNext(QueryPatientsResp result) {
						hideProgressDialog();
						List<PatientDto> patients = result.getPatients();

						// Both ids are reread from preferences on each response. Only the first
						// patient whose id equals ownerPatientId is handled, and if none match
						// nothing further happens.
						patientId = NXThriftPrefUtils.getPatientId(getApplicationContext());
						ownerPatientId = NXThriftPrefUtils.getOwnerPatientId(getApplicationContext());

						for (PatientDto patient : patients) {
							if (patient.isSetPatientId()) {
								if (patient.getPatientId().equals(ownerPatientId)) {
									handlePatient(patient);
									break;
								}
							}
						}
					}
				});
	}

	private void loadPremium() {
		// Fetches the premium and amount for regId on a new thread and
		// shows them on the main thread. bindToLifecycle drops the result once the activity is
		// gone.
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetStInsCalResultResp>() {
			@Override
			public void call(Subscriber<? super GetStInsCalResultResp> s) {
				try {
					// Same success rule as callQueryPatientsApi: only a non-null response whose
					// header status is 0 is emitted, so on failure the tip stays as it was.
					GetStInsCalResultResp resp = netService.getStInsCalRs(regId);
					if (null != resp) {
						RespHeader header = resp.getHeader();
						if (null != header
								&& 0 == header.getStatus()) {
							if (!s.isUnsubscribed()) {
								s.onNext(resp);
								s.onCompleted();
								return;
							}
						}
					}

					if (!s.isUnsubscribed()) {
						s.onCompleted();
					}
				} catch (Exception ex) {
					if (!s.isUnsubscribed()) {
						s.onError(ex);
					}
				}
			}

		}).subscribeOn(Schedulers.newThread())
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetStInsCalResultResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}
					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}
					@Override
					public void onNext(GetStInsCalResultResp result) {
						hideProgressDialog();
						showCalResult(result);
					}
				});
	}


	private void init() {
		try {
			// The screen opens with the box checked and pay enabled, matching the toggle logic in
			// bindClickListeners.
			payButton.setEnabled(true);
			hasReadCheck.setChecked(true);

			riskTipContent.setText(buildRiskTipContent());
			String tmp = getIntent().getStringExtra("regId");
			// A non-numeric extra is ignored, leaving regId at -1 and skipping the premium
			// request.
			if (!TextUtils.isEmpty(tmp)) {
				try {
					regId = Long.parseLong(tmp);
				} catch (Exception e) {
				}
			}

			if (0 < regId) {
				loadPremium();
			}

			// An exception earlier in init skips this call, leaving the screen without click
			// handlers.
			bindClickListeners();
		} catch (Exception e) {
		}

	}

	private void bindClickListeners() {
		// Each handler uses throttleFirst to ignore repeat taps within one second and
		// bindToLifecycle to stop listening when the activity ends.
		RxView.clicks(layoutPrevious).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});

		RxView.clicks(hasReadLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Flips the check state and keeps the pay button enabled exactly when the box is
				// checked.
				boolean checked = false;
				if (!hasReadCheck.isChecked()) {
					checked = true;
					hasReadCheck.setChecked(true);
				} else {
					checked = false;
					hasReadCheck.setChecked(false);
				}
				payButton.setEnabled(checked);
			}
		});

		RxView.clicks(serviceLink).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent(NXRiskOfStoppingActivity.this, NXServiceActivity.class);
				// 0 selects the service terms page in NXServiceActivity; the handler below sends 1
				// for the notice page.
				intent.putExtra(NXServiceActivity.IS_READ_TYPE, 0);
				startActivity(intent);
			}
		});

		RxView.clicks(needKnowLink).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent(NXRiskOfStoppingActivity.this, NXServiceActivity.class);
				intent.putExtra(NXServiceActivity.IS_READ_TYPE, 1);
				startActivity(intent);
			}
		});

		RxView.clicks(payButton).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// The check state is tested here as well as through the button's enabled state
				// before patients are queried.
				if (hasReadCheck.isChecked()) {
					callQueryPatientsApi();
				}
			}
		});
	}

	/**
	 * 构造风险提示内容文本
	 * @return
	 */
	private SpannableStringBuilder buildRiskTipContent() {
		String txt = getString(R.string.risk_tip_content);

		SpannableStringBuilder sp = new SpannableStringBuilder(txt);
		// Only the first five characters of risk_tip_content get the warning colour; the range is
		// fixed, so it depends on the resource text.
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.warning_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		return sp;
	}
	/**
	 * 跳转到支付
	 */
	private void goToPay() {
		// Records an analytics event for the confirm action before opening the pay screen.
		UmengClickAgentUtil.onEvent(NXRiskOfStoppingActivity.this, R.string.insurance_confirm_insurance);
		Intent intent = new Intent(this, NXInsurancePayActivity.class);
		intent.putExtra("messageId", messageId);
		intent.putExtra("regId", regId);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This matches on the result code alone, not requestCode, and loadPremium runs here
		// whatever value regId holds.
		if (resultCode == ActivityResultCode.BACK_FROM_INSURANCE_MESSAGE_INFO) {
			loadPremium();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_risk_of_stopping);
		// Views are injected before init so the annotated fields are set when it runs.
		ViewUtils.inject(this);

		init();
	}
}
