/*
 * Settings screen whose four text rows all use the activity as their click listener. onInit binds
 * them from the layout named by onGetLayout, and onClick picks the target by view id, opening
 * SafetyActivity, AboutElephantActivity or CreateHealthCardActivity.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

public class NewSettingActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener{
	
	private TextView tv_safe;
	private TextView tv_about;
	private TextView tv_evaluate;
	private TextView tv_exit;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_new_setting;
	}

	@Override
	protected void onInit() {
		
		// Each id must exist in activity_new_setting, or the lookup yields null and the listener
		// registration below throws.
		tv_safe = (TextView)findViewById(R.id.tv_safe);
		tv_about = (TextView)findViewById(R.id.tv_about);
		tv_evaluate = (TextView)findViewById(R.id.tv_evaluate);
		tv_exit = (TextView)findViewById(R.id.tv_exit);
		
		tv_safe.setOnClickListener(this);
		tv_about.setOnClickListener(this);
		tv_evaluate.setOnClickListener(this);
		tv_exit.setOnClickListener(this);
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		// Each case starts the next screen without finishing this one, so Back returns here.
		switch (v.getId()) {
		case R.id.tv_safe:
			Intent intent = new Intent(NewSettingActivity.this,com.neusoft.healthcarebao.setting.view.SafetyActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_about:
			Intent intent2 = new Intent(NewSettingActivity.this,AboutElephantActivity.class);
			startActivity(intent2);
			break;
		case R.id.tv_evaluate:
			Intent intent3 = new Intent(NewSettingActivity.this,CreateHealthCardActivity.class);
			startActivity(intent3);
			break;
		case R.id.tv_exit:
			break;
		default:
			break;
		}
	}

}
