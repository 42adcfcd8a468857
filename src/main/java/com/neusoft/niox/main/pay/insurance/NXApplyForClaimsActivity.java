/*
 * Shows a read-only claim application screen. The title and the claims notice come from string
 * resources, and the policyholder and insured names come from Intent extras keyed by constants of
 * NXPolicyDetailsActivity. onCreate must inflate the layout and run ViewUtils.inject before init,
 * because init writes to the injected views.
 */
package com.neusoft.niox.main.pay.insurance;

import android.os.Bundle;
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
 * 申请理赔：显示保单的投保人、被保险人和理赔须知
 */
public class NXApplyForClaimsActivity extends NXBaseActivity {
	@ViewInject(R.id.layout_previous) private AutoScaleLinearLayout layoutPrevious;
	@ViewInject(R.id.tv_title) private TextView titleView;
	@ViewInject(R.id.tv_insurant) private TextView insurantView;
	@ViewInject(R.id.tv_insured) private TextView insuredView;
	@ViewInject(R.id.tv_claims_notice) private TextView noticeView;

	private void init() {
		titleView.setText(getResources().getString(R.string.apply_for_claims));
		// Either extra may be missing, in which case getStringExtra returns null and setText shows
		// an empty field.
		String insurant = getIntent().getStringExtra(NXPolicyDetailsActivity.INSURANT);
		String insured = getIntent().getStringExtra(NXPolicyDetailsActivity.INSURED);
		insurantView.setText(insurant);
		insuredView.setText(insured);
		noticeView.setText(getResources().getString(R.string.apply_for_claims_notice));

		// throttleFirst lets the first tap through and drops any further taps for one second, so a
		// quick double tap calls finish only once.
		RxView.clicks(layoutPrevious).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_claims);
		ViewUtils.inject(this);

		init();
	}
}
