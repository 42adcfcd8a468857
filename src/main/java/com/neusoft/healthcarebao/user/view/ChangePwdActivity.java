/*
 * Lets a user change their password by entering the old password and the new one twice. onInit
 * reads the phoneNo extra, gets the user service and wires the OK button, which checks the three
 * fields before calling the inherited save(). onSave sends the old and new passwords, with the
 * phone number, to changePwd and reports the outcome through setMessage. onHandleMessage turns
 * that outcome into a toast and closes the screen on success.
 */
package com.neusoft.healthcarebao.user.view;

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
 * 修改密码界面
 */
public class ChangePwdActivity extends HealthcarebaoNetworkActivity {
	
	
	
	private EditText et_old_pwd;
	private EditText et_new_pwd;
	private EditText et_reNew_pwd;
	private Button btn_ok;
	private String phoneNo;
	private IUserService userService;
	/**
	 * Raw reply from changePwd. An empty string means success; anything else is shown to the user
	 * as the error text.
	 */
	private String isSuccess;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_change_pwd;
	}

	@Override
	protected void onInit() {
		initActionBar();
		phoneNo=getIntent().getStringExtra("phoneNo");
		userService = app.getServiceFactory().CreateUserService();
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_reNew_pwd = (EditText) findViewById(R.id.et_reNew_pwd);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Appending "" turns each Editable into a String. If any of the three fields is
				// empty, the prompt toast is shown and nothing is sent.
				if(StringUtils.isEmpty(et_old_pwd.getText()+"")||StringUtils.isEmpty(et_new_pwd.getText()+"")||StringUtils.isEmpty(et_reNew_pwd.getText()+"")){
					Toast.makeText(ChangePwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				}else{
					// The new password must exactly match its re-entry. The old password is never
					// compared with the new one.
					if(!(et_new_pwd.getText()+"").equals(et_reNew_pwd.getText()+"")){
						Toast.makeText(ChangePwdActivity.this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
					}else{
						save();
					}
				}
			}
		});
		
		
	}
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("修改密码");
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
	protected void onHandleMessage(Message msg) {
		// Code 1 is success and closes the screen, code 2 shows the text carried in obj, and other
		// codes do nothing.
		if(msg.what==1){
			Toast.makeText(ChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
			finish();
		}else if(msg.what==2){
			Toast.makeText(ChangePwdActivity.this, msg.obj+"", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 保存
	 */
	
	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		PasswordDto passwordDto = new PasswordDto();
		passwordDto.setPwd(et_old_pwd.getText()+"");
		passwordDto.setNewPwd(et_new_pwd.getText()+"");
		// phoneNo is whatever the launching intent passed, and is null if that extra was absent.
		passwordDto.setPhoneNo(phoneNo);
		isSuccess = userService.changePwd(passwordDto);
		// Because the check is written as "".equals, a null reply does not count as success. It
		// goes to code 2, and the toast then reads null.
		if("".equals(isSuccess)){
			setMessage(1);
		}else{
			Message message=new Message();
			message.what=2;
			message.obj=isSuccess;
			setMessage(message);
		}
		
	}

}
