/*
 * Shows the phone-entry step of registration and starts the auth-code request. The verify button
 * stays disabled until the input holds exactly 11 characters. Tapping it or pressing Done checks
 * the agreement box, validates the number, disables the button and schedules reqAuthCode through
 * TaskScheduler with an AuthCodeResultListener. That listener later re-enables the button and
 * either opens NXFragmentPassword or shows the dialog. Fields are injected in onCreateView before
 * setupListeners runs, and the agreement links open web pages while the protocol text opens a
 * sub-page.
 */
package com.neusoft.niox.main.user.register;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NWebViewActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.InputMethodUtils;
import com.neusoft.niox.utils.ToastUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ReqAuthCodeResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXFragmentRegister extends Fragment {

	/**
	 * Package-visible so AuthCodeResultListener can log with the same tag.
	 */
	static LogUtils log = LogUtils.getLog();

	@ViewInject(R.id.et_phone_input)
	private NXClearEditText phoneInput;

	@ViewInject(R.id.txt)
	TextView protocolText;
	@ViewInject(R.id.checkbox)
	CheckBox cbAgreement;
	/**
	 * Also read and re-enabled by AuthCodeResultListener and EnableVerifyButtonTask after a
	 * request finishes.
	 */
	@ViewInject(R.id.btn_verify)
	Button verifyButton;

	private TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			phoneInput.onTextChanged(s, start, before, count);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (null == s)
				return;

			try {
				String phoneNo = s.toString();
				// Only the raw length is checked here, spaces included; the full format check
				// happens in isValidPhone on submit. Example: "12345678901" enables the button,
				// while "1234567890" disables it.
				if (TextUtils.isEmpty(phoneNo) || (11 != phoneNo.length())) {
					verifyButton.setEnabled(false);
				} else {
					verifyButton.setEnabled(true);
				}
			} catch (Exception e) {
				log.e("NXFragmentRegister", "", e);
			}
		}
	};

	/**
	 * 判断手机号格式是否正确
	 */
	private boolean isValidPhone(String phone) {

		// Any exception, such as a null phone failing in replaceAll, leaves this false so the
		// caller treats the number as invalid.
		boolean res = false;
		try {
			// Accepts exactly 11 digits starting with 1 once whitespace is removed; "1 2345678901"
			// becomes "12345678901" and matches, while "02345678901" does not.
			String regex = "^1([\\d]{10})$";
			phone = phone.replaceAll("\\s*", "");
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(phone);
			res = m.matches();
		} catch (Exception e) {
			log.e("NXFragmentRegister", "in isMobile() ERROR !!!", e);
		}

		return res;
	}

	/**
	 * 跳转到输入密码界面
	 */
	final void showPasswordFragment(String phoneNo) {
		// Hides this fragment rather than removing it and records the transaction on the back
		// stack, so pressing back reveals the phone entry again with its state; NXFragmentPassword
		// receives the number under key_phone_number.
		try {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.hide(this);
			
			Fragment fragment = new NXFragmentPassword();

			Bundle bundle = new Bundle();
			bundle.putString("key_phone_number", phoneNo);
			fragment.setArguments(bundle);
			fragmentTransaction.add(R.id.layout_register_content, fragment, "NXFragmentPassword");

			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		} catch (Exception e) {
			log.e("NXFragmentRegister", "", e);
		}
	}

	private SpannableString buildProtocolText() {
		String text = "注册表示同意《用户协议》和《隐私政策》";
		// Span offsets are end-exclusive character indexes into text: 6–12 covers the first
		// bracketed title and 13–19 the second, so editing the text means recomputing them. Each
		// range gets an underline, a click handler opening NWebViewActivity and a blue color.
		SpannableString spannableString = new SpannableString(text);
		// 协议文本下划线
		spannableString.setSpan(new UnderlineSpan(), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url = "https://patient-docs.example/agreement/user_agreement.html";
				NWebViewActivity.start(NXFragmentRegister.this.getActivity(), url, "用户协议");
			}
		}, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 协议文本颜色
		spannableString.setSpan(
				new ForegroundColorSpan(NXFragmentRegister.this.getResources().getColor(R.color.font_blue)), 6, 12,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 协议文本下划线
		spannableString.setSpan(new UnderlineSpan(), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url = "https://patient-docs.example/agreement/privacy_policy.html";
				NWebViewActivity.start(NXFragmentRegister.this.getActivity(), url, "隐私政策");
			}
		}, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 协议文本颜色
		spannableString.setSpan(
				new ForegroundColorSpan(NXFragmentRegister.this.getResources().getColor(R.color.font_blue)), 13, 19,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}

	private void setupListeners() {
		try {
			// Starts disabled; phoneWatcher and the result listener are what enable it later.
			verifyButton.setEnabled(false);
			phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					log.d("NXFragmentRegister", "in onFocusChange(), hasFocus=" + hasFocus);

					// The listener is only attached to phoneInput, so v is that EditText and the
					// cast holds.
					EditText et = (EditText) v;
					if (hasFocus) {
						InputMethodUtils.show(et);
					} else {
						InputMethodUtils.hide(et);
					}
				}
			});

			phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

					boolean res = false;
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						log.d("NXFragmentRegister", "in onEditorAction(), EditorInfo.IME_ACTION_DONE !!");

						// Returning true marks the Done action as handled.
						res = true;
						// Pressing Done submits through onClickVerify, which applies the agreement
						// checkbox check.
						onClickVerify(v);
					}
					return res;
				}
			});

			phoneInput.addTextChangedListener(phoneWatcher);
		} catch (Exception e) {
			log.e("NXFragmentRegister", "", e);
		}

		// LinkMovementMethod is what makes the ClickableSpans respond to touches; without it the
		// links render but do nothing.
		protocolText.setText(buildProtocolText());
		protocolText.setTextSize(16);
		protocolText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 手机号已注册的提示框
	 */
	void showPhoneNotRegisteredDialog() {
		// Returns quietly when detached, since there is no activity to host the dialog; the dialog
		// is built inside runOnUiThread so it is created on the UI thread whichever thread calls
		// this.
		final Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.alert_dialog_title))
						.setMessage(getResources().getString(R.string.phone_no_registered))
						.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getResources().getString(R.string.back_to_login), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// 返回登录页
								getActivity().finish();
							}
						})
						.show();
			}
		});
	}

	public void next() {
		try {
			// The number is trimmed and stripped of all whitespace before validation; reqAuthCode
			// reads the input again in the same way rather than receiving this value.
			final String phoneNumber = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
			if (!isValidPhone(phoneNumber)) {
				log.d("NXFragmentRegister", "ERROR !!! in onClickAgreementVerify(), invalid telephone number ");

				Toast.makeText(getActivity(), R.string.telephone_error_hint, Toast.LENGTH_SHORT).show();
				return;
			}

			// 不允许连续点击，防止启动多个下一步页面
			verifyButton.setEnabled(false);
			// setFunc names reqAuthCode below, whose RespHeader return is what
			// AuthCodeResultListener casts from getResult(); that listener also keeps phoneNumber
			// for the password page.
			TaskScheduler scheduler = new TaskScheduler();
			scheduler.setTarget(this);
			scheduler.setFunc("reqAuthCode");
			scheduler.setArgs(null);
			scheduler.setOnResultListener(new AuthCodeResultListener(this, phoneNumber));
			scheduler.execute();
		} catch (Exception e) {
			log.e("NXFragmentRegister", "", e);
		}
	}

	@OnClick(R.id.checkbox)
	public void onClickAgreement(View v) {
		log.d("NXFragmentRegister", "in onClickAgreement()");
	}

	@OnClick(R.id.layout_previous)
	public void onClickPrevious(View v) {
		// 返回登录页 -- back button on top navigation bar
		log.d("NXFragmentRegister", "in onClickPrevious()");

		// 直接关闭当前Activity
		getActivity().finish();
	}

	@OnClick(R.id.txt)
	public void onClickProtocol(View v) {
		try {
			log.d("NXFragmentRegister", "in onClickProtocol()");

			// 不离开本页面，显示“注册协议”子页面
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// Like showPasswordFragment, this hides the page and adds the protocol page on the
			// back stack so that back returns here.
			fragmentTransaction.hide(this);
			fragmentTransaction.add(R.id.layout_register_content, new NXFragmentProtocol(), "NXFragmentProtocol");

			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		} catch (Exception e) {
			log.e("NXFragmentRegister", "", e);
		}
	}

	@OnClick(R.id.btn_verify)
	public void onClickVerify(View v) {
		log.d("NXFragmentRegister", "in onClickVerify()");

		// The agreement box gates every submission, including the keyboard Done path.
		if (cbAgreement.isChecked()) {
			next();
		} else {
			ToastUtils.showLongToast(getActivity(), "请阅读用户协议和隐私政策");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		// Injection fills the @ViewInject fields and binds the @OnClick methods; setupListeners
		// must follow it because it dereferences those fields.
		com.lidroid.xutils.ViewUtils.inject(this, view);

		setupListeners();

		log.d("NXFragmentRegister", "in onCreateView()");
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name, so the analytics page time
		// covers only the visible period.
		MobclickAgent.onPageEnd(getString(R.string.nx_fragment_register));

		log.d("NXFragmentRegister", "in onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getString(R.string.nx_fragment_register));

		log.d("NXFragmentRegister", "in onResume()");
	}

	public RespHeader reqAuthCode() {
		RespHeader header = null;

		String accountId = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
		// A null response leaves header null, which AuthCodeResultListener treats as nothing to
		// act on beyond re-enabling the button.
		ReqAuthCodeResp resp = NetServiceImplByThrift.getInstance(getActivity()).reqAuthCode(accountId, 1, 0);
		if (null == resp) {
			log.e("NXFragmentRegister", "in reqAuthCode(), !!! resp = null !!!");
		} else {
			header = resp.getHeader();
			String result = header.getStatus() + ", " + header.getMsg();
			log.d("NXFragmentRegister", "in reqAuthCode(), result=" + result);
		}

		return header;
	}
}
