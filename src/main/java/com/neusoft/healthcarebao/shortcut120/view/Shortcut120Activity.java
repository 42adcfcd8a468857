/*
 * Lets a user send a one-tap ambulance request and follow its progress on one screen, moving
 * between the send, urge-hospital and ambulance-on-the-way layouts. A press on send or urge runs
 * sendRequest through a TaskScheduler, and the integer call status it returns goes to
 * handler120Result. The same handler is fed by a local broadcast receiver carrying status updates.
 * The user's phone number comes from onLoadData via onHandleMessage. A one-shot location fix fills
 * strLocation. Both values are read by later requests, so a request sent before they arrive
 * carries empty strings.
 */
package com.neusoft.healthcarebao.shortcut120.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientPrefDto;
import com.neusoft.thrift.impl.NioxApiImplByThrift;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.QuickAmbReq;
import com.telralor.api1.tf.resp.QuickAmbResp;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Shortcut120Activity extends HealthcarebaoNetworkActivity {
	private static final String TAG = "Shortcut120Activity";
	private static final boolean DEBUG = true;
	private static final String DEFAULT_PHONENO = "";
	private static final int MSG_SHOW_PHONENO = 0x100;
	private static final int ONE_SECOND = 1000;
	private static final int STATUS_INVALID = -1;
	private static final int STATUS_NEW_REQ = 1;	// 医院首次检测新的120呼救
	private static final int STATUS_AMBULANCE_DISPATCHED = 2;
	private static final int STATUS_REQ_DONE = 3;
	private static final int STATUS_CANT_DISPATCH_AMBULANCE = 4;
	private static final int STATUS_REQ_CANCEL = 5;
	public static final String ACTION_SHORTCUT_120 = "com.neusoft.niox.shortcut120";
	public static final String EXTRA_STATUS = "shortcut120_status";
	public static final String EXTRA_MSG_BODY = "shortcut120_msg_body";
	/**
	 * Seconds left before the urge button is enabled again; it is reset to 60 when the countdown
	 * ends.
	 */
	private int countDown = 60;
	/**
	 * Non-null only while an urge countdown is running; onDestroy cancels it so ticks stop once
	 * the screen is gone.
	 */
	private Timer timer = null;
	/**
	 * Stays empty when the user is not logged in or the stored preference has no phone.
	 */
	private String phoneNumber = DEFAULT_PHONENO; // 电话号码
	private TextView telephoneNumber = null;
	private TextView tvTelephoneNumberHosp = null;
	private TextView tvTelephoneNumberAmbulance = null;
	private String hospId = null;
	private HospitalNotification notifReceiver = null;
	private NioxApiImplByThrift nioxApi = null;
	private LocationClient mLocationClient;
	private String strLocation = "";

	private void initView() {
		telephoneNumber = (TextView) findViewById(R.id.et_telephone_number);
		tvTelephoneNumberHosp = (TextView)findViewById(R.id.tv_telephone_number_hosp);
		tvTelephoneNumberAmbulance = (TextView)findViewById(R.id.tv_telephone_number_ambulance);
		nioxApi = NioxApiImplByThrift.getSingleton(this);
	}

	/**      
	 * @Title: onClickClose
	 * @Description: 单击关闭按钮
	 * @param v    
	 */
	public void onClickClose(View v) {
		finish();
	}

	/**      
	 * @Title: onClickSendRequest
	 * @Description: 单击发送极速呼救按钮
	 * @param v    
	 */
	public void onClickSendRequest(View v) {
		if(DEBUG) {
			Log.d(TAG, "onClickSendRequest weight=" + v.getWidth() + ", height=" + v.getHeight());
		}
		sendShortcut120RequestByTS();
	}

	void sendShortcut120RequestByTS() {
		// A new scheduler is built per request. It is given this activity and the method name
		// "sendRequest", and the listener below turns its result into a status update.
		TaskScheduler ts = new TaskScheduler();
		ts.setTarget(this);
		ts.setFunc("sendRequest");
		ts.setOnResultListener(new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler ts) {
				Object ret = ts.getResult();
				// A non-Integer result is ignored, so no layout changes.
				if(ret instanceof Integer) {
					handler120Result((Integer)ret, null);
				}
				if(DEBUG) {
					Log.d(TAG, "in sendShortcut120RequestByTS(), OnResultListener.onResultCreated().");
				}
			}
		});
		ts.execute();
	}

	int sendRequest() {
		// Stays -1 unless the server answers with header status 0. A null response, a null header,
		// a non-zero header status and any exception all return -1, which handler120Result only
		// logs.
		int status = STATUS_INVALID;
		
		try {
			QuickAmbReq req = new QuickAmbReq();
			if (hospId != null) {
				// A non-numeric hospId throws here and is caught below, so the request is never
				// sent and -1 is returned.
				req.setHopsId(Integer.parseInt(hospId));
			}
			req.setPhoneNo(phoneNumber);
			String location = strLocation;
			req.setLocation(location);
			QuickAmbResp resp = (QuickAmbResp)nioxApi.requestSslService("quickAmb", req);
			if(resp == null) {
				if(DEBUG) {
					Log.d(TAG, "!!! QuickAmbResp resp = null !!!");
				}
			} else {
				String respMsg = null;
				RespHeader header = resp.getHeader();
				if(header != null) {
					respMsg = String.valueOf(header.getStatus()) + ", " + header.getMsg();
					// Only a zero header status is taken as success; the call status in the body
					// is then returned as-is.
					if(header.getStatus() == 0) {
						status = resp.getCallStatus();
					} else {
						// sendRequest may run off the main thread, so the toast is posted to the
						// UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplication(), R.string.shortcut_120_servicer_fail, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				if(DEBUG) {
					Log.d(TAG, "in sendRequest(), " + "status=" + status + ", location=" + location
							+ ", phoneNumber=" + phoneNumber + ", respMsg=" + respMsg);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "in sendRequest()", e);
		}

		return status;
	}

	/**
	 * @Title: onClickUrge
	 * @Description: 单击催一下按钮, 60秒倒计时, 倒计时完成后可单击
	 * @param v
	 */
	public void onClickUrge(final View v) {
		if(DEBUG) {
			Log.d(TAG, "onClickUrge weight=" + v.getWidth() + ", height=" + v.getHeight());
		}
		// A disabled button means a countdown is already running, so repeated taps neither resend
		// nor start a second timer.
		if(v.isEnabled()) {
			sendShortcut120RequestByTS();
			if(DEBUG) {
				Log.d(TAG, "60 count down");
			}
			v.setEnabled(false);
			timer = new Timer();
			// Starting at new Date() makes the first tick fire at once, then once per ONE_SECOND.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					countDown(v);
				}
			}, new Date(), ONE_SECOND);
		}
	}

	/**
	 * Runs on the Timer thread each second. While countDown is positive it posts a label update;
	 * at zero it stops the timer and posts the restore of the button.
	 */
	private void countDown(final View v) {
		
		if(v != null) {
			final String urge = getResources().getString(R.string.shortcut_120_urge);
			if(countDown > 0) {
				runOnUiThread(new Runnable() {
					@SuppressLint("DefaultLocale")
					@Override
					public void run() {
						// The decrement happens on the UI thread after the label is built.
						// Starting from 60 the button reads "(60)", then "(59)", down to "(1)";
						// the next tick sees 0 and takes the else branch.
						String text = String.format("%s(%d)", urge, countDown--);
						if(v instanceof Button) {
							Button btn = (Button)v;
							btn.setText(text);
						}
					}
				});
			} else {
				timer.cancel();
				timer = null;
				// Reset before the button is re-enabled, so the next urge counts from 60 again.
				countDown = 60;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(v instanceof Button) {
							Button btn = (Button)v;
							btn.setText(urge);
							btn.setEnabled(true);
						}
					}
				});
			}
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_shortcut_120;
	}

	@Override
	protected void onInit() {
		initView();
		TaskScheduler.start();		// 发送120请求前启动TaskScheduler
		// Kept as a string and parsed only when a request is built; a missing extra means the
		// request carries no hospital id.
		hospId = getIntent().getStringExtra("hospId");
		notifReceiver = new HospitalNotification();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SHORTCUT_120);
		// From Android 13 a flag must be passed for runtime receivers; not-exported means
		// broadcasts from other apps are not delivered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(notifReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(notifReceiver, filter);
		}
		getLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page and session events are recorded only when the isRelease resource is
		// "true".
		if (this.getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart(this.getResources().getString(
					R.string.shortcut_120_title));
			MobclickAgent.onResume(this);
		}

	}

	/*   (non-Javadoc)
	 * @see android.app.Activity#onPause()   */
	@Override
	protected void onPause() {
		super.onPause();
		if (this.getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd(this.getResources().getString(
					R.string.shortcut_120_title));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		if(notifReceiver != null) {
			unregisterReceiver(notifReceiver);
		}
		if(timer != null) {
			if(DEBUG) {
				Log.d(TAG, "in onDestroy(), cancel timer.");
			}
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		
		if(app.isLogin()) {
			IUserService userService = app.getServiceFactory().CreateUserService();
			String userId = settings.getString("userId", "");
			PatientPrefDto patientPrefInfo = userService.getPref(userId);
			if (patientPrefInfo != null) {
				// The preference is used when either the error code or the error message is empty,
				// so only a response carrying both counts as an error.
				if (StringUtils.isEmpty(patientPrefInfo.getErrCode())
						|| StringUtils.isEmpty(patientPrefInfo.getErrMsg())) {
					Message msg = new Message();
					msg.what = MSG_SHOW_PHONENO;
					msg.obj = patientPrefInfo;
					setMessage(msg);
				} else {
					if (DEBUG) {
						Log.d(TAG, "in onLoadData(), userId=" + userId + 
								", errCode=" + patientPrefInfo.getErrCode() +
								", errMsg=" + patientPrefInfo.getErrMsg());
					}
				}
			} else {
				if(DEBUG) {
					Log.d(TAG, "in onLoadData(), patientPrefInfo == null");
				}
			}
		} else {
			// The message has no obj, so onHandleMessage clears the number field and phoneNumber
			// keeps its empty default.
			setMessage(MSG_SHOW_PHONENO);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch(msg.what) {
		case MSG_SHOW_PHONENO :
			// The view is looked up again instead of trusting the field set in initView.
			telephoneNumber = (TextView) findViewById(R.id.et_telephone_number);
			if (msg.obj != null && msg.obj instanceof PatientPrefDto) {
					PatientPrefDto pref = (PatientPrefDto) msg.obj;
				if(telephoneNumber != null) {
					// phoneNumber is the value later sent with each request and shown on the
					// progress layouts, so a null phone is swapped for the empty default.
					phoneNumber = pref.getPhone();
					if (phoneNumber == null) {
						phoneNumber = DEFAULT_PHONENO;
					}
					telephoneNumber.setText(phoneNumber);
				}
			} else {
				if(telephoneNumber != null) {
					telephoneNumber.setText(DEFAULT_PHONENO);
				}
			}
			break;
		default :
			if(DEBUG) {
				Log.d(TAG, "ERROR msg.what=" + msg.what);
			}
			break;
		}
	}
	
	/** 
	 * @Title: handler120Result 
	 * @Description: 处理后台发送过来的请求120服务的通知
	 * @param status
	 * @param msgBody   
	 */
	private void handler120Result(int status, String msgBody) {
		if(DEBUG) {
			Log.d(TAG, "in handler120Result(), status=" + status);
		}
		// Calls from sendRequest pass a null msgBody; only the broadcast receiver supplies one.
		switch(status) {
		// First acknowledgement: the send layout is hidden and the urge-hospital layout is shown
		// with the user's number.
		case STATUS_NEW_REQ :
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					View view = findViewById(R.id.layout_shortcut_120_send_request);
					if(view != null) {
						view.setVisibility(View.GONE);
						view = findViewById(R.id.layout_shortcut_120_urge_hosp);
						if(view != null) {
							view.setVisibility(View.VISIBLE);
							tvTelephoneNumberHosp = (TextView)findViewById(R.id.tv_telephone_number_hosp);
							if(tvTelephoneNumberHosp != null) {
								tvTelephoneNumberHosp.setText(phoneNumber);
							}
						}
					}
				}
			});
			break;
		case STATUS_AMBULANCE_DISPATCHED :
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					View view = findViewById(R.id.layout_shortcut_120_send_request);
					// Picks whichever earlier layout is showing. If status 2 arrives while the
					// send layout is still visible, that layout is hidden directly, skipping the
					// urge stage. If the send layout is gone, the urge layout is checked instead.
					// If neither is visible, nothing changes.
					if((view != null) && (View.GONE == view.getVisibility())) {
						view = findViewById(R.id.layout_shortcut_120_urge_hosp);
					}
					if((view != null) && (View.VISIBLE == view.getVisibility())) {
						view.setVisibility(View.GONE);
						view = findViewById(R.id.layout_shortcut_120_going_ambulance);
						if(view != null) {
							view.setVisibility(View.VISIBLE);
							tvTelephoneNumberAmbulance = (TextView)findViewById(R.id.tv_telephone_number_ambulance);
							if(tvTelephoneNumberAmbulance != null) {
								tvTelephoneNumberAmbulance.setText(phoneNumber);
							}
						}
					}
				}
			});
			break;
		case STATUS_REQ_DONE :
		case STATUS_REQ_CANCEL :
			if(DEBUG) {
				Log.d(TAG, "不应该返回的状态，找PC1 !!!");
			}
			break;
		case STATUS_CANT_DISPATCH_AMBULANCE :
			// Not wrapped in runOnUiThread. A dialog appears only when msgBody is non-null, which
			// means the broadcast path; a status 4 returned by sendRequest therefore shows
			// nothing.
			showConfirmDialog(msgBody);
			break;
		default :
			if(DEBUG) {
				Log.d(TAG, "in handler120Result(), " + " !!! INVALID status");
			}
			break;
		}
	}

	private void showConfirmDialog(String msg) {
		if(msg != null) {
			Resources resources = getResources();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Non-cancelable, so the only way out is the confirm button, which also closes the
			// activity.
			builder.setCancelable(false);
			builder.setTitle(resources.getString(R.string.shortcut_120_title));
			builder.setMessage(msg);
			builder.setPositiveButton(resources.getString(R.string.shortcut_120_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					finish();
				}
			});
			builder.show();
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	private void getLocation() {
		// 定位的模式
		LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

		// The client may report every 1000 ms per the options below, but the listener stops it
		// after the first callback. strLocation therefore holds the address of that first fix, or
		// stays empty if it had none.
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if(location != null) {
					if(location.hasAddr()) {
						strLocation = location.getAddrStr();
					}
				}
				if (DEBUG) {
					Log.d(TAG, "in onReceiveLocation(), strLocation=" + strLocation);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
				// Stops after any callback, even a null or address-less one.
				mLocationClient.stop();
			}
		});

		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(tempMode); // 设置定位模式
		option.setCoorType("gcj02");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	class HospitalNotification extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(ACTION_SHORTCUT_120.equals(intent.getAction())) {
				int status = intent.getIntExtra(EXTRA_STATUS, STATUS_INVALID);
				String msgBody = intent.getStringExtra(EXTRA_MSG_BODY);
				// A missing status extra defaults to -1 and is dropped here, as are zero and
				// negative values.
				if(status > 0) {
					handler120Result(status, msgBody);
				}
			}
		}
	}
}
