/*
 * Lets the user pay an order on one screen and then confirms the payment with the server.
 * onLoadData fetches the hospital's pay ways, and case 1 of onHandleMessage shows only the
 * matching radio rows. The radio listener writes selectPay, and the pay button dispatches on it.
 * Each channel fetches its pay info on a worker thread with a per-channel type code and posts the
 * result to mHandler, which hands it to Alipay, WeChat or UnionPay on the UI thread. For
 * appointments, a countdown thread ticks through handler and disables the button when the time
 * runs out.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 支付Activity
public class PayNewActivity extends HealthcarebaoNetworkActivity {
	private TextView tv_money_pay_new;// 要支付的金额
	private TextView tv_time;// 时间
	RadioButton rb_1; // 支付宝
	RadioButton rb_2; // 微信
	RadioButton rb_3; // 银联
	RadioButton rb_4; // 中国银行
	RadioButton rb_5; // 工商银行
	RadioButton rb_6; // 招商银行
	RadioButton rb_7;//银联新支付通道
	RelativeLayout relativelayout_alipay;
	RelativeLayout relativelayout_weixin;
	RelativeLayout relativelayout_yinlian;
	RelativeLayout relativelayout_zhongguoyinhang;
	RelativeLayout relativelayout_icbc;
	RelativeLayout relativelayout_cmb;
	RelativeLayout relativelayout_union;//银联新支付
	private RadioGroup rg;
	private LinearLayout layout_2;
	private IAppointmentService appointmentService;
	private IPayService payService;
	private Button btn_pay_new;
	private List<PayWayDto> wayList;// 全部支付方式列表
	/**
	 * Seconds left until the outTime extra. onInit sets it once, and the countdown thread
	 * decrements it once per second until it drops below zero.
	 */
	private int time = 0;
	/**
	 * Shared by the click branches that create it, their back-key listeners and mHandler. Each
	 * path checks for null and nulls it after dismissing, so a dialog already closed by the back
	 * key is not dismissed again.
	 */
	private ProgressDialog progressDialog;
	private PayReq req;// 微信支付时使用的
	private Star_Upomp_Pay star;
	private String selectPay = "";// 支付方式:alipay - 支付宝,weixin - 微信,UnionPay - 银联,cb - 中国银行,icbc-
									// 工商银行,cm - 招商银行,UnionNewPay - 银联新支付通道
	private String orderId = "";
	private String userId = "";
	private String guid = "";
	private String payType;
	/**
	 * Built at field initialisation with this activity as its context. Case 6 of mHandler
	 * registers it with the app id from genPayReq before every sendReq.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);// 微信支付接口
	/**
	 * Overwritten by genPayReq with the appid field of the server's JSON.
	 */
	private String appid = "";// 微信APPID
	private String downTime = "";
	private String hospName;
	private String hospId;
	private String dept;

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when the isRelease string resource is exactly "true".
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageEnd("支付列表");
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageStart("支付列表");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_pay_new;
	}

	@Override
	protected void onInit() {
		req = new PayReq();
		// equals is called on payType below, so the extra must be present. "recipe" hides
		// layout_2, "appointment" also starts the countdown, and any other value shows layout_2
		// with no countdown.
		payType = getIntent().getStringExtra("payType");
		layout_2 = (LinearLayout) findViewById(R.id.layout);
		if (payType.equals("recipe")) {
			layout_2.setVisibility(View.GONE);
		} else {
			layout_2.setVisibility(View.VISIBLE);
		}
		hospId = getIntent().getStringExtra("hospId");
		orderId = getIntent().getStringExtra("orderId"); // 得到orderId
		guid = getIntent().getStringExtra("guid");
		// Read from the base class's preferences. It is an empty string when no user is stored.
		userId = settings.getString("userId", ""); // 当前用户Id
		downTime = getIntent().getStringExtra("outTime");
		hospName = getIntent().getStringExtra("hospitalName");
		Log.i("info", hospName+":paynewac hospanme");
		dept = getIntent().getStringExtra("departmentName");
		Date date = new Date();
		long downServerTime = date.getTime();

		// Example: an outTime of 1000090000 ms against a current time of 1000000000 ms gives
		// (90000)/1000 = 90 seconds. An empty or missing outTime leaves time at 0. An outTime
		// already in the past makes time negative.
		if(!com.ta.utdid2.android.utils.StringUtils.isEmpty(downTime)){
			time = (int) ((Long.parseLong(downTime) - downServerTime)/1000);
		}
		initActionBar();
		String totalfee = getIntent().getStringExtra("totalfee"); // 得到缴费金额
		tv_money_pay_new = (TextView) findViewById(R.id.tv_money_pay_new);
		tv_money_pay_new.setText(totalfee);
		rb_1 = (RadioButton) findViewById(R.id.rb_1);
		rb_2 = (RadioButton) findViewById(R.id.rb_2);
		rb_3 = (RadioButton) findViewById(R.id.rb_3);
		rb_4 = (RadioButton) findViewById(R.id.rb_4);
		rb_5 = (RadioButton) findViewById(R.id.rb_5);
		rb_6 = (RadioButton) findViewById(R.id.rb_6);
		rb_7 = (RadioButton) findViewById(R.id.rb_7);
		relativelayout_alipay = (RelativeLayout) findViewById(R.id.relativelayout_alipay);
		relativelayout_weixin = (RelativeLayout) findViewById(R.id.relativelayout_weixin);
		relativelayout_yinlian = (RelativeLayout) findViewById(R.id.relativelayout_yinlian);
		relativelayout_zhongguoyinhang = (RelativeLayout) findViewById(R.id.relativelayout_zhongguoyinhang);
		relativelayout_icbc = (RelativeLayout) findViewById(R.id.relativelayout_icbc);
		relativelayout_cmb = (RelativeLayout) findViewById(R.id.relativelayout_cmb);
		relativelayout_union= (RelativeLayout) findViewById(R.id.relativelayout_union);
		rg = (RadioGroup) findViewById(R.id.id_select_radio);
		// Maps the checked button to the string that the click handler dispatches on. A checked id
		// outside this chain leaves selectPay at its previous value.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_1) {
					selectPay = "alipay";
				} else if (checkedId == R.id.rb_3) {
					selectPay = "UnionPay";
				} else if (checkedId == R.id.rb_4) {
					selectPay = "cb";
				} else if (checkedId == R.id.rb_5) {
					selectPay = "icbc";
				} else if (checkedId == R.id.rb_6) {
					selectPay = "cm";
				}else if (checkedId == R.id.rb_7) {
					selectPay = "UnionNewPay";//银联新支付通道
				}
			}
		});
		tv_time = (TextView) findViewById(R.id.tv_time_pay_new);
		btn_pay_new = (Button) findViewById(R.id.btn_pay_new);
		// Only appointments go through the lock check. Other pay types keep the button active
		// unless the countdown disables it.
		if (payType.equals("appointment")) {
			if (tv_time.getText() == null) {
				// 不可支付
				btn_pay_new.setClickable(false);
				btn_pay_new.setBackgroundResource(R.drawable.btn_grey);
			}
		}
		btn_pay_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// In the Alipay, WeChat and new UnionPay branches, show(…, true, false) opens an
				// indeterminate dialog that cannot be cancelled by touch. The key listener is then
				// the only way to close it before the pay step finishes.
				if (selectPay.equals("alipay")) {
					// 点击确认支付的动作
					progressDialog = ProgressDialog.show(PayNewActivity.this,
							"提示", "请稍候...", true, false);
					progressDialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								public boolean onKey(DialogInterface dialog,
										int keyCode, KeyEvent event) {
									// The back key only closes the dialog; the worker thread keeps
									// running. Because the listener returns false, the key is not
									// consumed here.
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										if (progressDialog != null) {
											progressDialog.dismiss();
											progressDialog = null;
										}
									}
									return false;
								}
							});
					// getPayInfo and PayTask.pay block, so they run off the UI thread, and the raw
					// result reaches mHandler as SDK_PAY_FLAG. On NetworkException nothing is
					// posted, and the dialog stays until the back key closes it.
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							try {
								String orderInfo = appointmentService.getPayInfo(userId, orderId, "2");// 根据订单Id获取支付宝的订单信息
								PayTask alipay = new PayTask(PayNewActivity.this);
								String result = alipay.pay(orderInfo); // 提交给支付宝，返回支付结果
								Message msg = new Message();
								msg.what = SDK_PAY_FLAG;
								msg.obj = result;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else if (selectPay.equals("weixin")) {
					progressDialog = ProgressDialog.show(PayNewActivity.this,
							"提示", "请稍候...", true, false);
					progressDialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								public boolean onKey(DialogInterface dialog,
										int keyCode, KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										if (progressDialog != null) {
											progressDialog.dismiss();
											progressDialog = null;
										}
									}
									return false;
								}
							});
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							try {
								// Type code "3" asks for WeChat pay data. Message 6 sends it to
								// genPayReq and msgApi on the UI thread.
								String orderInfo = appointmentService.getPayInfo(userId, orderId, "3");// 根据订单Id获取微信的订单信息
								Message msg = new Message();
								msg.what = 6;
								msg.obj = orderInfo;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} else if (selectPay.equals("UnionPay")) {
					// This branch shows no progress dialog. The pay string fetched with type code
					// "1" goes to case 5 of mHandler.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								String lanchPay = appointmentService
										.getPayInfo(userId, orderId, "1");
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
				} else if (selectPay.equals("cb") || selectPay.equals("icbc")
						|| selectPay.equals("cm")) {
					// 中国银行,工行,招行支付暂不处理
				}else if(selectPay.equals("UnionNewPay")){
					//银联新支付通道
					progressDialog = ProgressDialog.show(PayNewActivity.this,
							"提示", "请稍候...", true, false);
					progressDialog
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								public boolean onKey(DialogInterface dialog,
										int keyCode, KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										if (progressDialog != null) {
											progressDialog.dismiss();
											progressDialog = null;
										}
									}
									return false;
								}
							});
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							try {
								// "11" is the same type id that makes rb_7 visible in
								// onHandleMessage. The result goes to case 7.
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
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}else {
					// Reached while selectPay is still "", that is, before any listed radio button
					// has been checked.
					Toast.makeText(PayNewActivity.this, "请选择支付方式",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 创建倒计时
		if (payType.equals("appointment")) {
			// Countdown thread that posts one tick per second to handler, so the UI updates happen
			// on the main thread.
			new Thread() {
				@Override
				public void run() {
					// Example: time 90 sends arg1 = 1 and arg2 = 30, shown as "1分30秒". The tick at
					// time 0 sends 0 and 0. time then becomes -1, the loop ends and message 2 is
					// sent. A negative starting time skips the loop and sends message 2 at once.
					while (time >= 0) {
						Message msg = handler.obtainMessage(1);
						msg.arg1 = time / 60;
						msg.arg2 = time % 60;
						handler.sendMessage(msg);
						try {
							sleep(1000);
							time--; // 秒
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Message msg = handler.obtainMessage(2);
					handler.sendMessage(msg);
				}
			}.start();
		}
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		// 标题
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

		// The click-handler threads call getPayInfo on appointmentService, so they depend on this
		// assignment having run. setMessage(1) pairs with case 1 of onHandleMessage, which renders
		// wayList.
		appointmentService = app.getServiceFactory().CreateAppointmentService();
		// 获取所有支付方式的List
		wayList = appointmentService.getPayWays(hospId);
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {

		// Type ids map to rows as "2" Alipay, "1" UnionPay, "5", "4" and "6" the three banks, and
		// "11" the new UnionPay channel. Ids that are not listed are ignored, and a duplicate id
		// only shows the same row again. No case here shows rb_2.
		switch (msg.what) {
		case 1:
			// 渲染 根据PayWayDto列表的单个对象的typeId来判断 类型
			for (int i = 0; i < wayList.size(); i++) {
				if (wayList.get(i).getPayWayTypeId().equals("2")) {
					// 支付宝
					rb_1.setVisibility(View.VISIBLE);
					relativelayout_alipay.setVisibility(View.VISIBLE);
				} else if (wayList.get(i).getPayWayTypeId().equals("1")) {
					// 银联支付
					rb_3.setVisibility(View.VISIBLE);
					relativelayout_yinlian.setVisibility(View.VISIBLE);
				} else if (wayList.get(i).getPayWayTypeId().equals("5")) {
					// 中国银行
					rb_4.setVisibility(View.VISIBLE);
					relativelayout_zhongguoyinhang.setVisibility(View.VISIBLE);
				} else if (wayList.get(i).getPayWayTypeId().equals("4")) {
					// 中国工商银行
					rb_5.setVisibility(View.VISIBLE);
					relativelayout_icbc.setVisibility(View.VISIBLE);
				} else if (wayList.get(i).getPayWayTypeId().equals("6")) {
					// 中国招商银行
					rb_6.setVisibility(View.VISIBLE);
					relativelayout_cmb.setVisibility(View.VISIBLE);
				}else if (wayList.get(i).getPayWayTypeId().equals("11")) {
					// 银联新支付
					rb_7.setVisibility(View.VISIBLE);
					relativelayout_union.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Message codes on mHandler are SDK_PAY_FLAG (1) for the Alipay result, 5 UnionPay, 6 WeChat,
	 * 7 new UnionPay and 8 the server confirmation. handler uses its own separate codes 1 and 2.
	 */
	private static final int SDK_PAY_FLAG = 1;
	Map<String, String> resultunifiedorder;
	/**
	 * Created during field initialisation on the UI thread, so handleMessage runs there. This lets
	 * the worker threads hand SDK launches and UI changes to this handler.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Result parses the raw string returned by PayTask. Only a resultStatus of "9000"
				// is handled. Any other status closes the dialog and leaves the user on this
				// screen with no message.
				Result result = new Result((String) msg.obj);
				if (result.resultStatus().equals("9000")) {
					try {
						// First marks the local record for guid as paid, then confirms with the
						// server using type code "2".
						DBManager db = new DBManager(PayNewActivity.this);
						db.updateIsPay(guid);
						// 给用户个提示
						if (payType.equals("recipe")){
							Toast.makeText(PayNewActivity.this, "支付成功", Toast.LENGTH_LONG).show();
						}
						payService = app.getServiceFactory().createPayService();
						payService.clientPaid(userId, orderId, "2"); // 确认支付 2 为支付宝，3为微信
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NetworkException e) {
						e.printStackTrace();
					}
					// Navigation runs after the try block, so the user is sent home even when the
					// confirmation threw a NetworkException.
					Intent intent = new Intent(PayNewActivity.this,
							AppHomeActivity.class);
					intent.putExtra("isPosition", "isPosition");
					startActivity(intent);
					finish();
				}
				break;
			}
			case 5:// 银联
				star = new Star_Upomp_Pay();
				star.start_upomp_pay(PayNewActivity.this, (String) msg.obj,
						orderId, payService, userId);
				break;
			case 6:// 微信
				// genPayReq fills req and returns its app id. The dialog closes right after
				// sendReq, and nothing in this class waits for the WeChat result.
				final String appid = genPayReq((String) msg.obj);
				msgApi.registerApp(appid);
				msgApi.sendReq(req); // 向微信发送支付请求
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				break;
			case 7:
				//银联新支付
				if (StringUtils.isNotBlank((String)msg.obj)) {
					// "00"启动正式环境 "01"启动测试环境
					if (MyApp.isFormal) {
						UPPayAssistEx.startPayByJAR(PayNewActivity.this,
								com.unionpay.uppay.PayActivity.class, null,
								null, (String)msg.obj, "00");
						
					}else {
						UPPayAssistEx.startPayByJAR(PayNewActivity.this,
								com.unionpay.uppay.PayActivity.class, null,
								null, (String)msg.obj, "01");
					}
				}else {
					Toast.makeText(PayNewActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				break;
			// Posted by the thread in onActivityResult, with the Boolean result of clientPaid as
			// obj. Only true sends the user home.
			case 8: {
				// 接收从PayActivity传回的数据
				if ((Boolean) msg.obj) {
					Toast.makeText(PayNewActivity.this, "支付成功",
							Toast.LENGTH_LONG).show();
					// 支付成功后界面跳转到首页
					Intent intent = new Intent(PayNewActivity.this,
							AppHomeActivity.class);
					intent.putExtra("isPosition", "isPosition");
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(PayNewActivity.this, "支付失败",
							Toast.LENGTH_SHORT).show();
				}
				break;	
			}
			default:
				break;
			}
		}
	};

	@Override
	// 接收从PayActivity的返回值
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data Intent ends the method with no confirmation and no message.
		if (data == null) {
			return;
		}
		String str = data.getExtras().getString("pay_result");
		// The comparison ignores case. Only "success" triggers server confirmation, and "fail" and
		// "cancel" leave the screen unchanged.
		if (str.equalsIgnoreCase("success")) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						MyApp app = (MyApp) getApplicationContext();
						IPayService payService = app.getServiceFactory()
								.createPayService();
						// Confirmation runs on a worker thread with type code "2". The Boolean
						// result goes to case 8 of mHandler.
						boolean isPaid = payService.clientPaid(userId, orderId,
								"2"); // 确认支付
						Message msg1 = new Message();
						msg1.what = 8;
						msg1.obj = isPaid;
						mHandler.sendMessage(msg1);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();
		} else if (str.equalsIgnoreCase("fail")) {
			// 支付失败！
			// 界面停留
		} else if (str.equalsIgnoreCase("cancel")) {
			// 用户取消了支付
			// 界面停留
		}
	}

	/**
	 * Confirms synchronously on the calling thread through the given activity's MyApp. On true it
	 * shows a toast and moves that activity to the home screen. A NetworkException is only
	 * printed, with no toast.
	 */
	public void clientPaid(Activity activity, String orderId, String userId) {
		try {
			MyApp app = (MyApp) activity.getApplicationContext();
			IPayService payService = app.getServiceFactory()
					.createPayService();
			boolean isPaid = payService.clientPaid(userId, orderId, "2"); // 确认支付
			if (isPaid) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				// 支付成功后界面跳转到首页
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

	/**
	 * Countdown handler: message 1 redraws the remaining time, and message 2 locks the pay button.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 更新UI
				tv_time.setText(msg.arg1 + "分" + msg.arg2 + "秒");
				// The 0-minute, 0-second tick makes the button unclickable and grey. Message 2,
				// which follows, also disables it.
				if (msg.arg1 == 0 && msg.arg2 == 0) {
					btn_pay_new.setClickable(false);
					btn_pay_new.setBackgroundResource(R.drawable.btn_grey);
				}
				break;
			case 2:
				// 锁定UI
				btn_pay_new.setEnabled(false);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 生成微信支付所需要的Req对象
	 * 
	 * @param result
	 *            - 调用微信支付WS后的返回值
	 * @return APPID
	 */
	private String genPayReq(String result) {
		try {
			JSONObject json = new JSONObject(result);
			appid = json.getString("appid");
			String partnerid = json.getString("partnerid");

			String prepayid = json.getString("prepayid");
			String packageName = json.getString("packageName");
			String nonce_str = json.getString("nonce_str");
			String sign = json.getString("sign");

			// Generated locally in seconds rather than taken from the server JSON. For example,
			// 1700000000123 ms becomes "1700000000".
			String timeStamp = System.currentTimeMillis() / 1000 + "";

			// The fields are copied into req only after every getString has succeeded. A missing
			// key throws JSONException first, so req keeps its earlier values.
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
		// Returns req.appId, which matches the appid field only after a successful parse.
		return req.appId;
	}
}
