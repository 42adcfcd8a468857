/*
 * Lets a logged-in patient rate the hospital. onCreate reads hospital and patient ids from
 * preferences and starts the rating bar at five stars, and onResume binds the back and submit
 * clicks. Submitting without login opens the login screen; otherwise a wait dialog shows while the
 * "addEvaluate" task runs, and a response with status 0 shows a confirmation toast and closes the
 * screen.
 */
package com.neusoft.niox.main.hospital.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.ui.widget.NXRatingBar;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddEvaluateResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXEvaluateActivity extends NXBaseActivity{
	private static LogUtils log=LogUtils.getLog();
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;
	private String hospId,//医院ID
	patientId;//患者ID
	/**
	 * Overwritten in addEvaluate before every request, so this initial value is never sent.
	 */
	private int stars=10;
	@ViewInject(R.id.ratingbar_attitude)
	NXRatingBar ratingBarAttitude;
	@ViewInject(R.id.btn_sumbit)
	private TextView submitButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hosp_evaluate);
		
		ViewUtils.inject(this);
		hospId=NXThriftPrefUtils.getHospId(getApplicationContext());
		patientId=NXThriftPrefUtils.getPatientId(getApplicationContext());
		
		//默认5颗星，但是传入到后端的是10颗星 
		ratingBarAttitude.setStars(5);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		bindClickListeners();
	}

	private void bindClickListeners(){
		// throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
		// cannot finish or submit twice.
		RxView.clicks(previousLayout)
		.throttleFirst(500, TimeUnit.MILLISECONDS)
		.compose(this.<Void> bindToLifecycle())
		.subscribe(new Action1<Void>() {
			@Override public void call(Void aVoid) {
				finish();
			}
		});
		
		RxView.clicks(submitButton)
		.throttleFirst(500, TimeUnit.MILLISECONDS)
		.compose(this.<Void> bindToLifecycle())
		.subscribe(new Action1<Void>() {
			@Override public void call(Void aVoid) {
				if(NioxApplication.getInstance(NXEvaluateActivity.this).isLogin()){
					callAddEvaluateApi();
				}else{
					gotoLogin();
				}
			}
		});
	}


	/**
	 * Shows the wait dialog and starts the "addEvaluate" task, which hides
	 * it when the result arrives.
	 */
	private void callAddEvaluateApi(){
		showPleaseWait();
		
		TaskScheduler scheduler=new TaskScheduler.Builder(this, "addEvaluate", null, new TaskScheduler.OnResultListener() {
			
			@Override
			public void onResultCreated(TaskScheduler taskScheduler) {
				// Hidden before the result is checked, so the dialog also goes away when the
				// result is missing, of another type, or has a non-zero status; in those cases the
				// screen stays open.
				hideProgressDialog();
				Object object=taskScheduler.getResult();
				if(object!=null&&object instanceof AddEvaluateResp){
					AddEvaluateResp resp=(AddEvaluateResp)object;
					RespHeader header=resp.getHeader();
					if(header!=null){
						if(header.getStatus()==0){
							// Toast and finish are posted to the UI thread whatever thread
							// delivers the result.
							NXEvaluateActivity.this.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(NXEvaluateActivity.this, getResources().getString(R.string.is_evaluated),
											Toast.LENGTH_SHORT).show();
									finish();
								}
							});
						}
					}
				}
			}

			
		});
		scheduler.execute();
	}
	
	public AddEvaluateResp addEvaluate(){
		AddEvaluateResp resp=null;
		// The star count is doubled, for example 4 stars is sent as 8; the comment stays empty and
		// the other numeric arguments are fixed.
		stars=ratingBarAttitude.getStars()*2;
		String comment="";
		
		log.d("NXEvaluateActivity","ratingBarAttitude.getRating() = "+ratingBarAttitude.getRating());
		
		resp=netService.addEvaluate(2, hospId, patientId, -1, comment, "", "", -1, -1, stars, -1, -1);
		
		return resp;
	}
	
	@Override
	protected void gotoLogin() {
		Intent intent=new Intent(this,NXLoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task instead of
		// stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivityForResult(intent, ActivityRequestCode.REQUEST_DEFAULT_CODE);
		log.d("NXEvaluateActivity", "toLoginAction");
	}
	
}
