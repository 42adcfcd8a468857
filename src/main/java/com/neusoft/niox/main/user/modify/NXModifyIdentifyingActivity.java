/*
 * Second step of changing the phone number. It shows the new number with its middle digits masked,
 * runs a 60-second resend countdown on the send button, and keeps the typed verification code in
 * authCode. The number and password arrive as intent extras from NXModifyPhoneNumActivity. Resend
 * and confirm both start the "updateUser" task and differ only in the updateType they set (2 or
 * 3), which updateUser() reads when it builds the request. When the confirm request returns status
 * 0, the new number is saved and both screens close.
 */
package com.neusoft.niox.main.user.modify;

import android.annotation.SuppressLint;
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
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.UpdateUserResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NXModifyIdentifyingActivity extends NXBaseActivity {

    private static LogUtils logger = LogUtils.getLog();
    @ViewInject(R.id.tv_modify_no_tip)
    private TextView modifyNoTipView;
    @ViewInject(R.id.tv_report_send)
    private TextView reportSendView;
    @ViewInject(R.id.et_identifying)
    private NXClearEditText identifyingEdit;
    @ViewInject(R.id.tv_identifying)
    private TextView identifyingTipView;

    /**
     * Holds the most recently created instance; assigned in onCreate.
     */
    public static NXModifyIdentifyingActivity nxModifyIdentifyingActivity;
    /**
     * Shared state read by updateUser(): updateType is overwritten by each click handler before
     * its request, the phone and password come from the intent extras, and authCode follows the
     * input field.
     */
    int updateType = 3;
    String newPhone = null;
    String pwd = null;
    String authCode = null;

    /**
     * Seconds left in the resend countdown; lowered once per tick on the UI thread and reset to 60
     * when it runs out.
     */
    private int countdownSeconds = 60;
    /**
     * The running countdown timer, or null when none runs; replaced on each start and cancelled at
     * the end.
     */
    private Timer countdownTimer = null;

    /**
     * Called from the timer thread once per second; it only builds the UI change and hands it to
     * runOnUiThread, since Android views must be touched on the main thread. While the count is
     * positive, the label shows the retry text with the count, which then drops; starting from 60,
     * ticks show (60), (59) ... (1). Once the count reads 0, the timer is cancelled, the count
     * goes back to 60 and the button is re-enabled with its normal colours and plain retry text.
     */
    private void updateCountdown(final View view) {
        if (view == null)
            return;
        try {
            final String retryText = getResources().getString(R.string.register_authenticode_retry);
            Runnable runnable;
            if (this.countdownSeconds > 0) {
                runnable = new Runnable() {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void run() {
                        reportSendView.setTextColor(getResources().getColor(R.color.white));
                        reportSendView.setBackgroundResource(R.drawable.btn_registration_none);
                        // Post-decrement: shows the current value, then lowers it for the next
                        // tick.
                        String text = String.format("%s(%d)", retryText, countdownSeconds--);
                        if (view instanceof TextView) {
                            ((TextView) view).setText(text);
                        }

                    }

                };
            } else {
                // Cancelling before nulling stops further ticks; resetting to 60 readies the next
                // countdown.
                this.countdownTimer.cancel();
                this.countdownTimer = null;
                this.countdownSeconds = 60;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (view instanceof TextView) {
                            reportSendView.setTextColor(getResources().getColor(R.color.primary_color));
                            reportSendView.setBackgroundResource(R.drawable.btn_registration);
                            TextView tv = (TextView) view;
                            tv.setText(retryText);
                            tv.setEnabled(true);
                        }
                    }

                };
            }
            this.runOnUiThread(runnable);
        } catch (Exception e) {
            logger.e("NXModifyIdentifyingActivity", "", e);
        }
    }

    /**
     * Starts the countdown when the screen opens. The enabled check stops a second timer while one
     * runs; disabling the button keeps that check failing until updateCountdown re-enables it.
     */
    private void startCountdown() {
        if (reportSendView.isEnabled()) {
            reportSendView.setEnabled(false);
            this.countdownTimer = new Timer();
            this.countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateCountdown(reportSendView);
                }

            }, new Date(), 1000);
        }
    }

    /**
     * Resend: same enabled guard and countdown as startCountdown, but on the clicked view. It then
     * sets updateType to 2 so updateUser() builds the resend request. Only the response status and
     * message are logged; nothing on screen changes when the result arrives.
     */
    @OnClick(R.id.tv_report_send)
    public void onClick(final View view) {
        if (view.isEnabled()) {
            view.setEnabled(false);
            this.countdownTimer = new Timer();
            this.countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateCountdown(view);
                }

            }, new Date(), 1000);
            updateType = 2;
            logger.d("NXModifyIdentifyingActivity", "newPhone = " + newPhone + "  pwd = ******");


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
                            logger.d("NXModifyIdentifyingActivity", "getStatus = " + respHeader.getStatus()
                                    + "   msg = " + respHeader.getMsg());
                            updateUserResp.getHeader().getStatus();
                        }
                    }
                }
            })
                    .execute();
        }
    }

    /**
     * Confirm: sets updateType to 3 and sends only when number, password and code are all
     * non-empty. An empty code shows a hint; if the code is present but the number or password is
     * empty, nothing happens.
     */
    @OnClick(R.id.btn_modify_ensure)
    public void onClickEnsure(View v) {
        updateType = 3;
        logger.d("NXModifyIdentifyingActivity", "newPhoneNo = " + newPhone);
        if (!TextUtils.isEmpty(newPhone) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(authCode)) {
            callUpdateUserApi();
        } else if (TextUtils.isEmpty(authCode)) {
            Toast.makeText(this, getResources().getString(R.string.authenticode_error_hint), Toast.LENGTH_LONG).show();

        }

    }

    @OnClick(R.id.layout_previous)
    public void onClickPre(View v) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_identifying);
        ViewUtils.inject(this);
        nxModifyIdentifyingActivity = this;
        // From here on the watcher keeps authCode in step with the field.
        identifyingEdit.addTextChangedListener(authCodeWatcher);
        hideProgressDialog();
        Intent intent = getIntent();
        // Extras put by NXModifyPhoneNumActivity, which only forwards numbers of exactly 11
        // characters.
        newPhone = intent.getStringExtra("modify_phone_no");
        pwd = intent.getStringExtra("modify_pwd");
        logger.d("NXModifyIdentifyingActivity", "pwd = ******");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String modifyIndicatingNo = getResources().getString(R.string.register_authenticode_hint);
                // Keeps the first 3 characters and everything from index 7, replacing the 4
                // between; e.g. 12345678901 becomes 123****8901. The number must be at least 7
                // characters long or substring throws.
                int preNo = 3;
                int startNo = 7;
                String replaceStr = "****";
                // mask the middle digits of the phone number
                String relacePhoneNo = newPhone.substring(0, preNo) + replaceStr + newPhone.substring(startNo);
                modifyNoTipView.setText(modifyIndicatingNo + relacePhoneNo);
            }
        });
        // The screen opens with the send button already counting down, so no resend is possible
        // during the first minute.
        startCountdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_modify_identifying_activity));

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_modify_identifying_activity));


    }

    /**
     * On status 0, saves the new number locally, then closes both this screen and the phone-entry
     * screen through its static instance. On any other status, shows the server message. The wait
     * dialog is hidden whenever a result arrives.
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
                        logger.d("NXModifyIdentifyingActivity", "getStatus = " + respHeader.getStatus()
                                + "   msg = " + respHeader.getMsg());
                        if (updateUserResp.getHeader().getStatus() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String modifySuccessTip = getResources().getString(R.string.modify_success);
                                    Toast.makeText(NXModifyIdentifyingActivity.this, modifySuccessTip, Toast.LENGTH_SHORT).show();
                                    // Stores the new number before closing;
                                    // nXModifyPhoneNumActivity is set in that screen's onCreate
                                    // and refers to the last phone-entry screen created.
                                    NXThriftPrefUtils.putPhoneNo(getApplicationContext(), newPhone);
                                    finish();
                                    NXModifyPhoneNumActivity.nXModifyPhoneNumActivity.finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(NXModifyIdentifyingActivity.this, ((UpdateUserResp) result).getHeader().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * Stores the raw, untrimmed code after each edit and shows the tip only while the field is
     * empty; onTextChanged is passed on to the NXClearEditText as well.
     */
    TextWatcher authCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            identifyingEdit.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            authCode = s.toString();
            identifyingTipView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Builds the request from the shared fields. updateType is whatever the last click handler
     * set: 2 for resend, 3 for confirm. The password is masked in the log.
     */
    public UpdateUserResp updateUser() {
        logger.d("NXModifyIdentifyingActivity", "pwd = ******");
        return netService.updateUser(updateType, "", newPhone, pwd, authCode, "");


    }


}
