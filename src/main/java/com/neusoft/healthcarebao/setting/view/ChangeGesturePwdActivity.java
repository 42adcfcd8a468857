/*
 * Hosts a ChangeGestureLineView in the nine_con container and sets the prompt from the "GUE_PWD"
 * preferences. getSetPwd reads IS_SET_FIRST: false gives the first-draw prompt and wipes the whole
 * preference file, true gives the confirm prompt. A SECOND_ERROR flag adds red mismatch text.
 */
package com.neusoft.healthcarebao.setting.view;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

/**
 * @desc 更改绘制手势密码
 * @package com.neusoft.healthcarebao.setting.view
 */
public class ChangeGesturePwdActivity extends HealthcarebaoNetworkActivity{
	SharedPreferences shareDate;
	private LinearLayout nine_con;
	ChangeGestureLineView nv;
	TextView forget_pwd;//L忘记密码
	TextView showInfo;//L提示消息
	TextView tv_info;//L错误信息
	boolean isSetFirst;
	int inputNo = 0;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_gesturepwd ;
	}

	@Override
	protected void onInit() {
		shareDate=getSharedPreferences("GUE_PWD", MODE_PRIVATE);
		nv = new ChangeGestureLineView(this);
		nine_con = (LinearLayout) findViewById(R.id.nine_con);
		forget_pwd = (TextView) findViewById(R.id.forget_pwd);
		nine_con.addView(nv);
		
		showInfo = (TextView)findViewById(R.id.show_set_info);
		tv_info = (TextView) findViewById(R.id.info);
		// The forget-password link is always hidden on this screen.
		forget_pwd.setVisibility(View.GONE);
		getSetPwd();
	}
	
	//显示设置手势密码还是验证密码
	public void getSetPwd() {
		isSetFirst=shareDate.getBoolean("IS_SET_FIRST", false);

		if (!isSetFirst) {
			showInfo.setText("请绘制新密码");
			// Clearing also removes SECOND_ERROR, so after this branch the mismatch check below
			// reads false and shows no error text.
			shareDate.edit().clear().commit();
		} else {
			showInfo.setText("请再次绘制新密码");
		}
		//第二次绘制结果不一致
		boolean is_second_error=shareDate.getBoolean("SECOND_ERROR", false);
		if (is_second_error) {
			tv_info.setText("与上次绘制不一致，请重新绘制");
			tv_info.setTextColor(Color.RED);
		}
	}
	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}
}
