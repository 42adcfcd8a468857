/*
 * Payment screen with four method buttons; only the first starts an Alipay SDK payment, and the
 * other three just show a toast. onInit binds the views, reads orderId and showTime from the
 * launching intent, and wires the click listeners. onLoadData creates the pay service. A payment
 * runs on a worker thread, and its result string comes back to the UI thread through mHandler
 * under SDK_PAY_FLAG, where it is parsed into a Result.
 */
package com.neusoft.healthcarebao.pay.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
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
 * @File: AliPayActivity.java
 */

public class AliPayActivity extends HealthcarebaoNetworkActivity {

	private Timer timer;
	private TimerTask task;
	private static final int SDK_PAY_FLAG = 1;
	private IPayService payService;
	private TextView pay_time;
	private String showTime;
	private String orderId;
	private String returnValue;
	private ImageButton image1, image2, image3, image4;

	/**
	 * A Handler built with no arguments binds to the Looper of the thread that builds it. As a
	 * field initialiser of the activity, that is the main thread, so handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj holds the raw string returned by PayTask.pay, which Result parses to expose
			// resultStatus().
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
		return R.layout.activity_inform;
	}

	@Override
	protected void onInit() {
		initActionBar();
		image1 = (ImageButton) findViewById(R.id.image1);
		image2 = (ImageButton) findViewById(R.id.image2);
		image3 = (ImageButton) findViewById(R.id.image3);
		image4 = (ImageButton) findViewById(R.id.image4);
		pay_time = (TextView) findViewById(R.id.pay_time);
		// Each extra is null if the launching intent did not supply it.
		orderId = getIntent().getStringExtra("orderId");
		showTime = getIntent().getStringExtra("showTime");
		// Passing true makes the timer thread a daemon, so it does not keep the process alive.
		timer = new Timer(true);
		task = new TimerTask() {
			public void run() {
			}
		};

		image1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A tap does nothing unless returnValue is non-null and differs from "16003"; the
				// same string is then passed unchanged to the SDK as the order info.
				if (returnValue != null && !returnValue.equals("16003")) {
					try {
						// The SDK call runs on its own thread, and only its result string crosses
						// back, as a Message to mHandler, so no view is touched off the UI thread.
						Runnable payRunnable = new Runnable() {

							@Override
							public void run() {
								// 构造PayTask 对象
								PayTask alipay = new PayTask(AliPayActivity.this);
								// 调用支付接口
								String result = alipay.pay(returnValue);

								Message msg = new Message();
								msg.what = SDK_PAY_FLAG;
								msg.obj = result;
								mHandler.sendMessage(msg);
							}
						};

						Thread payThread = new Thread(payRunnable);
						payThread.start();
					} catch (Exception e) {
					}
				}
			}
		});
		image2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(AliPayActivity.this, "暂不支持财付通支付", Toast.LENGTH_SHORT)
						.show();
			}
		});

		image3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(AliPayActivity.this, "暂不支持VISA支付", Toast.LENGTH_SHORT)
						.show();
			}
		});
		image4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(AliPayActivity.this, "暂不支持银联支付", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The pay service is obtained here rather than in onInit, alongside the other network-side
		// setup.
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

				// The back action closes the screen without any payment step.
				finish();
			}
		});

	}
}
