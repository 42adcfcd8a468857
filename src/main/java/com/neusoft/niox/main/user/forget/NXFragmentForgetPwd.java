/*
 * Takes a verification code and a new password, changes the password through the server, and lets
 * the user request a fresh code after a countdown. setupViews reads the phone number passed by
 * NXFragmentForget and shows it masked. It wires both inputs to one shared text watcher and focus
 * listener and starts a one-second Timer that drives updateRetryButton. onClickRegister validates
 * the inputs and runs changePwd through a TaskScheduler: status 0 finishes the activity with a
 * success toast, and any other status shows the server message. onClickRetry restarts the
 * countdown and runs reqAuthCode.
 */
package com.neusoft.niox.main.user.forget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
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
import com.telralor.api1.tf.resp.ChangePwdResp;
import com.telralor.api1.tf.resp.ReqAuthCodeResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码-验证码-密码修改界面
 */
public class NXFragmentForgetPwd extends Fragment {
	
	private static LogUtils            log             = LogUtils.getLog();
	
	@ViewInject(R.id.tv_authenticode)
	private TextView            authenticodeHint;
	
	@ViewInject(R.id.btn_register)
	private Button              registerButton;
    
	@ViewInject(R.id.btn_retry)
	private Button              retryButton; 
	
	@ViewInject(R.id.et_authenticode_input)
	private NXClearEditText           authenticodeInput;
	
	@ViewInject(R.id.et_pwd_input)
	private NXClearEditText           pwdInput;

    /**
     * Seconds left before retry is allowed. Each tick shows the value and then lowers it, and the
     * value is reset to 60 when the countdown finishes.
     */
    private int                  countdown       = 60;
	
	/*** 寄存表征用户等待验证码的定时器，用在retryButton中 */
	private Timer                timer           = null;
	
	/**
	 * Shared by both inputs, so an edit in either field re-evaluates the submit button from both
	 * fields' current text.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				// Each field gets its own current text, together with the positions of whichever
				// edit fired the watcher.
				String authenticode = authenticodeInput.getText().toString();
				String pwd = pwdInput.getText().toString();
				authenticodeInput.onTextChanged(authenticode, start, before, count);
				pwdInput.onTextChanged(pwd, start, before, count);
				
			} catch (Exception e) {
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			try {
				String authenticode = authenticodeInput.getText().toString();
				String pwd = pwdInput.getText().toString();
				// Submit stays disabled until both fields are non-empty; the password rule is
				// enforced only on submit.
				if (TextUtils.isEmpty(authenticode) || TextUtils.isEmpty(pwd)) {
					registerButton.setEnabled(false);
					
				} else {
					registerButton.setEnabled(true);
				}
			} catch (Exception e) {
				log.e("NXFragmentForgetPwd", "", e);
			}
		}
	};
	
	/**
     * 说明: 保存“手机号”
     */
    private String phoneNumber = null;

    /**
     * 说明: 更改重新发送验证码按钮信息
     */
    private void updateRetryButton(final View v) {
        // Returns at once for a null view, leaving the timer and the countdown untouched.
        if (v == null) {
            return;
        }
        try {
            final String retry = getResources().getString(R.string.register_authenticode_retry);
            // Starting at 60, successive ticks label the button retry(60), retry(59) and so on
            // down to retry(1). Once the count is 0, the next tick takes the else branch.
            if (countdown > 0) {
                // TimerTask code runs on the Timer's own thread, so the view changes are handed to
                // the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("DefaultLocale")
					@Override
                    public void run() {
                        // Puts the count in parentheses after the retry text; countdown-- shows
                        // the current value before lowering it.
                        String text = String.format("%s(%d)", retry, countdown--);
                        if (v instanceof Button) {
                            ((Button) v).setText(text);
                        }
                    }
                });

            } else {
                // The timer is stopped and cleared before the button is re-enabled, so
                // onClickRetry can create a new one. The count is reset for that next run.
                timer.cancel();
                timer = null;
                countdown = 60;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (v instanceof Button) {
                            ((Button) v).setText(retry);
                            ((Button) v).setEnabled(true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            log.e("NXFragmentForgetPwd", "", e);
        }
    }

	
	/*** 检测用户输入密码（或者最终修改的密码）是否正确  */
    private boolean isPwd2(String pwd) {
        boolean isPwd = false;
        try {
            // Allows six to twenty letters, digits or underscores and nothing else. "abc_123"
            // passes; "abc12" (five characters) and "abc 123" (contains a space) fail.
            String regex = "^[A-Za-z0-9_]{6,20}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(pwd);
            isPwd = matcher.matches();
            
        } catch (Exception e) {
            log.e("NXFragmentForgetPwd", "in isPwd() ERROR !!!", e);
        }
        
        log.d("NXFragmentForgetPwd", "in isPwd(), return: " + isPwd);
        return isPwd;
	}
	
	/**
     * 说明: 隐藏输入法
     */
    private void  hideInputMethod2() {
        try {
            // Hides the keyboard only when the view focused in the activity is an EditText; other
            // focused views are left alone.
            View view = getActivity().getCurrentFocus();
            
            if (view instanceof EditText) {
                log.d("NXFragmentForgetPwd", "in hideInputMethod(), hide IMM");
                
                InputMethodUtils.hide((EditText)view);
            }
        } catch (Exception e) {
            log.e("NXFragmentForgetPwd", "", e);
        }
    }

	/**
	 * 说明: 配置所有控件
	 */
	private void setupViews() {
	    try {
	        // Submit starts disabled until the text watcher sees both fields filled.
	        registerButton.setEnabled(false);
	        
	        Bundle args = getArguments();
	        // Relies on the arguments set by NXFragmentForget.navigateToPwd. This number is also
	        // the one that reqAuthCode and changePwd send first.
	        phoneNumber = args.getString("key_phone_number");
	        if (!TextUtils.isEmpty(phoneNumber) && 11 <= phoneNumber.length()) {
	            // Masks the middle four digits, so "12345678901" is shown as "123****8901". A
	            // number shorter than 11 characters leaves the hint text unchanged.
	            String pn = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
	            String hints = getResources().getString(R.string.register_authenticode_hint);
	            hints += pn;
	            authenticodeHint.setText(hints);
	        }
			
			// 监听 “验证码”和“新密码”中逻辑一致的一些操作
			View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						log.d("NXFragmentForgetPwd", "in onFocusChange(), hasFocus=" + hasFocus);
						try {
							if (hasFocus) {
								// One listener serves both fields: gaining focus shows the
								// keyboard, and losing it hides the keyboard.
								InputMethodUtils.show((EditText) v);
								
							} else {
								InputMethodUtils.hide((EditText)v);
							}
						} catch (Exception e) {
							log.e("NXFragmentForgetPwd", "", e);
						}
					}
			    };
			    
		    authenticodeInput.setOnFocusChangeListener(focusListener); 
		    authenticodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							boolean consumed = false;
							// The keyboard Next action on the code field moves focus to the
							// password field.
							if (actionId == EditorInfo.IME_ACTION_NEXT) {
								try {
									pwdInput.requestFocus();
									consumed = true;
									
								} catch (Exception e) {
									log.e("NXFragmentForgetPwd", "", e);
								}
							}
							return consumed;
						}
			    });
		    authenticodeInput.addTextChangedListener(textWatcher);
        
		    pwdInput.setOnFocusChangeListener(focusListener);
    		pwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
    				@Override
    				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    					boolean consumed = false;
    					// Done on the password field submits exactly as tapping the submit button
    					// does.
    					if (actionId == EditorInfo.IME_ACTION_DONE) {
    						try {
    							onClickRegister(registerButton);
    							consumed = true;
    							
    						} catch (Exception e) {
    							log.e("NXFragmentForgetPwd", "", e);
    						}
    					}
    					return consumed;
    				}
    		    });
    		pwdInput.addTextChangedListener(textWatcher);
			
			// 启动等待定时器
            if (retryButton.isEnabled()) {
                retryButton.setEnabled(false);
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        updateRetryButton(retryButton);
                    }
                }, new Date(), 1000);
            }
	    } catch (Exception e) {
	        log.e("NXFragmentForgetPwd", "", e);
	    }
	}
	
	/**
	 * 说明: 修改密码成功后，显示提示信息，并关闭界面
	 */
	private void finishWithSuccess() {
	    log.d("NXFragmentForgetPwd", "in next()");
	    // The result can arrive after the fragment has left its activity; in that case nothing is
	    // shown.
	    if (getActivity() == null) {
	        return;
	    }
	    
	    Toast.makeText(getActivity(), R.string.pwd_change_success, Toast.LENGTH_SHORT).show();
	    // Finishing the activity closes the whole flow, both fragments included.
	    getActivity().finish();
	}
	
	/**
     * 说明: 网络接口-忘记密码，修改密码
     */
	public RespHeader changePwd() {
	    // The server call gets the field this.phoneNumber, taken from the arguments, as its first
	    // argument, and this local value, read via NXThriftPrefUtils.getUserPwd, as its second.
	    String phoneNumber = NXThriftPrefUtils.getUserPwd(getActivity());
		String authenCode = authenticodeInput.getText().toString();
		String newPwd = pwdInput.getText().toString();
		
		log.d("NXFragmentForgetPwd", "in changePwd(), phoneNumber=" + this.phoneNumber);
		
        ChangePwdResp resp = NetServiceImplByThrift.getInstance(getActivity()).changePwd(this.phoneNumber,
        		phoneNumber, newPwd, authenCode);
        // A null response gives a null header, which the listener in onClickRegister treats as no
        // result after re-enabling submit.
        if (resp == null) {
            log.e("NXFragmentForgetPwd", "in changePwd(), !!! resp = null !!!");
            
            return null;
            
        } else {
            RespHeader result = resp.getHeader();
    		
            log.d("NXFragmentForgetPwd", "in changePwd(), result=" + result.getStatus() + ", " + result.getMsg());
            return result;
        }
	}
	
	@OnClick(R.id.iv_backward)
	public void onClickPrevious(View v) {
		log.d("NXFragmentForgetPwd", "in onClickPrevious()");
		// Closes the whole activity rather than returning to the phone-number screen.
		getActivity().finish();
	}
	
	/**
	 * 说明: 提交验证码和新密码，修改密码
	 * @param v
	 */
	@OnClick(R.id.btn_register)
	public void onClickRegister(View v) {
		try {
			log.d("NXFragmentForgetPwd", "in onClickRegister()");
			hideInputMethod2();
			
			// -1 means no error, and any resource id stored below is the message to show. Only the
			// first failing check is reported, so an empty code wins over a bad password.
			int error = -1;
			if (TextUtils.isEmpty(authenticodeInput.getText().toString())) {
				error = R.string.authenticode_error_hint;
				
			} else if (! isPwd2(pwdInput.getText().toString())) {
				error = R.string.register_pwd_hint;
			}
			
			if (error > 0) {
			    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			    
			} else {
			    // Disabled while the request runs. The result listener posts the re-enable before
			    // anything else, so submit comes back whatever the outcome.
			    registerButton.setEnabled(false);
			    TaskScheduler taskScheduler = new TaskScheduler();
	            taskScheduler.setTarget(this);
	            taskScheduler.setFunc("changePwd");
	            taskScheduler.setArgs(null);
	            taskScheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
	                @Override
	                public void onResultCreated(TaskScheduler taskScheduler) {
	                    // Posted to the button so the change runs on the UI thread.
	                    registerButton.post(new Runnable() {
	                        @Override
	                        public void run() {
	                            registerButton.setEnabled(true);
	                        }                    	
	                    });
	                    
	                    RespHeader result = (RespHeader) taskScheduler.getResult();
	                    if (result == null) {
	                        // A null header means no response came back, so only the button
	                        // re-enable takes place.
	                        return;
	                    }
	                    log.d("NXFragmentForgetPwd", "in onResultCreated(), for signUp! status = " + result.getStatus());
	                    
	                    // The fragment may be detached by now, so the activity is fetched once and
	                    // checked before use.
	                    final Activity activity = getActivity();
	                    if (result.getStatus() == 0 && activity != null) {
	                        activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishWithSuccess();
                                }
                            });
	                    } else if (activity != null) {
	                        // Any other status, such as a wrong code, shows the server message.
	                        final String msg = result.getMsg();
	                        activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
	                    }
	                }
	            });
	            taskScheduler.execute();
			}
		} catch (Exception e) {
			log.e("NXFragmentForgetPwd", "", e);
		}
	}
    
	/**
	 * 说明: 忘记密码中，重新获取验证码
	 * @param v
	 */
	@OnClick(R.id.btn_retry)
	public void onClickRetry(final View v) {
	    try {
	        log.d("NXFragmentForgetPwd", "in onClickRetry()");
	        hideInputMethod2();
	        
	        // Clicks are ignored while a countdown runs, because the button stays disabled until
	        // updateRetryButton re-enables it.
	        if (v.isEnabled()) {
	            v.setEnabled(false);
	            
	            // Restarts the one-second ticks, with the first firing immediately.
	            timer = new Timer();
	            timer.schedule(new TimerTask() {
	                @Override
	                public void run() {
	                    updateRetryButton(v);
	                }
	            }, new Date(), 1000);
	    
	            // 启动线程，发送验证码
	            // 忘记密码，获取验证码
	            TaskScheduler taskScheduler = new TaskScheduler();
	            // Calls reqAuthCode below by name. Its result is only logged, and the countdown
	            // runs whatever the status.
	            taskScheduler.setTarget(this);
	            taskScheduler.setFunc("reqAuthCode");
	            taskScheduler.setArgs(null);
	            taskScheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
	                @Override
	                public void onResultCreated(TaskScheduler taskScheduler) {
	                    try {
	                        RespHeader result = (RespHeader) taskScheduler.getResult();
	                        if (result == null) {
	                            return;
	                        }
	                        log.d("NXFragmentForgetPwd", "in onResultCreated(), for reqAuthCode! status = " + result.getStatus());
	                        
	                        result.getStatus();
	                    } catch (Exception e) {
	                        log.e("NXFragmentForgetPwd", "", e);
	                    }
	                }
	            });
	            taskScheduler.execute();
	        }
	    } catch (Exception e) {
	        log.e("NXFragmentForgetPwd", "", e);
	    }
	}
    
	
	/**
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     *      android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_pwd, container, false);

        // Views must be injected before setupViews runs, because setupViews dereferences the
        // injected fields.
        ViewUtils.inject(this, rootView);
        setupViews();
        
        log.d("NXFragmentForgetPwd", "in onCreateView()");

        return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		try {
		    // 关闭timer
	        if (timer != null) {
	            timer.cancel();
	            timer = null;
	        }
        } catch (Exception e) {
            log.e("NXFragmentForgetPwd", "", e);
        }
		
		log.d("NXFragmentForgetPwd", "in onDestroyView()");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		try {
			log.d("NXFragmentForgetPwd", "in onHiddenChanged(), hidden=" + hidden);
			// When the fragment is hidden, the countdown stops and the timer is dropped.
			if (hidden) {   // 隐藏时关闭timer
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}
		} catch (Exception e) {
			log.e("NXFragmentForgetPwd", "", e);
		}
		
		super.onHiddenChanged(hidden);
	}
	
	/**
     * @see android.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking pairs this end with the start in onResume, under the same page name.
        MobclickAgent.onPageEnd(this.getString(R.string.nx_fragment_forget_pwd));
        
        log.d("NXFragmentForgetPwd", "in onPause()");
    }

    /**
     * @see android.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getString(R.string.nx_fragment_forget_pwd));

    }
    
    /**
     * 说明: 网络接口-忘记密码界面，重新获取验证码
     */
    public RespHeader reqAuthCode() {
        // Sends the number from the fragment arguments, not anything typed on this screen.
        log.d("NXFragmentForgetPwd", "in reqAuthCode(), reqMode=3, phoneNumber=" + this.phoneNumber);
        ReqAuthCodeResp resp = NetServiceImplByThrift.getInstance(getActivity()).reqAuthCode(phoneNumber,
                3, 0); 
        if (resp == null) {
            log.e("NXFragmentForgetPwd", "in reqAuthCode(), !!! resp = null !!!");
            
            return null;
            
        } else {
            RespHeader result = resp.getHeader();
            String msg = result.getStatus() + ", " + result.getMsg();
            log.d("NXFragmentForgetPwd", "in reqAuthCode(), result=" + msg);
            
            return result;
        }
    }
    
}
