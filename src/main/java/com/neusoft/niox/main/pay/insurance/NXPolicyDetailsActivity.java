/*
 * Shows the details of one insurance policy, picked by a registration id taken from the launching
 * intent. On each resume, init clears the status timeline and, when the id is positive,
 * loadPolicyDetail fetches the policy on an IO thread and hands a successful response to
 * bindDetail on the main thread. bindDetail caches the non-empty response fields, fills the text
 * views and passes the status code to showStatus, which rebuilds a vertical timeline of inflated
 * status rows and shows the claim button only for status "6". Click handlers close the screen,
 * open the claim form with the cached names, regId and patient id, open the service information
 * screen, or show a dialog that opens the dialer.
 */
package com.neusoft.niox.main.pay.insurance;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetStInsDetailResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXPolicyDetailsActivity extends NXBaseActivity {
    /**
     * Intent extra keys shared with the claim form; the registration id is passed under the
     * literal "regId" instead of a constant.
     */
    public static final String MESSAGE_INFO = "messageInfo";
    public static final String INSURANT = "insurant";
    public static final String INSURED = "insured";
    public static final String PATIENTID = "patientId";
    @ViewInject(R.id.tv_policy_no)
    private TextView policyNoView;
    @ViewInject(R.id.tv_insurant)
    private TextView insurantView;
    @ViewInject(R.id.tv_insured)
    private TextView insuredView;
    @ViewInject(R.id.tv_premium)
    private TextView premiumView;
    @ViewInject(R.id.tv_amount)
    private TextView amountView;
    @ViewInject(R.id.tv_insurance_information)
    private TextView insuranceInfoView;
    @ViewInject(R.id.tv_phone_service)
    private TextView phoneServiceView;
    @ViewInject(R.id.ll_state)
    private AutoScaleLinearLayout stateLayout;
    @ViewInject(R.id.query_linearlayout)
    private AutoScaleLinearLayout queryLayout;
    @ViewInject(R.id.tv_prompt)
    private TextView promptView;

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;

    @ViewInject(R.id.btn_submit)
    private Button submitButton;

    /**
     * Created again each time the phone-service dialog opens; the click listeners read these
     * fields, so they always point at the most recently shown dialog.
     */
    private AlertDialog dialog;
    private TextView callButton;
    private TextView cancelButton;
    private TextView phoneNumView;

    /**
     * Zero means no id was supplied; init loads details only when the value is greater than zero.
     */
    private long regId = 0L;
    /**
     * Cached policy values start empty and are only overwritten by non-empty response fields, so a
     * blank field in a later response keeps the earlier value on screen.
     */
    private String policyNo = "";
    private String status = "";
    private String insurant = "";
    private String insured = "";
    private String premium = "";
    private String amount = "";
    private String patientId = "";

    /**
     * Server status codes are kept as strings and compared with equals, so a null or unknown code
     * matches no branch; codes "0" and "2" have no branch in showStatus either.
     */
    public final class POLICY_DETAIL_STATUS {
        public static final String POLICY_UN_PAY = "0";
        public static final String POLICY_PAID = "1";
        public static final String POLICY_CANCEL = "2";
        public static final String POLICY_SERVING = "3";
        public static final String POLICY_INVALID = "4";
        public static final String POLICY_GONE = "5";
        public static final String POLICY_APPLY = "6";
        public static final String POLICY_APPLIED = "7";
    }

    /**
     * A null response does nothing; a response with an empty status leaves the timeline as it was,
     * which after init is empty.
     */
    private void bindDetail(GetStInsDetailResp resp) {
        if (resp == null) return;
        if (!TextUtils.isEmpty(resp.getStatus())) {
            status = resp.getStatus();
            showStatus(status);
        }

        if (!TextUtils.isEmpty(resp.getPolicyNo()))
            policyNo = resp.getPolicyNo();

        if (!TextUtils.isEmpty(resp.getInsurant()))
            insurant = resp.getInsurant();

        if (!TextUtils.isEmpty(resp.getInsured()))
            insured = resp.getInsured();

        if (!TextUtils.isEmpty(resp.getPremium()))
            premium = resp.getPremium();

        if (!TextUtils.isEmpty(resp.getAmount()))
            amount = resp.getAmount();

        if (!TextUtils.isEmpty(resp.getPatientId()))
            patientId = resp.getPatientId();

        // Views are filled from the cached fields rather than from the response, so a value seen
        // in an earlier load stays visible when the new response leaves it blank.
        if (!TextUtils.isEmpty(policyNo))
            policyNoView.setText(policyNo);
        if (!TextUtils.isEmpty(insurant))
            insurantView.setText(insurant);
        if (!TextUtils.isEmpty(insured))
            insuredView.setText(insured);
        if (!TextUtils.isEmpty(premium))
            premiumView.setText(premium);
        if (!TextUtils.isEmpty(amount))
            amountView.setText(amount);
    }

    /**
     * Builds the timeline top-down with the current state first; for example status "4" adds the
     * cancel row, then an in-service row with connector lines above and below, then the paid row
     * with only its upper line.
     */
    private void showStatus(String status) {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        stateLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        // One params object is reused for every row; each row fills the width and takes only its
        // own height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (POLICY_DETAIL_STATUS.POLICY_PAID.equals(status)) { //已缴费
            stateLayout.setVisibility(View.VISIBLE);
            View upStatus = inflater.inflate(R.layout.item_policy_status_up, null, false);
            TextView upText = (TextView) upStatus.findViewById(R.id.tv_status);
            View upViewLine = upStatus.findViewById(R.id.view_line);
            // Paid is the only row in this case, so its connector line is hidden.
            upViewLine.setVisibility(View.GONE);
            upText.setText(getResources().getString(R.string.policy_paid));
            stateLayout.addView(upStatus, marginLayoutParams);
        } else if (POLICY_DETAIL_STATUS.POLICY_SERVING.equals(status) || POLICY_DETAIL_STATUS.POLICY_APPLY.equals(status)) {
            stateLayout.setVisibility(View.VISIBLE);
            View upStatus = inflater.inflate(R.layout.item_policy_status_up, null, false);
            TextView upText = (TextView) upStatus.findViewById(R.id.tv_status);
            View upViewLine = upStatus.findViewById(R.id.view_line);
            upViewLine.setVisibility(View.VISIBLE);
            upText.setText(getResources().getString(R.string.policy_in_serve));
            stateLayout.addView(upStatus, marginLayoutParams);

            View halfStatus = inflater.inflate(R.layout.item_policy_status_down, null, false);
            TextView halfText = (TextView) halfStatus.findViewById(R.id.tv_status);
            halfText.setText(getResources().getString(R.string.policy_paid));
            View halfViewLine = halfStatus.findViewById(R.id.view_line_up);
            halfViewLine.setVisibility(View.VISIBLE);
            stateLayout.addView(halfStatus, marginLayoutParams);
        } else if (POLICY_DETAIL_STATUS.POLICY_INVALID.equals(status) || POLICY_DETAIL_STATUS.POLICY_GONE.equals(status)) {
            if (POLICY_DETAIL_STATUS.POLICY_INVALID.equals(status)) {
                stateLayout.setVisibility(View.VISIBLE);
                View upStatus = inflater.inflate(R.layout.item_policy_status_up, null, false);
                TextView upText = (TextView) upStatus.findViewById(R.id.tv_status);
                View upViewLine = upStatus.findViewById(R.id.view_line);
                upViewLine.setVisibility(View.VISIBLE);
                upText.setText(getResources().getString(R.string.policy_cancel));
                stateLayout.addView(upStatus, marginLayoutParams);
            } else {
                stateLayout.setVisibility(View.VISIBLE);
                View upStatus = inflater.inflate(R.layout.item_policy_status_up, null, false);
                TextView upText = (TextView) upStatus.findViewById(R.id.tv_status);
                View upViewLine = upStatus.findViewById(R.id.view_line);
                upViewLine.setVisibility(View.VISIBLE);
                upText.setText(getResources().getString(R.string.policy_gone));
                stateLayout.addView(upStatus, marginLayoutParams);
            }

            View downStatus = inflater.inflate(R.layout.item_policy_status_down, null, false);
            TextView downText = (TextView) downStatus.findViewById(R.id.tv_status);
            downText.setText(getResources().getString(R.string.policy_in_serve));
            View downViewLine1 = downStatus.findViewById(R.id.view_line_up);
            View downViewLine2 = downStatus.findViewById(R.id.view_line_down);
            downViewLine1.setVisibility(View.VISIBLE);
            downViewLine2.setVisibility(View.VISIBLE);
            stateLayout.addView(downStatus, marginLayoutParams);

            View halfStatus = inflater.inflate(R.layout.item_policy_status_down, null, false);
            TextView halfText = (TextView) halfStatus.findViewById(R.id.tv_status);
            halfText.setText(getResources().getString(R.string.policy_paid));
            View halfViewLine = halfStatus.findViewById(R.id.view_line_up);
            halfViewLine.setVisibility(View.VISIBLE);
            stateLayout.addView(halfStatus, marginLayoutParams);
        } else if (POLICY_DETAIL_STATUS.POLICY_APPLIED.equals(status)) {
            // Only this branch shows the query area and its highlighted prompt; no branch in this
            // method hides it again.
            queryLayout.setVisibility(View.VISIBLE);
            promptView.setText(buildPromptText());
            stateLayout.setVisibility(View.VISIBLE);
            View upStatus = inflater.inflate(R.layout.item_policy_status_up, null, false);
            TextView upText = (TextView) upStatus.findViewById(R.id.tv_status);
            View upViewLine = upStatus.findViewById(R.id.view_line);
            upViewLine.setVisibility(View.VISIBLE);
            upText.setText(getResources().getString(R.string.policy_apply));
            stateLayout.addView(upStatus, marginLayoutParams);

            View downStatus = inflater.inflate(R.layout.item_policy_status_down, null, false);
            TextView downText = (TextView) downStatus.findViewById(R.id.tv_status);
            downText.setText(getResources().getString(R.string.policy_in_serve));
            View downViewLine1 = downStatus.findViewById(R.id.view_line_up);
            View downViewLine2 = downStatus.findViewById(R.id.view_line_down);
            downViewLine1.setVisibility(View.VISIBLE);
            downViewLine2.setVisibility(View.VISIBLE);
            stateLayout.addView(downStatus, marginLayoutParams);

            View halfStatus = inflater.inflate(R.layout.item_policy_status_down, null, false);
            TextView halfText = (TextView) halfStatus.findViewById(R.id.tv_status);
            halfText.setText(getResources().getString(R.string.policy_paid));
            View halfViewLine = halfStatus.findViewById(R.id.view_line_up);
            halfViewLine.setVisibility(View.VISIBLE);
            stateLayout.addView(halfStatus, marginLayoutParams);

        }

        // The claim button is shown for status "6" alone; any other status, including unmatched
        // ones, hides it.
        if( POLICY_DETAIL_STATUS.POLICY_APPLY.equals(status) ){
            submitButton.setVisibility(View.VISIBLE);
        } else{
            submitButton.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 999 from a started screen triggers a full reload through init, which
        // also sets up the click handlers again.
        if (999 == resultCode) {
            init();
        }
    }

    /**
     * The progress dialog shown here is hidden on every end path: data, completion or error.
     */
    private void loadPolicyDetail() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetStInsDetailResp>() {
            @Override
            public void call(Subscriber<? super GetStInsDetailResp> subscriber) {
                try {
                    // The blocking network call runs on the IO scheduler given below; the observer
                    // runs on the main thread, so bindDetail may touch views.
                    GetStInsDetailResp resp = netService.getStInsDetail(regId);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        // Only a response whose header status is 0 is emitted; a null response, a
                        // missing header or a nonzero status just completes, so the dialog closes
                        // and nothing is bound.
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            }
                        }
                    }

                    // Runs on every path that does not throw, so completion is signalled whether
                    // or not a value was emitted.
                    if (!subscriber.isUnsubscribed())
                        subscriber.onCompleted();
                } catch (Exception ex) {
                    // Exceptions become onError, which only hides the progress dialog; the user
                    // sees no message.
                    if (!subscriber.isUnsubscribed())
                        subscriber.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetStInsDetailResp>bindToLifecycle())
                .subscribe(new Subscriber<GetStInsDetailResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(GetStInsDetailResp resp) {
                        hideProgressDialog();
                        bindDetail(resp);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_details);
        // Injection must run after setContentView so the annotated fields can be found in the
        // inflated layout.
        ViewUtils.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the policy each time the user
        // returns, for example after submitting a claim.
        init();
    }

    private void init() {
        try {
            // Hidden until showStatus decides, so a stale button is not shown while a new load is
            // running.
            submitButton.setVisibility(View.GONE);
            // A missing extra gives 0, which skips loading and leaves the screen with its layout
            // defaults.
            regId = this.getIntent().getLongExtra("regId", 0);
            if (regId > 0L) {
                stateLayout.removeAllViews();
                loadPolicyDetail();
            }
            bindActions();
        } catch (Exception ex) {
        }
    }

    private void bindActions() {
        // throttleFirst lets only the first click in each 1000 ms window through, so a double tap
        // cannot open two screens or finish twice.
        RxView.clicks(previousLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });

        RxView.clicks(submitButton).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends the cached insurant, insured and patient id, so the values come
                        // from the last successful load; before any load they are empty strings.
                        Intent intent = new Intent(NXPolicyDetailsActivity.this,NXApplyForClaimsActivity.class);
                        intent.putExtra(INSURANT, insurant);
                        intent.putExtra(INSURED, insured);
                        intent.putExtra("regId", regId);
                        intent.putExtra(PATIENTID, patientId);
                        startActivity(intent);
                    }
                });

        RxView.clicks(insuranceInfoView).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(NXPolicyDetailsActivity.this, NXServiceActivity.class);
                        // The claim form is opened with the flag value 1 under "is_read_type".
                        intent.putExtra("is_read_type", 1);
                        startActivity(intent);
                    }
                });

        RxView.clicks(phoneServiceView).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showPhoneServiceDialog();
                    }
                });
    }

    private void showPhoneServiceDialog() {
        // A new view and dialog are built on each tap, replacing the dialog and button fields.
        View view = getLayoutInflater().inflate(R.layout.dialog_phoneservice, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // The dialog built here is discarded; show() builds and displays its own dialog, and that
        // one is stored.
        builder.create();
        dialog = builder.show();
        // Touching outside does not close it, so the call or cancel buttons (or the back key) are
        // needed.
        dialog.setCanceledOnTouchOutside(false);
        callButton = (TextView) view.findViewById(R.id.tv_call);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        phoneNumView = (TextView) view.findViewById(R.id.PhoneNum);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // The dial action opens the dialer with the number filled in and does not
                    // place the call, so no call permission is needed.
                    intent.setAction("android.intent.action.DIAL");
                    // The number is read from the dialog layout's text view at tap time, not from
                    // this activity's data.
                    intent.setData(Uri.parse("tel:" + phoneNumView.getText()));
                    startActivity(intent);
                    // Dismissed only after startActivity returns; if starting the dialer throws,
                    // the exception is swallowed and the dialog stays open.
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private SpannableStringBuilder buildPromptText() {
        // The spans below use fixed character offsets, so the prompt string must be at least 44
        // characters long or setSpan throws.
        String aString = getString(R.string.prompt);
        SpannableStringBuilder style = new SpannableStringBuilder(aString);
        //设置文字颜色
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_primary_color)), 17, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_primary_color)), 33, 44, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }
}
