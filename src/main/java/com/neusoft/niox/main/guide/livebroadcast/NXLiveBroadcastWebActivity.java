/*
 * Shows the page named by the LINK_URL intent extra in a web view with JavaScript enabled. Link
 * navigation stays inside the view, and the page title is mirrored into the header. The layout's
 * back button and the hardware back key follow one rule: go back in the web history when possible,
 * otherwise close the activity.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.NeusoftWebView;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 类描述：直播web页
 */

public class NXLiveBroadcastWebActivity extends NXBaseActivity implements NeusoftWebView.PageFinished {

	@ViewInject(R.id.wv_ad)
	private NeusoftWebView webView;

	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout backLayout;

	/**
	 * 标题
	 */
	@ViewInject(R.id.tv_title)
	private TextView titleText;

	/**
	 * Intent extra key for the URL; nothing is loaded when it is missing or empty.
	 */
	public static final String LINK_URL = "linkUrl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_broadcast_web);
		ViewUtils.inject(this);
		initWebView();
	}

	private void initWebView(){
		Intent intent = getIntent();
		String url = intent.getStringExtra(LINK_URL);

		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
		WebChromeClient wvcc = new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The header takes the title as soon as the page reports it; onPageFinished sets
				// it again from the view.
				titleText.setText(title);
			}
		};
		webView.setWebChromeClient(wvcc);

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				titleText.setText(view.getTitle());
			}
			/**
			 * 防止加载网页时调起系统浏览器
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}

		});

		// Steps back through the web history first and closes only when there is no earlier page.
		bindClick(backLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					finish();
				}
			}
		});
	}

	private void bindClick(View view, Action1<Void> call) {
		// Clicks within 500 ms of an accepted one are dropped, and the subscription ends with the
		// activity lifecycle.
		RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(call);
	}

	/**
	 * NeusoftWebView.PageFinished callback; title updates come from the clients set in initWebView
	 * instead.
	 */
	@Override
	public void onPageFinished() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the back key's ACTION_DOWN is consumed. Returning true stops the default finish,
		// and every other key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
