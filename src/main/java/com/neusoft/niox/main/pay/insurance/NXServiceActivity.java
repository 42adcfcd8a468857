/*
 * Displays one of two bundled HTML pages in a web view with a matching title, chosen by the int
 * extra under IS_READ_TYPE: 0 loads the terms page and 1 the notice page. onCreate injects the
 * views, then init reads the extra and binds a throttled back control that finishes the screen.
 */
package com.neusoft.niox.main.pay.insurance;

import android.os.Bundle;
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

public class NXServiceActivity extends NXBaseActivity {
	@ViewInject(R.id.layout_previous) private AutoScaleLinearLayout layoutPrevious;
	@ViewInject(R.id.tv_title) private TextView titleView;
	@ViewInject(R.id.wv_notice) private NeusoftWebView noticeWebView;
	/**
	 * Intent key that init reads; NXRiskOfStoppingActivity sends 0 or 1 under it.
	 */
	public static final String IS_READ_TYPE = "is_read_type";
	private int readType = -1;

	/**
	 * Binds the back button to finish the screen.
	 */
	private void bindPreviousClick() {
		RxView.clicks(layoutPrevious).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});
	}

	private void init() {
		try {
			// A missing extra gives -1, which matches neither branch, so the title and page stay
			// unset.
			readType = getIntent().getIntExtra(IS_READ_TYPE, -1);

			if (0 == readType) {
				titleView.setText(getResources().getString(R.string.service_intent));
				noticeWebView.loadUrl(" file:///android_asset/taikangterms.html ");
			} else if (1 == readType) {
				titleView.setText(getResources().getString(R.string.need_know));
				noticeWebView.loadUrl(" file:///android_asset/notice.html ");
			}
			// An exception while setting the title or loading the page skips this, so the back
			// control then has no handler.
			bindPreviousClick();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		ViewUtils.inject(this);

		init();
	}
}
