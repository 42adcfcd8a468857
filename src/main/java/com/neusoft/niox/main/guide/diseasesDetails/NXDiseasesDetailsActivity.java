/*
 * Detail screen for one disease. It reads a long id from the intent, fetches the disease through
 * the network service on the io scheduler and fills the title, seven text sections and an
 * infectious marker on the main thread. Each section header toggles its text between shown and
 * hidden and swaps its arrow icon. The back layout finishes the activity. Every click stream is
 * throttled to 500 ms and bound to the activity lifecycle.
 */
package com.neusoft.niox.main.guide.diseasesDetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.resp.GetDiseaseResp;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXDiseasesDetailsActivity extends NXBaseActivity {
    @ViewInject(R.id.diseases_title) private TextView titleView;
    @ViewInject(R.id.infect) private ImageView infectIcon;
    @ViewInject(R.id.layout_previous) private AutoScaleRelativeLayout backLayout;

    @ViewInject(R.id.rl_diseases_content) private AutoScaleRelativeLayout descLayout;
    @ViewInject(R.id.rl_classical_symptom) private AutoScaleRelativeLayout symptomLayout;
    @ViewInject(R.id.rl_pathogeny) private AutoScaleRelativeLayout pathogenyLayout;
    @ViewInject(R.id.rl_prevention) private AutoScaleRelativeLayout preventionLayout;
    @ViewInject(R.id.rl_treat) private AutoScaleRelativeLayout treatLayout;
    @ViewInject(R.id.rl_treat_cost) private AutoScaleRelativeLayout treatCostLayout;
    @ViewInject(R.id.rl_checkout) private AutoScaleRelativeLayout checkoutLayout;

    @ViewInject(R.id.tv_diseases_content) private TextView descText;
    @ViewInject(R.id.tv_classical_symptom) private TextView symptomText;
    @ViewInject(R.id.tv_pathogeny) private TextView pathogenyText;
    @ViewInject(R.id.tv_prevention) private TextView preventionText;
    @ViewInject(R.id.tv_treat) private TextView treatText;
    @ViewInject(R.id.tv_treat_cost) private TextView treatCostText;
    @ViewInject(R.id.tv_checkout) private TextView checkoutText;

    @ViewInject(R.id.ar_diseases_content) private ImageView descArrow;
    @ViewInject(R.id.ar_classical_symptom) private ImageView symptomArrow;
    @ViewInject(R.id.ar_pathogeny) private ImageView pathogenyArrow;
    @ViewInject(R.id.ar_prevention) private ImageView preventionArrow;
    @ViewInject(R.id.ar_treat) private ImageView treatArrow;
    @ViewInject(R.id.ar_treat_cost) private ImageView treatCostArrow;
    @ViewInject(R.id.ar_checkout) private ImageView checkoutArrow;



    /**
     * Taken from the "id" extra in onCreate. Bundle.getLong gives 0 when the key is absent, and
     * that 0 is still sent to getDisease.
     */
    private long diseaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseases_details);
        ViewUtils.inject(this);

        // Requires the intent to carry extras at all, because getExtras is dereferenced directly.
        diseaseId = getIntent().getExtras().getLong("id");

        // The request starts before the click handlers are bound. The toggles do not depend on the
        // response, so they work even if the load fails.
        callApi();

        clickInit();
    }

    private void showDisease(GetDiseaseResp resp){
        // Title rule. An empty or null name shows no_data. A name longer than 16 characters keeps
        // its first 14 characters plus "...", so a 20-character name becomes 17 characters. Names
        // of 15 or 16 characters are shown in full.
        if(TextUtils.isEmpty(resp.getName())) {
            titleView.setText(R.string.no_data);
        } else if(resp.getName().length() > 16) {
            this.titleView.setText(String.format("%1$s...", resp.getName().substring(0,14)));
        } else {
            this.titleView.setText(resp.getName());
        }
        // Response fields map to sections as follows: symptom to symptom, cause to pathogeny, cure
        // to treat, precaution to prevention, fee to treatCost and examination to checkout. Each
        // falls back to no_data when it is empty.
        setSectionText(resp.getSymptom(), symptomText);
        setSectionText(resp.getCause(), pathogenyText);
        setSectionText(resp.getCure(), treatText);
        setSectionText(resp.getPrecaution(), preventionText);
        setSectionText(resp.getFee(), treatCostText);
        setSectionText(resp.getExamination(), checkoutText);
        // The description follows the same empty-to-no_data rule as setSectionText, written
        // inline.
        if (!TextUtils.isEmpty(resp.getDesc())) {
            descText.setText(resp.getDesc());
            String diseaseN = resp.getDesc();
        } else {
            descText.setText(R.string.no_data);
            String diseaseN = (String) getBaseContext().getResources().getText(R.string.no_data);
        }
        // Only 0 hides the marker. Any other value, including negatives, shows it.
        if(resp.getIsInfectious() == 0){
            infectIcon.setVisibility(View.GONE);
        }else {
            infectIcon.setVisibility(View.VISIBLE);
        }
        String url = resp.getRemoteFile();
        String diseaseN = resp.getName();
    }

    /**
     * Null and empty strings both count as empty under TextUtils.isEmpty and show the no_data
     * string resource.
     */
    private void setSectionText(String str, TextView text){
        if(!TextUtils.isEmpty(str)) {
            text.setText(str);
        }else {
            text.setText(R.string.no_data);
        }
    }
    /**
     * Shows the wait dialog, runs getDisease on the io scheduler and delivers the result on the
     * main thread. The subscription is tied to the lifecycle, so no result arrives after the
     * activity is torn down.
     */
    public void callApi(){
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetDiseaseResp>() {
            @Override
            public void call(Subscriber<? super GetDiseaseResp> subscriber) {
                // The network call is skipped if the subscription is already gone. A thrown
                // exception goes to onError instead of onNext.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        GetDiseaseResp resp = netService.getDisease(diseaseId);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
                this.<GetDiseaseResp>bindToLifecycle()).subscribe(
                new Subscriber<GetDiseaseResp>() {
                    @Override
                    public void onNext(GetDiseaseResp resp) {
                        // The response is drawn only when it, its header and a header status of 0
                        // are all present. Otherwise the views keep their layout defaults. The
                        // dialog is not hidden here, because onCompleted always follows onNext.
                        if (resp != null && resp.getHeader() != null
                                && resp.getHeader().getStatus() == 0) {
                            showDisease(resp);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Hides the dialog after a successful load. onError covers the failure
                        // path, so the dialog closes either way.
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Binds seven identical section toggles and the back button. Each handler ignores taps within
     * 500 ms of the last accepted one.
     */
    public void clickInit() {
        RxView.clicks(checkoutLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // View.isShown also requires every ancestor to be visible. A text that is VISIBLE
                // under a hidden parent therefore counts as collapsed and gets set VISIBLE again.
                if(checkoutText.isShown()){
                    checkoutText.setVisibility(View.GONE);
                    // The down arrow marks a collapsed section and the up arrow an expanded one.
                    // The starting arrow comes from the layout, not from this code.
                    checkoutArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    checkoutText.setVisibility(View.VISIBLE);
                    checkoutArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        RxView.clicks(symptomLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(symptomText.isShown()){
                    symptomText.setVisibility(View.GONE);
                    symptomArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    symptomText.setVisibility(View.VISIBLE);
                    symptomArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        RxView.clicks(descLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(descText.isShown()){
                    descText.setVisibility(View.GONE);
                    descArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    descText.setVisibility(View.VISIBLE);
                    descArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        RxView.clicks(pathogenyLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(pathogenyText.isShown()){
                    pathogenyText.setVisibility(View.GONE);
                    pathogenyArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    pathogenyText.setVisibility(View.VISIBLE);
                    pathogenyArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        RxView.clicks(preventionLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(preventionText.isShown()){
                    preventionText.setVisibility(View.GONE);
                    preventionArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    preventionText.setVisibility(View.VISIBLE);
                    preventionArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        RxView.clicks(treatLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(treatText.isShown()){
                    treatText.setVisibility(View.GONE);
                    treatArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    treatText.setVisibility(View.VISIBLE);
                    treatArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        RxView.clicks(treatCostLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(treatCostText.isShown()){
                    treatCostText.setVisibility(View.GONE);
                    treatCostArrow.setImageResource(R.drawable.arrow_down);
                }else {
                    treatCostText.setVisibility(View.VISIBLE);
                    treatCostArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        // Back closes the screen, throttled like the toggles.
        RxView.clicks(backLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this
                .<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking. The page end here pairs with the page start in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_diseases_details_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_diseases_details_activity));
    }
}
