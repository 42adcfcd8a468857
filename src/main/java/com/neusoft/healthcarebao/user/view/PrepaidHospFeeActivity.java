/*
 * Collects an inpatient prepayment amount, creates a prepayment order on the server, and hands
 * that order to the payment channel the user picked from a list loaded for the hospital.
 * onLoadData fetches the pay ways, and onHandleMessage fills the list, preselects the first entry
 * and sets selectPay. The pay button validates the amount, requests an order id on a worker
 * thread, and then calls selectPayWay, which fetches channel-specific pay info and posts it to
 * mHandler under a message code. mHandler runs on the main thread and launches Alipay, WeChat or
 * UnionPay, while onActivityResult and message 8 report the server-side check of a plugin result.
 * orderId, userId, selectPay, req and progressDialog are shared between these threads and
 * callbacks.
 */
package com.neusoft.healthcarebao.user.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.activity.AppHomeActivity;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.pay.model.Star_Upomp_Pay;
import com.neusoft.util.Result;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.InpatientPrePaymentReq;
import com.telralor.api1.tf.resp.InpatientPrePayment;
import com.telralor.api1.tf.resp.InpatientPrePaymentResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidHospFeeActivity extends HealthcarebaoNetworkActivity {
	PrepaidHospFeeAdapter adapter;
	private ListView list;
	private EditText total_yuan;
	private List<PayWayDto> wayList;
	/**
	 * appid is overwritten by genPayReq with the value from the WeChat pay info.
	 */
	private String userId = "", orderId = "", appid = "";
	/**
	 * selectPay is set from the pay way type id in onHandleMessage and the list click handler. It
	 * stays empty when no type id matches, and selectPayWay then only shows the choose-a-method
	 * toast.
	 */
	private String selectPay = "", patientId = "", recordId = "", hospId;
	private Button pay;
	private Star_Upomp_Pay star;
	private ProgressDialog progressDialog;
	private PayReq req;
	private IPayService payService;
	private String fee, payType = "";
	/**
	 * Message code for an Alipay result. The other codes handled by mHandler are 5 (UPOMP), 6
	 * (WeChat), 7 (new UnionPay) and 8 (server check result).
	 */
	private static final int SDK_PAY_FLAG = 1;
	private int billStatus;
	private IAppointmentService appointmentService;
	private String orderNo = null;
	
	// IWXAPI是第三方app和微信通信的openapi接口
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	@Override
	protected int onGetLayout() {
		return R.layout.prepaidhospfee;
	}

	@Override
	protected void onInit() {
		initActionBar();
		req = new PayReq();
		list = (ListView) findViewById(R.id.list);
		total_yuan = (EditText) findViewById(R.id.total_yuan);
		pay = (Button) findViewById(R.id.pay);
		// patientId and recordId must be numeric strings, because the click handler parses them
		// with Long.parseLong, which throws NumberFormatException on null or non-numeric text.
		patientId = getIntent().getStringExtra("patientId");
		recordId = getIntent().getStringExtra("recordId");
		hospId = getIntent().getStringExtra("hospId");
		userId = settings.getString("userId", "");

		pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Input must pass true_money and then parse to a value above zero. Anything else
				// shows the same amount toast, either here or in the final else.
				if (!ValidateIdentification.true_money(total_yuan.getText()
						+ "")) {
					Toast.makeText(PrepaidHospFeeActivity.this, "请输入正确金额.", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtils.isNotBlank(total_yuan.getText() + "")
						&& Double.parseDouble(total_yuan.getText() + "") > 0) {
					final InpatientPrePaymentReq inpatientPrePaymentReq = new InpatientPrePaymentReq();
					fee = total_yuan.getText() + "";
					// fee is non-blank here because of the check above, so on this path the "0.00"
					// fallback is never used.
					inpatientPrePaymentReq.setTotalFee(Double
							.parseDouble(StringUtils.isNotBlank(fee) ? fee
									: "0.00"));
					inpatientPrePaymentReq.setPatientId(Long
							.parseLong(patientId));
					inpatientPrePaymentReq
							.setRecordId(Long.parseLong(recordId));

					// The dialog is not cancelable, so it stays until mHandler dismisses it or the
					// key listener below closes it on the back key.
					progressDialog = ProgressDialog.show(
							PrepaidHospFeeActivity.this, "", "请稍候...", true,
							false);

					// 监听返回键，并作处理
					progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								if (progressDialog != null) {
									progressDialog.dismiss();
									// Nulling the field lets the dismiss checks in mHandler skip a
									// dialog that is already closed.
									progressDialog = null;
								}
							}
							return false;
						}

					});

					// The order request is network I/O, so it runs on a worker thread.
					// selectPayWay therefore also runs off the main thread, and the blocking
					// Alipay call inside it waits there.
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							InpatientPrePaymentResp resp = (InpatientPrePaymentResp) nioxApi
									.requestSslService("inpatientPrePayment",
											inpatientPrePaymentReq);
							// Status 0 means the order was created; its id is kept in orderId for
							// selectPayWay and for later clientPaid calls. Statuses -3 and -4 open
							// LoginActivity instead.
							if (resp.getHeader().getStatus() == 0) {
								InpatientPrePayment inpatientPrePayment = resp
										.getInpatientPrePayment();
								orderId = inpatientPrePayment.getOrderId();
								selectPayWay();
							} else if (resp.getHeader().getStatus() == -3
									|| resp.getHeader().getStatus() == -4) {
								Intent intent = new Intent(
										PrepaidHospFeeActivity.this,
										LoginActivity.class);
								startActivity(intent);
							}
						}
					});
					t.start();

				} else {
					Toast.makeText(PrepaidHospFeeActivity.this, "请输入正确金额.", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

	}

	/**
	 * Runs on the order worker thread and asks the appointment service for channel pay info. It
	 * passes the type id that matches selectPay ("2" alipay, "3" weixin, "1" UnionPay, "11"
	 * UnionNewPay) and hands the result to mHandler under a message code, so that UI work happens
	 * on the main thread. appointmentService must already have been created by onLoadData.
	 */
	private void selectPayWay() {
	

		if (selectPay.equals("alipay")) {

			// 支付宝支付
			try {
				
				final String orderInfo = appointmentService.getPayInfo(userId,
						orderId, "2");
				final PayTask alipay = new PayTask(
						PrepaidHospFeeActivity.this);
				// PayTask.pay blocks until the Alipay flow returns its result string, which is why
				// this must not run on the main thread.
				String result = alipay.pay(orderInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);

			} catch (final NetworkException e) {
				e.printStackTrace();
			}
		} else if (selectPay.equals("weixin")) {

			// 微信支付
			try {
				final String orderInfo = appointmentService.getPayInfo(
						userId, orderId, "3");
				Message msg = new Message();
				// Code 6 routes the JSON pay info to genPayReq and the WeChat API.
				msg.what = 6;
				msg.obj = orderInfo;
				mHandler.sendMessage(msg);

			} catch (NetworkException e) {
				e.printStackTrace();
			}
		} else if (selectPay.equals("UnionPay")) {

			// 电子帐户支付(银联UPOMP方式)
			try {
				final String lanchPay = appointmentService.getPayInfo(userId,
						orderId, "1");
				Message msg = new Message();
				// Code 5 passes this string to Star_Upomp_Pay.start_upomp_pay.
				msg.what = 5;
				msg.obj = lanchPay;
				mHandler.sendMessage(msg);

			} catch (NetworkException e) {
				e.printStackTrace();
			}
		} else if (selectPay.equals("cb") || selectPay.equals("icbc")
				|| selectPay.equals("cm")) {

			// 网络支付

		} else if (selectPay.equals("UnionNewPay")) {
			// 电子帐户支付(银联新方式)
			try {

				final String orderInfo = appointmentService.getPayInfo(
						userId, orderId, "11");
				Message msg = new Message();
				// Code 7 hands the transaction string to the UnionPay plugin.
				msg.what = 7;
				msg.obj = orderInfo;
				mHandler.sendMessage(msg);

			} catch (NetworkException e) {
				e.printStackTrace();
			}

		} else {
			// A Toast needs a Looper, which this worker thread lacks, so it is shown on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(PrepaidHospFeeActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * Created with the default constructor during construction on the main thread, so it is bound
	 * to the main Looper and every case runs on the UI thread. Cases 1, 5, 6 and 7 close the
	 * progress dialog opened by the pay button.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {

				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Result parses the raw Alipay string. Any status other than the one checked below
				// leaves the user on this screen with the dialog already closed.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (resultStatus.equals("9000")) {
					try {
						if (payType.equals("recipe")) {
							Toast.makeText(PrepaidHospFeeActivity.this,
									"支付成功", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(PrepaidHospFeeActivity.this,
									"请重新选择支付方式", Toast.LENGTH_LONG).show();
						}
						// The server is notified of the Alipay payment with type "2" on a separate
						// thread. Its outcome is not awaited, and navigation to the home screen
						// happens right away.
						payService = app.getServiceFactory()
								.createPayService();// 调用服务方法
						// clientPaid does network I/O, so it runs off the main thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									payService.clientPaid(userId, orderId, "2");
								} catch (NetworkException e) {

									e.printStackTrace();
								}
							}
						}).start();

					} catch (NumberFormatException e) {

						e.printStackTrace();
					}
					// Opening the home screen with the isPosition extra and finishing here keeps
					// the back key from returning to the paid form.
					Intent intent = new Intent(PrepaidHospFeeActivity.this,AppHomeActivity.class);
			        intent.putExtra("isPosition","isPosition");
			        startActivity(intent);
			        finish();
				}
			}
				break;

			case 5: {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				star = new Star_Upomp_Pay();
				star.start_upomp_pay(PrepaidHospFeeActivity.this, (String) msg.obj,
						orderId, payService, userId);
			}
				break;
			case 6: {
				// genPayReq fills the shared req from the JSON and returns its appid, which is
				// registered with WeChat before sendReq hands over req.
				String appid = genPayReq((String) msg.obj);
				msgApi.registerApp(appid);
				msgApi.sendReq(req);
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
				break;
			case 7: {
				// Only a non-blank transaction string launches the plugin; its result comes back
				// through onActivityResult. MyApp.isFormal chooses the mode string passed.
				if (StringUtils.isNotBlank((String) msg.obj)) {
					if (MyApp.isFormal) {
						UPPayAssistEx.startPayByJAR(PrepaidHospFeeActivity.this,
								PayActivity.class, null, null, (String) msg.obj,
								"00");
					} else {
						UPPayAssistEx.startPayByJAR(PrepaidHospFeeActivity.this,
								PayActivity.class, null, null, (String) msg.obj,
								"01");
					}
				} else {
					Toast.makeText(PrepaidHospFeeActivity.this, (String) msg.obj,
							Toast.LENGTH_SHORT).show();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				break;
			}
			case 8: {
				// msg.obj is the boxed Boolean posted from onActivityResult after clientPaid.
				// Success finishes this screen, and failure keeps it open.
				boolean flag = (Boolean) msg.obj;
				if (flag) {
					Toast.makeText(PrepaidHospFeeActivity.this, "支付成功",
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(PrepaidHospFeeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			default:
				break;
			}
		}
	};

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预交住院费");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		// 利用服务方法获取支付方式列表getPayWays
		wayList = appointmentService.getPayWays(hospId);
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// An empty wayList shows no list and leaves selectPay empty.
		if (msg.what == 1 && wayList.size() > 0) {

			// The first pay way is preselected using the same id table as the click handler. For
			// example, a first entry with id "3" sets weixin, and the adapter checks row 0.
			String defaultPayWay = wayList.get(0).getPayWayTypeId();
			if (defaultPayWay.equals("2")) {
				selectPay = "alipay";// 支付宝

			} else if (defaultPayWay.equals("3")) {

				selectPay = "weixin";// 微信

			} else if (defaultPayWay.equals("11")) {
				selectPay = "UnionNewPay";// 银联

			} else if (defaultPayWay.equals("4")) {
				selectPay = "icbc";// 工商银行
			} else if (defaultPayWay.equals("1")) {
				selectPay = "UnionPay";// 电子账号
			}

			adapter = new PrepaidHospFeeAdapter(PrepaidHospFeeActivity.this,
					wayList, defaultPayWay);
			list.setAdapter(adapter);
			adapter.setSelectedPosition(0);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Ids without a mapping here, such as "21" or "31", which the adapter can
					// display, move the checkmark but leave the previous selectPay in place.
					adapter.setSelectedPosition(position);

					if (wayList.get(position).getPayWayTypeId().equals("2")) {
						selectPay = "alipay";// 支付宝
					} else if (wayList.get(position).getPayWayTypeId()
							.equals("3")) {
						selectPay = "weixin";// 微信
					} else if (wayList.get(position).getPayWayTypeId()
							.equals("11")) {
						selectPay = "UnionNewPay";// 银联
					} else if (wayList.get(position).getPayWayTypeId()
							.equals("4")) {
						selectPay = "icbc";// 工商银行
					} else if (wayList.get(position).getPayWayTypeId()
							.equals("1")) {
						selectPay = "UnionPay";// 电子账户
					}

					// notifyDataSetChanged redraws the rows so that the checkmark follows the new
					// selectedPosition.
					adapter.notifyDataSetChanged();
				}

			});

		}
	}

	/**
	 * Reads the pay_result extra returned by a payment plugin. A null Intent returns at once, and
	 * "fail" and "cancel" do nothing. Only "success" starts a server check on a worker thread,
	 * because clientPaid does network I/O; the outcome is posted to mHandler as message 8.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 支付控件返回结果后，到服务器端验证支付结果数据
		 */
		if (data == null) {
			return;
		}
		String result = data.getExtras().getString("pay_result");
		if (result.equalsIgnoreCase("success")) {
			// 支付之后，会得到支付的结果success、fail

			Thread thread = new Thread(new Runnable() {
				// 支付成功之后，调服务器端接口验证支付结果数据
				@Override
				public void run() {
					try {
						MyApp app = (MyApp) getApplicationContext();
						IPayService payService = app.getServiceFactory()
								.createPayService();
						boolean flag = payService.clientPaid(userId, orderId,
								"2");

						Message msg = new Message();
						msg.what = 8;
						msg.obj = flag;
						mHandler.sendMessage(msg);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();
		} else if (result.equalsIgnoreCase("fail")) {// 支付失败
		} else if (result.equalsIgnoreCase("cancel")) {// 支付取消
		}

	}

	/**
	 * Confirms the payment with the server on the calling thread, always with type "2". On success
	 * it toasts, opens the home screen with isPosition and finishes the given activity; on failure
	 * it only toasts. The success toast uses this activity as context, while navigation uses the
	 * passed activity.
	 */
	public void clientPaid(final Activity activity, final String orderId,
			final String userId) {
		try {
			MyApp app = (MyApp) activity.getApplicationContext();
			IPayService paySvc = app.getServiceFactory().createPayService();
			boolean result = paySvc.clientPaid(userId, orderId, "2");
			if (result == true) {

				Toast.makeText(PrepaidHospFeeActivity.this, "支付成功", Toast.LENGTH_LONG)
						.show();
				Intent intent = new Intent(activity,AppHomeActivity.class);
		        intent.putExtra("isPosition","isPosition");
		        activity.startActivity(intent);
				activity.finish();
			} else {

				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

			}

		} catch (NetworkException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Copies the WeChat pay fields from the server JSON into the shared req. On a JSONException,
	 * whatever fields were set so far remain, and the returned appId may be null or left over from
	 * an earlier call.
	 */
	private String genPayReq(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			appid = json.getString("appid");
			final String partnerid = json.getString("partnerid");
			final String prepayid = json.getString("prepayid");
			final String packageName = json.getString("packageName");
			final String nonce_str = json.getString("nonce_str");
			final String sign = json.getString("sign");

			// Seconds since the epoch as text; for example, 12345678 ms becomes "12345" through
			// integer division.
			final String timeStamp = System.currentTimeMillis() / 1000 + "";
			req.appId = appid;
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			req.packageValue = packageName;
			req.nonceStr = nonce_str;
			req.timeStamp = timeStamp;
			req.sign = sign;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return req.appId;
	}

}
