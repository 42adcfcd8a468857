/*
 * Starts password recovery: the user enters a phone number and an ID number, onSave sends both
 * through the user service's findPwd, and onHandleMessage either moves to the second step with the
 * phone number or shows the returned text as an error. The result passes from onSave to
 * onHandleMessage through the isFind field and message code 2.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PasswordDto;
import com.neusoft.widget.ActionBar;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * @Title: activity找回密码
 * @Description: 通过手机号和身份证找回密码
 */
public class FindPassWordActivity extends HealthcarebaoNetworkActivity {

	private EditText et_mobile, et_card_no;
	private Button btn_ok;
	private IUserService userService;
	/**
	 * "true" means the lookup succeeded; any other value is the text shown to the user.
	 */
	private String isFind = "true";

	@Override
	protected int onGetLayout() {
		return R.layout.activity_findpwd_step_one;
	}

	@Override
	protected void onInit() {
		initActionBar();
		userService=app.getServiceFactory().CreateUserService();

		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_card_no = (EditText) findViewById(R.id.et_card_no);
		btn_ok = (Button) findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the phone number is required before submitting; the ID field may be sent
				// empty.
				if (StringUtils.isEmpty(et_mobile.getText() + "")) {
					Toast.makeText(FindPassWordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
				}
				else{
					save(); // 提交手机号和证件号找回密码
				}
			}
		});
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_find_password);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				FindPassWordActivity.this.finish();
			}
		});
	}


	@Override
	protected void onSave() throws NetworkException {
		super.onSave();			
	    PasswordDto dto = new PasswordDto();
	    dto.setPhoneNo(et_mobile.getText()+"");
	    dto.setPapersNo(et_card_no.getText()+"");
		// findPwd yields "true" or an error text; setMessage(2) then hands control to
		// onHandleMessage.
		isFind = userService.findPwd(dto);
		setMessage(2);
	}
	@Override
	protected void onLoadData() throws NetworkException {
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 2) {
			if (isFind.equals("true")) {
				Intent intent = new Intent(FindPassWordActivity.this,
						FindPwdStepTwoActivity.class);
				intent.putExtra("phoneNo", et_mobile.getText() + "");
				startActivity(intent);
				// Finishing means that going back from step two skips this screen.
				this.finish();
			} else {
				Toast.makeText(this, isFind, Toast.LENGTH_SHORT)
						.show();
			}
		}
	    
	}
	
}
