/*
 * Login screen that checks the phone and password are not empty, then calls the base class's
 * save(). onSave signs in through the user service. On success it stores the user id, token,
 * signing key and phone in settings, marks the app as logged in and posts message 1. On failure it
 * posts message 2 with the error text. onHandleMessage shows the result as a toast and, on
 * success, finishes with RESULT_OK.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.widget.ActionBar;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 登录界面：手机号+密码登录，成功后保存用户信息并返回上一页面
 */
public class LoginActivity extends HealthcarebaoNetworkActivity {

	private EditText et_phone;
	private EditText et_pwd;
	private Button btn_login;
	private TextView tv_forget_pwd;
	private IUserService userService;
	private PatientInfoDto user;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_login;
	}

	@Override
	protected boolean isLoadData() {
		// Nothing is loaded when the screen opens, which is why onLoadData is empty.
		return false;
	}

	@Override
	protected void onInit() {
		initActionBar();
		userService = app.getServiceFactory().CreateUserService();
		et_phone = (EditText) findViewById(R.id.et_login_phone);
		et_pwd = (EditText) findViewById(R.id.et_login_pwd);
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
		// The phone field is pre-filled from phoneNo, which onSave writes after each successful
		// login.
		et_phone.setText(settings.getString("phoneNo", ""));
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Concatenating with "" turns the Editable into a String for the emptiness check.
				if (StringUtils.isEmpty(et_phone.getText() + "")) {
					Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(et_pwd.getText() + "")) {
					Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					save();
				}
			}
		});
		tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, FindPassWordActivity.class));
			}
		});
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("登录");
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

	/**
	 * 登录
	 */
	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		PatientInfoDto dto = new PatientInfoDto();
		dto.setPhoneNo(et_phone.getText() + "");
		dto.setPwd(et_pwd.getText() + "");
		user = userService.signIn(dto);
		// 错误码和错误信息都为空才算登录成功
		if (user != null && StringUtils.isEmpty(user.getErrCode()) && StringUtils.isEmpty(user.getErrMsg())) {
			SharedPreferences.Editor editor = settings.edit();
			// Null fields are saved as empty strings, so reading these keys never returns a stored
			// null.
			editor.putString("userId", user.getUserId() != null ? user.getUserId() : "");
			editor.putString("token", user.getToken() != null ? user.getToken() : "");
			editor.putString("signingKey", user.getSigningKey() != null ? user.getSigningKey() : "");
			editor.putString("phoneNo", et_phone.getText() + "");
			// A default patient is written only when none is stored yet, so an earlier choice is
			// kept across logins.
			if (StringUtils.isEmpty(settings.getString("defaultPatientId", "")) && user.getPatientId() != null) {
				editor.putString("defaultPatientId", user.getPatientId());
			}
			editor.commit();
			app.setLogin(true);
			setMessage(1);
		} else {
			Message msg = new Message();
			msg.what = 2;
			// A null response has no error text, so a fixed message is used instead.
			msg.obj = user == null ? "登录失败" : user.getErrMsg();
			setMessage(msg);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
			// RESULT_OK tells a caller that started this screen for a result that login succeeded.
			setResult(RESULT_OK);
			finish();
		} else if (msg.what == 2) {
			Toast.makeText(LoginActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
		}
	}
}
