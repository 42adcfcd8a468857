/*
 * Shows one of two panels, success or failure, picked by the boolean extra APPLY_RESULT, and
 * finishes with a result code telling the caller which button closed it. The success button
 * returns ActivityResultCode.RESULT_CODE_FROM_SUCCESS, the retry button returns
 * RESULT_CODE_FROM_FAILED, and the back arrow finishes without setting one. callSignContractApi
 * can also switch the panels from a SignContractResp, emitted on an io thread and handled on the
 * main thread.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.neusoft.niox.R;
import com.neusoft.niox.databinding.ActivitySignApplyResultBinding;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.resp.SignContractResp;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXSignApplyResultActivity extends NXBaseActivity {

    ActivitySignApplyResultBinding binding;
    /**
     * Result code the caller gets when the user chooses retry.
     */
    public static final int RESULT_CODE_FROM_FAILED = 2;
    public static final String APPLY_RESULT = "apply_result";
    /**
     * Defaults to false, so without the extra the failure panel is shown.
     */
    boolean applyResult = false;

    private void initClicks() {


        initClick(binding.llPrevious, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // No setResult here, so the caller gets Activity.RESULT_CANCELED, the default.
                finish();
            }
        });

        initClick(binding.btnBackToDoc, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setResult(ActivityResultCode.RESULT_CODE_FROM_SUCCESS);
                finish();
            }
        });

        initClick(binding.btnRetry, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setResult(RESULT_CODE_FROM_FAILED);
                finish();
            }
        });

    }

    private void showApplyResult() {
        try {
            applyResult = getIntent().getBooleanExtra(APPLY_RESULT, false);
            // Exactly one of the two panels is visible after this branch.
            if(applyResult) {
                binding.llApplySuccess.setVisibility(View.VISIBLE);
                binding.llApplyFailed.setVisibility(View.GONE);
            }else {
                binding.llApplySuccess.setVisibility(View.GONE);
                binding.llApplyFailed.setVisibility(View.VISIBLE);
            }
        }catch (Exception e) {

        }
    }

    public void callSignContractApi() {
        // The wait dialog shown here is hidden in both onCompleted and onError, so it closes
        // whether the call ends normally or with an error.
        showPleaseWait();

        Observable.create(new Observable.OnSubscribe<SignContractResp>() {
            @Override
            public void call(Subscriber<? super SignContractResp> subscriber) {

                try {

                    // Emits only while the subscriber is still subscribed, so nothing reaches a
                    // subscriber that has already gone away.
                    if (!subscriber.isUnsubscribed()) {

                        subscriber.onNext(null);
                        subscriber.onCompleted();

                    }

                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }

            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SignContractResp>bindToLifecycle())
                .subscribe(new Subscriber<SignContractResp>() {
                    @Override
                    public void onCompleted() {

                        hideProgressDialog();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressDialog();

                    }

                    @Override
                    public void onNext(SignContractResp signContractResp) {

                        // A null response leaves the panels as they are; a result of "0" shows the
                        // success panel and any other value the failure panel.
                        if(signContractResp != null) {
                            if("0".equals(signContractResp.getResult())) {
                                binding.llApplySuccess.setVisibility(View.VISIBLE);
                                binding.llApplyFailed.setVisibility(View.GONE);
                            }else {
                                binding.llApplySuccess.setVisibility(View.GONE);
                                binding.llApplyFailed.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout and exposes its views as typed fields such as
        // llApplySuccess; showApplyResult and initClicks read them, so this must come first.
        binding = DataBindingUtil.setContentView(NXSignApplyResultActivity.this, R.layout.activity_sign_apply_result);

        showApplyResult();
        initClicks();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page tracking pairs with onResume: the page named by the sign_result string starts on
        // resume and ends on pause.
        MobclickAgent.onPageEnd(getString(R.string.sign_result));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.sign_result));
    }
}
