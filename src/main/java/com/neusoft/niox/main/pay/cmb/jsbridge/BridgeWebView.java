/*
 * Connects page JavaScript to native handlers. Page calls reach the Bridge object on a WebView
 * thread, and dispatch posts them to the UI thread. There it picks a registered handler by name,
 * or the default one, and passes the handler's reply back by loading a javascript: URL. Page
 * start, page finish and link decisions are forwarded to the single OnShouldOverrideUrlLoading
 * listener.
 */
package com.neusoft.niox.main.pay.cmb.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带JS桥的WebView：页面通过 window.WebViewJavascriptBridge.callHandler(名称, 数据, 回调函数名)
 * 调用本地注册的处理器，处理器的应答以 JSON 字符串传给页面的回调函数。
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

	public static final String BRIDGE_NAME = "WebViewJavascriptBridge";

	/**
	 * Handler names are unique keys; registering the same name again replaces the earlier handler.
	 */
	private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
	private BridgeHandler defaultHandler;
	private OnShouldOverrideUrlLoading onShouldOverrideUrlLoading;

	/**
	 * 页面加载与链接跳转的回调
	 */
	public interface OnShouldOverrideUrlLoading {
		void onPageStarted(WebView view, String url, Bitmap favicon);

		void onPageFinished(WebView view, String url);

		boolean onShouldOverrideUrlLoading(WebView view, String url);
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new Bridge(), BRIDGE_NAME);
		// Each callback forwards to the listener without a check, so setOnShouldOverrideUrlLoading
		// must be called before any page loads.
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading the url itself.
				return onShouldOverrideUrlLoading.onShouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				onShouldOverrideUrlLoading.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				onShouldOverrideUrlLoading.onPageFinished(view, url);
			}
		});
	}

	public void setOnShouldOverrideUrlLoading(OnShouldOverrideUrlLoading listener) {
		this.onShouldOverrideUrlLoading = listener;
	}

	/**
	 * 页面调用未注册的处理器名称时使用的处理器
	 */
	public void setDefaultHandler(BridgeHandler handler) {
		this.defaultHandler = handler;
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		handlers.put(handlerName, handler);
	}

	/**
	 * 在界面线程上调用处理器，应答回传给页面的回调函数
	 */
	private void dispatch(final String handlerName, final String data, final String callbackName) {
		// JavascriptInterface methods run on a background thread, so the handler lookup, the
		// handler call and loadUrl are moved to the UI thread through post.
		post(new Runnable() {
			@Override
			public void run() {
				BridgeHandler handler = handlers.get(handlerName);
				if (handler == null) {
					handler = defaultHandler;
				}
				handler.handler(data, new CallBackFunction() {
					@Override
					public void onCallBack(String response) {
						// When there is no callback name, the reply is dropped.
						if (callbackName == null || callbackName.length() == 0) {
							return;
						}
						// quote turns the reply into a JavaScript string literal, so a"b becomes
						// "a\"b" and the reply stays one argument of the call.
						String arg = JSONObject.quote(response);
						loadUrl("javascript:" + callbackName + "(" + arg + ");");
					}
				});
			}
		});
	}

	private class Bridge {
		@JavascriptInterface
		public void callHandler(String handlerName, String data, String callbackName) {
			dispatch(handlerName, data, callbackName);
		}

		/**
		 * The two-argument form is for calls that expect no reply.
		 */
		@JavascriptInterface
		public void callHandler(String handlerName, String data) {
			dispatch(handlerName, data, null);
		}
	}
}
