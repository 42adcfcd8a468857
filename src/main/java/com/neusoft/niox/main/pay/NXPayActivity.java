/*
 * Runs the payment screen for one order: it reads the order from the launching intent, shows the
 * fee and an optional countdown to the pay deadline, loads the pay ways the server offers, and
 * hands the chosen one to the Alipay or UnionPay SDK. onResume calls callGetPayWaysApi, which
 * fills payModels and the list with the first entry preselected. The pay button leads to
 * startPayAction, which may go through callInpatientPrePaymentApi (to get an orderId) and then
 * callGetPayInfoApi; that call picks the SDK by payWayTypeId. Outcomes reach handlePayResult
 * either from the Alipay listener or from onActivityResult. When the offline option is picked,
 * payRegistration runs instead. The steps share orderId, payWayTypeId and payInfo, which must be
 * set in that order. The pay button is disabled while a request is in flight and re-enabled on the
 * failure paths.
 */
package com.neusoft.niox.main.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.pay.cicc.NXCICCPayDetailActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.NXShowFeeUtils;
import com.neusoft.niox.utils.ToastUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ClientPaidResp;
import com.telralor.api1.tf.resp.GetPayInfoResp;
import com.telralor.api1.tf.resp.GetPayWaysResp;
import com.telralor.api1.tf.resp.InpatientPrePayment;
import com.telralor.api1.tf.resp.InpatientPrePaymentResp;
import com.telralor.api1.tf.resp.PayWayDto;
import com.telralor.api1.tf.resp.RegHospPayResp;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * payType decides the fee layout and how results are reported. srvType decides whether order data
 * comes from intent extras (0) or from an OrderMerDto (any other value), and which pay ways are
 * kept.
 */
@SuppressLint("SetJavaScriptEnabled")
public class NXPayActivity extends NXBaseActivity {
	public static final String TAG = "NXPayActivity";
	
	private NXPayAdapter adapter;

	/**
	 * Set from outTime in init and decremented once a second by a background thread.
	 * refreshCountdown reads it on the UI thread and disables paying when it reaches zero.
	 */
	private long remainingSeconds; // 支付剩余秒数
	/**
	 * Defaults to 0 (PAY_NORMAL) when the extra is missing. After a successful offline
	 * registration it becomes PAY_OFFLINE, so the success page receives that value as isPayFrom.
	 */
	private int payType;// 支付类型，见 PayType
	private String totalFee;
	private String orderId;
	private String hospId;
	/**
	 * Deadline in epoch milliseconds, because init compares it with Date.getTime(). A value of 0
	 * or less hides the countdown.
	 */
	private long outTime;
	/**
	 * Type id of the selected pay way, kept as a string. startPayAction copies it; getPayInfo and
	 * the switch in callGetPayInfoApi parse it.
	 */
	private String payWayTypeId;
	/**
	 * Filled by callGetPayInfoApi and passed unchanged to PayTask.pay or to UPPayAssistEx.
	 */
	private String payInfo;
	private String treatmentFlag; // 由 NXTreatmentDetailActivity 传入的标记
	private String patientId;
	private String inpatientRecordId; // 住院就诊流水号
	private boolean isNetAppoint = false;
	private String sumFee;
	private String pubFee;
	private String discount;
	private String regId;
	private int srvType; 
	/**
	 * Stays null for srvType 0. For other orders onResume copies it from orderMerDto, and
	 * getPayWays sends it.
	 */
	private List<String> merchantNos;
	private String orderNo;
	OrderMerDto orderMerDto = null;
	
	/**
	 * Stays -1 when the extra is absent. The values 1 and -1 hide the offline option. For srvType
	 * 0, onResume loads pay ways only for 1, 3 or -1.
	 */
	private int appointmentConfirm = -1;
	
	private static LogUtils logger = LogUtils.getLog();

	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleView;
	@ViewInject(R.id.tv_total_fee)
	private TextView totalFeeView;
	@ViewInject(R.id.lst_pay_ways)
	private ListView payWaysList;
	@ViewInject(R.id.tv_pay_time_dead_line)
	private TextView payDeadLineView;
	@ViewInject(R.id.tv_pay)
	private TextView payButton;
	@ViewInject(R.id.ll_total_fee)
	private AutoScaleLinearLayout totalFeeLayout; //正常缴费下的总费用Ｌａｙｏｕｔ 住院缴费需要隐藏
	@ViewInject(R.id.rl_inpatient_fee_input)
	private AutoScaleRelativeLayout inpatientFeeLayout;// 住院预存款
	@ViewInject(R.id.et_inpatient_money)
	private NXClearEditText inpatientMoneyInput;
	@ViewInject(R.id.ll_sum)
	private AutoScaleLinearLayout sumLayout;
	@ViewInject(R.id.tv_sum_fee)
	private TextView sumFeeView;
	@ViewInject(R.id.ll_pub)
	private AutoScaleLinearLayout pubLayout;
	@ViewInject(R.id.tv_discount)
	private TextView discountView;
	@ViewInject(R.id.tv_pub_fee)
	private TextView pubFeeView;
	@ViewInject(R.id.tv_amount)
	private TextView amountView;
	@ViewInject(R.id.tv_minus)
	private TextView minusView;
	@ViewInject(R.id.view_line)
	private View lineView;
	@ViewInject(R.id.rl_offline_pay)
	private AutoScaleRelativeLayout offlinePayLayout; //线下支付按键
	@ViewInject(R.id.img_offline_check_status)
	private ImageView offlineCheckStatusImage; //线下支付状态
	@ViewInject(R.id.ll_offline_pay_container)
	private AutoScaleLinearLayout offlinePayContainer; 

	/**
	 * Backs the adapter. The item click handler keeps at most one entry selected, and choosing
	 * offline clears the selection.
	 */
	private List<NXPayDataModel> payModels = new ArrayList<NXPayDataModel>();

	/**
	 * When true, startPayAction takes the offline registration branch instead of an online
	 * payment.
	 */
	private boolean offlineClicked = false;

	/**
	 * 支付类型
	 */
	public final class PayType {
		public static final int PAY_NORMAL = 0;
		public static final int PAY_REG = 1;
		public static final int PAY_INPATIENT = 2; //住院预存款
		public static final int PAY_RECIPEL = 3;
		public static final int PAY_OFFLINE = 5;
		public static final int PAY_MED_CARD_RECHARGE = 6;
	}
	
	/**
	 * 支付订单类型
	 */
	public final class SrvType {
		public static final int Normal = 0;
		public static final int Consult = 1;
		public static final int Store = 2;
	}

	public static final String IS_NEED_PAY = "appointment_confirm";
	public static final String KEY_ISNETAPPOINT = "isNetAppoint";
	public static final String MERCHANT_NO = "merchantNo";
	public static final String ORDER_NO = "orderNo";
	public static final String SRV_TYPE = "srvType";
	public static final String ORDER_MER_DTO = "order_mer_dto";

	/**
	 * 获取所有的支付方式
	 */
	public GetPayWaysResp getPayWays() {
		// Blocking network call, run off the UI thread by TaskScheduler under the task name
		// "getPayWays". Non-zero srvType orders set hospId to "-1" so that the parse here
		// succeeds.
		return netService.getPayWays(Integer.parseInt(hospId),
				1, srvType, merchantNos);
	}

	/**
	 * 获取支付信息
	 */
	public GetPayInfoResp getPayInfo() {
		// Needs orderId and payWayTypeId to be set first; startPayAction sets the id, and
		// inpatient payments also replace orderId.
		return netService.getPayInfo(Long.parseLong(orderId), Integer.parseInt(payWayTypeId), null);
	}

	/**
	 * 支付以后调用
	 */
	public ClientPaidResp clientPaid() {
		return netService.clientPaid(Long.parseLong(orderId));
	}

	/**
	 * 住院预存款
	 */
	public InpatientPrePaymentResp inpatientPrePayment() {
		// For inpatient deposits, totalFee holds the amount typed by the user, copied in
		// startPayAction.
		return netService.inpatientPrePayment(patientId, totalFee,
				inpatientRecordId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are injected before init because init reads and writes them straight away.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_new);
		ViewUtils.inject(this);
		logger.d(TAG, "onCreate");
		init();
	}

	private void init() {
		titleView.setText(getResources().getString(R.string.pay_title));
		payButton.setEnabled(true);
		try {
			Intent intent = getIntent();
			
			// 0 means the order fields arrive as separate extras. Any other value means they come
			// from a serialized OrderMerDto.
			srvType = intent.getIntExtra("srv_type", 0);
			if (srvType == 0) { //门诊订单
				totalFee = intent.getStringExtra("totalFee");
				orderId = intent.getStringExtra("orderId");
				hospId = intent.getStringExtra("hospId");
				outTime = intent.getLongExtra("outTime", 0);
				payType = intent.getIntExtra("payType", 0);
				sumFee = intent.getStringExtra("sumFee");
				pubFee = intent.getStringExtra("pubFee");
				discount = intent.getStringExtra("disount");  //拼错了
				isNetAppoint = intent.getBooleanExtra("isNetAppoint", false); 
				appointmentConfirm = intent.getIntExtra(IS_NEED_PAY, -1);
				treatmentFlag = intent.getStringExtra("NXTreatmentDetailActivity");
				patientId = intent.getStringExtra("patientId");
				inpatientRecordId = intent.getStringExtra("inpatientRecordId");
			} else {
				// Without this, Integer.parseInt(hospId) in getPayWays would fail on null.
				hospId = "-1";//订单服务无医院，置为 -1
				orderMerDto = (OrderMerDto) intent.getSerializableExtra(ORDER_MER_DTO);
				if (orderMerDto != null) {
					// When the price is empty, totalFee stays null and the fee view below is left
					// unfilled.
					if (!TextUtils.isEmpty(orderMerDto.getPrice()))
						totalFee = orderMerDto.getPrice();
				}
			}
		} catch (Exception e) {
			// An exception partway through leaves the remaining fields at their defaults, and the
			// screen is still set up.
			e.printStackTrace();
		}
		
		//院内卡充值时隐藏住院输入、线下支付和费用明细
		if (payType == PayType.PAY_MED_CARD_RECHARGE) {
			inpatientFeeLayout.setVisibility(View.GONE);
			offlinePayContainer.setVisibility(View.GONE);
			sumLayout.setVisibility(View.GONE);
			pubLayout.setVisibility(View.GONE);
		}
			
		//住院预存款
		if (payType == PayType.PAY_INPATIENT) {
			totalFeeLayout.setVisibility(View.GONE);
			inpatientFeeLayout.setVisibility(View.VISIBLE);
		} else {
			// NXShowFeeUtils turns the fee string into styled text for the fee view.
			if (!TextUtils.isEmpty(totalFee)) {
				SpannableString sp = NXShowFeeUtils.format(totalFee, totalFeeView);
				totalFeeView.setText(sp);
				logger.d(TAG, "toTalFeeeee = " + totalFee);
			}
			totalFeeLayout.setVisibility(View.VISIBLE);
			inpatientFeeLayout.setVisibility(View.GONE);
			
			// A non-empty pubFee switches to the breakdown: sum fee, minus the pub fee, then the
			// discount, with the amount label changed to pay_total.
			if (!TextUtils.isEmpty(pubFee)) {
				logger.d(TAG,"pubFee = " + pubFee +  "   disCount = " + discount);
				amountView.setText(getResources().getString(R.string.pay_total));
				pubLayout.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(sumFee)) {
					sumLayout.setVisibility(View.VISIBLE);
					sumFeeView.setText(sumFee);
				} else {
					sumLayout.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(pubFee)) {
					pubFeeView.setText(pubFee); 
					minusView.setText(getResources().getString(R.string.pay_minius));
				}
				if (!TextUtils.isEmpty(discount)) {
					discountView.setText(discount);
				}
			} else {
				pubLayout.setVisibility(View.GONE);
				amountView.setText(getResources().getString(R.string.amount));
			}
		}
	
		Date date = new Date();
		long currentTime = date.getTime();
		logger.d(TAG, "outTime == " + outTime);
		if (outTime > 0) {
			// Integer division truncates. For example, a deadline 90,500 ms ahead gives 90 s,
			// shown as 1:30. A deadline already past gives a negative count: refreshCountdown
			// shows 0:00 and disables paying, and the loop below never runs.
			remainingSeconds = (outTime - currentTime) / 1000;
			payDeadLineView.setVisibility(View.VISIBLE);
			refreshCountdown();

			// The worker only changes the counter; each refresh is posted to the UI thread by
			// refreshCountdown. The loop ends only when the count reaches zero.
			new Thread() {
				public void run() {
					while (remainingSeconds > 0) {
						try {
							Thread.sleep(1 * 1000);
							remainingSeconds = remainingSeconds - 1;
							refreshCountdown();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		} else {
			// INVISIBLE keeps the deadline row's space while the separator line is removed.
			payDeadLineView.setVisibility(View.INVISIBLE);
			lineView.setVisibility(View.GONE);
		}
			

		//几种支付方式的点击处理事件
		payWaysList
				.setOnItemClickListener(new ListView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long id) {
						// Positions past payModels are ignored. A tap clears the offline choice
						// and keeps a single selection; tapping the entry that is already selected
						// changes nothing.
						if (position < payModels.size()) {
							offlineClicked = false;
							offlineCheckStatusImage.setVisibility(View.GONE);
							NXPayDataModel data = payModels.get(position);
							if (data != null) {
								if (data.isSelected()) {
									return;
								}
								for (NXPayDataModel obj : payModels) {
									obj.setIsSelected(false);
								}
								data.setIsSelected(true);
								if (adapter != null)
									adapter.notifyDataSetChanged();
							}

						}
					}

				});

		// The offline option is hidden when appointmentConfirm is 1 or when the extra was missing
		// (-1).
		if (1 == appointmentConfirm || -1 == appointmentConfirm) {
			offlinePayContainer.setVisibility(View.GONE);
		} else {
			offlinePayContainer.setVisibility(View.VISIBLE);
			
			bindThrottledClick(offlinePayLayout, new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						// A second tap while offline is already chosen is ignored. The loop clears
						// the one selected online entry and refreshes the list.
						if (offlinePayContainer.isShown()) {
							if (offlineClicked) {
								return;
							}
							offlineClicked = true;
							offlineCheckStatusImage.setVisibility(View.VISIBLE);
							for (NXPayDataModel obj : payModels) {
								if (obj.isSelected()) {
									obj.setIsSelected(false);
									if (null != adapter) {
										adapter.notifyDataSetChanged();
									}
									return;
								}
							}
						}

					} catch (Exception e) {
						logger.e(TAG, "rlOfflinePay clicks, ERROR !!", e);
					}
				}
			});
		}

		/**
		 * 住院充值金额最多保留两位小数
		 */
		inpatientMoneyInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String temp = s.toString();
				if (temp.contains(".")) {
					// Keeps at most two decimals. Example: "12.345" has its dot at index 2, and
					// 2+3=5 is less than 6, so the text becomes "12.34". The setText call fires
					// this watcher again with "12.34"; then 5 < 5 is false and the text stays. The
					// cursor is moved to the end.
					if (temp.indexOf(".") + 3 < temp.length()) {
						String result = temp.substring(0, temp.indexOf(".") + 3);
						inpatientMoneyInput.setText(result);
						inpatientMoneyInput.setSelection(result.length());
					}
				}

				// The original change is also passed on to the field's own onTextChanged.
				inpatientMoneyInput.onTextChanged(s, start, before, count);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 点击事件 500 毫秒内只响应第一次
	 */
	private void bindThrottledClick(View view, Action1<Void> action) {
		// throttleFirst lets the first click in each 500 ms window through and drops the rest. The
		// subscription is composed with the base activity's bindToLifecycle.
		RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(action);
	}

	/**
	 * 获取所有的支付方式
	 */
	public void callGetPayWaysApi() {
		// Any result that is not a GetPayWaysResp with status 0 only hides the progress dialog;
		// the current list stays as it was.
		TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				logger.d(TAG, "in onResultCreated(), for callGetPayWaysApi");
				hideProgressDialog();
				Object obj = scheduler.getResult();
				if (obj instanceof GetPayWaysResp) {
					GetPayWaysResp info = (GetPayWaysResp) obj;
					RespHeader header = info.getHeader();
					if (header != null) {
						if (header.getStatus() == 0) {
							final List<PayWayDto> payWays = filterPayWays(info
									.getPayWays());
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The rebuild runs on the list's message queue. payModels is
									// cleared and refilled there, so it is only changed on the UI
									// thread.
									payWaysList.post(new Runnable() {
										@Override
										public void run() {
											payModels.clear();
											if (payWays != null) {
												for (PayWayDto dto : payWays) {
													NXPayDataModel model = new NXPayDataModel(
															dto);
													payModels.add(model);
												}
											}

											// The first pay way is preselected so that
											// startPayAction finds a selected id without any tap.
											if (payModels != null
													&& payModels.size() > 0)
												payModels.get(0).setIsSelected(
														true);

											adapter = new NXPayAdapter(
													NXPayActivity.this,
													payModels, 0);
											payWaysList.setAdapter(adapter);

											// Each row is measured and the list is given the sum
											// of the row heights, so it shows every row at full
											// height. Example: three rows measuring 120 px each
											// give a list height of 360 px.
											int totalHeight = 0;
											int count = adapter.getCount();
											for (int i = 0; i < count; i++) {
												View currentView = adapter
														.getView(i, null,
																payWaysList);
												if (currentView
														.getLayoutParams() == null) {
													// Rows returned without layout params get
													// placeholder params before measure is called.
													currentView
															.setLayoutParams(new ViewGroup.LayoutParams(
																	0, 0));
												}
												// 把子View压扁
												currentView.measure(
														View.MeasureSpec
																.makeMeasureSpec(
																		0,
																		View.MeasureSpec.UNSPECIFIED),
														View.MeasureSpec
																.makeMeasureSpec(
																		0,
																		View.MeasureSpec.UNSPECIFIED));
												// 累加
												totalHeight += currentView
														.getMeasuredHeight();
											}

											payWaysList
													.setLayoutParams(new LinearLayout.LayoutParams(
															LinearLayout.LayoutParams.MATCH_PARENT,
															totalHeight));

										}
									});
								}
							});
						}
					}
				}
			}

		};
		// The task name matches the public method getPayWays, whose return type is the result this
		// listener expects.
		new TaskScheduler.Builder(this, "getPayWays", listener).execute();
		showPleaseWait();
	}

	/**
	 * Only some pay way type IDs are shown: 10 for consult and store orders (srvType 1 or 2), and
	 * 11, 2 and 20 for all other orders. An entry whose ID does not parse is silently dropped. A
	 * null list gives no pay ways.
	 */
	private List<PayWayDto> filterPayWays(List<PayWayDto> payWays) {
		List<PayWayDto> result = new ArrayList<PayWayDto>();
		if (null != payWays) for (PayWayDto dto : payWays) {
			try {
				// Example for srvType 0 with the ids "2", "9" and "abc": only "2" is kept, and
				// "abc" throws NumberFormatException, which the empty catch swallows.
				int payWayTypeId = Integer.parseInt(dto.getPayWayTypeId());
				if (2 == srvType || 1 == srvType) { //健康咨询和商城订单
					if (payWayTypeId == 10)
						result.add(dto);
				} else {
					if (payWayTypeId == 11 || payWayTypeId == 2
							|| payWayTypeId == 20)
						result.add(dto);
				}
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 住院充值接口
	 */
	public void callInpatientPrePaymentApi() {
		// The server creates an order for the typed amount. Its orderId replaces the field and
		// leads to callGetPayInfoApi. Any other outcome re-enables the pay button.
		TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				logger.d(TAG, "in onResultCreated(), for callInpatientPrePaymentApi");
				hideProgressDialog();
				Object obj = scheduler.getResult();

				if (obj instanceof InpatientPrePaymentResp) {
					InpatientPrePaymentResp info = (InpatientPrePaymentResp) obj;
					RespHeader header = info.getHeader();
					if (header != null) {
						if (header.getStatus() == 0) {
							InpatientPrePayment inpatientPrePayment = info
									.getInpatientPrePayment();
							if (null != inpatientPrePayment) {
								orderId = inpatientPrePayment.getOrderId();
								if (!TextUtils.isEmpty(orderId)) {
									callGetPayInfoApi();
									return;
								}
							}
						}
					}
				}

				payButton.setEnabled(true);
			}
		};
		new TaskScheduler.Builder(this, "inpatientPrePayment", listener).execute();
		showPleaseWaitNonCancelable();
	}

	/**
	 * 获取支付信息
	 */
	public void callGetPayInfoApi() {
		// On status 0 the reply routes by payWayTypeId: 2 and 20 go to Alipay, 11 goes to UnionPay
		// after the permission check, 9 goes to onPayInfoReady, and other ids do nothing. The
		// return then skips re-enabling the button.
		TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				logger.d(TAG, "in onResultCreated(), for callGetPayInfoApi");
				hideProgressDialog();
				Object obj = scheduler.getResult();
				if (obj instanceof GetPayInfoResp) {
					GetPayInfoResp info = (GetPayInfoResp) obj;
					RespHeader header = info.getHeader();
					if (header != null) {
						if (header.getStatus() == 0) {
							payInfo = info.getPayInfo();
							logger.d(TAG, "payInfo inNXPay = " + payInfo);
							int reqType = Integer.parseInt(payWayTypeId);
							switch (reqType) {
							case 2:
							case 20:
								callAlipayApi();
								break;
							case 9:
								onPayInfoReady(payInfo);
								break;
							case 11:
								checkPermissionThenPay();
								break;
							
							default:
								break;
							}
							return;
						}
					}
				}

				payButton.setEnabled(true);
			}
		};
		new TaskScheduler.Builder(this, "getPayInfo", listener).execute();
		// The progress dialog cannot be dismissed, which keeps the user on the screen while the
		// order is being prepared.
		showPleaseWaitNonCancelable();
	}

	/**
	 * 6.0以上版本检查存储权限后再调起银联支付
	 */
	private void checkPermissionThenPay() {
		// On API 23 and above, READ_EXTERNAL_STORAGE must be granted. If it is not, a toast is
		// shown and the permission is requested; onRequestPermissionsResult continues from there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(NXPayActivity.this,
					Manifest.permission.READ_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ToastUtils.showLongToast(this, "未获取到手机状态权限，请到设置里打开权限后使用");
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				return;
			}
			startUnionPay();
		} else {
			startUnionPay();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Handles request code 1. An interrupted request hands back empty results, which count as
		// refused.
		if (requestCode==1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startUnionPay();
			} else {
				payButton.setEnabled(true);
			}
		}
	}


	private void startUnionPay() {
		// Launches the UnionPay plugin with payInfo; mode "00" or "01" follows
		// NetServiceImplByThrift.isOfficialUnionPay. The outcome arrives in onActivityResult as
		// the pay_result extra.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// mMode参数解释： 00 - 启动银联正式环境 01 - 连接银联测试环境
					if (NetServiceImplByThrift.isOfficialUnionPay)
						UPPayAssistEx.startPayByJAR(NXPayActivity.this,
								PayActivity.class, null, null, payInfo, "00");
					else {
						UPPayAssistEx.startPayByJAR(NXPayActivity.this,
								PayActivity.class, null, null, payInfo, "01");
					}

				} catch (Exception e) {
					// If the SDK cannot start, a toast is shown and the user can tap pay again.
					Toast.makeText(NXPayActivity.this,
							getString(R.string.pay_failed), Toast.LENGTH_LONG)
							.show();
					payButton.setEnabled(true);
				}
			}
		});
	}


	private void onPayInfoReady(String payInfo) {
	}


	/**
	 * 异步请求支付宝支付
	 */
	public void callAlipayApi() {
		// The task runs alipay() off the UI thread because PayTask.pay blocks until the user
		// finishes. Its raw result string is parsed by AliPayResult.
		TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				logger.d(TAG, "in onResultCreated(), for callAlipayApi");
				hideProgressDialog();
				Object obj = scheduler.getResult();
				if (obj instanceof String) {
					String result = (String) obj;
					AliPayResult alipayResult = new AliPayResult(result);

					// 用于判断支付宝支付结果
					int ALIPAY_PAY_FAIL = 0;
					int ALIPAY_PAY_SUCCESS = 1;
					int ALIPAY_PAY_CANCEL = 2;
					int resultInt;

					//用于判断支付宝支付
					if (!TextUtils.isEmpty(alipayResult.resultStatus())) {
						if ("9000".equalsIgnoreCase(alipayResult.resultStatus()))
							resultInt = ALIPAY_PAY_SUCCESS;
						else if ("6001".equalsIgnoreCase(alipayResult.resultStatus()))
							resultInt = ALIPAY_PAY_CANCEL;
						else
							resultInt = ALIPAY_PAY_FAIL;
					} else {
						if (TextUtils.isEmpty(alipayResult.resultCode()))
							resultInt = ALIPAY_PAY_FAIL;
						else if ("9000".equalsIgnoreCase(alipayResult.resultCode()))
							resultInt = ALIPAY_PAY_SUCCESS;
						else if ("9000".equalsIgnoreCase(alipayResult.resultCode()))
							resultInt = ALIPAY_PAY_CANCEL;
						else
							resultInt = ALIPAY_PAY_FAIL;
					}
					//支付成功后，调用clientPaid Api
					if (ALIPAY_PAY_SUCCESS == resultInt) {
						// The server is told about the payment before the success page opens or
						// the activity finishes. The return skips re-enabling the button.
						callClientPaidApi();
						handlePayResult(0);
						return;
					}
					if (ALIPAY_PAY_CANCEL == resultInt)
						handlePayResult(2);
					else {
						handlePayResult(1);
					}
				}
				// A result that is not a string also re-enables the button, so the user can try
				// again.
				payButton.setEnabled(true);
			}
		};
		new TaskScheduler.Builder(this, "alipay", listener).execute();
	}

	/**
	 * 支付完成后调用该操作 服务端根据结果处理
	 */
	public void callClientPaidApi() {
		TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				logger.d(TAG, "in onResultCreated(), for callclientPaidApi");
				hideProgressDialog();
				Object obj = scheduler.getResult();
				// A null or different result is ignored. The status is read but does not affect
				// anything.
				if (!(obj instanceof ClientPaidResp)) {
					return;
				}
				ClientPaidResp result = (ClientPaidResp) obj;
				RespHeader header = result.getHeader();
				if (header != null) {
					header.getStatus();
				}
			}
		};
		new TaskScheduler.Builder(this, "clientPaid", listener).execute();
	}

	/**
	 * Holds the fields parsed from the Alipay result string, which has the form key={value} with
	 * entries separated by ';'.
	 */
	public class AliPayResult {

		String resultStatus;
		String memo;
		String result;
		String resultCode;

		public String resultCode() {
			return resultCode;
		}

		public String resultStatus() {
			return resultStatus;
		}

		public AliPayResult(String result) {
			// 先格式化字符串
			try {
				String[] resultParams = result.split(";");
				for (String resultParam : resultParams) {
					if (resultParam.startsWith("resultStatus")) {
						resultStatus = gatValue(resultParam, "resultStatus");
					}
					if (resultParam.startsWith("resultCode")) {
						resultCode = gatValue(resultParam, "resultCode");
					}
					if (resultParam.startsWith("result")) {
						this.result = gatValue(resultParam, "result");
					}
					if (resultParam.startsWith("memo")) {
						memo = gatValue(resultParam, "memo");
					}
				}
			} catch (Exception e) {
				// Any parse exception, such as a null input, leaves the remaining fields null. A
				// null resultStatus and resultCode count as failure in callAlipayApi.
				e.printStackTrace();
			}

		}

		/**
		 * Returns the text between "key={" and the last '}'. Example: gatValue("memo={ok}",
		 * "memo") gives "ok".
		 */
		public String gatValue(String content, String key) {
			String prefix = key + "={";
			return content.substring(content.indexOf(prefix) + prefix.length(),
					content.lastIndexOf("}"));
		}

		@Override
		public String toString() {
			return "resultStatus : " + resultStatus + ", result = " + result
					+ ", memo = " + memo;
		}
	}

	public String alipay() {
		PayTask payTask = new PayTask(this);
		// Runs on the TaskScheduler worker for the "alipay" task. The returned string goes to the
		// listener in callAlipayApi.
		return payTask.pay(payInfo, true);
	}
	
	/**
	 * 点击支付按钮后对应的处理事件， 包括预约挂号支付  住院收费   线下支付..
	 */
	private void startPayAction() {
		// Offline is handled at the bottom. Online payments take the selected pay way id and then
		// branch by payType and srvType. Each return before callGetPayInfoApi ends the attempt
		// without a server call.
		try {
			boolean isOfflinePay = offlineClicked;
			if (!isOfflinePay) {
				// When nothing is selected, payWayTypeId keeps its earlier value and the button
				// stays enabled.
				for (NXPayDataModel obj : payModels) {
					if (obj.isSelected()) {
						payWayTypeId = obj.getPayWayDto().getPayWayTypeId();
						payButton.setEnabled(false);// 不允许重复提交
						break;
					}
				}

				if (payType == PayType.PAY_INPATIENT) {//住院预存款
					// All whitespace is removed. Example: " 1 00.5 " becomes "100.5". Empty input,
					// or input that is only ".", is rejected with a toast.
					totalFee = inpatientMoneyInput.getText().toString().trim()
							.replaceAll("\\s*", "");
					if (TextUtils.isEmpty(totalFee) | ".".equals(totalFee)) {
						JPushUtil.showToast(
								getResources().getString(R.string.input_empty_hint),
								this);
						payButton.setEnabled(true);
						return;
					}
					callInpatientPrePaymentApi();
					return;
				}
				// Recipe payments continue only for net appointments or for hospitals that support
				// RECIPE_PAY, and then fall through to callGetPayInfoApi.
				if (payType == PayType.PAY_RECIPEL) {//取药
					boolean isSupport = NXHospServiceCode.RECIPE_PAY.isSupport(Integer
							.parseInt(hospId));
					if (!isNetAppoint && !isSupport) {
						return;
					}
				} else if (payType != PayType.PAY_MED_CARD_RECHARGE) { // 院内卡充值直接获取支付信息
					//consult与商城订单走支付详情页
					if (1 == srvType || 2 == srvType) {
						if (Integer.parseInt(payWayTypeId) != 10) {
							return;
						} 
						Intent intent = new Intent(this,
								NXCICCPayDetailActivity.class); 
						intent.putExtra("totalFee", totalFee);
						intent.putExtra("hospId", hospId);
						intent.putExtra("srvType", srvType);
						intent.putExtra(ORDER_NO, orderNo); 
						startActivityForResult(intent, 0); 
						return;
					}
					// Other payments, except card recharge, need a net appointment or a hospital
					// that supports REG_PAY.
					if (!isNetAppoint && !NXHospServiceCode.REG_PAY.isSupport(Integer
							.parseInt(hospId))) { //支持预约挂号的医院
						return;
					}
				}
				callGetPayInfoApi();
				return;
			}

			// Offline registration sends the regId extra, with orderId as the merchant order.
			regId = getIntent().getStringExtra("regId");
			payRegistration(regId, orderId);
			payButton.setEnabled(false);
		} catch (Exception e) {
			logger.e(TAG, "in toPayAction(), ERROR !!", e);
		}
	}

	private void refreshCountdown() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The count is split for display. Example: 125 s shows as 2:05. Negative counts
				// are clamped to 0:00, and at 0:00 paying is disabled.
				long minute = remainingSeconds / 60;
				long second = remainingSeconds % 60;

				if (minute < 0)
					minute = 0;
				if (second < 0)
					second = 0;
				String minuteStr = String.format(getResources().getString(
						R.string.pay_time_dead_line), (int) minute,
						(int) second);
				try {
					payDeadLineView.setText(minuteStr);
					if (minute == 0 && second == 0) {
						payButton.setEnabled(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void payRegistration(final String regID, final String merchantOrder) {
		showPleaseWait();
		// regHospPay runs on the io scheduler and its reply is handled on the main thread. Status
		// 0 marks the payment as offline and opens the success page. Another status re-enables the
		// button, and an exception shows the failure dialog.
		Observable
				.create(new Observable.OnSubscribe<RegHospPayResp>() {
					@Override
					public void call(Subscriber<? super RegHospPayResp> subscriber) {
						// Emitting nothing avoids a network call when the subscriber has already
						// gone.
						if (subscriber.isUnsubscribed()) {
							return;
						}
						try {
							RegHospPayResp regHospPayResp = netService.regHospPay(merchantOrder, regID);
							subscriber.onNext(regHospPayResp);
							subscriber.onCompleted(); // Nothing more to emit
						} catch (Exception e) {
							// Deliver error to subscriber
							subscriber.onError(e);
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new Subscriber<RegHospPayResp>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						payButton.setEnabled(true);
						showOfflineFailDialog();
					}

					@Override
					public void onNext(RegHospPayResp resp) {
						hideProgressDialog();
						if (resp != null && resp.getHeader() != null
								&& (resp.getHeader().getStatus() == 0)) {
							payType = PayType.PAY_OFFLINE;
							openRegSuccessPage();
						} else {
							payButton.setEnabled(true);
						}
					}
				});
	}

	void showOfflineFailDialog() {
		// The dialog cannot be cancelled, so its one button decides what happens. When
		// treatmentFlag is "1", BACK_FROM_PAY goes to the caller and the activity finishes;
		// otherwise treatment detail opens.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						NXPayActivity.this);
				builder.setTitle(
						getResources().getString(R.string.alert_dialog_title))
						.setMessage(
								getResources().getString(
										R.string.appointment_offline_fail))
						.setPositiveButton(
								getResources().getString(
										R.string.to_treamtment),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (!TextUtils.isEmpty(treatmentFlag)
												&& "1".equals(treatmentFlag)) {
											setResult(ActivityResultCode.BACK_FROM_PAY);
											NXPayActivity.this.finish();
										} else
											openTreatmentDetail(regId, hospId);
										dialog.dismiss();
									}

								});
				Dialog dialog = builder.create();
				dialog.setCancelable(false);
				dialog.show();

			}
		});
	}

	private void openTreatmentDetail(String regId, String hospId) {
		// Request code 4096 makes onActivityResult finish this screen with RESULT_OK when detail
		// returns. A regId or hospId that fails to parse is logged, and nothing opens.
		try {
			Intent intent = new Intent(this, NXTreatmentDetailActivity.class);
			if (!TextUtils.isEmpty(regId))
				intent.putExtra("regId", Long.parseLong(regId));
			if (!TextUtils.isEmpty(hospId))
				intent.putExtra("hospId", Integer.parseInt(hospId));
			intent.putExtra("fromAppoint", true);
			startActivityForResult(intent, 4096);
		} catch (Exception e) {
			logger.e(TAG, "in toTreatmentAction(), ERROR !!", e);
		}
	}

	void openRegSuccessPage() {
		// The regId and isSupportStIns extras are forwarded from this activity's own intent, with
		// payStatus 0. Any exception is swallowed, and no page opens.
		try {
			Intent intent = new Intent(this, NXPaySuccessActivity.class);
			String strRegId = getIntent().getStringExtra("regId");
			intent.putExtra("regId", strRegId);
			long isSupportStIns = getIntent().getLongExtra("isSupportStIns", 0 );
			intent.putExtra("isSupportStIns", isSupportStIns);
			intent.putExtra("isPayFrom", payType);
			intent.putExtra("payStatus", 0);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
		} 
	}

	void openPaySuccessPage(int payStatus) {
		// The same page shows failure (1) or cancel (2). It is started without waiting for a
		// result.
		Intent intent = new Intent(this, NXPaySuccessActivity.class);
		intent.putExtra("isPayFrom", payType);
		intent.putExtra("payStatus", payStatus);
		startActivity(intent);
	}

	void showMessageDialog(String strMessage) {
		// An empty message shows no dialog.
		if (TextUtils.isEmpty(strMessage))
			return;
		final String message = strMessage;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						NXPayActivity.this);
				builder.setTitle(
						getResources().getString(R.string.alert_dialog_title))
						.setMessage(message)
						.setPositiveButton(
								getResources().getString(R.string.got_it),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}

								}).show();
			}
		});
	}

	/**
	 * 支付结果处理：0 成功，1 失败，2 取消
	 */
	private void handlePayResult(int PayWayType) {
		// Inpatient and recipe payments report back to the caller on success and show a dialog
		// otherwise; other types go to NXPaySuccessActivity. Success returns without re-enabling
		// the button, failure and cancel re-enable it, and unknown codes do nothing.
		Resources res;
		switch (PayWayType) {
		case 0:
			if (payType == PayType.PAY_INPATIENT
					|| payType == PayType.PAY_RECIPEL) {
				setResult(ActivityResultCode.PAY_SUCCESS_RESULT_CODE);
				finish();
			} else
				openRegSuccessPage();
			return;

		case 1:
			if (payType == PayType.PAY_INPATIENT
					|| payType == PayType.PAY_RECIPEL) {
				res = getResources();
				showMessageDialog(res.getString(R.string.pay_failed));
			} else
				openPaySuccessPage(1); // pay failed
			break;

		case 2:
			if (payType == PayType.PAY_INPATIENT
					|| payType == PayType.PAY_RECIPEL) {
				res = getResources();
				showMessageDialog(res.getString(R.string.pay_cancel));
			} else
				openPaySuccessPage(2); // pay cancel
			break;

		default:
			return;
		}
		payButton.setEnabled(true);
	}

	@OnClick({ R.id.layout_previous, R.id.tv_pay })
	public void OnClickListener(View v) {
		switch (v.getId()) {
		case R.id.layout_previous:
			onBackPressed();
			break;
		case R.id.tv_pay:
			// The analytics click event is recorded before the payment starts.
			UmengClickAgentUtil.onEvent(this, R.string.click_pay);
			startPayAction();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every return re-enables the button first. BACK_FROM_PAY is passed up without returning,
		// so the checks below still run. Request 4096 finishes the screen. After that only the
		// UnionPay pay_result extra is read.
		payButton.setEnabled(true);
		if (resultCode == ActivityResultCode.BACK_FROM_CICC_PAY_DETAIL)
			payButton.setEnabled(true);
		if (resultCode == ActivityResultCode.BACK_FROM_PAY) {
			setResult(ActivityResultCode.BACK_FROM_PAY);
			finish();
		}
		if (requestCode == 4096) {
			setResult(RESULT_OK);
			finish();
			return;
		}
		if (data == null) {
			return;
		}
		int pay_resultType = -1;
		String str = data.getExtras().getString("pay_result");
		switch (resultCode) { // 支付页面返回处理
		// Result code 134 is ignored before the pay_result value is looked at.
		case 134:
			return;
		}
		if ("success".equalsIgnoreCase(str)) {
			// A successful payment notifies the server first and is then handled as success.
			// Unknown pay_result strings are ignored.
			callClientPaidApi();
			final int SUCCESS = 0;
			pay_resultType = SUCCESS;
		} else if ("fail".equalsIgnoreCase(str)) {
			// 支付失败！
			pay_resultType = 1;
			handlePayResult(pay_resultType);
			return;
		} else if ("cancel".equalsIgnoreCase(str)) {
			// 用户取消了支付
			final int CANCEL = 2;
			pay_resultType = CANCEL;
		} else {
			return;
		}
		handlePayResult(pay_resultType);
	}

	@Override
	public void onResume() {
		// Each resume fetches the pay ways again, so the list and its first-entry selection are
		// rebuilt, for example after returning from a payment SDK. For srvType 0 only
		// appointmentConfirm values 1, 3 or -1 load them. Other orders first copy the order number
		// and merchant numbers, because getPayWays sends the merchant numbers.
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.nx_pay_activity));
		MobclickAgent.onResume(this);
		if (srvType == 0 ) {
			if (1 != appointmentConfirm && 3 != appointmentConfirm && -1 != appointmentConfirm)
				return;
		} else {
			if (orderMerDto != null) {
				if (!TextUtils.isEmpty(orderMerDto.getOrderMerNo()))
					orderNo = orderMerDto.getOrderMerNo();
				if (orderMerDto.getMerchantNos() != null) {
					merchantNos = orderMerDto.getMerchantNos();
				}
			}

		}
		callGetPayWaysApi();//异步请求
	}

	@Override
	public void onPause() {
		// Ends the analytics page started in onResume, using the same page name.
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.nx_pay_activity));
		MobclickAgent.onPause(this);
	}

}
