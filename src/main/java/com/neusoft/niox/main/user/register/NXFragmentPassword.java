/*
 * Drives the step of a sign-up flow that collects a verification code, password, optional name and
 * optional ID number for a phone number passed in the fragment arguments. A java.util.Timer ticks
 * once a second into updateCountdown, which posts label changes to the UI thread and, after 60
 * ticks, re-enables the retry button and reveals the voice-retry link. Both retry handlers set
 * authCodeType and then run reqAuthCode through a TaskScheduler; the register handler validates
 * the fields and then runs signUp the same way. The scheduler is given these method names as
 * strings, so the compiler will not catch a rename. Shared state is phoneNumber (set in initView),
 * authCodeType, countdown and the single timer reference.
 */
package com.neusoft.niox.main.user.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.InputMethodUtils;
import com.neusoft.util.ValidateUiIput;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ReqAuthCodeResp;
import com.telralor.api1.tf.resp.SignUpResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.logic.utils.TaskScheduler.OnResultListener;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXFragmentPassword extends Fragment {
	private static LogUtils logger = LogUtils.getLog();
	
	@ViewInject(R.id.tv_authenticode)
	private TextView authenticodeText;
	@ViewInject(R.id.et_authenticode_input)
	private NXClearEditText authCodeInput;
	@ViewInject(R.id.et_pwd_input)
	private NXClearEditText pwdInput;
	@ViewInject(R.id.et_name_input)
	private NXClearEditText nameInput;
	@ViewInject(R.id.et_id_input)
	private NXClearEditText idInput;

	@ViewInject(R.id.btn_retry)
	private Button retryButton;
	@ViewInject(R.id.btn_retry_voice)
	private TextView retryVoiceButton;
	@ViewInject(R.id.rl_retry_voice)
	private AutoScaleRelativeLayout retryVoiceLayout;
	@ViewInject(R.id.btn_register)
	private Button registerButton;
	
	/**
	 * Seconds left before retry is allowed; the UI-thread runnable decrements it, and it is reset
	 * to 60 only when a tick finds it at 0.
	 */
	private int countdown = 60;
	/**
	 * Null means no countdown is running; onHiddenChanged relies on this to decide whether to
	 * start a new timer.
	 */
	private Timer timer = null;
	// 0 when the code is requested by the retry button, 1 when by the voice button
	private int authCodeType = 0;
	/**
	 * Gate for the voice link: only the end of a countdown sets it true, and either kind of code
	 * request clears it.
	 */
	private boolean retryVoiceEnabled = false;
	
	/**
	 * Only logs a non-empty name; unlike inputTextWatcher, it never changes whether the register
	 * button is enabled.
	 */
	private TextWatcher nameTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				try {
					String inputStr = s.toString();
					if (TextUtils.isEmpty(inputStr) || inputStr.length() <=0) {
						return;
					}
					logger.d("NXFragmentPassword", "nameTextWatcher, inputStr="+inputStr);
				} catch (Exception e) {
					logger.e("NXFragmentPassword", "nameTextWatcher", e);
				}
			}
		}
	};
	
	/**
	 * Attached to the code and password fields only, so register is enabled exactly when both are
	 * non-empty; name and ID do not affect it.
	 */
	private TextWatcher inputTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			
			try{
				String pwd = pwdInput.getText().toString();
				String code = authCodeInput.getText().toString();
				if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code)) {
					registerButton.setEnabled(true);
				} else {
					registerButton.setEnabled(false);
				}
			} catch (Exception e) {
				logger.e("NXFragmentPassword", "", e);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int min, int before, int count) {
			// Every field gets onTextChanged with its own current text but the position numbers of
			// whichever field fired, so all four refresh on any edit in the two watched fields.
			authCodeInput.onTextChanged(authCodeInput.getText().toString(), min, before, count);
			idInput.onTextChanged(idInput.getText().toString(), min, before, count);
			nameInput.onTextChanged(nameInput.getText().toString(), min, before, count);
			pwdInput.onTextChanged(pwdInput.getText().toString(), min, before, count);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	/**
	 * Read by reqAuthCode and signUp; stays null when the arguments carry no "key_phone_number".
	 */
	private String phoneNumber = null;
	
	/**
	 * Runs on the timer thread, so every view change is posted with runOnUiThread. Only a Button
	 * gets its label updated.
	 */
	private void updateCountdown(final View button) {
		if (button == null) {
			return;
		}
		try {
			final String retryText = getResources().getString(R.string.register_authenticode_retry);
			if (countdown > 0) {
				getActivity().runOnUiThread(new Runnable() {
					
					@SuppressLint("DefaultLocale")
					@Override
					public void run() {
						// Post-decrement shows the current value and then lowers it: the first
						// tick shows "(60)" and leaves 59, and the tick that shows "(1)" leaves 0,
						// so the next tick takes the reset branch.
						String buttonText = String.format("%s(%d)", retryText, countdown--);
						if (button instanceof Button) {
							((Button) button).setText(buttonText);
						}
					}
				});
			} else {
				// Cancelling from inside the timer's own task stops further ticks; resetting to 60
				// readies the next countdown.
				timer.cancel();
				timer = null;
				countdown = 60;
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (button instanceof Button) {
							Button b = (Button) button;
							b.setText(retryText);
							b.setEnabled(true);
							retryVoiceLayout.setVisibility(View.VISIBLE);
							retryVoiceButton.setVisibility(View.VISIBLE);
							retryVoiceButton.setEnabled(true);
							retryVoiceEnabled = true;
							retryVoiceButton.setTextColor(getResources().getColor(R.color.primary_color));
							// 给TextView添加下划线 
							retryVoiceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
							retryVoiceButton.getPaint().setAntiAlias(true);//抗锯齿
						}
					}
				});
			}
			
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
	}

	/**
	 * 字母、数字、下划线，6-20位
	 */
	private boolean isValidPassword(String pwd) {
		// The whole string must match, e.g. "abc_12" passes, while "abc12" (5 chars) and "abc-123"
		// fail. A null argument makes matcher throw, which is caught, so the result is false.
		boolean isValid = false;
		try {
			Pattern p = Pattern.compile("^[a-zA-Z0-9_]{6,20}$");
			Matcher matcher = p.matcher(pwd);
			isValid = matcher.matches();
		} catch(Exception e) {
			logger.e("NXFragmentPassword", "in isPwd() ERROR !!!", e);
		}
		logger.d("NXFragmentPassword", "in isPwd(), return: " + isValid);
		return isValid;
	}

	/**
	 * Hides the keyboard only when the focused view is an EditText; anything else is left alone.
	 */
	private void hideInputMethod4() {
		View current = getActivity().getCurrentFocus();
		if (current instanceof EditText) {
			logger.d("NXFragmentPassword", "in hideInputMethod(), hide IMM");
			InputMethodUtils.hide((EditText) current);
		}
	}
	
	/**
	 * Must run after ViewUtils.inject, since every view field is null until then. If getArguments
	 * returns null, the exception is caught and none of the listeners or the countdown below get
	 * set up.
	 */
	private void initView() {
		try {
			registerButton.setEnabled(false);
			
			Bundle args = getArguments();
			phoneNumber = args.getString("key_phone_number");
			// Masks the middle of the number, e.g. "12345678901" becomes "123****8901"; numbers
			// shorter than 11 characters leave the hint text as laid out.
			if (phoneNumber != null && 11 <= phoneNumber.length()) {
				String phoneNumberHint = phoneNumber.substring(0, 3) + "****" 
						+ phoneNumber.substring(7, phoneNumber.length());
				String authenticodeHint = getResources().getString(R.string.register_authenticode_hint) + phoneNumberHint;
				authenticodeText.setText(authenticodeHint);
			}
			// Shared by all four fields: the keyboard shows on focus and hides on focus loss. The
			// cast assumes the listener is only set on EditTexts.
			OnFocusChangeListener listener = new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					logger.d("NXFragmentPassword", "in onFocusChange(), hasFocus="+hasFocus);
					EditText e = (EditText) v;
					if (hasFocus) {
						InputMethodUtils.show(e);
					} else {
						InputMethodUtils.hide(e);
					}
				}
			};
			authCodeInput.setOnFocusChangeListener(listener);
			// IME "next" chains focus from code to password to name to ID.
			authCodeInput.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						pwdInput.requestFocus();
						return true;
					}
					return false;
				}
			});
			authCodeInput.addTextChangedListener(inputTextWatcher);

			pwdInput.setOnFocusChangeListener(listener);
			pwdInput.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						nameInput.requestFocus();
						return true;
					}
					return false;
				}
			});
			pwdInput.addTextChangedListener(inputTextWatcher);

			nameInput.setOnFocusChangeListener(listener);
			nameInput.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						idInput.requestFocus();
						return true;
					}
					return false;
				}
			});
			// The ID field gets no text watcher at all.
			nameInput.addTextChangedListener(nameTextWatcher);
			
			idInput.setOnFocusChangeListener(listener);
			idInput.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						// Pressing "done" on the ID field runs the same validation and request as
						// tapping register.
						onClickRegister(registerButton);
						return true;
					}
					return false;
				}
			});
			
			// Starts the countdown as soon as the view is built. Passing new Date() makes the
			// first tick run at once, then every 1000 ms.
			if (retryButton.isEnabled()) {
				retryButton.setEnabled(false);
				timer = new Timer();
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						updateCountdown(retryButton);
					}
				}, new Date(), 1000);
			}
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
	}
	
	private void finishWithSuccess() {
		// Must run on the UI thread; the sign-up callback reaches it through runOnUiThread.
		getActivity().setResult(NXBaseActivity.ActivityResultCode.SIGN_UP_SUCCESS_RESULT_CODE);
		getActivity().finish();
	}
	
	@OnClick(R.id.nx_title_left_image)
	public void onClickPrevious(View v) {
		logger.d("NXFragmentPassword", "in onClickPrevious()");
		getActivity().finish();
	}

	@OnClick(R.id.btn_register)
	public void onClickRegister(View v) {
		try {
			logger.d("NXFragmentPassword", "in onClickRegister()");
			hideInputMethod4();
			
			// -1 means no error; a real resource id is positive, which the hintId > 0 test below
			// relies on.
			int hintId = -1;
			new ValidateUiIput(getActivity());
			String authCode = authCodeInput.getText().toString();
			if (TextUtils.isEmpty(authCode)) {
				hintId = R.string.authenticode_error_hint;
			} else {
				String pwd = pwdInput.getText().toString();
				if (!isValidPassword(pwd)) {
					hintId = R.string.register_pwd_hint;
				}
			}
			//验证证件号
			String idCardNumber = idInput.getText().toString().trim();
			logger.d("NXFragmentPassword", "in onClickRegister(), id=" + idCardNumber);
			if (!TextUtils.isEmpty(idCardNumber)) {
				boolean isValid = false;
				try {
					// An exception from the validator is treated as an invalid ID.
					isValid = ValidateIdentification.validate(idCardNumber);
				} catch (Exception e) {
				}
				if (!isValid) {
					hintId = R.string.id_error_hint;
				}
			}
			
			if (hintId > 0) {
				Toast.makeText(getActivity(), hintId, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Disabled until the result arrives to stop double submission.
			registerButton.setEnabled(false);
			TaskScheduler scheduler = new TaskScheduler();
			scheduler.setTarget(this);
			scheduler.setFunc("signUp");
			scheduler.setArgs((Object[])null);
			scheduler.setOnResultListener(new OnResultListener() {

				@Override
				public void onResultCreated(TaskScheduler task) {
					// Re-enabling is posted before the result is inspected, so the button comes
					// back even for a null result or a detached fragment.
					registerButton.post(new Runnable() {
						
						@Override
						public void run() {
							registerButton.setEnabled(true);
						}
					});
					RespHeader resp = (RespHeader) task.getResult();
					// A null result ends the request silently, with no message to the user.
					if(resp == null) return;
					logger.d("NXFragmentPassword", "in onResultCreated(), for signUp! status = " + resp.getStatus());
					final Activity activity = getActivity();
					// A fragment that is no longer attached has no activity, so the result is
					// dropped.
					if (activity == null) {
						return;
					}
					// Status 0 is the only success. Any other status leaves the user on this page
					// and shows the server message.
					if (resp.getStatus() == 0) {
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								finishWithSuccess();
							}
						});
					} else {
						final String msg = resp.getMsg();
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			});
			scheduler.execute();
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
	}

	@OnClick(R.id.btn_retry)
	public void onClickRetry(final View v) {
		logger.d("NXFragmentPassword", "in onClickRetry()");
		try {
			authCodeType = 0;
			hideInputMethod4();
			if (v.isEnabled()) {
				retryVoiceEnabled = false;
				v.setEnabled(false);
				retryVoiceButton.setEnabled(false);
				// start countdown
				timer = new Timer();
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						updateCountdown(v);
					}
				}, new Date(), 1000);
				
				TaskScheduler scheduler = new TaskScheduler();
				scheduler.setTarget(this);
				scheduler.setFunc("reqAuthCode");
				scheduler.setArgs((Object[])null);
				scheduler.setOnResultListener(new OnResultListener() {

					@Override
					public void onResultCreated(TaskScheduler task) {
						RespHeader resp = (RespHeader) task.getResult();
						if(resp == null) return;
						logger.d("NXFragmentPassword", "in onResultCreated(), for reqAuthCode! status = " + resp.getStatus());
						int status = resp.getStatus();
						if (status == 0) {
						}
					}
				});
				scheduler.execute();
			}
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
	}

	@OnClick(R.id.btn_retry_voice)
	public void onClickRetryVoice(final View v) {
		logger.d("NXFragmentPassword", "in onClickRetryVoice()");
		if (!retryVoiceEnabled) {
			return;
		}
		try {
			authCodeType = 1;
			hideInputMethod4();
			retryVoiceEnabled = false;
			// Greyed text marks the link as spent until the next countdown end restores the
			// primary colour.
			retryVoiceButton.setTextColor(getResources().getColor(R.color.text_gray_color));
			if (v.isEnabled()) {
				v.setEnabled(false);
				retryButton.setEnabled(false);
				// start countdown
				timer = new Timer();
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						updateCountdown(retryButton);
					}
				}, new Date(), 1000);
				
				TaskScheduler scheduler = new TaskScheduler();
				scheduler.setTarget(this);
				scheduler.setFunc("reqAuthCode");
				scheduler.setArgs((Object[])null);
				scheduler.setOnResultListener(new OnResultListener() {

					@Override
					public void onResultCreated(TaskScheduler task) {
						RespHeader resp = (RespHeader) task.getResult();
						if(resp == null) return;
						logger.d("NXFragmentPassword", "in onResultCreated(), for reqAuthCode! status = " + resp.getStatus());
						int status = resp.getStatus();
						if (status == 0) {
						}
					}
				});
				scheduler.execute();
			}
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_password, container, false);
    	// Injection must precede initView so that the view fields and @OnClick handlers are bound.
    	ViewUtils.inject(this, view);
		initView();
		logger.d("NXFragmentPassword", "in onCreateView()");
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Stops ticks once the views are gone; countdown keeps its value.
			if (timer != null) {
				timer.cancel();
				timer=null;
			}
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
		logger.d("NXFragmentPassword", "in onDestroyView()");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		try {
			logger.d("NXFragmentPassword", "in onHiddenChanged(), hidden=" + hidden);
			// Stops ticking while the fragment is hidden. Showing it again resumes an unfinished
			// countdown, so the retry button is re-enabled when it runs out.
			if (hidden) {
				if (timer != null) {
					timer.cancel();
					timer=null;
				}
			} else if (timer == null && retryButton != null && !retryButton.isEnabled()) {
				timer = new Timer();
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						updateCountdown(retryButton);
					}
				}, new Date(), 1000);
			}
		} catch (Exception e) {
			logger.e("NXFragmentPassword", "", e);
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name, so each visible period is
		// reported once.
		MobclickAgent.onPageEnd(getString(R.string.nx_fragment_password));
		logger.d("NXFragmentPassword", "in onPause()");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getString(R.string.nx_fragment_password));
	}

	/**
	 * Makes the network call in the caller's thread, using phoneNumber and the current
	 * authCodeType. It returns the response header, or null when there is no response.
	 */
	public RespHeader reqAuthCode() {
		ReqAuthCodeResp resp = NetServiceImplByThrift.getInstance(getActivity()).reqAuthCode(
				phoneNumber, 1, authCodeType);
		if (resp == null) {
			logger.e("NXFragmentPassword", "in reqAuthCode(), !!! resp = null !!!");
			return null;
		}
		RespHeader header = resp.getHeader();
		String result = header.getStatus() + ", " + header.getMsg();
		logger.d("NXFragmentPassword", "in reqAuthCode(), result=" + result);
		return header;
	}
	
	/**
	 * Reads the four fields when the scheduler runs, so edits made before then are what get sent.
	 * It returns the header, whose status 0 onClickRegister treats as success, or null.
	 */
	public RespHeader signUp() {
		String name = nameInput.getText().toString();
		String authCode = authCodeInput.getText().toString();
		String pwd = pwdInput.getText().toString();
		String id = idInput.getText().toString();
		
		logger.d("NXFragmentPassword", "in signUp(), phoneNumber="+phoneNumber+", name="+name
				+", id="+id);
		SignUpResp resp = NetServiceImplByThrift.getInstance(getActivity()).signUp(
				phoneNumber, name, authCode, pwd, id, 1);
		if (resp == null) {
			logger.e("NXFragmentPassword", "in signUp(), !!! resp = null !!!");
			return null;
		}
		RespHeader header = resp.getHeader();
		String result = header.getStatus() + ", " + header.getMsg();
		logger.d("NXFragmentPassword", "in signUp(), result=" + result);
		return header;
	}
	
}
