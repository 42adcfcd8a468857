/*
 * Shows the amount due for an order, lets the user pick a pay way, then fetches pay info from the
 * appointment service on a background thread and hands it to the Alipay or WeChat SDK. onLoadData
 * loads the hospital's pay ways, and onHandleMessage hides the Alipay option when that list lacks
 * type "2". Background threads report back through two handlers: handler drives a 15-minute
 * countdown and disables the pay button when it ends, while mHandler acts on the Alipay result or
 * builds and sends a WeChat PayReq. selectPay, set by the radio group, decides which branch the
 * pay button takes, and appointmentService is assigned only in onLoadData, so paying needs that to
 * have run first.
 */
package com.neusoft.healthcarebao.pay.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;
import com.neusoft.healthcarebao.pay.model.Star_Upomp_Pay;
import com.neusoft.util.DBManager;
import com.neusoft.util.Result;
import com.neusoft.widget.ActionBar;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMentListActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Created in onLoadData; the pay-button threads call it, so they depend on onLoadData having
	 * run.
	 */
	private IAppointmentService appointmentService;
	/**
	 * Set by genPayReq from the JSON "appid" key and returned by it; mHandler registers req.appId
	 * with msgApi.
	 */
	String appid;
	private ProgressDialog progressDialog;
	Map<String, String> resultunifiedorder;
	StringBuffer sb;
	/**
	 * One request object reused for every WeChat attempt; genPayReq overwrites its fields before
	 * mHandler sends it.
	 */
	PayReq req;
	
	
	private List<PayWayDto> wayList;
	private TextView tv_money_pay_new;
	private RadioGroup rg;
	/**
	 * Starts as "alipay" to match rb_1; onHandleMessage sets it to "" when Alipay is unavailable,
	 * and then a click on the pay button matches no branch until another option is picked.
	 */
	private String selectPay = "alipay";
	private TextView tv_time;
	private Button btn_pay_new;
	private String orderId = "";
	private String userId = "";
	private String hospId;
	private String guid = "";
	
	RadioButton rb_1;
	RadioButton rb_2;
	RadioButton rb_3;
	RadioButton rb_4;
	RadioButton rb_5;
	RadioButton rb_6;
	
	
	private Star_Upomp_Pay star;
	/**
	 * what-code for the Alipay result on mHandler; WeChat pay info travels with what 6 instead.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Created with a null app id; the id from the server's order data is registered just before
	 * each WeChat request.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayMentListActivity.this,
			null);
	private int time;
	/**
	 * Runs on the main thread: what 1 shows the time left, so 125 seconds arrive as arg1 2 and
	 * arg2 5 and display "2分5秒内"; what 2 disables the pay button once the countdown ends.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tv_time.setText(msg.arg1 + "分" + msg.arg2 + "秒内");
				break;
			case 2:
				btn_pay_new.setEnabled(false);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_payment_list;
	}

	@Override
	protected void onInit() {
		req = new PayReq();
		sb = new StringBuffer();
		hospId = this.getIntent().getStringExtra("hospId");
		orderId = this.getIntent().getStringExtra("orderId");
		guid = this.getIntent().getStringExtra("guid");
		// Read from shared settings with "" as default, then sent with every getPayInfo call.
		userId = settings.getString("userId", "");
		//设置actionbar
		this.initActionBar();
		Intent intent = getIntent();
		String totalfee = intent.getStringExtra("totalfee");
		tv_money_pay_new = (TextView)this.findViewById(R.id.tv_money_pay_new);
		tv_money_pay_new.setText(totalfee);
		rg = (RadioGroup)this.findViewById(R.id.id_select_radio);
		rb_1 = (RadioButton)this.findViewById(R.id.rb_1);
		rb_2 = (RadioButton)this.findViewById(R.id.rb_2);
		rb_3 = (RadioButton)this.findViewById(R.id.rb_3);
		rb_4 = (RadioButton)this.findViewById(R.id.rb_4);
		rb_5 = (RadioButton)this.findViewById(R.id.rb_5);
		rb_6 = (RadioButton)this.findViewById(R.id.rb_6);
		// Maps each radio id to the key the click listener tests; an unrecognised id leaves
		// selectPay unchanged.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_1) {
					selectPay = "alipay";
				}else if (checkedId == R.id.rb_2) {
					selectPay = "weixin";
				}else if (checkedId == R.id.rb_3) {
					selectPay = "UnionPay";
				}else if (checkedId == R.id.rb_4) {
					selectPay = "cb";
				}else if (checkedId == R.id.rb_5) {
					selectPay = "icbc";
				}else if (checkedId == R.id.rb_6) {
					selectPay = "cm";
				}
			}
		});
		tv_time = (TextView)this.findViewById(R.id.tv_time_pay_new);
		btn_pay_new = (Button)this.findViewById(R.id.btn_pay_new);
		btn_pay_new.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (selectPay.equals("alipay")) {
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							// The network call and PayTask.pay both block, so they run off the
							// main thread and pass the result string to mHandler; a
							// NetworkException only prints a stack trace and the user sees no
							// message.
							try {
								final String orderInfo = appointmentService.getPayInfo(userId, orderId, "2");
								PayTask alipay = new PayTask(
										PayMentListActivity.this);
								String result = alipay.pay(orderInfo);
								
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
				}else if (selectPay.equals("weixin")) {
					// The dialog cannot be cancelled by the user; the finally block below
					// dismisses it whether the fetch succeeded or threw.
					progressDialog = ProgressDialog.show(PayMentListActivity.this, "",
							"请稍候...", true, false);
					Runnable payRunnable = new Runnable() {
						
						@Override
						public void run() {
							try {
								final String orderInfo = appointmentService.getPayInfo(userId, orderId, "3");
								Message msg = new Message();
								msg.what = 6;
								msg.obj = orderInfo;
								mHandler.sendMessage(msg);
							} catch (NetworkException e) {
								e.printStackTrace();
							} finally {
								if (progressDialog != null) {
									progressDialog.dismiss();
									progressDialog = null;
								}
							}
						}
					};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}else if (selectPay.equals("UnionPay")) {
					Thread thread = new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								// Pay way code "1" is used here, against "2" for Alipay and "3"
								// for WeChat; Looper.prepare and loop then give this thread a
								// message queue and keep it running.
								appointmentService.getPayInfo(userId, orderId, "1");
								Looper.prepare();
								Looper.loop();
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					});
					thread.start();
				}else if (selectPay.equals("cb")) {
					
				}else if (selectPay.equals("icbc")) {
					
				}else if (selectPay.equals("cm")) {
					
				}
			}
		});
		// Counts from 900 seconds down to 0, posting one what-1 message per second, then one
		// what-2 message; with 901 ticks the last time shown is 0分0秒. An InterruptedException
		// skips the decrement, so that second is shown again.
		new Thread() {

			public void run() {
				time = 900;
				while (time >= 0) {
					Message msg = handler.obtainMessage(1);
					msg.arg1 = time / 60;
					msg.arg2 = time % 60;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
						time = time - 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				Message msg = handler.obtainMessage(2);
				handler.sendMessage(msg);
			};
		}.start();


	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("支付");
		// 左侧按钮
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				PayMentListActivity.this.finish();
			}
		});
	}

	

	

	@Override
	protected void onLoadData() throws NetworkException {
		// Pay ways are loaded for the hospital passed in the intent; setMessage(1) signals with
		// code 1, the code onHandleMessage checks.
		appointmentService = app.getServiceFactory().CreateAppointmentService();
		wayList = appointmentService.getPayWays(hospId);
		this.setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// 支付宝 (pay way "2") is hidden, and no longer the default selection, only when the loaded
		// pay ways lack it.
		if (msg.what == 1 && wayList != null) {
			for (PayWayDto way : wayList) {
				if (way.getPayWayTypeId().equals("2")) {
					return;
				}
			}
			// Reached only when no entry has type id "2", so an empty list also hides Alipay; a
			// null list skips the check and keeps every option shown.
			this.rb_1.setVisibility(View.GONE);
			selectPay = "";
		}
	}

	

	

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				// Only status "9000" moves on: the guid's record is updated through DBManager,
				// then the diagnosis screen opens and this one closes; any other status leaves the
				// user here to try again.
				Result result = new Result((String) msg.obj);
				if (result.resultStatus().equals("9000")) {
					try {
						DBManager dbManager = new DBManager(PayMentListActivity.this);
						dbManager.updateIsRead(guid);
					} catch (NumberFormatException e) {
						
						e.printStackTrace();
					}
					Intent in = new Intent(PayMentListActivity.this,NewGuidDiagnosisActivity.class);
					startActivity(in);
					PayMentListActivity.this.finish();
				}
				break;
			// The JSON pay info from the server fills req, whose appId is registered with msgApi
			// before sendReq.
			case 6:
				genPayReq((String) msg.obj);
				msgApi.registerApp(req.appId);
				msgApi.sendReq(req);
			default:
				break;
			}
		};
	};
	
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // getHandlerMessage runs before the null check, so it is called even when the result
        // carries no data.
        this.getHandlerMessage();
        if (data == null) {  
        return;  
        }  
        // Reads the "xml" byte extra and shows it as UTF-8 text in a toast.
        byte[] xml = data.getExtras().getByteArray("xml");  
        try{  
        String Sxml = new String(xml,"utf-8");  
        Toast.makeText(this, Sxml, 300).show();
        }  
        catch (UnsupportedEncodingException e) {  
          e.printStackTrace();  
        }  
    }  
	
	
	
	/**
	 * Copies the server's fields into req, and the sign is taken as given from the JSON rather
	 * than computed here; a missing key throws JSONException, which is only printed, leaving req
	 * with values from this and earlier calls and appid possibly from a previous call.
	 */
	private String genPayReq(String orderStr) {
		
			try {
				JSONObject json = new JSONObject(orderStr);

			    appid = json.getString("appid");
			    String partnerid = json.getString("partnerid");
			    String prepayid = json.getString("prepayid");
			    String packageName = json.getString("packageName");
			    String nonce_str = json.getString("nonce_str");
			    String sign = json.getString("sign");
			    String timeStamp = json.getString("timestamp");
			    
				
				req.appId = appid;
				req.partnerId = partnerid;
				req.prepayId = prepayid;
				req.packageValue = packageName;
				req.nonceStr = nonce_str;
				req.timeStamp = timeStamp;
				List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				signParams.add(new BasicNameValuePair("appid", req.appId));
				signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
				signParams.add(new BasicNameValuePair("package",
						req.packageValue));
				signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
				signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
				signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
				req.sign = sign;

				// Appends to sb each time parsing gets this far; sb is never cleared, so entries
				// from repeated attempts accumulate.
				sb.append("sign\n" + req.sign + "\n\n");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return appid;
	}
	private void onResp(BaseResp resp) {
		// 5: WeChat pay response type
		if (resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
		}
	}
}
