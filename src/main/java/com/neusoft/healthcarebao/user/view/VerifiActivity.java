/*
 * Second step of sign-up: takes the registration details from the previous screen through Intent
 * extras, shows the masked phone number, and submits them with the typed SMS verification code.
 * onLoadData requests the first code and creates userService, which the resend button's background
 * thread later uses. A 60-second countdown driven by handlerMessage gates that resend button.
 * onSave sends the sign-up request and hands its outcome to onHandleMessage through setMessage. On
 * success the returned credentials go into settings, a push alias is registered (with a timeout
 * retry through mHandler and mAliasCallback), and the app moves to the home screen.
 */
package com.neusoft.healthcarebao.user.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alipay.sdk.encrypt.MD5;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.activity.AppHomeActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.util.ExampleUtil;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.ReqAuthCodeReq;
import com.telralor.api1.tf.req.SignUpReq;
import com.telralor.api1.tf.resp.ReqAuthCodeResp;
import com.telralor.api1.tf.resp.SignUpResp;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifiActivity extends HealthcarebaoNetworkActivity{

	private String name;
	private String pwd;
	private String phoneNo;
	private String papersNo;
	private String medInsureance;
	private String familyHistory;
	private String stature;
	private String weight;
	private String criticalIllness;
	private String allergicHistory;
	private String bloodType="0";
	
	private TextView tv_Verification;
	private TextView tv_time_count;
	private TextView tv_tips;
	private EditText identifynum;
	private String authCode;
	/**
	 * Seconds left in the resend countdown; reset to 60 whenever a code is requested and
	 * decremented once per tick by handlerMessage.
	 */
	private int recLen=60;
	/**
	 * Kept from onSave so onHandleMessage can read the user id, token, signing key and phone
	 * number when it handles message 2.
	 */
	private SignUpResp signUp;

	private IUserService userService;
	/**
	 * Built on the activity's thread, so the resend thread can post toasts to it. Cases 1 and 2
	 * tick the countdown the same way: decrement recLen, show it, and repost after 1000 ms until
	 * recLen reaches 0, then restore the send label; from 60 the label reads 59s after one second
	 * and the send label after sixty ticks. Case 3 shows msg.obj as a toast.
	 */
	Handler handlerMessage = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 1、2代表倒计时，3为提示消息
			case 1:
				recLen--;
				tv_time_count.setText(recLen + "s");
				if (recLen > 0) {
					Message msg4Time = handlerMessage.obtainMessage(1);
					handlerMessage.sendMessageDelayed(msg4Time, 1000);
				} else {
					tv_time_count.setText("发送");
					tv_time_count.setClickable(true);
				}
				break;

			case 2:
				recLen--;
				tv_time_count.setText(recLen + "s");
				if (recLen > 0) {
					Message msg4Time = handlerMessage.obtainMessage(2);
					handlerMessage.sendMessageDelayed(msg4Time, 1000);
				} else {
					tv_time_count.setText("发送");
					tv_time_count.setClickable(true);
				}
				break;
			case 3:
				Toast.makeText(VerifiActivity.this, msg.obj + "",
						Toast.LENGTH_SHORT).show();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * Only MSG_SET_ALIAS is handled; it hands the alias carried in msg.obj back to JPush with the
	 * same callback.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;

			default:
			}
		}
	};

	/**
	 * Only code 6002 schedules a retry: when the device is connected, the same alias goes to
	 * mHandler as MSG_SET_ALIAS after 60 000 ms, so retries repeat for as long as timeouts do.
	 * Other codes end here.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs = "";
			switch (code) {
			case 0:
				break;

			case 6002:
				// 设置超时，延迟 60 秒来调用 Handler 设置别名
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
			}

		}

	};
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_verification;
	}

	@Override
	protected void onInit() {
		initActionBar();
		name=getIntent().getStringExtra("name");
		pwd = getIntent().getStringExtra("pwd");
		phoneNo = getIntent().getStringExtra("phoneNo");
		papersNo = getIntent().getStringExtra("papersNo");
		medInsureance = getIntent().getStringExtra("medInsureance");
		stature = getIntent().getStringExtra("stature");
		weight = getIntent().getStringExtra("weight");
		criticalIllness = getIntent().getStringExtra("criticalIllness");
		allergicHistory = getIntent().getStringExtra("allergicHistory");
		familyHistory = getIntent().getStringExtra("familyHistory");
		bloodType=getIntent().getStringExtra("bloodType");
		tv_tips=(TextView) this.findViewById(R.id.tv_tip);
		// Masks digits 4 to 7, e.g. 13812345678 becomes 138****5678; phoneNo must be non-null and
		// at least 7 characters or this line throws.
		String strPhone=phoneNo.replace(phoneNo.substring(3, 7), "****");
		String text = "我们向手机"+strPhone+"发送了一条验证码，请注意查收";
		tv_tips.setText(text);
		identifynum=(EditText) this.findViewById(R.id.identifynum);
		identifynum.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Clearing this flag lets the soft keyboard open for the code field on touch;
				// returning false leaves the touch to the EditText's own handling.
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				return false;
			}
		});
		
		tv_time_count = (TextView)this.findViewById(R.id.tv_time_count);
		// The first code is requested in onLoadData, so the countdown starts at once and its first
		// tick fires after one second.
		tv_time_count.setClickable(false);
		recLen=60;
		Message msg4TimeforReg = handlerMessage.obtainMessage(1);
		handlerMessage.sendMessageDelayed(msg4TimeforReg, 1000);
		
		//提交验证码
		tv_Verification=(TextView) this.findViewById(R.id.tv_Verification);
		tv_Verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code field does nothing; any non-empty text goes to the inherited
				// save().
				if (!identifynum.getText().toString().equals("")) {
					save();
				}
			}
		});
		//发送按钮
		tv_time_count.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				// setOnClickListener makes the view clickable again, so this label check is what
				// keeps a resend from starting while the countdown is still running.
				if(tv_time_count.getText().toString().equals("发送")){
					// The request runs off the main thread. Only a status other than "0" reaches
					// the user, as a message 3 toast; network and JSON failures are only printed.
					// userService is set in onLoadData, so this path needs that to have run first.
					Thread t=new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								String authCode = userService.reqAuthCode(phoneNo);
								JSONObject json = new JSONObject(authCode);
								if(!json.getString("status").equals("0")){
									Message msg = new Message();
									msg.what = 3;
									msg.obj = json.getString("msg");
									handlerMessage.sendMessage(msg);
								}
							} catch (NetworkException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					t.start();
					// The countdown restarts right away, without waiting for the request to
					// finish.
					recLen=60;
			    	tv_time_count.setText(recLen+ "s");
			    	Message msg4Time = handlerMessage.obtainMessage(1);
					handlerMessage.sendMessageDelayed(msg4Time, 1000);
				}
				
			}
		});
		
	}
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("验证");

		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		// Created here rather than in onInit; the resend thread depends on it.
		userService=app.getServiceFactory().CreateUserService();
		ReqAuthCodeReq reqAuthCode=new ReqAuthCodeReq();
		reqAuthCode.setPhoneNo(phoneNo);
		ReqAuthCodeResp reqAuthCodeResp=(ReqAuthCodeResp) nioxApi.requestService("reqAuthCode", reqAuthCode, false);
		// A null response does nothing; status 0 keeps the response's msg in authCode, and any
		// other status shows the header message as a toast.
		if(reqAuthCodeResp!=null){
			if(reqAuthCodeResp.getHeader().getStatus()==0){
				authCode=reqAuthCodeResp.getMsg();
			}else{
				Message msg = new Message();
				msg.what = 3;
				msg.obj = reqAuthCodeResp.getHeader().getMsg();
				handlerMessage.sendMessage(msg);
			}
		}
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		if(msg.what==2){
			Toast.makeText(this, "创建成功", Toast.LENGTH_LONG).show();
			SharedPreferences.Editor editor = settings.edit();
			// Missing fields are stored as empty strings so later reads of settings get no null.
			editor.putString("userId", signUp.getUserId() != null ? signUp.getUserId() : "");
			editor.putString("token", signUp.getToken() != null ? signUp.getToken() : "");
			editor.putString("signingKey", signUp.getSigningKey() != null ? signUp.getSigningKey() : "");
			editor.commit();
			app.setLogin(true);
			
			String phoneNo = signUp.getPhoneNo()!=null ? signUp.getPhoneNo() : "";
			// The phone number passed through MD5.a, not the raw number, becomes the JPush alias;
			// a timeout registering it is retried by mAliasCallback.
			String encryptPhoneNo = MD5.a(phoneNo);
			JPushInterface.setAliasAndTags(getApplicationContext(), encryptPhoneNo, null, mAliasCallback);
			
			// Closes the earlier form screen through its static reference, which must be non-null
			// here, before opening the home screen and finishing this one.
			CreateHealthCardActivity.activity.finish();
			//跳转
			Intent ah = new Intent(VerifiActivity.this,AppHomeActivity.class);
			startActivity(ah);
			finish();
		} else if (msg.what == 5) {
			SignUpResp signUp = (SignUpResp) msg.obj;
			Toast.makeText(this, signUp.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		SignUpReq signUpReq = new SignUpReq();
		signUpReq.setPwd(pwd);
		signUpReq.setName(name);
		signUpReq.setPhoneNo(phoneNo);
		signUpReq.setAuthCode(identifynum.getText() + "");
		signUpReq.setPapersNo(papersNo);
		// The papers type is fixed to 1 for every sign-up from this screen.
		signUpReq.setPapersTypeId(1);
		signUpReq.setMedInsureance(medInsureance);
		signUpReq.setFamilyHistory(familyHistory);
		signUpReq.setCriticalIllness(criticalIllness);
		// isNumeric accepts digits only, so "170" sends 170.0 while "170.5" sends 0.0; a blank
		// value leaves stature unset.
		if (StringUtils.isNotBlank(stature)) {
			signUpReq.setStature(Double.parseDouble(StringUtils.isNumeric(stature)?stature:"0.00"));
		}
		if (StringUtils.isNotBlank(weight)) {
			signUpReq.setWeight(Double.parseDouble(StringUtils.isNumeric(weight)?weight:"0.00"));
		}
		// onInit replaces the "0" default with the bloodType extra, so that extra must hold an
		// integer string for parseInt to succeed.
		signUpReq.setBloodType(Integer.parseInt(bloodType));
		SharedPreferences.Editor editor=settings.edit();
		editor.putString("signingKey", "YOUR_SIGNING_KEY");
		editor.commit();
		// Stored in the field so onHandleMessage can read it for message 2; status 0 sends 2, and
		// any other status sends 5 with the response attached.
		signUp = (SignUpResp) nioxApi.requestSslService("signUp", signUpReq);
		if (signUp.getHeader().getStatus() == 0)
			setMessage(2);
		else {
			Message msg = new Message();
			msg.what = 5;
			msg.obj = signUp;
			setMessage(msg);
		}
	}
}
