/*
 * Shows the user agreement. The layout's TextView holds the text with HTML markup. onInit reads it
 * back and replaces it with the result of Html.fromHtml so the tags render as styling.
 */
package com.neusoft.healthcarebao.setting.view;

import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

/**
 * 用户协议
 * 
 */
public class AgreementActivity extends HealthcarebaoNetworkActivity {
	private TextView content = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_useragreement;
	}

	@Override
	protected void onInit() {
		initActionBar();
		content = (TextView) findViewById(R.id.useragreement);
		String contString = content.getText().toString();
		// toString drops any existing spans, so only tags present literally in the text reach
		// fromHtml.
		content.setText(Html.fromHtml(contString));
	}

	/**
	 * 初始化标题
	 */
	public void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("用户协议");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

}
