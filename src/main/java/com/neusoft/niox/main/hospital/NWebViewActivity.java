/*
 * Shows a web page under a title bar, both taken from the starting intent; start() builds that
 * intent with the matching keys. The back key first walks the page history, and the WebView is
 * destroyed together with the activity.
 */
package com.neusoft.niox.main.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;

/**
 * 网页页面：标题栏加WebView，显示协议等网页
 */
public class NWebViewActivity extends NXBaseActivity {

	/**
	 * These keys are shared by start() and onCreate, so both sides must use the same constants.
	 */
	public static final String KEY_URL = "url";
	public static final String KEY_TITLE = "title";

	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleText;

	@ViewInject(R.id.wv_page)
	private WebView webView;

	/**
	 * 打开网页
	 *
	 * @param url   网页地址
	 * @param title 标题
	 */
	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, NWebViewActivity.class);
		intent.putExtra(KEY_URL, url);
		intent.putExtra(KEY_TITLE, title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ViewUtils.inject(this);
		// 页面内跳转仍在本页面打开
		webView.setWebViewClient(new WebViewClient());
		titleText.setText(getIntent().getStringExtra(KEY_TITLE));
		String url = getIntent().getStringExtra(KEY_URL);
		// With no url, the page stays blank under the title.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@OnClick(R.id.layout_previous)
	public void onClickPrevious(View v) {
		finish();
	}

	/**
	 * 返回键先在网页内后退，退到第一页再关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the activity only when the WebView has no history left, while the
		// title-bar button closes it directly.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The WebView is released before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}
}
