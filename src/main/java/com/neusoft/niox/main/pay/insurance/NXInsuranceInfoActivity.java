/*
 * Collects and checks a patient's name and ID number, then saves them to the server through
 * `modifyPatient`. `onCreate` must set the layout and inject the views before `init`, because
 * `init` fills the fields from the intent extras and binds the click streams. A valid Next tap
 * starts `callModifyPatientApi`. That call does the network work on a new thread and delivers the
 * reply on the main thread. The screen stores the name locally, returns a result code and closes
 * only when the reply header has status 0.
 */
package com.neusoft.niox.main.pay.insurance;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.util.ValidateUiIput;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXInsuranceInfoActivity extends NXBaseActivity {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView actionBarTitle;
    @ViewInject(R.id.tv_tip)
    private TextView tipText;
    @ViewInject(R.id.btn_next)
    private Button nextButton;
    @ViewInject(R.id.et_card_name)
    private NXClearEditText cardNameEdit;
    @ViewInject(R.id.et_card_id)
    private NXClearEditText cardIdEdit;
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;

    /**
     * Filled in `init` from intent extras. The int ids fall back to -1 and the strings to null
     * when the extra is absent.
     */
    private int patientId;
    private String patientName;
    private String papersNo;
    private int relationId;
    private String phoneNo;
    /**
     * Sent as the last argument of `modifyPatient`. It stays 0 unless the `isChild` extra says
     * otherwise.
     */
    private int isChild = 0;

    /**
     * Emits a value only when the reply header has status 0. A null reply or any other status
     * completes with no value, so the screen stays open and only the dialog is hidden. A thrown
     * exception goes to `onError`, which also only hides the dialog.
     */
    private void callModifyPatientApi(){
        Observable.create(new Observable.OnSubscribe<ModifyPatientResp>() {

            @Override
            public void call(Subscriber<? super ModifyPatientResp> subscriber) {
                try {
                    // Runs inside the subscribe body, so because of `subscribeOn` it is called on
                    // the new worker thread, not the main thread.
                    showPleaseWait();
                    // Name and ID are read from the edit fields at request time, not from the
                    // `patientName`/`papersNo` extras. This way any edits the user made are the
                    // ones sent.
                    ModifyPatientResp response = netService.modifyPatient(
                            patientId, relationId, cardNameEdit.getText().toString(), -1, phoneNo,
                            cardIdEdit.getText().toString(), 1, null, -1, -1, null, null, null,
                            null, null, -1,isChild);
                    if (response != null) {
                        RespHeader header = response.getHeader();

                        if (header != null && header.getStatus() == 0) {
                            // Nothing is emitted after the lifecycle binding has dropped the
                            // subscription, for example once the activity is destroyed.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .compose(this.<ModifyPatientResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyPatientResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(ModifyPatientResp response) {
                        hideProgressDialog();
                        // Stores the name as the user typed it, then reports the result code to
                        // the caller before closing.
                        NXThriftPrefUtils.putPatientName(getApplicationContext(), cardNameEdit.getText().toString());
                        setResult(ActivityResultCode.BACK_FROM_INSURANCE_MESSAGE_INFO);
                        finish();
                    }
                });
    }

    /**
     * `throttleFirst(1000 ms)` lets only the first tap in each second through, so a double tap
     * cannot start two saves.
     */
    private void bindClicks() {
        //点击继续
        RxView.clicks(nextButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ValidateUiIput validateUiIput = new ValidateUiIput(NXInsuranceInfoActivity.this);
                        String patientName = cardNameEdit.getText().toString();

                        // Checks run in order and the first failure shows a toast and stops: empty
                        // name, then a name over 20 characters (21 fails, 20 passes), then an
                        // empty ID, then the ID check.
                        if (TextUtils.isEmpty(patientName)) {
                            JPushUtil.showToast(getString(R.string.name_none), NXInsuranceInfoActivity.this);
                            return;
                        } else if (20 < patientName.length()) {
                            JPushUtil.showToast(getString(R.string.invalid_name_long), NXInsuranceInfoActivity.this);
                            return;
                        } else if (TextUtils.isEmpty(cardIdEdit.getText().toString())) {
                            JPushUtil.showToast(getString(R.string.card_none), NXInsuranceInfoActivity.this);
                            return;
                        }

                        boolean isChinaID = false;
                        // An exception thrown by the validator leaves `isChinaID` false, so it is
                        // treated the same as an invalid number.
                        try {
                            isChinaID = ValidateIdentification.validate(cardIdEdit.getText().toString());
                        } catch (Exception e){

                        }
                        if (!isChinaID) {
                            JPushUtil.showToast(getString(R.string.card_not_validate), NXInsuranceInfoActivity.this);
                            return;
                        }

                        callModifyPatientApi();
                    }
                });

        RxView.clicks(previousLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Closes without setting a result, so the caller gets no code.
                        NXInsuranceInfoActivity.this.finish();
                    }
                });
    }

    /**
     * The extra keys are case sensitive ("relationID", "phone_no"). Any exception here is
     * swallowed. If one is thrown before `bindClicks`, the buttons stay unbound.
     */
    private void init() {
        try {
            actionBarTitle.setText(getString(R.string.info_title));
            tipText.setText(getResources().getString(R.string.insurance_message_notice));
            nextButton.setText(getResources().getString(R.string.evaluate_add));

            patientId = getIntent().getIntExtra("patientId", -1);
            relationId = getIntent().getIntExtra("relationID",-1);
            phoneNo = getIntent().getStringExtra("phone_no");
            patientName = getIntent().getStringExtra("patientName");
            papersNo = getIntent().getStringExtra("papersNo");
            isChild = getIntent().getIntExtra("isChild",0);
            // Pre-fills a field only when its extra is non-empty, so a missing extra leaves the
            // field blank.
            if (!TextUtils.isEmpty(patientName)){
                cardNameEdit.setText(patientName);
            }
            if (!TextUtils.isEmpty(papersNo)){
                cardIdEdit.setText(papersNo);
            }
            bindClicks();
        }catch (Exception e){

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_personinformation);
        // The `@ViewInject` fields are null until this runs. It needs the content view set first
        // and must finish before `init` touches any view.
        ViewUtils.inject(this);
        init();
    }
}
