/*
 * Second step of password recovery: shows a tip that highlights the phone number passed in from
 * the previous screen, checks the code and the two password fields, then calls save(). onSave
 * sends the code, new password and phone number to the user service; on an empty result it posts
 * message 1 and signs in with the new password, storing the session in settings, otherwise it
 * posts message 2 with the returned text. onHandleMessage turns message 1 into a jump to the home
 * screen and message 2 into a toast.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.activity.AppHomeActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PasswordDto;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.widget.ActionBar;
import com.ta.utdid2.android.utils.StringUtils;

public class FindPwdStepTwoActivity extends HealthcarebaoNetworkActivity {

	private TextView tv_tips;
	private EditText et_code, et_pwd, et_repwd;
	private Button btn_ok;
	/**
	 * phoneNo comes from the "phoneNo" intent extra; isSuccess holds the changePwd result and is
	 * read only within onSave.
	 */
	private String phoneNo, isSuccess;
	private IUserService userService;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_findpwd_step_two;
	}

	@Override
	protected void onInit() {
		initActionBar();
		userService = app.getServiceFactory().CreateUserService();
		tv_tips = (TextView) findViewById(R.id.tv_tips);
		phoneNo = getIntent().getStringExtra("phoneNo");
		String str = String.format(
				getResources().getString(R.string.find_pwd_message), phoneNo);
		// The blue span covers the first occurrence of phoneNo in the formatted tip, from s to s
		// plus its length.
		int s = str.indexOf(phoneNo);
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		// 高亮显示手机号
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);

		builder.setSpan(colorSpan, s, s + phoneNo.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_tips.setText(builder);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_repwd = (EditText) findViewById(R.id.et_repwd);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Checks run in order and stop at the first failure: code, then both passwords
				// non-empty, then equal; save() runs only when all pass. Prefixing "" turns each
				// Editable into a String.
				if (StringUtils.isEmpty("" + et_code.getText())) {
					Toast.makeText(FindPwdStepTwoActivity.this, "请输入验证码", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtils.isEmpty("" + et_pwd.getText())
						|| StringUtils.isEmpty("" + et_repwd.getText())) {
					Toast.makeText(FindPwdStepTwoActivity.this, "请输入密码", Toast.LENGTH_SHORT)
							.show();
				} else if (!("" + et_pwd.getText())
						.equals("" + et_repwd.getText())) {
					Toast.makeText(FindPwdStepTwoActivity.this, "请检查两次密码是否一致",
							Toast.LENGTH_SHORT).show();
				} else {

					save();
				}

			}
		});

	}

	private void initActionBar() {
		ActionBar actionbar = (ActionBar) findViewById(R.id.ab_title);
		actionbar.setTitle("设置密码");
		actionbar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				FindPwdStepTwoActivity.this.finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// what 1 comes from onSave after a successful change; what 2 carries the service's text in
		// obj.
		if (msg.what == 1) {
			Toast.makeText(this, "密码设置成功", Toast.LENGTH_SHORT).show();
			// 直接跳入到首页
			Intent i = new Intent(FindPwdStepTwoActivity.this, AppHomeActivity.class);
			startActivity(i);
			finish();
		} else if (msg.what == 2) {
			Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		PasswordDto dto = new PasswordDto();
		dto.setAuthCode(et_code.getText() + "");
		dto.setNewPwd(et_pwd.getText() + "");
		dto.setPhoneNo(phoneNo);
		isSuccess = userService.changePwd(dto);
		// A result equal to "" takes the success branch; any other text is passed to the user
		// through message 2.
		if ("".equals(isSuccess)) {
			setMessage(1);
			//直接调用登录
			PatientInfoDto  user = new PatientInfoDto();
			user.setPhoneNo(phoneNo);
			user.setPwd(et_pwd.getText()+"");
			user= userService.signIn(user);
			// Sign-in counts as successful only when both errCode and errMsg are empty; otherwise
			// nothing is stored and login state is left unchanged, even though message 1 was
			// already posted.
			if (StringUtils.isEmpty(user.getErrCode())&&StringUtils.isEmpty(user.getErrMsg())) {
				// 没有错误信息,表示登录成功
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("userId", user.getUserId());
				editor.putString("token", user.getToken());
				editor.putString("signingKey", user.getSigningKey());
				// commit() writes synchronously, so userId, token and signingKey are saved before
				// the app is marked as logged in.
				editor.commit();
				app.setLogin(true);
			} 
		} else {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = isSuccess;
			setMessage(msg);
		}
	}

}
