/*
 * Hosts a payment page in a WebView. init loads the URL passed as the "alipayUrl" extra and checks
 * the URL of each page as it starts loading. When a started URL contains the success status text,
 * the screen returns ALIPAY_URL_RESULT and closes. Back walks the WebView history first and leaves
 * only when there is none. Leaving by back or by the title bar sets no result, so the caller gets
 * the default one.
 */
package com.neusoft.niox.main.pay.insurance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 保险的支付宝网页支付：打开下单返回的支付地址，
 * 支付宝回跳地址带交易成功状态时以 ALIPAY_URL_RESULT 返回，其他情况按未支付返回。
 */
public class NXInsuranceAlipayActivity extends NXBaseActivity {
	@ViewInject(R.id.layout_previous) private AutoScaleLinearLayout layoutPrevious;
	@ViewInject(R.id.tv_title) private TextView titleView;
	@ViewInject(R.id.wv_alipay) private WebView alipayWebView;

	/**
	 * This is matched as a plain substring anywhere in the URL, so the position of the other query
	 * parameters does not matter.
	 */
	private static final String TRADE_SUCCESS = "trade_status=TRADE_SUCCESS";

	private void init() {
		titleView.setText(getResources().getString(R.string.insurance_alipay_title));
		RxView.clicks(layoutPrevious).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});

		alipayWebView.getSettings().setJavaScriptEnabled(true);
		alipayWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// 支付宝回跳地址带交易状态，成功时结束本页
				if (url.contains(TRADE_SUCCESS)) {
					// setResult has to come before finish so that the caller receives this code.
					setResult(NXInsurancePayActivity.ALIPAY_URL_RESULT);
					finish();
				}
			}
		});

		String alipayUrl = getIntent().getStringExtra("alipayUrl");
		// If the extra is empty or missing, nothing is loaded and the WebView stays blank, leaving
		// only the back controls.
		if (!TextUtils.isEmpty(alipayUrl)) {
			alipayWebView.loadUrl(alipayUrl);
		}
	}

	@Override
	public void onBackPressed() {
		// Pages visited inside the WebView are stepped back first. For example, after the first
		// page links on to two more, it takes three back presses to close the screen.
		if (alipayWebView.canGoBack()) {
			alipayWebView.goBack();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_alipay);
		ViewUtils.inject(this);

		init();
	}
}
