/*
 * Shows an about screen with a fixed version label and two link labels. onCreate inflates the
 * layout and ViewUtils.inject binds the annotated fields and the onClick handler. onClick
 * dispatches by view id: it opens the feedback or update-log screen, opens the agreement or policy
 * page in NWebViewActivity, calls a support number through callTel, or closes the screen. onResume
 * and onPause report the page to MobclickAgent under the same page name, so start and end events
 * pair up.
 */
package com.neusoft.niox.main.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NWebViewActivity;

public class NXAboutElephantActivity extends NXBaseActivity{

	@ViewInject(R.id.version)
	private TextView versionView;
	
	@ViewInject(R.id.txt1)
	TextView userAgreementView;
	
	@ViewInject(R.id.txt2)
	TextView privacyPolicyView;


	/**
	 * ViewUtils.inject in onCreate wires this handler to exactly the six ids listed here; an id
	 * added to the switch but not to this list is never delivered.
	 */
	@OnClick ({R.id.tel,
		R.id.layout_pre,
		R.id.yijian,
		R.id.txt1,
		R.id.txt2,R.id.updatelog})
	public void onClick(View v) {
		Intent intent = null;
		
		switch (v.getId()) {
			case R.id.yijian://意见反馈
				intent = new Intent(NXAboutElephantActivity.this, NXAdviceActivity.class);
				startActivity(intent);
				break;
				
			case R.id.txt1://用户协议
				NWebViewActivity.start(this,
						"https://docs.example/patient/user_agreement.html",
						"用户协议");
				break;
				
			case R.id.txt2://隐私政策
				NWebViewActivity.start(this,
						"https://docs.example/patient/privacy_policy.html",
						"隐私政策");
				break;
				
			case R.id.updatelog:
				intent = new Intent(NXAboutElephantActivity.this, NXUdateContentActivity.class);
				startActivity(intent);
				break;
			// Returns rather than breaking, but nothing follows the switch, so the effect is the
			// same as break.
			case R.id.layout_pre:
				finish();
				return;
				
			// callTel is inherited from NXBaseActivity and gets the number together with a tip
			// text from resources.
			case R.id.tel:
				String msg = getString(R.string.custom_tel_tip);
				String tel = "（0000）12345678";
				callTel(tel, msg);
				break;
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_elephant);
		// Must follow setContentView so the ViewInject fields can find their views; until it runs
		// the fields are null and the setText calls below would throw.
		ViewUtils.inject(this);
		versionView.setText("V6.0.4");
		userAgreementView.setText("<<用户协议>>");
		userAgreementView.setTextSize(17);
		privacyPolicyView.setText("<<隐私政策>>");
		privacyPolicyView.setTextSize(17);
	}

	/**
	 * Always returns false, so the key event is left unconsumed.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		event.getKeyCode();
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.page_about));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.page_about));
	}

}
