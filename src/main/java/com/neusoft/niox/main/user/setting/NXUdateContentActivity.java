/*
 * Shows the update-log screen. onCreate inflates the layout, binds the title and body text views
 * and fills both from string resources. The back button's click is wired by ViewUtils.inject and
 * finishes the activity. onResume and onPause report the page to MobclickAgent under one name
 * taken from resources.
 */
package com.neusoft.niox.main.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;

public class NXUdateContentActivity extends NXBaseActivity{

	@ViewInject(R.id.update)
	private TextView refreshTextView;
	
	@ViewInject(R.id.actionbar_text1)
	private TextView titleTextView;

	/**
	 * Only back_update is wired to this handler, so injected clicks never reach the default
	 * branch.
	 */
	@OnClick ({
		R.id.back_update
	})
	public void onClick(View v) {

		switch (v.getId()) {
			
			case R.id.back_update:
				finish();
				break;
				
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatecontent);
		// Must follow setContentView, or the injected text views stay null and the setText calls
		// throw.
		ViewUtils.inject(this);
		refreshTextView.setText(R.string.update_content_refresh);
		titleTextView.setText(R.string.update_content);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_update_content_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_update_content_activity));
	}

}
