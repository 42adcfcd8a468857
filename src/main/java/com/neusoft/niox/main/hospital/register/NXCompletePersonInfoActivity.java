/*
 * Lets the user confirm a patient's name and ID number, and saves the whole patient record through
 * the modifyPatient request. The rest of the record comes from the PatientDto passed in under
 * "keyPatientDto". init copies the DTO's string values into the fields below. onClick reads the
 * two inputs, derives birth date, gender and the child flag, and validates them.
 * callModifyPatientApi then runs modifyPatient in the background, which sends all those fields at
 * once. On a status-0 reply the DTO goes back to the caller with the success result code and the
 * screen closes; any other reply only hides the progress dialog.
 */
package com.neusoft.niox.main.hospital.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.util.ValidateUiIput;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.logic.utils.ValidateIdentification;

import java.io.Serializable;
import java.util.Calendar;

public class NXCompletePersonInfoActivity extends NXBaseActivity {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleText;
    @ViewInject(R.id.et_card_name)
    private NXClearEditText nameEdit;//姓名
    @ViewInject(R.id.et_card_id)
    private NXClearEditText cardIdEdit;//证件号
    @ViewInject(R.id.tv_tip)
    private TextView tipView;

    /**
     * These fields are the arguments of modifyPatient. Each keeps its starting value (-1, empty
     * string, null or 0.0) when the DTO has no value for it, and that value is then sent as is.
     */
    private long patientId = -1L;
    private int relationId = -1;
    private String name = "";
    private int gender = -1;
    private String phoneNo = "";
    private String papersNo = "";
    private int papersTypeId = -1;
    private String medInsurance = null;
    private double stature = 0.0D;
    private double weight = 0.0D;
    private String bornDate = "";
    private String address = null;
    private String criticalIllness = "";
    private String allergicHistory = "";
    private String familyHistory = "";
    private int bloodType = -1;
    private int isChild = -1;
    /**
     * True once bornDate came from the ID number. The next click then clears it and derives it
     * again from the number as edited. A birth date supplied by the DTO is kept instead.
     */
    private boolean bornDateDerived = false;
    /**
     * Same rule for gender: a derived value is redone on each click, while a gender from the DTO
     * is kept.
     */
    private boolean genderDerived = false;

    /**
     * Set by init from the intent. Only its papersNo is updated before it is handed back to the
     * caller.
     */
    PatientDto patientDto;

    @OnClick({R.id.layout_previous, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_previous:
                this.finish();
                break;
            case R.id.btn_next:
                ValidateUiIput input = new ValidateUiIput(this);

                name = nameEdit.getText().toString();
                papersNo = cardIdEdit.getText().toString();

                if (bornDateDerived) {
                    bornDate = "";
                }
                // bornDate is the eight characters at positions 6 to 13 of the number, so
                // characters 19900307 there give bornDate 19900307. With fewer than 14 characters
                // nothing is derived and bornDate stays empty.
                if (TextUtils.isEmpty(bornDate) && papersNo.length() >= 14) {
                    bornDate = papersNo.substring(6, 14);
                    bornDateDerived = true;
                }
                // Gender comes from character 16 of the number, taken mod 2 (odd gives 1, even
                // gives 0). A non-digit there leaves gender unset.
                if (genderDerived) {
                    gender = -1;
                }
                // With fewer than 17 characters the gender stays -1, unless the DTO supplied one.
                if (gender == -1 && papersNo.length() >= 17) {
                    try {
                        gender = Integer.valueOf(papersNo.substring(16, 17)) % 2;
                        genderDerived = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // The do-while(false) runs once. Each failed check sets hint and breaks out to the
                // toast below, so only the first problem is reported. hint stays -1 when the
                // request is sent.
                int hint = -1;
                do {
                    if (TextUtils.isEmpty(name)) {
                        hint = R.string.name_none;
                        break;
                    } else if (20 < name.length()) {
                        hint = R.string.invalid_name_long;
                        break;
                    }
                    if (TextUtils.isEmpty(papersNo)) {
                        hint = R.string.card_none;
                        break;
                    } else {
                        boolean flag = false;
                        // An exception from the validator counts as an invalid number, because
                        // flag stays false.
                        try {//对输入证件号的国家校验
                            flag = ValidateIdentification.validate(papersNo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // isChild is recomputed here on every valid submit. calculateAge returns 0
                        // when the year part is not numeric, and 0 also counts as a child.
                        if (flag) {
                            // The age is only a rough year difference. An incoming isChild of 1
                            // forces 1.
                            isChild = calculateAge(papersNo) <= 14 || "1".equals(patientDto.getIsChild()) ? 1 : 0; //是否是儿童
                            // 请求网络接口
                            callModifyPatientApi();
                        } else {
                            hint = R.string.card_not_validate;
                            break;
                        }
                    }
                } while (false);
                if (hint != -1) {
                    JPushUtil.showToast(getString(hint), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes characters 6 to 9 of the ID number as the birth year and subtracts it from the current
     * calendar year, ignoring month and day. A year part of 2010 gives the current year minus
     * 2010. A non-numeric year part returns 0.
     */
    private int calculateAge(String atDate) {
        int age = 0;
        try {
            Calendar cal = Calendar.getInstance();
            String yearBirth = atDate.substring(6, 10);
            int age1 = cal.get(Calendar.YEAR) - Integer.valueOf(yearBirth);
            return age1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return age;
    }


    /**
     * Must run after ViewUtils.inject, since it writes to the injected views. The DTO's numeric
     * values arrive as strings and are parsed here. All parsing shares one try, so a
     * NumberFormatException in one field skips every field after it, and those keep their
     * defaults.
     */
    private void init() {
        titleText.setText(getString(R.string.info_title));
        tipView.setText(getResources().getString(R.string.person_tips));
        Serializable serializable = getIntent().getSerializableExtra("keyPatientDto");
        if (serializable instanceof PatientDto) {
            patientDto = (PatientDto) serializable;
        }
        try {
            if (!TextUtils.isEmpty(patientDto.getName())) {
                nameEdit.setText(patientDto.getName());
            }
            if (!TextUtils.isEmpty(patientDto.getPapersNo())) {
                cardIdEdit.setText(patientDto.getPapersNo());
            }
            if (!TextUtils.isEmpty(patientDto.getPatientId())) {
                patientId = Long.valueOf(patientDto.getPatientId());
            }
            if (!TextUtils.isEmpty(patientDto.getRelationId())) {
                relationId = Integer.valueOf(patientDto.getRelationId());
            }
            if (!TextUtils.isEmpty(patientDto.getGender())) {
                gender = Integer.valueOf(patientDto.getGender());
            }
            if (!TextUtils.isEmpty(patientDto.getPhoneNo())) {
                phoneNo = patientDto.getPhoneNo();
            }
            if (!TextUtils.isEmpty(patientDto.getPapersTypeId())) {
                papersTypeId = Integer.valueOf(patientDto.getPapersTypeId());
            }
            if (!TextUtils.isEmpty(patientDto.getMedInsureance())) {
                medInsurance = patientDto.getMedInsureance();
            }
            // Stature and weight are parsed only when non-empty and are reset to 0.0 otherwise.
            if (!TextUtils.isEmpty(patientDto.getStature())) {
                stature = Double.valueOf(patientDto.getStature());
            } else {
                stature = 0.0D;
            }
            if (!TextUtils.isEmpty(patientDto.getWeight())) {
                weight = Double.valueOf(patientDto.getWeight());
            } else {
                weight = 0.0D;
            }
            if (!TextUtils.isEmpty(patientDto.getBornDate())) {
                bornDate = patientDto.getBornDate();
            }
            if (!TextUtils.isEmpty(patientDto.getAddress())) {
                address = patientDto.getAddress();
            }
            if (!TextUtils.isEmpty(patientDto.getCriticalIllness())) {
                criticalIllness = patientDto.getCriticalIllness();
            }
            if (!TextUtils.isEmpty(patientDto.getAllergicHistory())) {
                allergicHistory = patientDto.getAllergicHistory();
            }
            if (!TextUtils.isEmpty(patientDto.getFamilyHistory())) {
                familyHistory = patientDto.getFamilyHistory();
            }
            if (!TextUtils.isEmpty(patientDto.getBloodType())) {
                bloodType = Integer.valueOf(patientDto.getBloodType());
            }
            if (!TextUtils.isEmpty(patientDto.getIsChild())) {
                isChild = Integer.valueOf(patientDto.getIsChild());
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    //提交注册用户信息
    public void callModifyPatientApi() {
        // The scheduler gets this activity and the name "modifyPatient", which is the name of the
        // public method below that builds the request from the fields. Args are null because that
        // method takes none. The wait dialog is shown before execute and hidden in the listener
        // whatever the reply.
        TaskScheduler scheduler = new TaskScheduler();
        scheduler.setTarget(this);

        showPleaseWait();
        scheduler.setFunc("modifyPatient");
        scheduler.setArgs(null);
        scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(final TaskScheduler scheduler) {
                hideProgressDialog();
                ModifyPatientResp resp = (ModifyPatientResp) scheduler.getResult();
                if (resp != null && resp instanceof ModifyPatientResp) {
                    RespHeader header = resp.getHeader();
                    // Only a non-null header with status 0 counts as success. Otherwise the dialog
                    // is gone but the screen stays open with no message.
                    if (header != null && header.getStatus() == 0) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Stores the name as the input reads now, which is the name that
                                // was sent unless it was edited while the request ran.
                                NXThriftPrefUtils.putPatientName(getApplicationContext(), nameEdit.getText().toString());
                                // Only the ID number is copied back into the DTO. Edited name,
                                // gender, birth date and child flag are not, so the caller sees
                                // the DTO's old values for them.
                                patientDto.setPapersNo(papersNo);
                                Intent data = new Intent();
                                data.putExtra("keyPatientDto", patientDto);
                                setResult(ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS, data);
                               //软键盘回复默认状态
                               InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                               // The window's token is taken from the ID field, which is there
                               // whether or not a view holds the focus.
                               imm.hideSoftInputFromWindow(cardIdEdit.getWindowToken(),
                                     InputMethodManager.HIDE_NOT_ALWAYS);
                                finish();
                            }
                        });
                    }
                }
            }
        });
        scheduler.execute();
    }


    /**
     * Builds the request from the field values at the moment it runs. onClick must therefore set
     * name, papersNo, bornDate, gender and isChild before the scheduler calls it.
     */
    public ModifyPatientResp modifyPatient() {
        return netService.modifyPatient(patientId, relationId, name, gender, phoneNo, papersNo, papersTypeId, medInsurance, stature, weight, bornDate, address, criticalIllness, allergicHistory, familyHistory, bloodType, isChild);
    }


    /**
     * 使用Activity的异步回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 0 ends this screen with result code 1, whatever resultCode
        // or data came back.
        if (requestCode == 0) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_personinformation);
        ViewUtils.inject(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same page name string, so the two analytics calls pair
        // up.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_complete_person_info_activity));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_complete_person_info_activity));
    }
}
