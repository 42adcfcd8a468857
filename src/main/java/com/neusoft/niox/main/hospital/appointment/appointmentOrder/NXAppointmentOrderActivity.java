/*
 * Shows a confirmation screen for one appointment slot that arrives as Intent extras, loads the
 * hospital notice and the signed-in patient in the background, and submits the booking when the
 * pay view is tapped. onCreate runs init() to copy the extras into fields and fill the header
 * views, then starts callGetNoticeApi and callQueryPatientsApi, which run on an io thread and
 * deliver on the main thread. The patient query sets the shared patient field, and onConfirm does
 * nothing until it is set. onConfirm either opens a card-binding or info-completion screen, whose
 * success result codes reload the patient, or calls callRegPointApi, whose response picks a
 * success dialog, the pay screen or a failure dialog. The pay screen uses request code 4096, and
 * its return closes this activity with RESULT_OK.
 */
package com.neusoft.niox.main.hospital.appointment.appointmentOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.hospital.register.NXCompletePersonInfoActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.treatment.NXCodeShowPicDialog;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.widget.WheelView;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXCalendarUtils;
import com.neusoft.niox.utils.NXPatientHedaImageUtils;
import com.neusoft.niox.utils.NXShowFeeUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetNoticeResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.RegPointResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 预约挂号订单
 */
public class NXAppointmentOrderActivity extends NXBaseActivity {

    /**
     * Assigned to the instance being created in onCreate; no code here resets it.
     */
    public static NXAppointmentOrderActivity nxAppoitmentOrderActivity = null; // App Instance, = null when NO instance

    /**
     * log tag
     */
    public static final String TAG = "NXAppointmentOrderActivity";
    private static LogUtils log = LogUtils.getLog();

    /**
     * 医院就诊人无身份证号
     */
    public static final String NO_ID_REGISTER = "no_id_register";


    /* 页面控件 */

    @ViewInject(R.id.tv_patient_name)
    private TextView patientNameView;

    /**
     * Made visible only when the loaded patient has a non-empty card number, and hidden otherwise.
     */
    @ViewInject(R.id.tv_card_no)
    private TextView cardNoView;

    @ViewInject(R.id.tv_doc_name)
    private TextView docNameView;

    @ViewInject(R.id.tv_dept_name)
    private TextView deptNameView;

    @ViewInject(R.id.tv_appointment_date)
    private TextView appointmentDateView;

    @ViewInject(R.id.tv_appointment_week)
    private TextView appointmentWeekView;

    @ViewInject(R.id.tv_appointment_time)
    private TextView appointmentTimeView;

    /**
     * Acts as the confirm button: bindConfirmButton routes its throttled taps to onConfirm instead
     * of the annotated click handler.
     */
    @ViewInject(R.id.tv_online_pay)
    private TextView onlinePayView;

    /**
     * Receives the formatted fee from the totalFee extra; it keeps its layout text when that extra
     * is empty.
     */
    @ViewInject(R.id.tv_booking_fee)
    private TextView bookingFeeView;

    @ViewInject(R.id.tv_total_fee)
    private TextView totalFeeView;

    @ViewInject(R.id.tv_hosp_name)
    private TextView hospNameView;

    /**
     * Tapping it calls showBarCode, which shows barCode or else cardNo.
     */
    @ViewInject(R.id.tv_bar_code)
    private TextView barCodeView;

    /**
     * Starts as the default drawable, then the relation-based drawable, and is finally replaced by
     * the round network image when that loads.
     */
    @ViewInject(R.id.img_header)
    private ImageView headerImageView;

    /**
     * Visible only after a non-empty notice arrives and INVISIBLE otherwise, so its layout space
     * is kept; tapping it reopens the notice dialog.
     */
    @ViewInject(R.id.img_notice)
    private ImageView noticeImageView;



    /* 业务相关 */

    private String notice;                  // 公告信息

    /**
     * Filled with DateUtils.getInstance() in init and again in formatStartTime.
     */
    DateUtils dateUtils;
    private String docName;                 // 医生姓名
    private String deptName;                // 部门名称
    /**
     * Parsed with getDateByYYYYMMDDString for the date and weekday views, and sent unchanged to
     * regPoint.
     */
    private String pointDate;               // 点位日期
    private String startTime;               // 开始时间
    private String endTime;                 // 结束时间
    private String hospId;                  // 医院ID
    /**
     * Set to -1 when the extra is missing; getNotice sends it as a string and regPoint as a long.
     */
    private long deptId;                   // 部门ID
    /**
     * Parsed to a long only when targetType is "1"; for other targets regPoint sends -1 instead.
     */
    private String docId;                   // 医生ID
    /**
     * Not read from the Intent: each patient-list response refreshes it from NXThriftPrefUtils,
     * and regPoint parses it with Long.parseLong.
     */
    private String patientId;               // 病人ID
    private String regLevelId;              // 号别ID
    private String regLevelName;            // 号别名称
    private String targetType;              // 挂号对象类型--1:预约医生
    private String pointId;                 // 点位ID
    private String pointName;               // 点位名称
    /**
     * Derived in formatStartTime from startTime, or from endTime when the startTime round trip
     * gives an empty string; it stays null when neither yields a value.
     */
    private String pointTime;               // 点位时间
    private String hospName;                // 医院名称
    private String timeStr;                 // 预约时间

    /**
     * Chooses the final 1 or 0 argument of getNotice and regPoint, and after a paid booking sends
     * the user straight to payment without checking isNeedPay.
     */
    private boolean isNetAppoint = false;   // 直接预约标识
    /**
     * When true, the failure dialog offers only the change-doctor button.
     */
    private boolean fromDocMainPage;        // 从专家预约页面进入

    /**
     * Null until callQueryPatientsApi finds the entry whose id matches the stored patient id;
     * onConfirm returns early while it is null.
     */
    private PatientDto patient = null;
    /**
     * Written only when a loaded patient has a non-empty card number and never cleared here;
     * showBarCode uses it when barCode is empty.
     */
    private String cardNo;
    /**
     * Overwritten on every patient load, possibly with null.
     */
    private String barCode;
    /**
     * Fee text from the Intent, used only for display; the fee that decides payment comes from the
     * booking response.
     */
    private String totalFee;


    /**
     * xUtils binds this handler to the listed view ids and the switch dispatches on view.getId();
     * ids with no case fall to default and do nothing. Exceptions are printed and swallowed, so a
     * failing click leaves the screen open.
     */
    @OnClick({2131297262, 2131298675, 2131298246, 2131296842, 2131297975, 2131297883})
    public void OnClickListener(View view) {
        try {
            switch (view.getId()) {
                case R.id.layout_previous:
                    onBackPressed();
                    break;
                case R.id.img_notice:
                    showNotice();
                    break;
                case R.id.rl_change_member:
                    selectPatient();
                    break;
                case R.id.tv_bar_code:
                    showBarCode();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 主要入口，Activity创建
     *
     * @param savedInstanceState
     * @return void
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_order);

        // Must follow setContentView so the @ViewInject fields resolve, and must precede init,
        // which writes to those views.
        ViewUtils.inject(this);

        nxAppoitmentOrderActivity = this;
        // Runs before both API calls, because getNotice and queryPatients read hospId, deptId and
        // isNetAppoint from the fields init fills.
        init();
        log.d(TAG, "onCreate");

        // 调用接口,查询公告信息
        callGetNoticeApi();
        // Both requests run at the same time; only this one shows a wait dialog, and each hides
        // the dialog when it ends.
        callQueryPatientsApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause under the same title string.
        MobclickAgent.onPageStart(getResources().getString(R.string.appointment_order_title));
        MobclickAgent.onResume(this);

        boolean isLogin = NioxApplication.getInstance(this).isLogin();
        // A logout while the screen is in the background closes it the next time it resumes.
        if (!isLogin) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.appointment_order_title));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The success codes of the card, login, patient and info screens reload the patient list
        // so changes show up. Any other result keeps the current patient.
        if (resultCode == ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS
                || resultCode == ActivityResultCode.LOGIN_SUCCESS_RESULT_CODE
                || resultCode == ActivityResultCode.SELECT_PATIENT_RESULT_CODE
                || resultCode == ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS) {
            callQueryPatientsApi();
        }

        // 支付页面返回后关闭界面
        if (4096 == requestCode) {
            // Request code 4096 is the one goToPay uses, so any result from the pay screen, a
            // cancel included, closes this screen and reports RESULT_OK to its caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 界面相关和业务数据的初始化
     *
     * @return void
     */
    void init() {

        // A failure while reading extras is printed and swallowed; fields not yet read stay null,
        // deptId stays at its 0 default if reading stopped before it, and the booleans stay false.
        try {
            // 获取意图携带的数据
            Intent intent = getIntent();
            deptName = intent.getStringExtra("deptName");
            docName = intent.getStringExtra("docName");
            docId = intent.getStringExtra("docId");
            pointDate = intent.getStringExtra("pointDate");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            hospId = intent.getStringExtra("hospId");
            // Falls back to -1 when the extra is missing.
            deptId = intent.getLongExtra("deptId", -1);
            regLevelId = intent.getStringExtra("regLevelId");
            regLevelName = intent.getStringExtra("regLevelName");
            pointId = intent.getStringExtra("pointId");
            pointName = intent.getStringExtra("pointName");
            targetType = intent.getStringExtra("targetType");
            intent.getStringExtra("pointType");
            totalFee = intent.getStringExtra("totalFee");

            hospName = intent.getStringExtra("hospName");
            timeStr = intent.getStringExtra("timeStr");
            fromDocMainPage = intent.getBooleanExtra("isFromDocMainPage", false);
            isNetAppoint = intent.getBooleanExtra("isNetAppoint", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requires hospId to be a decimal integer string, because Integer.valueOf throws otherwise
        // and this line is outside both try blocks, so the exception leaves onCreate.
        NXHospServiceCode.NO_ID_CARD_REGISTER.isSupport(Integer.valueOf(hospId));

        try {
            // 设置页面文字信息
            if ("1".equalsIgnoreCase(targetType) && !TextUtils.isEmpty(docName)) {
                // Shows the doctor's name only for doctor bookings (targetType "1") that carry a
                // name; every other case shows the generic department-appointment label.
                docNameView.setText(docName);
            } else {
                docNameView.setText(getResources().getString(R.string.dept_appointment));
            }

            if (!TextUtils.isEmpty(deptName)) {
                deptNameView.setText(deptName);
            }

            if (!TextUtils.isEmpty(hospName)) {
                hospNameView.setText(hospName);
            }

            // 点位日期，设置格式
            dateUtils = DateUtils.getInstance();

            if (!TextUtils.isEmpty(pointDate)) {
                Date pointDateTime = dateUtils.getDateByYYYYMMDDString(pointDate);
                String appointmentOrderTimeFormat = getResources().getString(
                        R.string.appointment_order_time_format);
                // The display pattern comes from a string resource, so the date text follows the
                // app's localized format.
                String pointDateStr = dateUtils.getStringFromeDateByFormat(pointDateTime, appointmentOrderTimeFormat);
                if (!TextUtils.isEmpty(pointDateStr)) {
                    appointmentDateView.setText(pointDateStr);
                }

                // 设置周几
                Calendar calendar = NXCalendarUtils.getInstance().now();
                calendar.setTime(pointDateTime);
                // EEEE with Locale.CHINESE gives the full Chinese weekday name, for example 星期三
                // for a Wednesday, whatever the device locale is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.CHINESE);
                String week = simpleDateFormat.format(pointDateTime);

                if (!TextUtils.isEmpty(week)) {
                    appointmentWeekView.setText(week);
                }
            }

            // 设置总金额
            SpannableString totalMoney = null;
            if (!TextUtils.isEmpty(totalFee)) {
                // NXShowFeeUtils.format builds the styled amount; the %s slot in the resource
                // format then receives its text, and the result goes to bookingFeeView.
                totalMoney = NXShowFeeUtils.format(totalFee, totalFeeView);
                String totalFeeFormat = getResources().getString(R.string.treatment_fee_format);
                String totalFeeStr = String.format(totalFeeFormat, totalMoney);
                bookingFeeView.setText(totalFeeStr);
            }

            log.d(TAG, "in init(), startTime=" + startTime + ", endTime=" + endTime);

            // 点位时间
            Date startDate = dateUtils.getDateByYYYYMMDDHHMMSSString(startTime);

            Calendar stCal = Calendar.getInstance();
            stCal.setTime(startDate);

            if (!TextUtils.isEmpty(timeStr)) {
                appointmentTimeView.setText(timeStr);
            }

            // Round-trips startTime through Date and back to the same string form. An empty result
            // falls back to the raw endTime, and formatStartTime derives pointTime from whichever
            // string is kept.
            String timeForYYYYMMDDHHMMSSString = dateUtils.getYYYYMMDDHHMMSSString(stCal.getTime());
            if (TextUtils.isEmpty(timeForYYYYMMDDHHMMSSString)) {
                timeForYYYYMMDDHHMMSSString = endTime;
            }

            if (!TextUtils.isEmpty(timeForYYYYMMDDHHMMSSString)) {
                formatStartTime(timeForYYYYMMDDHHMMSSString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block binds the confirm button even when formatting above throws, so the
            // booking can still be submitted.
            bindConfirmButton();
        }
    }

    /**
     * 绑定确认按钮的响应事件
     *
     * @return void
     */
    private void bindConfirmButton() {
        // Errors while subscribing are logged and swallowed, which leaves the confirm view without
        // a handler.
        try {
            bindClick(onlinePayView, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onConfirm();
                }
            });
        } catch (Exception e) {
            log.e(TAG, "in setButtonText(), ERROR !!", e);
        }
    }


    /**
     * Prefers the patient's bar code over the card number and passes either one under the same
     * "cardNo" key; when both are empty, the tap does nothing.
     */
    private void showBarCode(){
        if(!TextUtils.isEmpty(barCode)){
            Intent intent = new Intent(this,NXCodeShowPicDialog.class);
            intent.putExtra("cardNo",barCode);
            startActivity(intent);
        }else if(!TextUtils.isEmpty(cardNo)){
            Intent intent = new Intent(this,NXCodeShowPicDialog.class);
            intent.putExtra("cardNo",cardNo);
            startActivity(intent);

        }
    }

    /**
     * 为控件绑定防止重复点击的点击事件
     *
     * @param view   view
     * @param action Action
     * @return void
     */
    private void bindClick(View view, Action1<Void> action) {
        // throttleFirst lets the first click through and drops the rest for 500 ms, so taps at 0,
        // 200 and 600 ms run onConfirm twice, at 0 and 600. bindToLifecycle ends the subscription
        // with the activity, so no booking starts after it is destroyed.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(action);
    }

    /**
     * 确认预约：就诊人信息不全或未绑卡时先补全，否则提交预约
     */
    private void onConfirm() {
        // Taps that arrive before the patient list has loaded are ignored.
        if (patient == null) {
            return;
        }

        // A named child patient at a hospital that supports booking without an ID card skips the
        // name and papers check, and needs only a card number.
        if (canRegisterWithoutIdCard(patient)) {
            if(lacksCardNo(patient)){
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(NXAppointmentOrderActivity.this, NXBindMedCardActivity.class);
                        // Both hospId and the patient id must parse as ints here. The bind-card
                        // screen's success code later reloads the patient, but it does not
                        // resubmit, so the user has to tap again.
                        intent.putExtra("hospId", Integer.parseInt(hospId));
                        intent.putExtra("patientId", Integer.valueOf(patient.getPatientId()));
                        intent.putExtra("hospName", hospName);
                        intent.putExtra("patientName", patient.getName());
                        startActivityForResult(intent, 0);
                    }
                };
                runOnUiThread(runnable);
                return;
            }

        } else {

            // Other patients need a name, a papers number and a card number; handlePatient picks
            // which screen fills the first gap.
            if(isInfoIncomplete(patient) || lacksCardNo(patient)) {
                handlePatient(patient);
                return;
            }
        }

        // Records the analytics event before the booking request, so the event is counted even
        // when the request fails.
        UmengClickAgentUtil.onEvent(this, R.string.confirm_order);
        callRegPointApi();
    }

    /**
     * True only when all three hold: the patient has a name, the hospital supports no-ID
     * registration, and the patient is flagged as a child.
     */
    private boolean canRegisterWithoutIdCard(PatientDto patient) {
        // getIsChild() is compared with "1"; a null value counts as not a child.
        return !TextUtils.isEmpty(patient.getName()) && NXHospServiceCode.NO_ID_CARD_REGISTER.isSupport(Integer.valueOf(hospId)) && "1".equals(patient.getIsChild());
    }

    /**
     * A null and an empty card number both count as missing.
     */
    private boolean lacksCardNo(PatientDto patient) {
        return (TextUtils.isEmpty(patient.getCardNo()));
    }

    private void selectPatient() {
        Intent i = new Intent(this, NXSelectPatientActivity.class);
        // The result is handled by result code, not request code; SELECT_PATIENT_RESULT_CODE
        // reloads the list, which reads the patient id from NXThriftPrefUtils again.
        startActivityForResult(i, 0);
    }

    /**
     * 调用接口,查询公告信息
     *
     * @return void
     */
    public void callGetNoticeApi() {

        Observable.create(new Observable.OnSubscribe<GetNoticeResp>() {
            @Override
            public void call(Subscriber<? super GetNoticeResp> subscriber) {
                try {
                    // The isUnsubscribed checks skip the network call and its delivery once the
                    // lifecycle binding has already ended the subscription.
                    if (!subscriber.isUnsubscribed()) {
                        GetNoticeResp getNoticeResp = getNotice();
                        subscriber.onNext(getNoticeResp);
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
                .compose(this.<GetNoticeResp>bindToLifecycle())
                .subscribe(new Subscriber<GetNoticeResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(GetNoticeResp getNoticeResp) {
                        // A response without a header is dropped without any message.
                        RespHeader header = getNoticeResp.getHeader();
                        if (header == null) {
                            return;
                        }

                        // 成功
                        if (0 == header.getStatus()) {
                            // Only status 0 stores the notice; other statuses leave the icon and
                            // the notice as they were.
                            notice = getNoticeResp.getNotice();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-empty notice shows the icon and opens the dialog at
                                    // once; an empty one hides the icon.
                                    if (!TextUtils.isEmpty(notice)) {
                                        noticeImageView.setVisibility(View.VISIBLE);
                                        showNotice();
                                    } else {
                                        noticeImageView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public GetNoticeResp getNotice() {
        if (isNetAppoint) {
            // hospId must parse as an int. The last argument is 1 for a direct appointment and 0
            // otherwise, and deptId is sent as text, so a missing department becomes "-1".
            return netService.getNotice(Integer.parseInt(hospId), String.valueOf(deptId), 1);
        } else {
            return netService.getNotice(Integer.parseInt(hospId), String.valueOf(deptId), 0);
        }
    }

    /**
     * 获取就诊人信息
     *
     * @return void
     */
    public void callQueryPatientsApi() {
        // Shows a cancelable wait dialog, which onCompleted or onError closes.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {
            @Override
            public void call(Subscriber<? super QueryPatientsResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        QueryPatientsResp queryPatientsResp = queryPatients();
                        subscriber.onNext(queryPatientsResp);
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
                .compose(this.<QueryPatientsResp>bindToLifecycle())
                .subscribe(new Subscriber<QueryPatientsResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(QueryPatientsResp queryPatientsResp) {
                        RespHeader header = queryPatientsResp.getHeader();
                        if (header == null) {
                            return;
                        }

                        // result ok
                        if (0 == header.getStatus()) {

                            List<PatientDto> patients = queryPatientsResp.getPatients();
                            // The patient to show is the one whose id is stored in preferences,
                            // not one passed in by the caller.
                            patientId = NXThriftPrefUtils.getPatientId(getApplicationContext());

                            // Stops at the first entry whose id matches; with no match, patient
                            // and the views keep their previous values.
                            for (final PatientDto patientDto : patients) {
                                // isSetPatientId guards entries that have no id before equals is
                                // called.
                                if (patientDto.isSetPatientId() && (patientDto.getPatientId().equals(patientId))) {

                                    // Set on the main thread because of observeOn, so onConfirm
                                    // sees the new patient as soon as this returns.
                                    patient = patientDto;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (patientDto == null) {
                                                return;
                                            }

                                            try {
                                                // 就诊人姓名
                                                String name = "";
                                                if (patientDto.isSetName()) {
                                                    name = patientDto.getName();
                                                }
                                                patientNameView.setText(name);

                                                // 就诊卡号
                                                String no = patientDto.getCardNo();

                                                barCode = patientDto.getBarCode();

                                                // A card number shows the card and bar-code views
                                                // and is prefixed with the appointment_no label; an
                                                // empty one hides both views.
                                                if (!TextUtils.isEmpty(no)) {
                                                    cardNoView.setVisibility(View.VISIBLE);
                                                    barCodeView.setVisibility(View.VISIBLE);
                                                    cardNo = no;
                                                    no = getResources().getString(
                                                            R.string.appointment_no) + no;
                                                    cardNoView.setText(no);
                                                } else {
                                                    cardNoView.setVisibility(View.INVISIBLE);
                                                    barCodeView.setVisibility(View.INVISIBLE);
                                                }
                                                barCodeView.setVisibility(View.INVISIBLE);

                                                // 就诊人头像
                                                headerImageView.setImageResource(R.drawable.pic_male_me);
                                                final String gender = patientDto.getGender();
                                                final String relationId = patientDto.getRelationId();

                                                // gender and relationId must be integer strings; a
                                                // parse failure is caught below and leaves the
                                                // default drawable.
                                                if (!TextUtils.isEmpty(gender) && !TextUtils.isEmpty(relationId)) {
                                                    int resId = NXPatientHedaImageUtils
                                                            .patientHeadImageResId(Integer
                                                                    .parseInt(gender), Integer
                                                                    .parseInt(relationId));
                                                    headerImageView.setImageResource(resId);
                                                }

                                                // 设置网络图片
                                                BitmapUtils bitmapUtils = new BitmapUtils(NXAppointmentOrderActivity.this);
                                                // Network head loading runs after the local drawable
                                                // is set: a loaded bitmap is rounded with
                                                // NXBitmapUtils and replaces it, and a failed load
                                                // puts back the relation-based drawable when gender
                                                // and relation are both present.
                                                bitmapUtils.display(headerImageView, patientDto.getPatientHead(), new BitmapLoadCallBack<ImageView>() {
                                                    @Override
                                                    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                                                                BitmapDisplayConfig config, BitmapLoadFrom from) {

                                                        Bitmap roundBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
                                                        container.setImageBitmap(roundBitmap);

                                                    }

                                                    @Override
                                                    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                                                        if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(relationId)) {
                                                            return;
                                                        }

                                                        int resId = NXPatientHedaImageUtils
                                                                .patientHeadImageResId(Integer
                                                                        .parseInt(gender), Integer
                                                                        .parseInt(relationId));
                                                        headerImageView.setImageResource(resId);
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    // Stops looking once the first matching patient is found.
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 调用接口,预约挂号
     *
     * @return void
     */
    public void callRegPointApi() {
        // The wait dialog cannot be cancelled, so the user cannot leave before the booking
        // response arrives.
        showPleaseWaitNonCancelable();

        Observable.create(new Observable.OnSubscribe<RegPointResp>() {
            @Override
            public void call(Subscriber<? super RegPointResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        RegPointResp regPointResp = regPoint();
                        subscriber.onNext(regPointResp);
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
                .compose(this.<RegPointResp>bindToLifecycle())
                .subscribe(new Subscriber<RegPointResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(RegPointResp regPointResp) {
                        RespHeader respHeader = regPointResp.getHeader();
                        if (respHeader == null) {
                            return;
                        }

                        // Status 0 means booked, 65 shows the server's message and 4 shows the
                        // failure dialog; any other status only hides the wait dialog.
                        int status = respHeader.getStatus();
                        log.d(TAG, "in callRegPointApi(), status=" + status);
                        if (0 == status) // 成功
                        {
                            String totalFee = regPointResp.getTotalFee();
                            // Amounts below 0.0001 count as free: "0.00" parses to 0.0 and gets
                            // the success dialog with no payment, while "15.00" goes on to the
                            // payment checks. A non-numeric fee makes parseDouble throw.
                            if (!TextUtils.isEmpty(totalFee)
                                    && Double.parseDouble(totalFee) < 0.0001) {
                                showSuccessDialog(regPointResp.getRegId(), regPointResp.getHospId());
                                return;
                            }

                            // 直接预约，跳转到支付
                            if (isNetAppoint) {
                                // Direct appointments with a fee always go to payment, before
                                // isNeedPay is read.
                                goToPay(regPointResp);
                                return;
                            }

                            int isNeedPay = regPointResp.getIsNeedPay();
                            log.d(TAG, "in callRegPointApi(), isNeedPay=" + isNeedPay);

                            // isNeedPay 2 ends the flow with the success dialog and no payment.
                            if (2 == isNeedPay) {
                                showSuccessDialog(regPointResp.getRegId(), regPointResp
                                        .getHospId());
                                return;
                            }

                            // 平台支付
                            if (NXHospServiceCode.REG_PAY.isSupport(Integer.parseInt(hospId))) {
                                // Only hospitals that support platform payment for registrations
                                // reach the pay screen here; the rest get the success dialog.
                                goToPay(regPointResp);
                                return;
                            }

                            showSuccessDialog(regPointResp.getRegId(), regPointResp.getHospId());
                        } else if (65 == status) {
                            showMessageDialog(respHeader.getMsg());
                        } else if (4 == status) {
                            showAppointmentFailureDialog();
                        }
                    }
                });
    }

    /**
     * 挂号预约
     */
    public RegPointResp regPoint() {
        // Doctor bookings parse docId, so it must be numeric; other targets send -1. patientId
        // must also be numeric, and pointTime is whatever formatStartTime stored, possibly null.
        long doctorId = ("1".equals(targetType)?Long.parseLong(docId):-1);
        if (isNetAppoint) {
            // The final argument is 1 for a direct appointment and 0 otherwise, matching
            // getNotice.
            return netService.regPoint(Long.parseLong(patientId), deptId, doctorId,
                    pointTime, pointId, pointName, pointDate, regLevelId, regLevelName, 1);
        } else {
            return netService.regPoint(Long.parseLong(patientId), deptId, doctorId,
                    pointTime, pointId, pointName, pointDate, regLevelId, regLevelName, 0);
        }
    }

    /**
     * 去支付
     *
     * @param regPointResp regPointResp
     * @return void
     */
    void goToPay(final RegPointResp regPointResp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(NXAppointmentOrderActivity.this,
                        NXPayActivity.class);

                // 缴费金额
                String totalFee = regPointResp.getTotalFee();
                intent.putExtra("totalFee", totalFee);
                intent.putExtra("orderId", regPointResp.getOrderId());
                intent.putExtra("hospId", regPointResp.getHospId());
                intent.putExtra("outTime", regPointResp.getOutTime());

                // 直接预约标识
                intent.putExtra("isNetAppoint", isNetAppoint);

                intent.putExtra("isSupportStIns", regPointResp.getIsSupportStIns());

                // payType is always 1 for payments started from this screen.
                intent.putExtra("payType", 1);

                // 挂号ID, 用于支付时使用
                intent.putExtra("regId", regPointResp.getRegId());

                // The fee breakdown is added only when at least one of sum, public fee or discount
                // is non-empty; otherwise the pay screen receives none of the three.
                if (!TextUtils.isEmpty(regPointResp.getSumFee())
                        || !TextUtils.isEmpty(regPointResp.getPubFee())
                        || !TextUtils.isEmpty(regPointResp.getDiscount())) {
                    intent.putExtra("sumFee", regPointResp.getSumFee());
                    intent.putExtra("pubFee", regPointResp.getPubFee());
                    intent.putExtra("disount", regPointResp.getDiscount());
                }

                // For normal bookings appointment_confirm is sent only when the response sets
                // isNeedPay, and then carries that value; direct appointments always send 1.
                if (!isNetAppoint) {
                    int appointmentConfirm = 1;
                    if (regPointResp.isSetIsNeedPay()) {
                        appointmentConfirm = regPointResp.getIsNeedPay();
                        intent.putExtra("appointment_confirm",
                                appointmentConfirm);
                    }

                } else {
                    // 直接支付，
                    intent.putExtra("appointment_confirm", 1);
                }

                // Request code 4096 makes onActivityResult close this screen when payment returns.
                startActivityForResult(intent, 4096);
            }
        });
    }

    /**
     * The only button calls goHome before dismissing; the dialog text does not use regId or
     * hospId.
     */
    void showSuccessDialog(String regId, String hospId) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(NXAppointmentOrderActivity.this)
                        .setTitle(getResources().getString(R.string.alert_dialog_title))
                        .setMessage(getResources().getString(R.string.appointment_success))
                        .setPositiveButton(
                                getResources().getString(R.string.to_treatment_history),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        goHome();
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });
    }

    void showMessageDialog(final String msg) {
        // An empty server message shows nothing, so status 65 without text only hides the wait
        // dialog.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // "Got it" only dismisses and keeps the user on this screen; "check" dismisses and calls
        // goHome.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(NXAppointmentOrderActivity.this)
                        .setTitle(getResources().getString(R.string.alert_dialog_title))
                        .setMessage(msg)
                        .setNegativeButton(getResources().getString(R.string.got_it),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(getResources().getString(R.string.check),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        goHome();
                                    }
                                }).show();
            }
        });
    }

    void showAppointmentFailureDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The caller learns the user's choice from the result code: RESULT_OK means change
                // doctor and RESULT_CANCELED means change time. Entries from the doctor page offer
                // only change doctor.
                if (fromDocMainPage) {
                    new AlertDialog.Builder(NXAppointmentOrderActivity.this)
                            .setTitle(
                                    getResources().getString(R.string.appointment_failure))
                            .setMessage(
                                    getResources().getString(R.string.appointment_failure_msg))
                            .setPositiveButton(
                                    getResources().getString(
                                            R.string.appointment_change_doctor),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }).show();
                } else {
                    new AlertDialog.Builder(NXAppointmentOrderActivity.this)
                            .setTitle(
                                    getResources().getString(R.string.appointment_failure))
                            .setMessage(
                                    getResources().getString(R.string.appointment_failure_msg))
                            .setNegativeButton(
                                    getResources().getString(R.string.appointment_change_time),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            setResult(RESULT_CANCELED);
                                            finish();
                                        }
                                    })
                            .setPositiveButton(
                                    getResources().getString(
                                            R.string.appointment_change_doctor),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }).show();
                }
            }
        });
    }

    void showNotice() {
        // Both the automatic call after the notice loads and the icon click go through this empty
        // check.
        if (TextUtils.isEmpty(notice)) {
            return;
        }

        new AlertDialog.Builder(NXAppointmentOrderActivity.this)
                .setTitle(getResources().getString(R.string.notice))
                .setMessage(notice)
                .setPositiveButton(getResources().getString(R.string.get_it),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * 调用接口,查询就诊人信息
     *
     * @return QueryPatientsResp 就诊人列表信息
     */
    public QueryPatientsResp queryPatients() {

        // An empty or null hospId is replaced with "-1" in the field itself, so later code that
        // parses it sees -1.
        if (TextUtils.isEmpty(hospId)) {
            hospId = "-1";
        }

        long desHouseId = -1;
        String cardMerchantId = "";
        String cardNo = "";
        // The remaining query arguments are fixed: -1 and empty strings for the house, merchant
        // and card filters.
        int hospitalId = Integer.parseInt(hospId);
        return netService.queryPatients(desHouseId, cardMerchantId, cardNo, hospitalId);
    }

    /**
     * 数组滚轮适配器
     *
     * @param <T>
     */
    public static class ArrayWheelAdapter<T> implements WheelView.WheelAdapter {

        // items
        private T items[];
        // length
        private int maxLength;
        /**
         * Equal to the -1 that the one-argument constructor passes in.
         */
        public static final int DEFAULT_LENGTH = -1;

        /**
         * Constructor
         *
         * @param items
         *            the items
         */
        public ArrayWheelAdapter(T items[]) {
            // Delegates with a maximum length of -1.
            this(items, -1);
        }

        /**
         * Contructor
         *
         * @param items
         *            the items
         * @param length
         *            the max items length
         */
        public ArrayWheelAdapter(T items[], int length) {
            this.items = items;
            maxLength = length;
        }

        public String getItem(int index) {
            // Out-of-range indexes return null instead of throwing: with 3 items, -1 and 3 both
            // give null and 0 to 2 give the item's toString().
            if ((index >= 0) && (index < items.length)) {
                return items[index].toString();
            }

            return null;
        }

        public int getItemsCount() {
            // items must not be null, or this and getItem throw.
            return items.length;
        }

        public int getMaximumLength() {
            return maxLength;
        }
    }

    /**
     * 就诊人信息不全时跳转补全信息，未绑定就诊卡时跳转绑卡
     *
     * @param patient 病人详细信息
     * @return void
     */
    private void handlePatient(PatientDto patient) {
        // Missing info takes priority over a missing card: a patient lacking both goes to the info
        // screen first, and the card is handled after that screen's result reloads the patient.
        if (patient == null) {
            return;
        }

        Runnable runnable = null;

        if (!isInfoIncomplete(patient)) {
            if (!lacksCardNo(patient)) {
                // A patient with complete info and a card number needs nothing, so no screen
                // opens.
                return;
            }

            runnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(NXAppointmentOrderActivity.this, NXBindMedCardActivity.class);
                    // Same bind-card launch as in onConfirm; hospId and the patient id must be
                    // numeric.
                    intent.putExtra("hospId", Integer.parseInt(hospId));
                    intent.putExtra("patientId", Integer.valueOf(patient.getPatientId()));
                    intent.putExtra("hospName", hospName);
                    intent.putExtra("patientName", patient.getName());
                    startActivityForResult(intent, 0);
                }
            };

        } else {

            runnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(NXAppointmentOrderActivity.this, NXCompletePersonInfoActivity.class);
                    // Passes the whole PatientDto so the info screen can pre-fill it; request code
                    // 0, and the reload depends on PERSON_INFO_RESULT_CODE_SUCCESS.
                    intent.putExtra("keyPatientDto", patient);
                    startActivityForResult(intent, 0);
                }
            };

        }

        runOnUiThread(runnable);
    }

    /**
     * Info counts as incomplete when the name or the papers number is null or empty.
     */
    private boolean isInfoIncomplete(PatientDto patient) {
        return TextUtils.isEmpty(patient.getName()) || TextUtils.isEmpty(patient.getPapersNo());
    }


    /**
     * 将开始时间转换为点位时间
     *
     * @param startTime 开始时间
     * @return void
     */
    private void formatStartTime(String startTime) {
        // An empty input leaves pointTime unchanged, so regPoint sends whatever it held before,
        // null at first.
        if (!TextUtils.isEmpty(startTime)) {

            dateUtils = DateUtils.getInstance();
            Date stDate = dateUtils.getDateByYYYYMMDDHHMMSSString(startTime);

            // Parses and re-formats with the same DateUtils pattern, so pointTime has the form
            // regPoint sends.
            pointTime = dateUtils.getYYYYMMDDHHMMSSString(stDate);
        }
    }


}
