package com.neusoft.niox.main.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.main.base.NXBaseActivity;

/**
 * 网页页面：标题栏加WebView，显示协议等网页
 */
public class NWebViewActivity extends NXBaseActivity {

	public static final String KEY_URL = "url";
	public static final String KEY_TITLE = "title";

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
		float density = getResources().getDisplayMetrics().density;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// 标题栏：返回 + 标题
		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(Color.WHITE);
		int barHeight = (int) (48 * density);
		int padding = (int) (12 * density);

		TextView backView = new TextView(this);
		backView.setText("返回");
		backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		backView.setPadding(padding, 0, padding, 0);
		backView.setGravity(Gravity.CENTER_VERTICAL);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(backView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView titleView = new TextView(this);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setPadding(0, 0, padding * 4, 0);
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

		View divider = new View(this);
		divider.setBackgroundColor(0xFFDDDDDD);
		root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		webView = new WebView(this);
		// 页面内跳转仍在本页面打开
		webView.setWebViewClient(new WebViewClient());
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		setContentView(root);

		Intent intent = getIntent();
		String title = intent.getStringExtra(KEY_TITLE);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		String url = intent.getStringExtra(KEY_URL);
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	/**
	 * 返回键先在网页内后退，退到第一页再关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
