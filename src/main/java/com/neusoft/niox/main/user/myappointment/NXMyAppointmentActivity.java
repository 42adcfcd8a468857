/*
 * Shows the user's appointment records in a list loaded from the network service. The list is
 * loaded each time the activity resumes, and again when a started screen returns the refresh
 * result code. loadAppointments calls getMedInfos on a new thread and hands the list, on the main
 * thread, to showAppointments. showAppointments builds a fresh adapter whose click listener picks
 * the next screen from the record's isEmrOut flag and passes only the fields the record has set.
 * onCreate must inject the views before init wires the back button.
 */
package com.neusoft.niox.main.user.myappointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的预约页面
 */
public class NXMyAppointmentActivity extends NXBaseActivity {
    /**
     * 用于标记NXMedicalOutputPatientActivity被打开的位置
     */
    public static final String IS_FROM = "is_from";
    /**
     * Extra key for the record's insurance-paid flag; the treatment-detail branch writes the same
     * key as a literal string.
     */
    public static final String IS_STINSPAID = "isStInsPaid";

    /**
     * Used both as the log tag and as the IS_FROM value, so the outpatient screen can tell it was
     * opened from this list.
     */
    public static final String TAG = "NXMyAppointmentActivity";
    private static LogUtils log = LogUtils.getLog();

    /**
     * The annotated fields stay null until ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.appointment_list)
    private NXRecyclerView appointmentList;
    /**
     * 返回按钮
     */
    @ViewInject(R.id.layout_pre)
    private AutoScaleLinearLayout backButton;


    /**
     * 显示预约信息
     */
    private void showAppointments(final List<MedInfoDto> appointments) {
        // Each load creates a new adapter over the given list, which replaces whatever the
        // RecyclerView showed before.
        NXMyAppointmentAdapter adapter = new NXMyAppointmentAdapter(this, appointments);
        appointmentList.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        adapter.setOnRecyclerViewItemClickListener(new NXMyAppointmentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(NXMyAppointmentAdapter adapter, int position) {
                // The position indexes the same list handed to the adapter, so it stays valid only
                // while that adapter is the one set on the view.
                MedInfoDto appointment = appointments.get(position);
                if (appointment != null) {
                    Intent intent;

                    // A record with isEmrOut equal to 1 opens the outpatient record screen with
                    // ids only. Any other value, for example 0, opens the treatment detail screen
                    // with the full set of display fields.
                    if (1 == appointment.getIsEmrOut()) {
                        intent = new Intent(NXMyAppointmentActivity.this, NXMedicalOutputPatientActivity.class);
                        // Each extra is put only when the record has that field set, so the
                        // receiving screen must handle absent keys.
                        if (appointment.isSetRegId()) {
                            intent.putExtra("regId", appointment.getRegId());
                        }
                        if (appointment.isSetHospId()) {
                            intent.putExtra("hospId", appointment.getHospId());
                        }
                        if (appointment.isSetPatientId()) {
                            intent.putExtra("patientId", appointment.getPatientId());
                        }
                        if(appointment.isSetIsStInsPaid()) {
                            intent.putExtra(IS_STINSPAID, appointment.getIsStInsPaid());
                        }

                        intent.putExtra(IS_FROM, TAG);
                    } else {
                        intent = new Intent(NXMyAppointmentActivity.this, NXTreatmentDetailActivity.class);
                        // String fields are passed only when non-null and non-empty; for example
                        // an empty fee string leaves out the "fee" extra.
                        if (!TextUtils.isEmpty(appointment.getHisRegNo())) {
                            intent.putExtra("hisReqNo", appointment.getHisRegNo());
                        }
                        if (!TextUtils.isEmpty(appointment.getStatus())) {
                            intent.putExtra("status", appointment.getStatus());
                        }
                        if (!TextUtils.isEmpty(appointment.getPatient())) {
                            intent.putExtra("patient", appointment.getPatient());
                        }
                        if (!TextUtils.isEmpty(appointment.getCardNo())) {
                            intent.putExtra("cardNo", appointment.getCardNo());
                        }
                        if (!TextUtils.isEmpty(appointment.getHospName())) {
                            intent.putExtra("hospName", appointment.getHospName());
                        }
                        if (!TextUtils.isEmpty(appointment.getDept())) {
                            intent.putExtra("dept", appointment.getDept());
                        }
                        log.d(TAG, appointment.getDr() + " : in 诊疗 in doctoname");
                        if (!TextUtils.isEmpty(appointment.getDr())) {
                            intent.putExtra("dr", appointment.getDr());
                        }
                        if (!TextUtils.isEmpty(appointment.getMedDate())) {
                            intent.putExtra("medDate", appointment.getMedDate());
                        }
                        if (!TextUtils.isEmpty(appointment.getFee())) {
                            intent.putExtra("fee", appointment.getFee());
                        }
                        if (appointment.isSetHospId()) {
                            intent.putExtra("hospId", appointment.getHospId());
                        }
                        if (appointment.isSetRegId()) {
                            intent.putExtra("regId", appointment.getRegId());
                        }
                        if (appointment.isSetOrderId()) {
                            intent.putExtra("orderId", appointment.getOrderId());
                        }
                        if (appointment.isSetStatusId()) {
                            intent.putExtra("statusId", appointment.getStatusId());
                        }
                        if (appointment.isSetPatientId()) {
                            intent.putExtra("patientId", appointment.getPatientId());
                        }
                        if(appointment.isSetIsStInsPaid()) {
                            intent.putExtra("isStInsPaid", appointment.getIsStInsPaid());
                        }
                    }

                    // Request code 0; onActivityResult ignores the request code and reacts only to
                    // the result code.
                    startActivityForResult(intent, 0);
                }
            }
        });

        appointmentList.setAdapter(adapter);
        // The list is built only when the load succeeded; a failed load hides the progress
        // dialog in onCompleted or onError.
        hideProgressDialog();

    }

    private void init() {
        try {
            // throttleFirst passes the first click and drops further clicks for 500 ms, so a quick
            // double tap calls finish once. The stream is bound to the activity's lifecycle so the
            // subscription ends with the activity.
            RxView.clicks(backButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            finish();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 加载预约信息
     */
    private void loadAppointments() {
        // The wait indicator is hidden by showAppointments, onCompleted or onError, whichever
        // runs.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<List<MedInfoDto>>() {
            @Override
            public void call(Subscriber<? super List<MedInfoDto>> subscriber) {
                try {
                    // This blocking network call runs off the main thread because of the
                    // subscribeOn below.
                    GetMedInfosResp infosResp = netService.getMedInfos(null, -1L);

                    // Items are emitted only for a non-null response whose header status is 0. Any
                    // other response completes without emitting, so the list on screen stays as it
                    // was. An exception is passed to onError.
                    if ((infosResp != null) && (infosResp.getHeader() != null)
                            && (infosResp.getHeader().getStatus() == 0)) {
                        // Skips delivery when the subscriber has already unsubscribed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(infosResp.getMedInfos());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    // Returning here keeps onCompleted from following onError, since a stream may
                    // end with only one terminal event.
                    return;
                }

                // Completion is signalled on the success path and on a non-zero header status.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MedInfoDto>>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps the current list on screen and shows only the
                        // network-error toast.
                        hideProgressDialog();
                        Toast.makeText(NXMyAppointmentActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<MedInfoDto> medInfoDtos) {
                        // On success this hides the wait indicator once here and again in
                        // onCompleted.
                        showAppointments(medInfoDtos);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17: 需要刷新数据
        if (resultCode == ActivityResultCode.BACK_FROM_EVALUATION) {
            log.d(TAG, "刷新");
            loadAppointments();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myappointment);
        ViewUtils.inject(this);
        // Registers the no-data text as the list's empty view through the base class.
        bindEmptyView(appointmentList, getString(R.string.no_data));
        // Must follow ViewUtils.inject, because init subscribes to clicks on the injected back
        // button.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空缓存
        NXCacheUtils.remove("medInfoCache");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and on every return to the foreground, so the list is
        // refetched each time the screen reappears.
        loadAppointments();
    }
}
