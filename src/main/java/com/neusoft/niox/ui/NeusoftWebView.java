/*
 * WebView that each of its three constructors sets up the same way: JavaScript and DOM storage on,
 * and UTF-8 as the default encoding. Its client keeps link navigation inside this view and reports
 * finished pages to an optional listener.
 */
package com.neusoft.niox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内的WebView：开启JavaScript、UTF-8编码，链接在本View内打开，页面加载完成时通知PageFinished。
 */
public class NeusoftWebView extends WebView {

	private PageFinished pageFinished;

	public NeusoftWebView(Context context) {
		super(context);
		init();
	}

	public NeusoftWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NeusoftWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true after loadUrl means this view, not another app, handles the link.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The listener is read at call time, so it may be set or replaced after
				// construction.
				if (pageFinished != null) {
					pageFinished.onPageFinished();
				}
			}
		});
	}

	public void setOnPageFinished(PageFinished pageFinished) {
		this.pageFinished = pageFinished;
	}

	/**
	 * 页面加载完成的回调
	 */
	public interface PageFinished {
		void onPageFinished();
	}
}
