/*
 * Collects a phone number for password recovery and asks the server to send a verification code to
 * it. onCreateView injects the views and wires the listeners. The text watcher enables the verify
 * button only at 11 characters, and both the button and the keyboard Done action lead to next().
 * next() checks the number against a mobile-number pattern, then disables the button and runs
 * reqAuthCode through a TaskScheduler, with ReqAuthCodeListener receiving the result. On status 0
 * that listener calls navigateToPwd, which hides this fragment and pushes NXFragmentForgetPwd onto
 * the back stack with the number.
 */
package com.neusoft.niox.main.user.forget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.InputMethodUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ReqAuthCodeResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明: 忘记密码-输入手机号
 */
public class NXFragmentForget extends Fragment {
	
	/**
	 * Package-visible so ReqAuthCodeListener can log under this fragment's tag.
	 */
	static LogUtils log                            = LogUtils.getLog();

	/**
	 * Package-visible because EnableButtonRunnable re-enables it from outside this class.
	 * ViewUtils.inject fills it in onCreateView, so it is null before that.
	 */
	@ViewInject(R.id.btn_verify)
	Button verifyButton;

	@ViewInject(R.id.et_phone_input)
	private NXClearEditText  phoneInput;

	// 监听输入框内容, 长度为11时，“验证按钮”能被激活
	private TextWatcher     phoneWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Passes each edit on to NXClearEditText.onTextChanged, in addition to the length
			// check below.
			phoneInput.onTextChanged(s, start, before, count);
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				if (s != null) {
					String inputText = s.toString();
					// Only the length is tested here. "12345" keeps the button disabled, while any
					// 11 characters enable it; the digit pattern is checked later, in next().
					if (!TextUtils.isEmpty(inputText) && 11 == inputText.length()) {
						verifyButton.setEnabled(true);

					} else {
						verifyButton.setEnabled(false);
					}
				}
			} catch (Exception e) {
				log.e("NXFragmentForget", "", e);
			}
		}
	};

	/** 检测是否为11位手机号 */
    private boolean isMobile2(String phoneNumber) {
        boolean isMobile = false;
        try {
            // Strips all whitespace, so "138 0000 0000" becomes the 11 digits "13800000000".
            phoneNumber = phoneNumber.replaceAll("\\s*", "");
            // Requires a leading 1 followed by exactly ten digits. "13800000000" matches;
            // "23800000000" and any 10-digit string do not.
            String regex = "^1([\\d]{10})$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(phoneNumber);
            isMobile = matcher.matches();

        } catch (Exception e) {
            // Any exception, such as the NullPointerException from a null number, is logged and
            // reported as not a mobile number.
            log.e("NXFragmentForget", "in isMobile() ERROR !!!", e);
        }

        return isMobile;
    }

	private void setupListeners() {
		try {
			// Starts disabled; the text watcher enables it once the field holds 11 characters.
			verifyButton.setEnabled(false);

			phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					log.d("NXFragmentForget", "in onFocusChange(), hasFocus=" + hasFocus);
					EditText editText = (EditText) v;

					// Shows the soft keyboard while the field has focus and hides it when focus
					// leaves.
					if (hasFocus) {
						InputMethodUtils.show(editText);
						
					} else {
						InputMethodUtils.hide(editText);
					}
				}
			});

			phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean consumed = false;

					// The keyboard Done action submits the same way as the verify button.
					// Returning true marks the action as handled.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						log.d("NXFragmentForget", "in onEditorAction(), EditorInfo.IME_ACTION_DONE !!");
						next();
						consumed = true;
					}

					return consumed;
				}
			});

			phoneInput.addTextChangedListener(phoneWatcher);
		} catch (Exception e) {
			log.e("NXFragmentForget", "", e);
		}
	}

	/**
	 * 隐藏当前界面，显示输入验证码和新密码的界面
	 * @param phoneNumber
	 */
	final void navigateToPwd(String phoneNumber) {
		try {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Hides rather than removes this fragment, so the typed number survives and the
			// fragment reappears unchanged when Back pops this transaction.
			ft.hide(this);
			
			Fragment fragment = new NXFragmentForgetPwd();
			Bundle data = new Bundle();
			// NXFragmentForgetPwd.setupViews reads the number back under this same key.
			data.putString("key_phone_number", phoneNumber);
			fragment.setArguments(data);
			
			ft.add(R.id.layout_forget_content, fragment, "NXFragmentForgetPwd");
			// Recording the transaction lets Back undo it: the password fragment is removed and
			// this one is shown again, instead of the activity closing.
			ft.addToBackStack(null);
			ft.commit();
			
		} catch (Exception e) {
			log.e("NXFragmentForget", "", e);
		}
	}
	
	@OnClick(R.id.btn_verify)
	public void onClickVerify(View v) {
		log.d("NXFragmentForget", "in onClickVerify()");
		
		next();
	}
	
	@OnClick(R.id.iv_backward)
	public void onClickPrevious(View v) {
		try {
    		log.d("NXFragmentForget", "in onClickPrevious()");
    		// Closes the whole activity, leaving the flow.
    		getActivity().finish();
		} catch (Exception e) {
			log.e("NXFragmentForget", "", e);
		}
	}
	
	/**
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget, container, false);

        // Injection must come before setupListeners, which dereferences the injected fields.
        ViewUtils.inject(this, rootView);
        
        setupListeners();
        
        log.d("NXFragmentForget", "in onCreateView()");

        return rootView;
    }
    
    public void next() {
    	try {
			// Spaces typed inside the number are removed before validation, so "138 0000 0000" is
			// checked as "13800000000".
			String phoneNumber = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
			boolean isInvalid = !isMobile2(phoneNumber);
			
			if (isInvalid) {
				// An invalid number only shows a toast; the button stays as the watcher left it.
				log.d("NXFragmentForget", "ERROR !!! in onClickAgreementVerify(), invalid telephone number ");
				Toast.makeText(this.getActivity(), R.string.telephone_error_hint, Toast.LENGTH_SHORT).show();

			} else {
				// Disabled so repeated taps cannot start more requests; ReqAuthCodeListener
				// re-enables it when a result arrives.
				verifyButton.setEnabled(false);

				// 启动线程，发送验证码
				TaskScheduler taskScheduler = new TaskScheduler();
				// The target and the method name, given as a string, select reqAuthCode below,
				// whose RespHeader the listener later casts. The validated number is handed to the
				// listener for the next screen.
				taskScheduler.setTarget(this);
				taskScheduler.setFunc("reqAuthCode");
				taskScheduler.setArgs(null);
				taskScheduler.setOnResultListener(new ReqAuthCodeListener(this, phoneNumber));
				taskScheduler.execute();
			}
		} catch (Exception e) {
			log.e("NXFragmentForget", "", e);
		}
    }

    /**
     * 说明: 忘记密码中，发送验证码，并返回结果
     * @return
     */
    public RespHeader reqAuthCode() {
        // Reads the field again rather than receiving the number checked in next(), applying the
        // same trimming and whitespace removal.
        String phoneNumber = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
        RespHeader result = null;
        ReqAuthCodeResp resp = NetServiceImplByThrift.getInstance(getActivity()).reqAuthCode(phoneNumber,
                3, 0);

        // A null response yields null, which ReqAuthCodeListener treats as no result after
        // re-enabling the button.
        if (resp == null) {
            log.e("NXFragmentForget", "in reqAuthCode(), !!! resp = null !!!");

        } else {
            result = resp.getHeader();

            String msg = result.getStatus() + ", " + result.getMsg();
            log.d("NXFragmentForget", "in reqAuthCode(), result=" + msg);
        }

        return result;
    }

	/**
     * @see android.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
    	super.onPause();
    	// Umeng page tracking pairs this end with the start in onResume, under the same page name.
    	MobclickAgent.onPageEnd(this.getString(R.string.nx_fragment_forget));
    	
        log.d("NXFragmentForget", "in onPause()");
    }
    
    /**
     * @see android.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getString(R.string.nx_fragment_forget));
        log.d("NXFragmentForget", "in onResume()");
    }
}
