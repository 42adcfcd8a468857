/*
 * Shows the insurance evaluation form. init sets the title and send label from resources, passes 5
 * to the rating bar and makes the back area close the screen, while onResume and onPause report
 * the page to MobclickAgent.
 */
package com.neusoft.niox.main.user.assurance;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXRatingBar;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

/**
 * 填写评价
 */
public class NXAssuranceEvaluationActivity extends NXBaseActivity {

	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout previousLayout;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.tv_text_button)
	private TextView tvSend;
	@ViewInject(R.id.rb_evaluate)
	private NXRatingBar rbBar;
	private String pageName = null;

	private void init() {
		tvTitle.setText(R.string.write_assurance_evaluation);
		tvSend.setText(R.string.send);
		
		// The page name must be assigned before onResume, because onResume and onPause report it
		// to MobclickAgent.
		pageName = getString(R.string.nx_assurance_evaluation_activity);
		rbBar.setStars(5);

		// initClick comes from the base activity; the back handler only finishes this activity.
		initClick(previousLayout, new Action1<Void>() {

			@Override
			public void call(Void v) {
				finish();
			}
		});
		initClick(tvSend, new Action1<Void>() {

			@Override
			public void call(Void v) {
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assurance_evaluation);
		// Injection needs the content view set just above, and init needs the injected views.
		ViewUtils.inject(this);
		init();
	}

	@Override
	public void onPause() {

		super.onPause();
		
		MobclickAgent.onPause(this);
		// Uses the same pageName as onPageStart in onResume, so the two calls pair up.
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
		
	}
}
