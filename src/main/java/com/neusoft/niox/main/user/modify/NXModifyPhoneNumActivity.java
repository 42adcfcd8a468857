/*
 * First step of changing the phone number. It collects a new number and a password from two
 * watched fields, checks them, and sends an updateUser request with updateType 2. On status 0 it
 * opens NXModifyIdentifyingActivity with the number and password as extras and stays open beneath
 * it. That screen closes this one through the static instance once the change succeeds. Any other
 * status shows the server message.
 */
package com.neusoft.niox.main.user.modify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.util.ValidateUiIput;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.UpdateUserResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

public class NXModifyPhoneNumActivity extends NXBaseActivity {

    private static LogUtils logger = LogUtils.getLog();

    /**
     * Set in onCreate; NXModifyIdentifyingActivity calls finish() on it after a successful change.
     */
    public static NXModifyPhoneNumActivity nXModifyPhoneNumActivity;

    @ViewInject(R.id.tv_code_no)
    private TextView codeTipView;

    @ViewInject(R.id.et_code_no)
    private NXClearEditText codeEdit;

    @ViewInject(R.id.et_phone_num)
    private NXClearEditText phoneEdit;

    @ViewInject(R.id.tv_phone_no)
    private TextView phoneTipView;

    /**
     * Never changed here, so every request from this screen carries type 2.
     */
    int updateType = 2;
    /**
     * Filled by the watchers: phoneNo keeps the raw text, pwd the trimmed text.
     */
    String phoneNo = null;
    String pwd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_num);
        ViewUtils.inject(this);
        nXModifyPhoneNumActivity = this;
        codeEdit.addTextChangedListener(codeWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
    }

    /**
     * Both fields must be non-empty. A number of exactly 11 characters is checked by
     * ValidateUiIput and sent if valid; longer ones return with no message, shorter ones show a
     * length hint. phoneNo is untrimmed, so spaces count: 12345 678901 is 12 characters and is
     * ignored. An empty number with a password shows the number hint; an empty password shows the
     * password hint whatever the number holds.
     */
    @OnClick(R.id.btn_modify_ensure)
    public void onClickEnsure(View v) {
        if (!TextUtils.isEmpty(phoneNo) && !TextUtils.isEmpty(pwd)) {
            if (phoneNo.length() == 11) {

                ValidateUiIput valphone = new ValidateUiIput(this);
                (phoneEdit.getText().toString().trim()).replaceAll("\\s*", "");
                if (!valphone.validateidPhone(phoneNo)) {
                    logger.d("NXModifyPhoneNumActivity", "ERROR !!! in onClickAgreementVerify(), invalid telephone number ");
                    Toast.makeText(NXModifyPhoneNumActivity.this, R.string.telephone_error_hint, Toast.LENGTH_SHORT).show();
                    return;
                }

               callUpdateUserApi();

            } else if (phoneNo.length() >= 11) {
                return;
            } else {
                Toast.makeText(this, getResources().getString(R.string.phone_num_not), Toast.LENGTH_LONG).show();
            }
        } else if (!TextUtils.isEmpty(pwd) && TextUtils.isEmpty(phoneNo)) {
            Toast.makeText(this, getResources().getString(R.string.phone_num_tip), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.pwd_tip), Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.layout_previous)
    public void onClickPre(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_modify_phone_num_activity));

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_modify_phone_num_activity));

    }

    /**
     * On status 0, the number and password are forwarded to the code screen; this screen stays
     * open until that screen closes it. Any other status shows the server message. The wait dialog
     * is closed whatever the result.
     */
    public void callUpdateUserApi() {
        showPleaseWait();
        new TaskScheduler.Builder(this, "updateUser", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                final Object result = taskScheduler.getResult();
                hideProgressDialog();
                if (result instanceof UpdateUserResp) {
                    final UpdateUserResp updateUserResp = (UpdateUserResp) result;
                    if (updateUserResp.getHeader() != null) {
                        final RespHeader respHeader = updateUserResp.getHeader();
                        logger.d("NXModifyPhoneNumActivity", "getStatus = " + respHeader.getStatus()
                                + "   msg = " + respHeader.getMsg());
                        if (updateUserResp.getHeader().getStatus() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Forwards the exact values just sent, so the code screen's
                                    // request uses the same number and password.
                                    Intent intent = new Intent(NXModifyPhoneNumActivity.this, NXModifyIdentifyingActivity.class);
                                    intent.putExtra("modify_phone_no", phoneNo);
                                    intent.putExtra("modify_pwd", pwd);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(NXModifyPhoneNumActivity.this, ((UpdateUserResp) result).getHeader().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            }
        }).execute();
    }

    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            codeEdit.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so leading or trailing spaces never reach the request.
            pwd = s.toString().trim();
            codeTipView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }
    };

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneEdit.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Not trimmed, unlike pwd; onClickEnsure measures this raw length.
            phoneNo = s.toString();
            phoneTipView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }
    };


    /**
     * Request for this screen: updateType 2 with the number and password, and an empty string
     * where NXModifyIdentifyingActivity passes the code.
     */
    public UpdateUserResp updateUser() {

        return netService.updateUser(updateType, "", phoneNo, pwd, "", "");


    }


}
