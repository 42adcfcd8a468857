/*
 * Payment screen that only sets up its action bar, with a title and a back action that closes it.
 * onLoadData creates the pay service. mHandler parses any SDK_PAY_FLAG message into a Result, as
 * in AliPayActivity, but nothing in this class sends one.
 */
package com.neusoft.healthcarebao.pay.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.util.Result;
import com.neusoft.widget.ActionBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @Description: 支付宝支付
 * @Project: healthcarebao
 * @File: PayActivity.java
 */

public class PayActivity extends HealthcarebaoNetworkActivity {

	private Timer timer;
	private TimerTask task;
	private static final int SDK_PAY_FLAG = 1;
	private IPayService payService;
	private TextView pay_time;
	private String str;
	private String orderId;
	private String returnValue;
	private ImageButton image1, image2, image3, image4;

	/**
	 * Built as a field initialiser, this Handler is tied to the main thread's Looper.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unused")
				Result result = new Result((String) msg.obj);
				if (result.resultStatus().equals("9000")) {

				} else {

				}
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	protected int onGetLayout() {
		// The layout is activity_new_pay; no view in it is bound beyond the action bar.
		return R.layout.activity_new_pay;
	}

	@Override
	protected void onInit() {
		initActionBar();
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The pay service is created with the network work in onLoadData rather than in onInit.
		payService = this.app.getServiceFactory().createPayService();
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_alipay);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {

				finish();
			}
		});

	}
}
