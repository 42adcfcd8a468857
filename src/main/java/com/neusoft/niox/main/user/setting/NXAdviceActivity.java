/*
 * Collects free-text feedback and submits it to the server, but only for a logged-in user whose
 * input is not empty. Clicking send reads the text, checks login first and then emptiness, and
 * passes the text to a TaskScheduler. The scheduler calls the feedback method on this activity by
 * name, with the text as its single argument. Its listener then closes the progress dialog. On
 * success it shows a toast and finishes; otherwise it shows the server's message or a fixed
 * failure text.
 */
package com.neusoft.niox.main.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.resp.FeedbackResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.TaskScheduler;

public class NXAdviceActivity extends NXBaseActivity{

	@ViewInject(R.id.content)
	EditText feedbackInput;

	public NXAdviceActivity() {
		NetServiceImplByThrift.getUserid();
	}
	
	@OnClick ({R.id.send,R.id.back_advice})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.send:
				// The text is not trimmed, so input made only of spaces passes the emptiness check
				// below.
				String feedback = feedbackInput.getText().toString(); // 意见内容

				// Login is checked before emptiness, so a logged-out user sees the login prompt
				// even when the input is empty.
				if (NioxApplication.getInstance(NXAdviceActivity.this).isLogin()) {
					// 判断是否已经登录
					if (!feedback.equals("")) {
						callFeedbackApi(feedback);
					} else {
						Toast.makeText(NXAdviceActivity.this, R.string.feedback,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(NXAdviceActivity.this, R.string.login,
							Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.back_advice:
				finish();
				break;
		}
	}
	/**
	 * 网络请求
	 * @param context
	 */
	public void callFeedbackApi(String context) {
		// The progress dialog opened here is closed at the start of onResultCreated on every
		// result path, including a null result.
		showPleaseWait();
		TaskScheduler taskScheduler = new TaskScheduler();
        taskScheduler.setTarget(this);
        // This name must match the public feedback method below, and the args array must match its
        // single String parameter.
        taskScheduler.setFunc("feedback");
        taskScheduler.setArgs(new Object[]{context});
        taskScheduler.setOnResultListener(new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler taskScheduler) {
				hideProgressDialog();
				FeedbackResp feedbackResp = (FeedbackResp) taskScheduler.getResult();
				// A null result counts as a failure and shows the fixed retry text; header status
				// 0 means success, and any other status shows the server's message.
				if (feedbackResp != null) {
					if (feedbackResp.getHeader().getStatus() == 0) {
						// The toast and finish are wrapped in runOnUiThread so they run on the
						// main thread whatever thread delivers the result.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(NXAdviceActivity.this, R.string.success_submit,
										Toast.LENGTH_SHORT).show();
								finish();
							}
						});
					} else {
						JPushUtil.showToast(feedbackResp.getHeader().getMsg(), NXAdviceActivity.this);
					}
				} else {
					JPushUtil.showToast("提交失败，请稍后重试", NXAdviceActivity.this);
				}
			}
        });
        taskScheduler.execute();
	}
	/**
     * 意见反馈接口，由TaskScheduler按方法名调用
     */
    public FeedbackResp feedback(String feedback) {
    	// Reached through the name string set in callFeedbackApi, so renaming it or changing its
    	// parameters breaks that call without a compile error.
    	FeedbackResp feedbackResp = netService.feedback(feedback);
        return feedbackResp;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);
		// Injection must follow setContentView so that feedbackInput and the click bindings find
		// their views.
		ViewUtils.inject(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_advice_activity));
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_advice_activity));
		NioxApplication.getInstance(this);
	}
}
