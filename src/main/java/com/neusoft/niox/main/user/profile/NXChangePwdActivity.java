/*
 * Lets the user change their password by entering the current password, the new one and a
 * confirmation. init disables the confirm button and wires each field: focus shows or hides the
 * soft keyboard, the IME Next action steps to the following field, Done on the last field submits,
 * and a shared TextWatcher enables the button. onClickConfirm checks the input locally and then
 * starts a TaskScheduler task named "changePwd". That name matches the public changePwd method,
 * which calls the network service with the phone number from the intent extra "phone_no" and
 * returns a RespHeader. The result listener casts the task result to RespHeader, and status 0
 * shows a success toast and closes the screen.
 */
package com.neusoft.niox.main.user.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.InputMethodUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ChangePwdResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXChangePwdActivity extends NXBaseActivity {
    private static LogUtils logger = LogUtils.getLog();

    @ViewInject(R.id.et_pwd_input)
    private NXClearEditText pwdInput;
    @ViewInject(R.id.et_new_pwd_input)
    private NXClearEditText newPwdInput;
    @ViewInject(R.id.et_confirm_new_pwd_input)
    private NXClearEditText confirmNewPwdInput;
    @ViewInject(R.id.btn_confirm)
    private Button confirmButton;

    /**
     * Shared by all three fields, so an edit in any one of them re-checks all three.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each field gets its own current text, together with the start, before and count
            // values of whichever field was edited.
            pwdInput.onTextChanged(pwdInput.getText().toString(), start, before, count);
            newPwdInput.onTextChanged(newPwdInput.getText().toString(), start, before,
                    count);
            confirmNewPwdInput.onTextChanged(confirmNewPwdInput.getText().toString(), start,
                    before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String pwd = pwdInput.getText().toString();
                String newPwd = newPwdInput.getText().toString();
                String confirmNewPwd = confirmNewPwdInput.getText().toString();
                // The button is enabled once all three fields are non-empty and is never disabled
                // here again, so onClickConfirm checks for empty fields itself.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(newPwd)
                        && !TextUtils.isEmpty(confirmNewPwd)) {
                    confirmButton.setEnabled(true);
                }
            } catch (Exception e) {
                logger.e("NXChangePwdActivity", "", e);
            }
        }
    };

    /**
     * Accepts 6 to 20 letters, digits or underscores. For example, "abc_123" passes, "abc-123"
     * fails on the '-', and "abc12" is too short. Any exception is logged and the result stays
     * false.
     */
    private boolean isValidPwd(String pwd) {
        boolean result = false;
        try {
            String regex = "^[a-zA-Z0-9_]{6,20}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(pwd);
            result = m.matches();
        } catch (Exception e) {
            logger.e("NXChangePwdActivity", "in isPwd() ERROR !!!", e);
        }
        logger.d("NXChangePwdActivity", "in isPwd(), return: " + result);
        return result;
    }

    private void init() {
        try {
            confirmButton.setEnabled(false);
            // One listener serves all three fields, and each focus change casts the view to
            // EditText.
            View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        logger.d("NXChangePwdActivity", "in onFocusChange(), hasFocus=" + hasFocus);
                        if (hasFocus) {
                            EditText editText = (EditText) v;
                            InputMethodUtils.show(editText);
                        } else {
                            EditText editText = (EditText) v;
                            InputMethodUtils.hide(editText);
                        }
                    } catch (Exception e) {
                        logger.e("NXChangePwdActivity", "", e);
                    }
                }
            };

            pwdInput.setOnFocusChangeListener(focusChangeListener);
            pwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes the Next action after moving focus; any other action
                    // returns false and gets default handling.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        try {
                            newPwdInput.requestFocus();
                            return true;
                        } catch (Exception e) {
                            logger.e("NXChangePwdActivity", "", e);
                        }
                    }
                    return false;
                }
            });
            pwdInput.addTextChangedListener(textWatcher);

            newPwdInput.setOnFocusChangeListener(focusChangeListener);
            newPwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        try {
                            confirmNewPwdInput.requestFocus();
                            return true;
                        } catch (Exception e) {
                            logger.e("NXChangePwdActivity", "", e);
                        }
                    }
                    return false;
                }
            });
            newPwdInput.addTextChangedListener(textWatcher);

            confirmNewPwdInput.setOnFocusChangeListener(focusChangeListener);
            confirmNewPwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done on the last field submits as if the button had been tapped; passing
                    // null is fine because onClickConfirm does not use its view.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            onClickConfirm(null);
                            return true;
                        } catch (Exception e) {
                            logger.e("NXChangePwdActivity", "", e);
                        }
                    }
                    return false;
                }
            });
            confirmNewPwdInput.addTextChangedListener(textWatcher);
        } catch (Exception e) {
            logger.e("NXChangePwdActivity", "", e);
        }
    }

    /**
     * Hides the keyboard only when the focused view is an EditText.
     */
    private void hideInputMethod3() {
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            logger.d("NXChangePwdActivity", "in hideInputMethod(), hide IMM");
            EditText editText = (EditText) view;
            InputMethodUtils.hide(editText);
        }
    }

    /**
     * Reads the fields again and sends the phone number, the current password and the new
     * password; the confirmation is only logged, masked. A null response returns null, and the
     * listener then stops without any message.
     */
    public RespHeader changePwd() {
        RespHeader header = null;
        String phoneNumber = getIntent().getStringExtra("phone_no");
        String pwd = pwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String confirmNewPwd = confirmNewPwdInput.getText().toString();
        // passwords are masked so they never reach the log
        logger.d("NXChangePwdActivity", new StringBuilder("in changePwd()").append(", pwd=")
                .append("***").append(", newPwd=").append("***")
                .append(", confirmNewPwd=").append("***")
                .append(", phoneNumber=").append(phoneNumber).toString());
        ChangePwdResp resp = NetServiceImplByThrift
                .getInstance(getApplicationContext())
                .changePwd(phoneNumber, pwd, newPwd, null);
        if (resp == null) {
            logger.e("NXChangePwdActivity", new StringBuilder("in changePwd(), !!! resp = null !!!").toString());
            return null;
        }

        header = resp.getHeader();
        // Only status and msg are logged; the header is returned whole.
        String result = new StringBuilder().append(header.getStatus()).append(", ")
                .append(header.getMsg()).toString();
        logger.d("NXChangePwdActivity", new StringBuilder("in changePwd()").append(", result=")
                .append(result).toString());
        return header;
    }

    /**
     * Checks are made in order and only the first failure shows a toast. For example, new "abcdef"
     * with confirmation "abcdeg" gives new_pwd_error before any length check. All of these checks
     * must pass before the task starts.
     */
    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(View view) {
        try {
            logger.d("NXChangePwdActivity", "in onClickRegister()");
            hideInputMethod3();

            int resId = -1;
            String pwd = pwdInput.getText().toString();
            String newPwd = newPwdInput.getText().toString();
            String confirmNewPwd = confirmNewPwdInput.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                resId = R.string.current_pwd_hint;
            } else if (TextUtils.isEmpty(newPwd)) {
                resId = R.string.new_pwd_hint;
            } else if (TextUtils.isEmpty(confirmNewPwd)) {
                resId = R.string.confirm_new_pwd_hint;
            } else if (newPwdInput.getText().toString()
                    .equals(confirmNewPwdInput.getText().toString()) == false) {
                resId = R.string.new_pwd_error;
            } else if (newPwd.length() < 6 || newPwd.length() > 20
                    || confirmNewPwd.length() < 6 || confirmNewPwd.length() > 20
                    || isValidPwd(newPwd) == false) {
                resId = R.string.register_pwd_hint;
            }

            // resId stays -1 when every check passes, and resource ids are positive, so > 0 means
            // a check failed.
            if (resId > 0) {
                Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
                return;
            }

            TaskScheduler.OnResultListener onResultListener = new TaskScheduler.OnResultListener() {
                @Override
                public void onResultCreated(TaskScheduler taskScheduler) {
                    try {
                        hideProgressDialog();
                        logger.d("NXChangePwdActivity", new StringBuilder(
                                "in onResultCreated(), for changePwd").toString());
                        // A null header, which changePwd returns when there is no response, leaves
                        // the screen open with no message.
                        RespHeader header = (RespHeader) taskScheduler.getResult();
                        if (header == null) {
                            return;
                        }
                        logger.d("NXChangePwdActivity", new StringBuilder(
                                "in onResultCreated(), for changePwd, status=")
                                .append(header.getStatus()).toString());
                        // Only status 0 counts as success; any other status closes the dialog and
                        // is only logged.
                        if (header.getStatus() == 0) {
                            // The toast is posted to the UI thread, because the thread this
                            // listener runs on is not assumed.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    JPushUtil.showToast(getResources().getString(R.string.pwd_change_success), NXChangePwdActivity.this);
                                }
                            });
                            finish();
                        }
                    } catch (Exception e) {
                        logger.e("NXChangePwdActivity", "", e);
                    }
                }
            };
            // The wait dialog is shown after the task starts and is hidden first thing in
            // onResultCreated.
            new TaskScheduler.Builder(this, "changePwd", onResultListener).execute();
            showPleaseWait();
        } catch (Exception e) {
            logger.e("NXChangePwdActivity", "", e);
        }
    }

    @OnClick(R.id.layout_previous)
    public void onClickPrevious(View view) {
        logger.d("NXChangePwdActivity", "in onClickPrevious()");
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Views must be injected before init, which disables the button and wires the fields.
        ViewUtils.inject(this);
        init();
    }

    /**
     * MobclickAgent start and end calls are paired across onResume and onPause under the same page
     * name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_change_pwd_activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_change_pwd_activity));
    }
}
