/*
 * Shows the result of a payment and offers the next steps. onCreate sets the layout, injects the
 * views and calls init. init reads the scene code and status from the intent, runs one Runnable
 * picked by nested conditions to set the panels, texts and icon, shows the insurance entry when
 * the intent's flag allows it, and then binds throttled click handlers. Those handlers go home,
 * open symptom consultation, insurance, orders or the mall, or finish with a result code. The back
 * key and the back layout both finish with BACK_FROM_PAY.
 */
package com.neusoft.niox.main.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.symptom.NXSymptomConsultActivity;
import com.neusoft.niox.main.pay.insurance.NXRiskOfStoppingActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.emart.business.ui.home.NMHomeActivity;
import com.telralor.emart.business.ui.order.NMMyOrderListActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXPaySuccessActivity extends NXBaseActivity {
	private static LogUtils logger = LogUtils.getLog();
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout 	layoutPrevious; // 返回上一页
	@ViewInject(R.id.rl_to_patient)
	private AutoScaleRelativeLayout	rlToPatient; // 返回患者主页
	@ViewInject(R.id.rl_to_insurance)
	private AutoScaleRelativeLayout rlToInsurance; // 投保
	@ViewInject(R.id.ll_pay_normal)
	private AutoScaleLinearLayout	llPayNormal;
	@ViewInject(R.id.ll_pay_back)
	private AutoScaleLinearLayout	llPayBack;
	@ViewInject(R.id.tv_pay)
	private Button					tvPay;
	@ViewInject(R.id.tv_repay_to_patient)
	private TextView				tvRepayToPatient;
	@ViewInject(R.id.iv_pay_result)
	private ImageView				ivPayResult;
	@ViewInject(R.id.tv_pay_result)
	private TextView				tvPayResult;
	@ViewInject(R.id.tv_title)
	private TextView				tvTitle;
	@ViewInject(R.id.rl_to_symptom)
	private AutoScaleRelativeLayout rlToSymptom;												// 病情描述
	@ViewInject(R.id.ll_pay_mall)
	private AutoScaleLinearLayout	llPayMall;
	@ViewInject(R.id.rl_to_orders)
	private AutoScaleRelativeLayout	rlToOrders;
	@ViewInject(R.id.rl_to_mall)
	private AutoScaleRelativeLayout	rlToMall;
	/**
	 * Scene code from PayType, read from the IS_PAY_FROM extra; it is 0 (PAY_NORMAL) when the
	 * extra is missing.
	 */
	private int 					payFrom = 0;
	/**
	 * Result code from PayResultActionType, read from the PAY_STATUS extra; a missing extra gives
	 * 0, which is treated as success.
	 */
	private int 					payStatus = 0;
	/**
	 * Only the value 1 shows the insurance entry.
	 */
	private long 					supportStIns = 0L;
	/**
	 * Replaced in init by the regId extra, which is null when absent; goToBuyInsurance checks it
	 * with TextUtils.isEmpty.
	 */
	private String 					regId = "";

	/**
	 * Intent extra keys that callers set before starting this activity.
	 */
	public static final String IS_PAY_FROM = "isPayFrom";
	public static final String PAY_STATUS = "payStatus";
	public static final String TAG = "NXPaySuccessActivity";
	/**
	 * Values of payStatus; the tvPay handler compares against the same numbers as raw literals.
	 */
	public final class PayResultActionType {
		public final static int PAY_SUCCESS = 0;
		public final static int PAY_FAIL = 1;
		public final static int PAY_CANCEL = 2;
	}

	/**
	 * Binds the click handlers; each click stream drops repeats within 1000
	 * ms and unsubscribes with the activity lifecycle.
	 */
	private void bindClicks() {
		// Each handler passes only the first click in any 1000 ms window and stops with the
		// activity lifecycle.
		RxView.clicks(layoutPrevious).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void v) {
				// Same result code as the back key, so the caller sees one outcome for both ways
				// of leaving.
				setResult(ActivityResultCode.BACK_FROM_PAY);
				finish();
			}
		});
		RxView.clicks(rlToPatient).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void v) {
				//友盟点击统计
				UmengClickAgentUtil.onEvent(NXPaySuccessActivity.this, R.string.pay_success_to_medical_history);
				goHome();
			}
		});
		RxView.clicks(rlToInsurance).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void v) {
				goToBuyInsurance();
			}
		});
		RxView.clicks(tvRepayToPatient).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe(new Action1<Void>() {

			@Override
			public void call(Void v) {
				//友盟点击统计
				UmengClickAgentUtil.onEvent(NXPaySuccessActivity.this, R.string.pay_success_to_medical_history);
				goHome();
			}
		});
		// The action depends on payStatus. A value of 0 goes home, which matches the "to patient
		// page" label set for a successful PAY_STOP. A value of 1 or 2 finishes, and sets
		// BACK_FROM_CICC_PAY_RESULT only for the mall and consult scenes. For example, payFrom 8
		// with status 1 sets that result and finishes. Any other status does nothing.
		RxView.clicks(tvPay)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void v) {
						int payClicked = payStatus;

						if (payClicked == 0) {
							//友盟点击统计
							UmengClickAgentUtil.onEvent(NXPaySuccessActivity.this, R.string.pay_success_to_medical_history);
							goHome();
						} else if (payClicked == 1 || payClicked == 2) {
							if(payFrom == NXPaySuccessActivity.PayType.PAY_MALL || payFrom == NXPaySuccessActivity.PayType.PAY_CONSULT){
								setResult(ActivityResultCode.BACK_FROM_CICC_PAY_RESULT);
							}
							finish();
						}
					}
				});
		RxView.clicks(rlToSymptom)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void v) {
						//友盟点击统计
						UmengClickAgentUtil.onEvent(NXPaySuccessActivity.this, R.string.pay_success_to_patient_complaint);

						// Passes regId and the SYMPTOM mode, and starts the screen for a result
						// under REQUEST_CODE_SYMPTOM_CONSULT.
						Intent intent2 = new Intent(NXPaySuccessActivity.this, NXSymptomConsultActivity.class);
						intent2.putExtra("regId", String.valueOf(regId));
						intent2.putExtra("is_from", NXSymptomConsultActivity.IsSymptomConsult.SYMPTOM);
						startActivityForResult(intent2, ActivityRequestCode.REQUEST_CODE_SYMPTOM_CONSULT);
					}
				});
		RxView.clicks(rlToOrders)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void v) {
						Intent intent = new Intent(NXPaySuccessActivity.this, NMMyOrderListActivity.class);
						// Marks this launch with pay_to_list_key set to true.
						intent.putExtra("pay_to_list_key", true);
						startActivity(intent);
					}
				});
		RxView.clicks(rlToMall)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void v) {
						Intent intent = new Intent(NXPaySuccessActivity.this, NMHomeActivity.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * An exception at any step is swallowed, so the steps after it, including bindClicks, are
	 * skipped without a log entry.
	 */
	private void init() {
		try{
			//如果payFrom==0 正常付款、payFrom==1 预约挂号 
			payFrom = getIntent().getIntExtra(NXPaySuccessActivity.IS_PAY_FROM, 0);
			payStatus = getIntent().getIntExtra(NXPaySuccessActivity.PAY_STATUS, 0);

			logger.d(TAG, "isPayFrom = " + payFrom);

			// Called from onCreate on the UI thread, so the chosen Runnable runs at once.
			// Conditions are tested in order: PAY_STOP success, PAY_STOP fail or cancel, recharge
			// success, consult, mall, then every other case. For example, payFrom 1 with status 0
			// reaches the last success branch.
			runOnUiThread(
					payFrom == NXPaySuccessActivity.PayType.PAY_STOP && payStatus == NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS ? new Runnable() {

						@Override
						public void run() {
							llPayNormal.setVisibility(View.GONE);
							llPayBack.setVisibility(View.VISIBLE);
							tvRepayToPatient.setVisibility(View.GONE);
							tvPay.setText(getResources().getString(R.string.pay_to_patient_page));
							tvPayResult.setText(getResources().getString(R.string.pay_success));
							tvTitle.setText(getResources().getString(R.string.pay_success));
							ivPayResult.setBackgroundResource(R.drawable.insurance_success_icon);
						}
					} :
						//支付失败/保险
						payFrom == NXPaySuccessActivity.PayType.PAY_STOP && (payStatus == NXPaySuccessActivity.PayResultActionType.PAY_FAIL || payStatus == NXPaySuccessActivity.PayResultActionType.PAY_CANCEL) ? new Runnable() {

							@Override
							public void run() {
								llPayNormal.setVisibility(View.GONE);
								llPayBack.setVisibility(View.VISIBLE);
								tvRepayToPatient.setVisibility(View.VISIBLE);
								tvPay.setText(getResources().getString(R.string.re_pay));
								tvPayResult.setText(getResources().getString(R.string.pay_fail));
								ivPayResult.setBackgroundResource(R.drawable.insurance_fail_icon);
								tvTitle.setText(getResources().getString(R.string.pay_fail));
							}
						} :
							//购卡充值成功
							payFrom == NXPaySuccessActivity.PayType.PAY_MED_CARD_RECHARGE && payStatus == NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS ? new Runnable() {

								@Override
								public void run() {
									llPayNormal.setVisibility(View.GONE);
									llPayBack.setVisibility(View.GONE);
									tvPayResult.setText(getResources().getString(R.string.pay_success));
									ivPayResult.setBackgroundResource(R.drawable.insurance_success_icon);
									tvTitle.setText(getResources().getString(R.string.pay_success));
								}
							} :
								// 会诊支付成功
								payFrom == NXPaySuccessActivity.PayType.PAY_CONSULT ? payStatus == NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS ? new Runnable() {

									@Override
									public void run() {
										rlToPatient.setVisibility(View.GONE);
										llPayNormal.setVisibility(View.VISIBLE);
										llPayBack.setVisibility(View.GONE);
										tvPayResult.setText(getResources().getString(R.string.pay_success));
										ivPayResult.setBackgroundResource(R.drawable.insurance_success_icon);
										tvTitle.setText(getResources().getString(R.string.pay_success));
										rlToSymptom.setVisibility(View.VISIBLE);
									}
								} : new Runnable() {

									@Override
									public void run() {
										llPayNormal.setVisibility(View.GONE);
										llPayBack.setVisibility(View.VISIBLE);
										tvRepayToPatient.setVisibility(View.GONE);
										tvPay.setText(getResources().getString(R.string.re_pay));
										tvPayResult.setText(getResources().getString(R.string.pay_fail));
										ivPayResult.setBackgroundResource(R.drawable.insurance_fail_icon);
										tvTitle.setText(getResources().getString(R.string.pay_fail));
									}
								} : payFrom == NXPaySuccessActivity.PayType.PAY_MALL ? payStatus == NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS ? new Runnable() {

									@Override
									public void run() {
										llPayNormal.setVisibility(View.GONE);
										llPayBack.setVisibility(View.GONE);
										tvPayResult.setText(getResources().getString(R.string.pay_success));
										ivPayResult.setBackgroundResource(R.drawable.insurance_success_icon);
										tvTitle.setText(getResources().getString(R.string.pay_success));
										llPayMall.setVisibility(View.VISIBLE);
									}
								} : new Runnable() {

									@Override
									public void run() {
										llPayNormal.setVisibility(View.GONE);
										llPayBack.setVisibility(View.VISIBLE);
										tvRepayToPatient.setVisibility(View.GONE);
										tvPay.setText(getResources().getString(R.string.re_pay));
										tvPayResult.setText(getResources().getString(R.string.pay_fail));
										ivPayResult.setBackgroundResource(R.drawable.insurance_fail_icon);
										tvTitle.setText(getResources().getString(R.string.pay_fail));
									}
								} : payStatus == NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS ? new Runnable() {

									@Override
									public void run() {
										llPayNormal.setVisibility(View.VISIBLE);
										llPayBack.setVisibility(View.GONE);
										tvPayResult.setText(getResources().getString(R.string.pay_success));
										ivPayResult.setBackgroundResource(R.drawable.insurance_success_icon);
										tvTitle.setText(getResources().getString(R.string.pay_success));
										// Registration and offline payments both add the symptom
										// entry, and offline also swaps the texts for the
										// appointment-success wording.
										if (NXPaySuccessActivity.PayType.PAY_REG == payFrom) {
											rlToSymptom.setVisibility(View.VISIBLE);
										} else if(NXPaySuccessActivity.PayType.PAY_OFFLINE == payFrom){
											rlToSymptom.setVisibility(View.VISIBLE);
											tvPayResult.setText(getResources().getString(R.string.appointment_success));
											tvTitle.setText(getResources().getString(R.string.appointment_success));
										}
									}
								} : new Runnable() {

									@Override
									public void run() {
										llPayNormal.setVisibility(View.GONE);
										llPayBack.setVisibility(View.VISIBLE);
										tvRepayToPatient.setVisibility(View.VISIBLE);
										tvPay.setText(getResources().getString(R.string.re_pay));
										tvPayResult.setText(getResources().getString(R.string.pay_fail));
										tvTitle.setText(getResources().getString(R.string.pay_fail));
										ivPayResult.setBackgroundResource(R.drawable.insurance_fail_icon);
										// A failed recharge also hides the normal panel and the
										// repay link, which leaves only the retry button.
										if (payFrom == NXPaySuccessActivity.PayType.PAY_MED_CARD_RECHARGE) {
											llPayNormal.setVisibility(View.GONE);
											tvRepayToPatient.setVisibility(View.GONE);
										}
									}
								});

			// Read as a long with a default of 0, so a missing extra hides the insurance entry.
			supportStIns = getIntent().getLongExtra("isSupportStIns", 0);
			regId = getIntent().getStringExtra("regId");

			if (1 == supportStIns) {
				rlToInsurance.setVisibility(View.VISIBLE);
			} else {
				rlToInsurance.setVisibility(View.GONE);
			}
			// Bound after the views are configured, because the tvPay handler reads payStatus and
			// payFrom, which are set above.
			bindClicks();

		}catch (Exception e){

		}

	}

	/**
	 * 支付场景
	 */
	public final class PayType {
		// 0 正常付款 1 预约挂号 2住院缴费  3 开药缴费 4 停/开诊付款5 无用于线下缴费 6 医卡通p下单，充值接口进入 7 听诊付款  8商城缴费进入
		public final static int PAY_NORMAL = 0;
		/**
		 * Values passed in IS_PAY_FROM. init checks STOP, MED_CARD_RECHARGE, CONSULT, MALL, REG
		 * and OFFLINE by name, while NORMAL, INPATIENT and RECIPEL only reach the generic
		 * branches.
		 */
		public final static int PAY_REG = 1;
		public final static int PAY_INPATIENT = 2;
		public final static int PAY_RECIPEL = 3;
		public final static int PAY_STOP = 4;
		public final static int PAY_OFFLINE = 5;
		public final static int PAY_MED_CARD_RECHARGE = 6;
		public final static int PAY_CONSULT = 7;
		public final static int PAY_MALL = 8;
	}

	/**
	 * Does nothing when regId is null or empty; otherwise it records the click and passes regId to
	 * the insurance screen.
	 */
	private void goToBuyInsurance() {
		if (!TextUtils.isEmpty(regId)) {
			//友盟点击统计
			UmengClickAgentUtil.onEvent(this, R.string.pay_success_to_buy_insurance);

			Intent intent = new Intent(this, NXRiskOfStoppingActivity.class);
			intent.putExtra("regId", regId);
			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before injection, and injection has to finish before init,
		// which uses the injected views.
		setContentView(R.layout.activity_pay_success);
		ViewUtils.inject(this);
		init();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// The back key is consumed here and returns BACK_FROM_PAY; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(ActivityResultCode.BACK_FROM_PAY);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so analytics session and page timing cover only the time this
		// screen is in the foreground, under the page_pay_success name.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.page_pay_success));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.page_pay_success));
	}
}
