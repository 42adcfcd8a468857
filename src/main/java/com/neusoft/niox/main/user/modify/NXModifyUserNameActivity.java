/*
 * Lets the user change the account name. A watched field keeps userName in step, and the confirm
 * button checks its length and content. A valid name is sent by an updateUser request with
 * updateType 1. On status 0 a success toast shows, the BACK_FROM_MODIFY_USER_NAME result is set
 * and the screen closes; any other status shows the server message and the screen stays open.
 */
package com.neusoft.niox.main.user.modify;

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
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.UpdateUserResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXModifyUserNameActivity extends NXBaseActivity {

    private static LogUtils logger = LogUtils.getLog();

    @ViewInject(R.id.et_user_name)
    private NXClearEditText userNameEdit;

    @ViewInject(R.id.tv_user_name_hint)
    private TextView userNameHintView;

    /**
     * Fixed at 1, so every request from this screen carries type 1.
     */
    int updateType = 1;
    String userName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        ViewUtils.inject(this);
        userNameEdit.addTextChangedListener(userNameWatcher);
    }

    @OnClick(R.id.btn_modify_ensure)
    public void onClickEnsure(View v) {
        // Two forms of the input are checked. The length test uses the raw userName from the
        // watcher; the digits-only test uses this copy with all whitespace removed. For example,
        // "12 345" is 6 characters and passes the 5 to 24 range, but strips to 12345 and is
        // rejected as all digits.
        String accountName = userNameEdit.getText().toString().trim().replaceAll("\\s*", "");
        // [0-9]* also matches an empty string, so input of only spaces, such as five spaces,
        // passes the length test but is then rejected as digits-only.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(accountName);
        if (!TextUtils.isEmpty(userName)) {
            if (userName.length() >= 5 && userName.length() <= 24) {
                logger.d("NXModifyUserNameActivity", "accountName ===" + userName);
                if (isNum.matches()) {
                    Toast.makeText(NXModifyUserNameActivity.this, R.string.only_number_hint, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    callUpdateUserApi();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.inside_no_tip), Toast.LENGTH_LONG).show();

            }
            // Reached after a length failure or after the request starts, but not after the
            // digits-only return.
            logger.d("NXModifyUserNameActivity", "accountName = " + userName);
        } else {
            Toast.makeText(this, getResources().getString(R.string.user_name_tip), Toast.LENGTH_LONG).show();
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
        MobclickAgent.onPageEnd(getString(R.string.nx_modify_user_name_activity));

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_modify_user_name_activity));

    }

    /**
     * Status 0 reports success and closes; any other status shows the header message. Results that
     * aren't an UpdateUserResp, or that have no header, cause no action.
     */
    public void callUpdateUserApi() {
        showPleaseWait();
        new TaskScheduler.Builder(this, "updateUser", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                final Object result = taskScheduler.getResult();
                if (result instanceof UpdateUserResp) {
                    final UpdateUserResp updateUserResp = (UpdateUserResp) result;
                    if (updateUserResp.getHeader() != null) {
                        final RespHeader respHeader = updateUserResp.getHeader();
                        if (updateUserResp.getHeader() != null) {
                            logger.d("NXModifyUserNameActivity", "getStatus = " + respHeader.getStatus()
                                    + "   msg = " + respHeader.getMsg());
                            if (updateUserResp.getHeader().getStatus() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String modifySuccessTip = getResources().getString(R.string.modify_success);
                                        Toast.makeText(NXModifyUserNameActivity.this, modifySuccessTip, Toast.LENGTH_SHORT).show();
                                        setResult(ActivityResultCode.BACK_FROM_MODIFY_USER_NAME);
                                        finish();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NXModifyUserNameActivity.this, ((UpdateUserResp) result).getHeader().getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }).execute();
    }

    TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            userNameEdit.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Raw text, spaces included; the tip shows only while the field is empty.
            userName = s.toString();
            userNameHintView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Sends updateType 1 and the raw userName, with empty strings in the other four positions.
     */
    public UpdateUserResp updateUser() {

        return netService.updateUser(updateType, userName, "", "", "", "");


    }

}
