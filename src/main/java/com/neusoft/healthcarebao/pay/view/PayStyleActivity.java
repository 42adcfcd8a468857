/*
 * Lets the user pick a payment channel for an order and starts that channel's SDK flow. onLoadData
 * fetches the hospital's pay ways, and onHandleMessage fills the list and sets selectPay. The pay
 * button reads selectPay, fetches channel-specific order data on a worker thread and posts it to
 * mHandler, which launches the SDK or handles the result. For appointments, a separate thread
 * counts down the remaining seconds through handler and disables the button at zero.
 * progressDialog is shared between the click handlers and mHandler, and whoever dismisses it sets
 * it to null.
 */
package com.neusoft.healthcarebao.pay.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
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
import com.neusoft.util.DBManager;
import com.neusoft.util.Result;
import com.neusoft.widget.ActionBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式（银联、支付宝、微信）
 */
public class PayStyleActivity extends HealthcarebaoNetworkActivity {
	
	/**
	 * Built once the pay ways arrive; it tracks which row is highlighted through
	 * setSelectedPosition.
	 */
	PayWayAdapter adapter;
	private LinearLayout layout_2;
	private ListView list;
	private IAppointmentService appointmentService;
	private Button pay_button;// 支付按钮
	/**
	 * The outTime extra, parsed as an epoch-millisecond deadline; when empty, time stays 0.
	 */
	private String downTime = "";// 预约挂号倒计时
	/**
	 * Seconds left to pay; set in onInit, then only the countdown thread decrements it.
	 */
	private int time = 0;
	private TextView pay_time;// 倒计时
	private TextView pay_money;// 缴费金额
	private String hospId;
	/**
	 * Filled in onLoadData; entry 0 becomes the default selection.
	 */
	private List<PayWayDto> wayList;
	private String payType;
	private String hospName;
	private String dept;
	private String orderId = "";
	private String userId = "";
	private Star_Upomp_Pay star;
	private IPayService payService;
	/**
	 * Key passed to DBManager.updateIsPay after an Alipay result with status 9000.
	 */
	private String guid = "";
	/**
	 * Created in onInit, filled by genPayReq and sent by msgApi in mHandler case 6.
	 */
	private PayReq req;
	private String appid = "";
	/**
	 * Shown by the Alipay, WeChat and UnionNewPay branches; every dismissal sets it to null, so a
	 * later null check skips a second dismiss.
	 */
	private ProgressDialog progressDialog;
	String defaultPayWay;
	/**
	 * Channel key chosen from the list and read by the pay button; while it is still empty, a
	 * click only shows the "choose a way" toast.
	 */
	private String selectPay = "";
	// 微信支付接口
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	protected void onPause() {
		super.onPause();
		// Page tracking runs only when the isRelease string resource is exactly "true", and it
		// must stay paired with the onResume calls.
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("支付列表");
			MobclickAgent.onPause(this);
		}
	}
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("支付列表");
			MobclickAgent.onResume(this);
		}
	}
	@Override
	protected int onGetLayout() {
		return R.layout.pay_style;
	}

	/**
	 * Main-thread receiver for the countdown: what 1 shows minutes and seconds, and what 2 greys
	 * out and disables the button.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 更新VIEW
			switch (msg.what) {
			case 1:
				pay_time.setText(msg.arg1 + "分" + msg.arg2 + "秒");
				// At 0 minutes 0 seconds the button already stops taking clicks, before message 2
				// arrives and calls setEnabled(false).
				if (msg.arg1 == 0 && msg.arg2 == 0) {
					pay_button.setClickable(false);
					pay_button.setBackgroundResource(R.drawable.btn_grey);
				}
				break;
			case 2:
				pay_button.setEnabled(false);
				pay_button.setBackgroundResource(R.drawable.btn_grey);
				break;

			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onInit() {
		req = new PayReq();
		layout_2 = (LinearLayout) findViewById(R.id.layout);
		payType = getIntent().getStringExtra("payType");// 支付业务类型
		list = (ListView) findViewById(R.id.list);

		// The payType extra must be present; "recipe" hides layout_2 and every other value shows
		// it.
		if (payType.equals("recipe")) {
			layout_2.setVisibility(View.GONE);
		} else {
			layout_2.setVisibility(View.VISIBLE);
		}

		pay_money = (TextView) findViewById(R.id.pay_money);
		pay_time = (TextView) findViewById(R.id.pay_time);
		pay_button = (Button) findViewById(R.id.pay_button);
		hospId = getIntent().getStringExtra("hospId");
		orderId = getIntent().getStringExtra("orderId");
		guid = getIntent().getStringExtra("guid");
		userId = settings.getString("userId", "");
		downTime = getIntent().getStringExtra("outTime");
		hospName = getIntent().getStringExtra("hospitalName");
		Log.i("info", hospName +":paynewac hospanme");
		dept = getIntent().getStringExtra("departmentName");

		Date date = new Date();
		long downServerTime = date.getTime();
		if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(downTime)) {
			// Integer division keeps whole seconds. For example, a deadline 90,500 ms after now
			// gives 90, which later shows as 1分30秒. A past deadline gives a negative value.
			time = (int) ((Long.parseLong(downTime) - downServerTime) / 1000);
		}

		initActionBar();

		String totalfee = getIntent().getStringExtra("totalfee");
		pay_money.setText(totalfee);

		pay_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each branch asks getPayInfo for order data using the same channel code as the
				// list ids: alipay "2", weixin "3", UnionPay "1", UnionNewPay "11". The cb, icbc
				// and cm branches do nothing.
				if (selectPay.equals("alipay")) {
					progressDialog = ProgressDialog.show(PayStyleActivity.this,
							"提示", "请稍候...", true, false);
					progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// 点击返回键的处理
							if (keyCode == KeyEvent.KEYCODE_BACK
									&& progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							return false;
						}
					});
					// PayTask.pay blocks until the Alipay flow returns, so it runs on a worker
					// thread and posts the raw result string as what 1.
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							try {
								String orderInfo = appointmentService
										.getPayInfo(userId, orderId, "2");
								PayTask alipay = new PayTask(PayStyleActivity.this);
								String result = alipay.pay(orderInfo);

								Message msg = new Message();
								msg.what = 1;
								msg.obj = result;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					};
					// 必须异步调用
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else if (selectPay.equals("weixin")) {
					progressDialog = ProgressDialog.show(PayStyleActivity.this,
							"提示", "请稍候...", true, false);
					progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// 点击返回键的处理
							if (keyCode == KeyEvent.KEYCODE_BACK
									&& progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							return false;
						}
					});
					// Only fetches the WeChat order JSON here; the PayReq is built and sent on the
					// main thread in mHandler case 6.
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							try {
								String orderInfo = appointmentService
										.getPayInfo(userId, orderId, "3");
								Message msg = new Message();
								msg.what = 6;
								msg.obj = orderInfo;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					};
					// 必须异步调用
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else if (selectPay.equals("UnionPay")) {
					// Unlike the other channels, this branch shows no progress dialog, and its
					// payload goes to mHandler case 5.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								String lanchPay = appointmentService.getPayInfo(
										userId, orderId, "1");

								Message msg = new Message();
								msg.what = 5;
								msg.obj = lanchPay;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							}

						}
					});
					thread.start();
				} else if (selectPay.equals("cb")) {

				} else if (selectPay.equals("icbc")) {

				} else if (selectPay.equals("cm")) {

				} else if (selectPay.equals("UnionNewPay")) {
					progressDialog = ProgressDialog.show(PayStyleActivity.this,
							"提示", "请稍候...", true, false);
					progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// 点击返回键的处理
							if (keyCode == KeyEvent.KEYCODE_BACK
									&& progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							return false;
						}
					});
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							try {
								String orderInfo = appointmentService
										.getPayInfo(userId, orderId, "11");
								Message msg = new Message();
								msg.what = 7;
								msg.obj = orderInfo;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					};
					// 必须异步调用
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else {
					// Reached when selectPay is empty, which happens when no pay way has loaded or
					// the clicked row's id is not one of the mapped values.
					Toast.makeText(PayStyleActivity.this, "请选择支付方式",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Only appointments have a deadline, so only they get the countdown.
		if (payType.equals("appointment")) {
			new Thread() {
				public void run() {
					// Sends one tick per second, including 0. With time 2 it shows 0分2秒, 0分1秒 and
					// 0分0秒, exits at -1 and then sends what 2. A negative start sends only what 2.
					while (time >= 0) {
						Message msg = handler.obtainMessage(1);
						msg.arg1 = time / 60;
						msg.arg2 = time % 60;
						handler.sendMessage(msg);

						try {
							Thread.sleep(1000);
							// The decrement runs only after a full sleep, so an interrupt repeats
							// the same second.
							time--;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// 倒计时结束后禁用支付按钮
					Message msg = handler.obtainMessage(2);
					handler.sendMessage(msg);
				};
			}.start();
		}
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("支付");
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
		// appointmentService created here is also used by the pay button's threads, so a click
		// depends on this load having run first.
		wayList = appointmentService.getPayWays(hospId);

		// Code 1 matches the case that onHandleMessage handles.
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With an empty list, no adapter is set and selectPay stays empty.
			if (wayList.size() > 0) {
				String defaultPayWay = wayList.get(0).getPayWayTypeId();

				// The same id-to-key mapping as the row click. An id outside this set leaves
				// selectPay unchanged, although row 0 is still highlighted.
				if (defaultPayWay.equals("2")) {
					selectPay = "alipay";
				} else if (defaultPayWay.equals("3")) {
					selectPay = "weixin";
				} else if (defaultPayWay.equals("11")) {
					selectPay = "UnionNewPay";
				} else if (defaultPayWay.equals("4")) {
					selectPay = "icbc";
				} else if (defaultPayWay.equals("1")) {
					selectPay = "UnionPay";
				}
				// Marks only row 0 as selected; for example, three ways give {0:true, 1:false,
				// 2:false}.
				Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
				selectedMap.put(0, true);
				for (int i = 1; i < wayList.size(); i++) {
					selectedMap.put(i, false);
				}

				adapter = new PayWayAdapter(this, wayList, defaultPayWay,
						selectedMap);
				list.setAdapter(adapter);
				adapter.setSelectedPosition(0);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,
							long id) {
						// Moves the highlight and updates selectPay, then notifyDataSetChanged
						// redraws the rows.
						adapter.setSelectedPosition(position);
						if (wayList.get(position).getPayWayTypeId()
								.equals("2")) {
							selectPay = "alipay";
						} else if (wayList.get(position).getPayWayTypeId()
								.equals("3")) {
							selectPay = "weixin";
						} else if (wayList.get(position).getPayWayTypeId()
								.equals("11")) {
							selectPay = "UnionNewPay";
						} else if (wayList.get(position).getPayWayTypeId()
								.equals("4")) {
							selectPay = "icbc";
						} else if (wayList.get(position).getPayWayTypeId()
								.equals("1")) {
							selectPay = "UnionPay";
						}
						adapter.notifyDataSetChanged();
					}
				});
			}

			break;
		}
	}

	/****
	 * 处理各支付方式的结果通知
	 */
	private Handler mHandler = new Handler() {
		// Runs on the main thread: what 1 is the Alipay result, 5 the UnionPay payload, 6 the
		// WeChat JSON, 7 the UnionNewPay payload and 8 the server confirmation.
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1: {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Result parses the raw Alipay string. Only status 9000 continues; any other
				// status just closes the dialog and stays on this screen.
				final Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus();

				if (resultStatus.equals("9000")) {
					try {

						DBManager dbManager = new DBManager(PayStyleActivity.this);
						// Marks the local record paid by guid, then reports the payment to the
						// server with code "2". The exceptions are only printed, and navigation
						// home still happens.
						dbManager.updateIsPay(guid);
						if (payType.equals("recipe")) {
							Toast.makeText(PayStyleActivity.this, "支付成功", Toast.LENGTH_LONG).show();
						}
						payService = app.getServiceFactory()
								.createPayService();
						payService.clientPaid(userId, orderId, "2");
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NetworkException e) {
						e.printStackTrace();
					}
					// Returns to AppHomeActivity with the isPosition extra and closes this screen.
					Intent intent = new Intent(PayStyleActivity.this, AppHomeActivity.class);
					intent.putExtra("isPosition", "isPosition");
					startActivity(intent);
					finish();
				}
				break;
			}
			case 5: {
				// Hands the UnionPay payload, order, user and the current payService field to
				// Star_Upomp_Pay.
				star = new Star_Upomp_Pay();
				star.start_upomp_pay(PayStyleActivity.this, (String) msg.obj,
						orderId, payService, userId);
			}
				break;

			case 6: {
				// genPayReq fills req, and its returned appid registers msgApi before the request
				// is sent.
				String resultId = genPayReq((String) msg.obj);
				msgApi.registerApp(resultId);
				msgApi.sendReq(req);
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
				break;
			case 7: {

				// A blank payload is shown as a toast; otherwise the UnionPay plugin starts with
				// mode "00" when MyApp.isFormal is set, and "01" when it is not.
				if (StringUtils.isNotBlank((String) msg.obj)) {
					if (MyApp.isFormal) {
						UPPayAssistEx.startPayByJAR(PayStyleActivity.this,
								com.unionpay.uppay.PayActivity.class, null,
								null, (String) msg.obj, "00");
					} else {
						UPPayAssistEx.startPayByJAR(PayStyleActivity.this,
								com.unionpay.uppay.PayActivity.class, null,
								null, (String) msg.obj, "01");
					}
				} else {
					Toast.makeText(PayStyleActivity.this, (String) msg.obj,
							Toast.LENGTH_SHORT).show();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
				break;
			case 8:
				// The Boolean that clientPaid returned on the onActivityResult thread.
				boolean flag = (Boolean) msg.obj;
				if (flag) {
					Toast.makeText(PayStyleActivity.this, "支付成功",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent(PayStyleActivity.this,
							AppHomeActivity.class);
					intent.putExtra("isPosition", "isPosition");
					startActivity(intent);
					finish();

				} else {
					Toast.makeText(PayStyleActivity.this, "支付失败",
							Toast.LENGTH_SHORT).show();
				}

				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that come back without an Intent are ignored.
		if (data == null) {
			return;
		}

		// Only a pay_result of "success", in any letter case, leads to confirmation; other values
		// do nothing.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			// 支付成功时，去服务端确认订单支付状态
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						MyApp app = (MyApp) getApplicationContext();
						IPayService payService = app.getServiceFactory()
								.createPayService();
						boolean b = payService.clientPaid(userId, orderId, "2");
						Message msg = new Message();
						msg.what = 8;
						msg.obj = b;
						mHandler.sendMessage(msg);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();

		}

	}

	/**
	 * 支付成功后修改订单状态
	 * 
	 * @param activity
	 * @param orderId
	 * @param userId
	 */
	public void clientPaid(Activity activity, String orderId, String userId) {
		// Runs the server call on the caller's thread and shows toasts directly, so it must be
		// called from the main thread. It navigates with the activity argument but shows the
		// success toast on this instance.
		try {
			MyApp app = (MyApp) activity.getApplicationContext();
			IPayService payService = app.getServiceFactory().createPayService();
			boolean b = payService.clientPaid(userId, orderId, "2");
			if (b) {
				Toast.makeText(PayStyleActivity.this, "支付成功", Toast.LENGTH_LONG)
						.show();
				Intent intent = new Intent(activity, AppHomeActivity.class);
				intent.putExtra("isPosition", "isPosition");
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		}
	}

	private String genPayReq(String result) {
		try {
			// Each key must be present; getString throws JSONException on the first missing one,
			// leaving req only partly filled.
			JSONObject json = new JSONObject(result);
			appid = json.getString("appid");
			String partnerid = json.getString("partnerid");
			String prepayid = json.getString("prepayid");
			String packageName = json.getString("packageName");
			String nonce_str = json.getString("nonce_str");
			String sign = json.getString("sign");
			// Converts milliseconds to whole seconds; for example, 1,234,567 ms becomes "1234".
			String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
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
		// Returns the appId that ended up on req after parsing.
		return req.appId;
	}
}
