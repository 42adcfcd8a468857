/*
 * Login screen: it fills the user name from the stored phone number and shows an agreement line
 * whose two bracketed titles open web pages. On the login button it checks the agreement box and
 * both fields, then calls the sign-in service off the main thread. A response whose header status
 * is 0 closes the screen with LOGIN_SUCCESS_RESULT_CODE, and a successful sign-up started from
 * here closes it the same way. The back key and the previous button close it with RESULT_OK.
 * callSigninApi stores the entered credentials in fields that signIn later reads on a background
 * thread, so those fields are set before the request starts.
 */
package com.neusoft.niox.main.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NWebViewActivity;
import com.neusoft.niox.main.user.forget.NXForgetActivity;
import com.neusoft.niox.main.user.register.NXRegisterActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.ToastUtils;
import com.neusoft.util.ValidateUiIput;
import com.telralor.api1.tf.resp.SignInResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXLoginActivity extends NXBaseActivity {

	@ViewInject(R.id.et_userName)
	private NXClearEditText userNameEditText;

	@ViewInject(R.id.et_password)
	private NXClearEditText passwordEditText;

	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleTextView;

	private String userName;

	private String password;
	
	@ViewInject(R.id.checkbox)
	CheckBox checkBox;
	@ViewInject(R.id.txt)
	TextView agreementTextView;
	
	private boolean agreed=true;

	
	/**
	 * Offsets are character indices into the literal, end exclusive: 6 to 12 covers 《用户协议》 with
	 * its brackets and 13 to 19 covers 《隐私政策》. Each range gets an underline, a click handler and
	 * the blue colour, so changing the text means moving all three spans of each range.
	 */
	private SpannableString createAgreementText(){
		SpannableString sp=new SpannableString("登录表示同意《用户协议》和《隐私政策》");
		sp.setSpan(new UnderlineSpan(),6,12 ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ClickableSpan(){

			@Override
			public void onClick(View widget) {
				String url="https://docs.example/patient/user_agreement.html";
				NWebViewActivity.start(NXLoginActivity.this, url, "用户协议");
			}
			
		}, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_blue)),6,12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		sp.setSpan(new UnderlineSpan(),13,19,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ClickableSpan(){

			@Override
			public void onClick(View widget) {
				String url="https://docs.example/patient/privacy_policy.html";
				NWebViewActivity.start(NXLoginActivity.this, url, "隐私政策");
			}
			
		}, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_blue)),13,19,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}




	/**
	 * 尝试调用服务器接口登录.
	 */
	public void callSigninApi() {

		// The values go into fields rather than being passed along, because signIn reads them from
		// there on an I/O thread.
		userName = userNameEditText.getText().toString();
		password = passwordEditText.getText().toString();

        // The user name is checked first, so with both fields empty only the user-name message
        // shows; no request is made in either case.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, R.string.user_name_input_error, Toast.LENGTH_SHORT).show();
            return ;
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return ;
        }

		// The wait dialog shown here is hidden only from onCompleted or onError of the subscriber
		// below.
		showPleaseWait();

		// The work runs on Schedulers.io(), results are delivered on the main thread, and the
		// chain is composed with the base class's bindToLifecycle transformer.
		Observable.create(new Observable.OnSubscribe<SignInResp>() {

			@Override
			public void call(Subscriber<? super SignInResp> subscriber) {
				try {
					// Skips the network call when the subscriber is already unsubscribed.
					if (subscriber.isUnsubscribed()) {
						return;
					}
					// Any exception from signIn reaches onError, which hides the dialog without
					// showing a message.
					subscriber.onNext(signIn());
					subscriber.onCompleted();
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}

			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<SignInResp>bindToLifecycle()).subscribe(new Subscriber<SignInResp>() {

			@Override
			public void onCompleted() {
				hideProgressDialog();
			}

			@Override
			public void onError(Throwable e) {
				hideProgressDialog();
			}

			@Override
			public void onNext(SignInResp signInResp) {
				try {
					// Only status 0 counts as success; any other status leaves the screen open,
					// with the dialog hidden by onCompleted and no message shown. An exception
					// while reading the header is printed and swallowed.
					if (signInResp.getHeader().getStatus() == 0) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {

								finishWithOk();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Closes the screen with RESULT_OK; the back key and the previous button both route here.
	 */
	void finishOnBack() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Closes with LOGIN_SUCCESS_RESULT_CODE; this is reached after a status-0 sign-in and after a
	 * successful sign-up.
	 */
	void finishWithOk() {
		setResult(ActivityResultCode.LOGIN_SUCCESS_RESULT_CODE);
		finish();
	}

	void openForgetPassword() {
		Intent intent = new Intent(this, NXForgetActivity.class);
		startActivity(intent);
	}

	/**
	 * Started for a result with request code 0, so that onActivityResult can close this screen
	 * once registration succeeds.
	 */
	void openRegister() {
		Intent intent = new Intent(this, NXRegisterActivity.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * xUtils binds these four view ids to this handler during ViewUtils.inject in onCreate.
	 */
	@OnClick({ R.id.login_btn, R.id.btn_forget_pwd, R.id.layout_previous, R.id.btn_register })
	public void loginButtonOnClick(View view) {
		switch (view.getId()) {
			case R.id.login_btn:
                // Sign-in starts only while the agreement box is checked; otherwise a long toast
                // asks the user to read both documents.
                if(checkBox.isChecked()){
                    callSigninApi();
                }else{
                    ToastUtils.showLongToast(this,"请阅读用户协议和隐私政策");
                }
				break;
			case R.id.layout_previous:
				finishOnBack();
				break;
			case R.id.btn_forget_pwd:
				openForgetPassword();
				break;

			case R.id.btn_register:
				openRegister();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any started activity that returns
		// SIGN_UP_SUCCESS_RESULT_CODE closes this screen as a successful login.
		if (resultCode == ActivityResultCode.SIGN_UP_SUCCESS_RESULT_CODE) {
			finishWithOk();
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

        // Fills the @ViewInject fields; every use of those views, starting just below, depends on
        // this running first.
        ViewUtils.inject(this);

		new ValidateUiIput(this);

        // A stored phone number becomes the default user name; nothing is set when it is empty.
        String phone = NXThriftPrefUtils.getPhoneNo(getApplicationContext());
		if (!TextUtils.isEmpty(phone)) {
			userNameEditText.setText(phone);
		}

		titleTextView.setText(R.string.login_now);
		
		agreementTextView.setText(createAgreementText());
		agreementTextView.setTextSize(15);
		// Without LinkMovementMethod, the ClickableSpan handlers in the agreement text would not
		// receive taps.
		agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a key press (repeat count 0) is acted on; repeats from a held
		// key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
			agreed=false;
		}
		// Back is consumed here and closes with RESULT_OK, the same as the previous button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishOnBack();
			return true;
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Page start and page end use the same string resource, so both calls name the same page.
		MobclickAgent.onPageEnd(getString(R.string.nx_login_activity));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_login_activity));
	}
	
    /**
     * Runs on an I/O thread from callSigninApi and reads the userName and password fields that
     * callSigninApi set just before.
     */
    public SignInResp signIn() {
        Log.e("dev_user", "-------login");
    	return netService.signIn(userName, password);
    }
}
