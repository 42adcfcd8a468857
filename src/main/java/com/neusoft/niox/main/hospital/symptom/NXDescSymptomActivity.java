/*
 * Screen where a patient enters a symptom and a disease for the registration named by the regId
 * extra. init reads the intent extras, can prefill both fields, and starts a patient query.
 * onResume and three activity-result codes query again. Each server call runs as a TaskScheduler
 * job ("queryPatients" or "descSymptom"), and these names match the public methods that call
 * netService. Each job's listener hides the wait dialog and changes views inside runOnUiThread.
 * The shown patient is the one whose id equals the id saved in NXThriftPrefUtils. Submitting needs
 * a nonblank symptom, and on success it shows a toast and calls goHome.
 */
package com.neusoft.niox.main.hospital.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.appointment.appointmentOrder.NXAppointmentOrderActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.main.user.member.NXHealthyCardActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DescSymptomResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXDescSymptomActivity extends NXBaseActivity {

    public static final String TAG = "NXDescSymptomActivity";
    private String regId;
    private String symptom;
    private String disease;
    /**
     * Filled from the "hospId" extra, with -1 when the extra is absent, and passed to the patient
     * query.
     */
    private int hospId;
    /**
     * Only the value 1 makes init prefill the fields, and only when the screen was opened with
     * IS_FROM set to "1".
     */
    private int symptomCommitFlag;
    /**
     * Empty or null here decides that the back button also closes the two appointment screens.
     */
    private String from;
    public static final String IS_FROM = "is_from";
    @ViewInject(R.id.patient_name)
    private TextView patientNameView;
    @ViewInject(R.id.edit_symptom)
    private NXClearEditText symptomEdit;
    @ViewInject(R.id.edit_disease)
    private NXClearEditText diseaseEdit;
    @ViewInject(R.id.patient_sex)
    private ImageView patientSexView;
    @ViewInject(R.id.patient_age)
    private TextView patientAgeView;
    @ViewInject(R.id.ll_tip_top)
    private AutoScaleLinearLayout tipTopLayout;


    /**
     * Stays null until a patient query matches the saved patient id, and while it is null the card
     * button does nothing.
     */
    private PatientDto patient;

    static {
        LogUtils.getLog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc_symptom);
        // Injection must come before init, since init and the click handler use the injected
        // views.
        ViewUtils.inject(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.desc_symptom_top));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because init already started a query, a fresh launch runs two patient queries, one from
        // onCreate and one from onResume.
        callQueryPatientsApi();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.desc_symptom_top));
    }

    /**
     * just init the data and the ui
     */
    private void init() {
        Intent intent = getIntent();
        regId = intent.getStringExtra("regId");
        hospId = intent.getIntExtra("hospId", -1);
        from = intent.getStringExtra(IS_FROM);
        symptomCommitFlag = intent.getIntExtra("is_symptom_commit", 0);
        // The empty check runs first so that equals is never called on a null extra.
        if (!TextUtils.isEmpty(from) && from.equals("1")) {
            tipTopLayout.setVisibility(View.GONE);
            if(1 == symptomCommitFlag) {
                symptom = intent.getStringExtra("symptom");
                disease = intent.getStringExtra("disease");
                // Called here on the UI thread, runOnUiThread runs the Runnable at once, before
                // the query below is started.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(symptom))
                            symptomEdit.setText(symptom);
                        if (!TextUtils.isEmpty(disease))
                            diseaseEdit.setText(disease);
                    }
                });
            }
        }

        callQueryPatientsApi();
    }

    /**
     * 点击事件
     *
     */
    @OnClick({2131297262, 2131296378, 2131297748, 2131296438, 2131298948})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toTreatment:
                goHome();
                break;
            case R.id.card:
                if (patient != null) {
                    Intent intent = new Intent(this, NXHealthyCardActivity.class);
                    intent.putExtra("keyPatientDto", patient);
                    intent.putExtra("keyFromConsult", true);
                    startActivity(intent);

                }
                break;
            // When from is empty, both static activity references must be non-null, or the finish
            // calls throw.
            case R.id.layout_previous:
                finish();
                if (TextUtils.isEmpty(from)) {
                    NXAppointmentOrderActivity.nxAppoitmentOrderActivity.finish();
                    NXDoctorTimePointActivity.nxDoctoreTimeActivity.finish();
                }
                break;
            case R.id.btn_add:
                // Only a nonblank symptom triggers the submit; the disease field may be empty.
                if (!TextUtils.isEmpty(symptomEdit.getText().toString())) {
                    submitSymptom();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.symptom_null), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // BIND_CARD_RESULT_CODE_SUCCESS, SELECT_PATIENT_RESULT_CODE and
        // PERSON_INFO_RESULT_CODE_SUCCESS all reload patients; other codes are ignored.
        switch (resultCode) {
            case ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS:
                callQueryPatientsApi();
                break;
            case ActivityResultCode.SELECT_PATIENT_RESULT_CODE:
                callQueryPatientsApi();
                break;
            case ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS:
                callQueryPatientsApi();
                break;
        }
    }

    private void callQueryPatientsApi() {
        // The wait dialog shown here is hidden by the listener on every result, including a failed
        // or wrong-typed one.
        showPleaseWait();
        new TaskScheduler.Builder(this, "queryPatients", null, new TaskScheduler.OnResultListener() {

            @Override
            public void onResultCreated(final TaskScheduler taskScheduler) {
                hideProgressDialog();
                Object result = taskScheduler.getResult();
                if (result != null && result instanceof QueryPatientsResp) {
                    final QueryPatientsResp resp = (QueryPatientsResp) result;
                    RespHeader header = resp.getHeader();
                    // Only header status 0 is handled; any other status or a missing header
                    // changes nothing on screen.
                    if (header != null && header.getStatus() == 0) {
                        List<PatientDto> patientDtoList= resp.getPatients();
                        // With no saved id the default is "", so only a patient whose id is ""
                        // would match.
                        String patientId = NXThriftPrefUtils.getPatientId(getApplicationContext(), "");
                        // The patient list and each patient id must be non-null. If several
                        // patients match, each posts an update, and the last one posted stays
                        // shown.
                        for (final PatientDto saver : patientDtoList) {
                            if (saver.getPatientId().equals(patientId)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        patient = saver;
                                        patientNameView.setText(patient.getName());
                                        // Gender "0" shows the woman icon, and every other
                                        // non-null value shows the man icon.
                                        if (patient.getGender().equals("0"))
                                            patientSexView.setBackgroundResource(R.drawable.woman);
                                        else
                                            patientSexView.setBackgroundResource(R.drawable.man);
                                        String bornDate = patient.getBornDate();
                                        // Without a birth date the age view keeps whatever text it
                                        // had before.
                                        if(!TextUtils.isEmpty(bornDate)) {
                                            int age = DateUtils.getAge(com.neusoft.niox.utils.DateUtils.getInstance().getDateByYYYYMMDDString(bornDate));
                                            patientAgeView.setText(String.format(getString(R.string.age), String.valueOf(age)));
                                        }
                                    }
                                });
                            }
                        }

                    }
                }
            }
        }).execute();
    }

    /**
     * Submits the symptom text through the descSymptom task.
     */
    private void submitSymptom() {
        showPleaseWait();
        new TaskScheduler.Builder(this, "descSymptom", null, new TaskScheduler.OnResultListener() {

            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                hideProgressDialog();
                Object result = taskScheduler.getResult();
                if (result != null && result instanceof DescSymptomResp) {
                    DescSymptomResp resp = (DescSymptomResp) result;
                    RespHeader header = resp.getHeader();
                    // Only a status-0 header gives the toast and goHome; any failure leaves the
                    // screen as it is, with no message.
                    if (header != null && header.getStatus() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NXDescSymptomActivity.this, NXDescSymptomActivity.this.getResources().getString(R.string.sucess_symptom), Toast.LENGTH_SHORT).show();
                            }
                        });
                        goHome();
                    }
                }
            }
        }).execute();
    }

    public QueryPatientsResp queryPatients() {
        // The patient list comes from the hospital in hospId, which is -1 if the extra was
        // missing.
        QueryPatientsResp response = netService.queryPatients(-1L, "", "", hospId);
        return response;
    }

    public DescSymptomResp descSymptom() {
        // Long.valueOf throws NumberFormatException when regId is null or not numeric. Both fields
        // are read at call time, so an empty disease is sent as "".
        DescSymptomResp resp = netService.descSymptom(Long.valueOf(regId), symptomEdit.getText().toString(), diseaseEdit.getText().toString(), null);
        return resp;
    }
}
