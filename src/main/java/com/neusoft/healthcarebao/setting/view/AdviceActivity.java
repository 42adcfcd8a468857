/*
 * A feedback screen: the user types text and taps send. onClick checks login and non-empty text,
 * calls settingService.feedback directly from the handler, and acts on the reply. "OK" shows
 * thanks and closes, "47" asks the user to wait five minutes, and anything else is shown as a
 * toast. The service comes from the app's factory and the user id from settings, both fetched in
 * onInit.
 */
package com.neusoft.healthcarebao.setting.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.setting.controller.ISettingService;
import com.neusoft.widget.ActionBar;

public class AdviceActivity extends HealthcarebaoNetworkActivity implements
		View.OnClickListener {

	private EditText content = null; // 反馈内容输入框
	private TextView send = null; // 发送
	PackageInfo info = null; // 获取版本号
	ImageView back = null; // 返回键
	PackageManager pm = null;
	private String userId;

	private ISettingService settingService = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_advice;
	}

	@Override
	protected void onInit() {
		initActionBar();
		// Must be set before any click, since onClick uses it without a null check.
		settingService = app.getServiceFactory().CreateSettingService();
		// Read once at init, "" when nothing is stored; login state is checked separately through
		// app.isLogin at click time.
		userId = settings.getString("userId", "");
		pm = this.getPackageManager();
		try {
			// If the package is not found, info stays null and only a stack trace is printed.
			info = pm.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		content = (EditText) findViewById(R.id.content);
		send = (TextView) findViewById(R.id.send);
		send.setOnClickListener(this);
	}

	/**
	 * 初始化标题
	 */
	public void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("用户反馈");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {  }

	@Override
	protected void onHandleMessage(Message msg) {  	 }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.send) {
			String adviceContent = content.getText().toString();
			if (app.isLogin()) {
				// Only the exact empty string is rejected, so text of just spaces, such as " ", is
				// still sent.
				if (adviceContent.equals("")) {
					Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
				} else {
					try {
						// feedback returns a String from a synchronous post, so the reply is
						// awaited inside this click handler.
						String result = settingService.feedback(userId,
								adviceContent);
						if (result.equals("OK")) {
							Toast.makeText(this, "提交意见成功,感谢您的支持",
									Toast.LENGTH_SHORT).show();
							finish();
						} else if (result.equals("47")) {
							Toast.makeText(this, "请5分钟后提交，我们在认真处理您上一个问题",
									Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(this, result,
									Toast.LENGTH_SHORT).show();
						}
					} catch (NetworkException e) {
						// On network failure nothing is shown to the user and the screen stays
						// open.
						e.printStackTrace();
					}
				}
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			}
		}
		// Fires only for a view with id back that has this listener; onInit registers only send.
		if (id == R.id.back) {
			finish();
		}
	}

}
