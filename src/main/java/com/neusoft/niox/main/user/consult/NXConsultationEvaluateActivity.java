/*
 * Lets the user rate a consultation on two star bars plus free text and submit the rating.
 * initView reads bizId and docId from the launching Intent, finishes with a toast when either is
 * missing, then binds the views and the network service. submit hides the keyboard, shows a
 * cancelable progress dialog and sends the evaluation on a new thread, with results observed on
 * the main thread. A successful response closes the screen. A failed call hides the dialog and
 * shows a network-error toast, while a rejected response hides it without any message.
 */
package com.neusoft.niox.main.user.consult;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddEvaluateResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.ui.widget.NXRatingBar;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXConsultationEvaluateActivity extends NXBaseActivity {

    private NXRatingBar effectRatingBar;
    private NXRatingBar attitudeRatingBar;
    private EditText contentEditText;

    private String bizId;
    /**
     * -1 marks a missing or unparsable docId; initView checks for it right after parsing.
     */
    private long docId = -1;

    /**
     * Holds the one live progress dialog; showProgress and dismissProgressDialog keep at most one
     * alive and reset this to null after dismissal.
     */
    private ProgressDialog progressDialog2 = null;
    private NetServiceImplByThrift netService3;

    /**
     * 关闭弹出框
     */
    private void dismissProgressDialog() {
        // Setting the field to null after dismiss makes repeat calls no-ops, and an exception from
        // dismiss is printed rather than propagated.
        if (progressDialog2 != null) {
            try {
                progressDialog2.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog2 = null;
        }
    }

    private void initView() {
        bizId = this.getIntent().getStringExtra("bizId");
        String docIdString = this.getIntent().getStringExtra("docId");
        // Long.valueOf throws for a null or non-numeric extra; the empty catch leaves docId at -1
        // so the check below rejects it.
        try {
            docId = Long.valueOf(docIdString);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(bizId) || docId == -1) {
            Toast.makeText(this, getString(R.string.cont_evaluate), Toast.LENGTH_SHORT).show();
            this.finish();
        }
        this.setContentView(R.layout.activity_consultation_evaluate);

        effectRatingBar = (NXRatingBar) this.findViewById(R.id.ratingbar_effect);
        attitudeRatingBar = (NXRatingBar) this.findViewById(R.id.ratingbar_attitude);
        contentEditText = (EditText) this.findViewById(R.id.evaluate_content_edittext);

        // Both bars start at five stars, so an untouched form submits 5 * 2 = 10 for each score.
        effectRatingBar.setStars(5);
        attitudeRatingBar.setStars(5);
        // netService3 is only assigned here, so submit depends on onCreate having run initView
        // first.
        netService3 = NetServiceImplByThrift.getInstance(this.getApplicationContext());
    }

    /**
     * 打开弹出框
     */
    protected void showProgress(final boolean cancelable) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any dialog still showing is dismissed first, so repeated calls never stack
                // dialogs.
                dismissProgressDialog();
                try {
                    progressDialog2 = new ProgressDialog(NXConsultationEvaluateActivity.this);
                    progressDialog2.setMessage(getString(R.string.pleasewait));
                    progressDialog2.setIndeterminate(true);
                    if (cancelable) {
                        progressDialog2.setCanceledOnTouchOutside(true);
                        progressDialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Returning false lets the dialog's own back-key handling run
                                // after the field has been cleared.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dismissProgressDialog();
                                }
                                return false;
                            }
                        });
                    }
                    // When not cancelable, the back key and outside touches leave the dialog up
                    // until hideProgressDialog runs.
                    progressDialog2.setCancelable(cancelable);
                    progressDialog2.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void back(View view) {
        this.finish();
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the UI thread so the dialog can be closed from any calling thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.consult_evaluate_page));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.consult_evaluate_page));
    }

    public void submit(View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is toggled only while the input method reports an active connection.
        if (imm.isActive()) {
            this.runOnUiThread(new Thread() {
                @Override
                public void run() {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        }

        final String content = contentEditText.getText().toString();
        // Stars are doubled before sending: 3 stars on the effect bar sends an effectScore of 6.
        final int effectScore = effectRatingBar.getStars() * 2;
        final int attitudeScore = attitudeRatingBar.getStars() * 2;
        // patientName is read from the Intent at submit time and passed as read, null when the
        // extra is absent.
        final String patientName = this.getIntent().getStringExtra("patientName");

        showProgress(true);

        // The request runs on a fresh thread and results arrive on the main thread, so the
        // callbacks below may touch views and finish the activity.
        Observable.create(new Observable.OnSubscribe<AddEvaluateResp>() {

            @Override
            public void call(final Subscriber<? super AddEvaluateResp> subscriber) {
                try {
                    AddEvaluateResp resp = netService3.addEvaluate(bizId,content,effectScore,attitudeScore,docId,patientName);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        // Only a header status of 0 counts as success; the emitted response makes
                        // onNext finish the activity.
                        if (null != header && 0 == header.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            }
                            return;
                        }

                    }

                    // A null response or non-zero status completes without a value, so the dialog
                    // closes and the screen stays open with no message.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception ex) {
                    // Exceptions thrown by addEvaluate reach onError, which shows the net_err
                    // toast.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(ex);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddEvaluateResp>() {

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AddEvaluateResp addEvaluateResp) {
                        // Finishing is the only success path; onCompleted then follows and hides
                        // the dialog.
                        NXConsultationEvaluateActivity.this.finish();
                    }
                });



    }
}
