/*
 * Screen where the gesture is drawn on a NinePointLineView. onInit chooses the prompt. If settings
 * hold changePwd, inputNo 1 or 2 selects a new-password prompt and sets isSetGesture and the
 * static isSuccess; otherwise getSetPwd works from the GUE_PWD flags. The forget link logs out,
 * clears the user id and stored gesture, and opens LoginActivity. Intent extras showError and
 * count show the remaining tries, and Back is swallowed.
 */
package com.neusoft.healthcarebao.setting.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.view.LoginActivity;

/**
 * @desc 绘制手势密码
 * @package com.neusoft.healthcarebao.setting.view
 */
public class GesturePwdActivity extends HealthcarebaoNetworkActivity{
	SharedPreferences shareDate;
	private LinearLayout nine_con;
	NinePointLineView nv;
	TextView forget_pwd;//忘记密码
	TextView showInfo;//提示消息
	TextView tv_info;//错误信息
	boolean isSetFirst = false;
	boolean showError = false;
	int inputNo = 0;
	Boolean changePwd = false;
	/**
	 * Public static string: set to "1" only when inputNo is 2, and to "0" for inputNo 1 or when
	 * showError is passed.
	 */
	public static String isSuccess = "0";
	@Override
	protected int onGetLayout() {
		return R.layout.activity_gesturepwd ;
	}

	@Override
	protected void onInit() {
		shareDate=getSharedPreferences("GUE_PWD", MODE_PRIVATE);
			nv = new NinePointLineView(this);
			nine_con = (LinearLayout) findViewById(R.id.nine_con);
			forget_pwd = (TextView) findViewById(R.id.forget_pwd);
			nine_con.addView(nv);
			
			showInfo = (TextView)findViewById(R.id.show_set_info);
			tv_info = (TextView) findViewById(R.id.info);
			changePwd = settings.getBoolean("changePwd", false);
			if (changePwd) {
				// Any other value, such as the 0 stored by GestureActivity, leaves the prompt text
				// and isSetGesture unchanged.
				inputNo = settings.getInt("inputNo", 0);
				if(inputNo == 1){
					showInfo.setText("验证成功，请绘制新密码");
					settings.edit().putBoolean("isSetGesture", false).commit();
					isSuccess = "0";
				}else if(inputNo == 2){
					settings.edit().putBoolean("isSetGesture", true).commit();
					showInfo.setText("请再次绘制新密码");
					isSuccess = "1";
				}
			}else {
				getSetPwd();
			}
			// Runs after the branch above, so inputNo 1 hides the forget link and inputNo 2 shows
			// it.
			if (settings.getBoolean("isSetGesture", false)) {
				forget_pwd.setVisibility(View.VISIBLE);
			}else {
				forget_pwd.setVisibility(View.GONE);
			}
			forget_pwd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					app.setLogin(false);
					// Each value is committed by its own editor, one write after another.
					settings.edit().putBoolean("isSetGesture", false).commit();
					settings.edit().putString("userId", "").commit();
					settings.edit().putString("gesturePwd", "").commit();
					//跳转到登录界面
					Intent intent = new Intent(GesturePwdActivity.this, LoginActivity.class);
					startActivity(intent);
					// Closing here keeps this screen from sitting under the login screen.
					finish();
				}
			});
			
			showError = getIntent().getBooleanExtra("showError", false);
			if (showError) {
				int count = getIntent().getIntExtra("count", 0);
				// Remaining tries are 3 minus count: count 1 shows 2, and a missing count defaults
				// to 0 and shows 3.
				tv_info.setText("密码错了，还可再输入"+(3-count)+"次");
				tv_info.setTextColor(Color.RED);
				isSuccess = "0";
			}
	 }
	 
	//显示设置手势密码还是验证密码
	public void getSetPwd() {
		isSetFirst=shareDate.getBoolean("IS_SET_FIRST", false);

		if (!isSetFirst) {
			showInfo.setText("请绘制密码");
			// Clearing removes SECOND_ERROR too, so the mismatch text can appear only when
			// IS_SET_FIRST was true.
			shareDate.edit().clear().commit();
		} else {
			showInfo.setText("请再次绘制密码");
		}
		//第二次绘制结果不一致
		boolean is_second_error=shareDate.getBoolean("SECOND_ERROR", false);
		if (is_second_error) {
			tv_info.setText("与上次绘制不一致，请重新绘制");
			tv_info.setTextColor(Color.RED);
		}
	}

	/**屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
           // Returning true consumes the key, so Back never closes this screen; the forget link is
           // the one exit set up here.
           return true;
	  }
		return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}
}
