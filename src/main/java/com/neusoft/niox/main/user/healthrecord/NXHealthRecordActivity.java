/*
 * Shows the health profile of the patient whose ids are stored in preferences, plus links to visit
 * records and to patient selection. onCreate injects views and runs init. init reads the patient
 * ids, binds the clicks and calls callApi, which fetches the profile on an IO thread and handles
 * the result on the main thread. A response with header status 0 fills the view through
 * showProfile; any other result or an error shows the no-data layout. Choosing another patient
 * re-reads the stored ids and fetches again. The code and hospital id from the last profile are
 * kept in fields and passed on when the user opens the visit list.
 */
package com.neusoft.niox.main.user.healthrecord;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.GetHealthProfileResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.telralor.ui.layout.AutoScaleScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXHealthRecordActivity extends NXBaseActivity {

    /**
     * Intent extra key under which the profile code is sent to the visit list.
     */
    public static final String CODE = "code";
    @ViewInject(R.id.tv_telephone)
    private TextView telephoneText;
    @ViewInject(R.id.sv_my_health_file)
    private AutoScaleScrollView healthFileScroll;
    @ViewInject(R.id.ll_no_data)
    private AutoScaleRelativeLayout noDataLayout;
    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.tv_setting)
    private TextView settingText;
    /**
     * Null until a profile has loaded, so a tap on the follow-up entry before then sends null
     * extras.
     */
    private String code;
    private String hospId;
    /**
     * Read from preferences with a default of "0". Zero is treated as the owner in showProfile.
     */
    private long patientId;
    /**
     * Compared with patientId to decide whether the title says "me" or the patient's name.
     */
    private long ownerPatientId;
    @ViewInject(R.id.tv_name)
    private TextView nameText;
    @ViewInject(R.id.tv_health_number)
    private TextView healthNumberText;
    @ViewInject(R.id.tv_age)
    private TextView ageText;
    @ViewInject(R.id.iv_sex)
    private ImageView sexImage;
    @ViewInject(R.id.iv_photo)
    private ImageView photoImage;
    @ViewInject(R.id.ll_follow_up_note)
    AutoScaleLinearLayout followUpNoteLayout;
    @ViewInject(R.id.tv_nation)
    private TextView nationText;
    @ViewInject(R.id.tv_blood_type)
    private TextView bloodTypeText;
    @ViewInject(R.id.tv_got_married)
    private TextView marriedText;
    @ViewInject(R.id.tv_cash_type)
    private TextView cashTypeText;
    @ViewInject(R.id.tv_organzition_name)
    private TextView organizationText;
    @ViewInject(R.id.tv_disability_status)
    private TextView disabilityText;
    @ViewInject(R.id.tv_home_history)
    private TextView homeHistoryText;
    @ViewInject(R.id.tv_allergic_history)
    private TextView allergicHistoryText;
    @ViewInject(R.id.ll_patient)
    private AutoScaleLinearLayout patientLayout;
    @ViewInject(R.id.tv_address)
    private TextView addressText;
    @ViewInject(R.id.tv_born_date)
    private TextView bornDateText;

    /**
     * The title uses the "me" label when no patient id is set or when the patient is the owner;
     * otherwise it uses the name from the response.
     */
    private void showProfile(GetHealthProfileResp resp) {
        if (patientId == 0 || patientId == ownerPatientId) {
            settingText.setText(String.format(getString(R.string.health_record), getString(R.string.me)));
        } else {
            settingText.setText(String.format(getString(R.string.health_record), resp.getName()));
        }
        // Kept so the follow-up click can pass the code and hospital id to the visit list.
        code = resp.getCode();
        hospId = resp.getHospId();
        // Shows the profile layout before the fields are filled, replacing any earlier no-data
        // state.
        showContent(true);
        setText(nameText, resp.getName());
        // The age is inserted into the age format string; the result is never empty, even when the
        // age is missing.
        setText(ageText, String.format(getString(R.string.age), resp.getAge()));
        setText(nationText, resp.getNation());
        setText(marriedText, getMarriageName(resp.getMarriage()));
        setText(cashTypeText, resp.getPayType());
        setText(bloodTypeText, getBloodTypeName(resp.getBloodType()));
        setText(organizationText, resp.getCorpName());
        setText(addressText, resp.getAddress());
        // These history-style fields show the "none" label when empty, where setText would leave
        // them blank.
        setTextOrNone(disabilityText, resp.getDisability());
        setTextOrNone(homeHistoryText, resp.getFamilyHistory());
        setTextOrNone(allergicHistoryText, resp.getAllergicHistory());
        setText(healthNumberText, resp.getCode());

        setText(bornDateText, getMedDateString(resp.getBornDate()));
        setText(telephoneText, resp.getContactNo());
        // The photo is loaded only for a non-empty URL; otherwise the image view keeps what it
        // already shows.
        if (!TextUtils.isEmpty(resp.getPatientHead())) {
            loadImage(resp.getPatientHead(), photoImage, resp.getGender());
        }
        // Gender "0" selects the female icon. Any other value, including null, selects the male
        // icon.
        if ("0".equals(resp.getGender())) {
            sexImage.setImageResource(R.drawable.patient_woman);
        } else {
            sexImage.setImageResource(R.drawable.patient_man);
        }
    }

    /**
     * Empty or null text becomes the resource "none" label.
     */
    private void setTextOrNone(TextView textView, String text) {
        text = TextUtils.isEmpty(text) ? getResources().getString(R.string.none) : text;
        textView.setText(text);
    }

    /**
     * Null becomes "", so results from helpers that return null, such as getMedDateString, render
     * as blank.
     */
    private void setText(TextView textView, String text) {
        text = TextUtils.isEmpty(text) ? "" : text;
        textView.setText(text);
    }

    /**
     * Creates a new BitmapUtils for each call. On success the bitmap is cropped round before
     * display; on failure a gender-based placeholder is shown, using the same "0" means female
     * rule.
     */
    public void loadImage(String headUrl, final ImageView imageView, final String gender) {
        BitmapUtils bmUtils = new BitmapUtils(this);
        bmUtils.display(imageView, headUrl, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                container.setImageResource("0".equals(gender) ? R.drawable.pic_female_me : R.drawable.pic_male_me);
            }
        });
    }

    /**
     * Switches between the profile scroll view and the no-data layout; exactly one of the two is
     * visible.
     */
    private void showContent(boolean show) {
        if (show) {
            healthFileScroll.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            healthFileScroll.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns an 8-digit "yyyyMMdd" string into "yyyy-MM-dd" with a trailing space. Null or
     * unparsable input gives null.
     */
    private String getMedDateString(String medDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date date = null;
        if (medDate == null) {
            return null;
        }
        try {
            date = sdf.parse(medDate);
        } catch (ParseException e) {
            return null;
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * A null code gives "". Codes outside 0-5 give "".
     */
    private String getBloodTypeName(String bolldType) {
        String bloodTypeName = "";
        // A switch on a null String throws NullPointerException, so null is mapped to "" first and
        // ends up with no matching case.
        switch (bolldType == null ? "" : bolldType) {
            case "0":
                bloodTypeName = getResources().getString(R.string.unknown_blood);
                break;
            case "1":
                bloodTypeName = "A";
                break;
            case "2":
                bloodTypeName = "B";
                break;
            case "3":
                bloodTypeName = "O";
                break;
            case "4":
                bloodTypeName = "AB";
                break;
            case "5":
                bloodTypeName = getResources().getString(R.string.other_blood);
                break;
        }
        return bloodTypeName;
    }

    /**
     * Codes "0", "1" and "2" map to their labels; null or any other code gives "".
     */
    private String getMarriageName(String marriage) {
        String marriageName = "";
        if ("0".equals(marriage)) {
            marriageName = getResources().getString(R.string.not_married);
        } else if ("1".equals(marriage)) {
            marriageName = getResources().getString(R.string.had_married);
        } else if ("2".equals(marriage)) {
            marriageName = getResources().getString(R.string.un_know);
        }
        return marriageName;
    }

    /**
     * Shows the wait dialog, then fetches the profile for the current patientId. Every callback
     * closes the dialog.
     */
    private void callApi() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetHealthProfileResp>() {
            @Override
            public void call(Subscriber<? super GetHealthProfileResp> subscriber) {
                // Skips the network call when the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // A blocking call, run on the IO scheduler set below. Any exception is
                        // passed to onError instead of escaping.
                        GetHealthProfileResp result = netService.getHealthProfile(patientId);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                compose(bindToLifecycle()).subscribe(new Subscriber<GetHealthProfileResp>() {
            @Override
            public void onCompleted() {
                // On success onNext has already closed the dialog; this call runs after it.
                NXHealthRecordActivity.this.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog closes and the no-data view is shown.
                NXHealthRecordActivity.this.hideProgressDialog();
                showContent(false);
            }

            @Override
            public void onNext(GetHealthProfileResp result) {
                NXHealthRecordActivity.this.hideProgressDialog();
                // Only a non-null result whose header has status 0 counts as a profile. A missing
                // header or any other status shows the no-data view.
                if (result != null && result.getHeader()!= null&&result.getHeader().getStatus() == 0) {
                    showProfile(result);
                } else {
                    showContent(false);
                }
            }
        });
    }

    /**
     * Sets a default "me" title before any data arrives. Clicks are bound before the first fetch
     * starts.
     */
    private void init() {
        settingText.setText(String.format(getString(R.string.health_record), getString(R.string.me)));
        patientId = Long.parseLong(NXThriftPrefUtils.getPatientId(this, "0"));
        ownerPatientId = Long.parseLong(NXThriftPrefUtils.getOwnerPatientId(this, "0"));
        bindClicks();
        callApi();
    }

    private void bindClicks() {
        // throttleFirst passes the first tap and drops any further taps within 500 ms, so a quick
        // double tap does not repeat the action.
        RxView.clicks(previousLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(followUpNoteLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setClass(NXHealthRecordActivity.this, NXVisitListActivity.class);
                // Sends the code and hospital id from the last loaded profile; both are null if no
                // profile has loaded yet.
                intent.putExtra(CODE, code);
                intent.putExtra("hospId", hospId);
                startActivity(intent);
            }
        });
        RxView.clicks(patientLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent sIntent = new Intent(NXHealthRecordActivity.this,
                        NXSelectPatientActivity.class);
                // The result comes back through onActivityResult.
                startActivityForResult(sIntent, ActivityRequestCode.SELECT_PATIENT_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
        ViewUtils.inject(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on the result code alone; the request code is not checked.
        if (resultCode == ActivityResultCode.SELECT_PATIENT_RESULT_CODE) {
            // A result flagged "no_select" means no patient was chosen, so the current profile
            // stays as it is.
            if (data != null && data.getBooleanExtra("no_select", false)) {
                return;
            }
            // The selection screen is expected to have stored the new patient in preferences, so
            // the ids are read again here instead of from the intent.
            patientId = Long.parseLong(NXThriftPrefUtils.getPatientId(this, "0"));
            ownerPatientId = Long.parseLong(NXThriftPrefUtils.getOwnerPatientId(this, "0"));
            String patientName = NXThriftPrefUtils.getPatientName(this);
            // Sets the title from the stored name right away; showProfile sets it again once the
            // new profile arrives.
            if (patientId == ownerPatientId) {
                settingText.setText(String.format(getString(R.string.health_record), getString(R.string.me)));
            } else {
                settingText.setText(String.format(getString(R.string.health_record), patientName));
            }
            callApi();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics service records both the session and the time spent
        // on this page.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.page_my_health_record));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.page_my_health_record));
    }
}
