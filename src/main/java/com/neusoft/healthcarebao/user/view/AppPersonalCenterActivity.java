/*
 * Shows the personal center. When logged in, onResume calls the base class's onRefresh, and the
 * refresh listener clears the error fields of patientPrefInfo. onLoadData fetches the user's
 * summary through getPref and posts code 1 for success, 5 for an error reply or 2 when logged out;
 * onHandleMessage fills in or hides the count views to match. When logged out, onResume hides the
 * counts and turns the top label into a login button. Analytics page tracking is reported only
 * when the isRelease string resource is "true".
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.view.MyCollectActivity;
import com.neusoft.healthcarebao.setting.view.SettingActivity;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientPrefDto;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang.StringUtils;

/**
 * 个人中心
 */
public class AppPersonalCenterActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener{
    private TextView log_in;
    private TextView phone_number;
    private TextView family_number;
    private TextView collect_doctor;
    private TextView collect_hospital;
    private TextView person_Symptom;
    private ImageView log_in_iv;
    private RelativeLayout family_numberrl;// 就诊人管理
    private RelativeLayout collect_doctorrl;// 关注医生
    private RelativeLayout collect_hospitalrl;// 关注医院
    private RelativeLayout person_Symptomrl;// 个人常见症状处理
    private RelativeLayout settings_rl;// 个人设置

    private PatientPrefDto patientPrefInfo;// 后台返回的数据
    /**
     * phone_new ends up as the masked number for display; phone_part keeps the four digits that
     * were hidden.
     */
    String phone_new;
    String phone_part;

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same flag and page name as onResume, so each page start reported there has a
        // matching end.
        if (getString(R.string.isRelease).equals("true")) { // 判断是否需要进行友盟数据的播报
            MobclickAgent.onPageEnd("个人中心");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.isRelease).equals("true")) { // 判断是否需要进行友盟数据的播报
            MobclickAgent.onPageStart("个人中心");
            MobclickAgent.onResume(this);
        }
        // Only a logged-in user triggers a refresh; otherwise the views are reset locally with no
        // service call.
        if (app.isLogin()) {
            onRefresh(new HealthcarebaoNetworkActivity.OnRefreshLoadListener() {
                @Override
                public void onComplete() {
                    // Clears the error fields after each refresh so an old error is not reused;
                    // this is skipped when onLoadData left patientPrefInfo unset.
                    if (patientPrefInfo != null) {
                        patientPrefInfo.setErrCode("");
                        patientPrefInfo.setErrMsg("");
                    }
                    // After a refresh the name label is not clickable, so tapping a signed-in
                    // user's name does not open login.
                    log_in.setClickable(false);
                }
            });
        } else {
            family_number.setVisibility(View.GONE);
            collect_doctor.setVisibility(View.GONE);
            phone_number.setVisibility(View.INVISIBLE);
            collect_hospital.setVisibility(View.GONE);
            person_Symptom.setVisibility(View.GONE);
            log_in.setText("登录");
            log_in.setClickable(true);
            app.setLogin(false);
        }
    }

    @Override
    protected int onGetLayout() {
        return R.layout.layout_number;
    }

    @Override
    protected void onInit() {
        log_in = (TextView)findViewById(R.id.log_in);
        phone_number= (TextView)findViewById(R.id.phone_number);
        family_number = (TextView)findViewById(R.id.family_number);
        collect_doctor = (TextView)findViewById(R.id.collect_doctor);
        collect_hospital = (TextView)findViewById(R.id.collect_hospital);
        person_Symptom = (TextView)findViewById(R.id.person_Symptom);
        log_in_iv = (ImageView)findViewById(R.id.log_in_iv);

        family_numberrl = (RelativeLayout)findViewById(R.id.family_numberrl);
        collect_doctorrl = (RelativeLayout)findViewById(R.id.collect_doctorrl);
        collect_hospitalrl = (RelativeLayout)findViewById(R.id.collect_hospitalrl);
        person_Symptomrl = (RelativeLayout)findViewById(R.id.person_Symptomrl);
        settings_rl = (RelativeLayout)findViewById(R.id.settings_rl);
        log_in.setOnClickListener(this);
        log_in_iv.setOnClickListener(this);
        family_numberrl.setOnClickListener(this);
        collect_doctorrl.setOnClickListener(this);
        collect_hospitalrl.setOnClickListener(this);
        person_Symptomrl.setOnClickListener(this);
        settings_rl.setOnClickListener(this);

        if (app.isLogin()) {
            // The label only acts as a login button while logged out.
            log_in.setClickable(false);
        } else {
            log_in.setClickable(true);
        }
    }

    @Override
    protected void onLoadData() throws NetworkException {
        if (app.isLogin()) {
            IUserService userService = app.getServiceFactory().CreateUserService();
            // Falls back to an empty id when none is stored.
            String userId=settings.getString("userId", "");
            patientPrefInfo = userService.getPref(userId);
            // A null reply posts no message, so the views keep their current state.
            if (patientPrefInfo != null) {
                // Code 5 needs both the error code and the error message to be set; a reply with
                // only one of them falls through to code 1.
                if (!StringUtils.isEmpty(patientPrefInfo.getErrCode())
                        && !StringUtils.isEmpty(patientPrefInfo.getErrMsg())) {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = patientPrefInfo;
                    setMessage(msg);
                } else {
                    setMessage(1);
                }
            }
        } else {
            setMessage(2);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == 1) {
            // Gender "0" picks the family_sister image; any other value picks family_brother.
            if (patientPrefInfo.getGender().equals("0")) {
                log_in_iv.setBackgroundResource(R.drawable.family_sister);
            } else {
                log_in_iv.setBackgroundResource(R.drawable.family_brother);
            }
            family_number.setVisibility(View.VISIBLE);
            collect_doctor.setVisibility(View.VISIBLE);
            phone_number.setVisibility(View.VISIBLE);
            collect_hospital.setVisibility(View.VISIBLE);
            person_Symptom.setVisibility(View.VISIBLE);
            collect_doctor.setText(patientPrefInfo.getFavorDrCnt());// 关注参数
            collect_hospital.setText(patientPrefInfo.getFavorHospCnt());
            person_Symptom.setText(patientPrefInfo.getFavorDiseaseCnt());
            if (StringUtils.isNotBlank(patientPrefInfo.getName())) { // 展示名称
                log_in.setText(patientPrefInfo.getName());
            } else {
                log_in.setText("手机注册用户");
            }
            // The phone must have at least 7 characters for these substrings. For example,
            // "12345678901" is shown as "123****8901", and phone_part becomes "4567".
            phone_new = patientPrefInfo.getPhone();// 进行拼装
            phone_part = phone_new.substring(3,7);
            phone_new = phone_new.substring(0, 3) + "****" + phone_new.substring(7);
            phone_number.setText(phone_new);// 隐藏显示手机号码
            family_number.setText(patientPrefInfo.getPatientCount());
        } else if (msg.what == 5) {
            // On error the counts are hidden first, then showError decides between logging out and
            // a toast.
            family_number.setVisibility(View.GONE);
            collect_doctor.setVisibility(View.GONE);
            phone_number.setVisibility(View.INVISIBLE);
            collect_hospital.setVisibility(View.GONE);
            person_Symptom.setVisibility(View.GONE);
            PatientPrefDto dto = (PatientPrefDto) msg.obj;
            showError(dto);
        } else if (msg.what == 2) {
            family_number.setVisibility(View.GONE);
            collect_doctor.setVisibility(View.GONE);
            phone_number.setVisibility(View.INVISIBLE);
            collect_hospital.setVisibility(View.GONE);
            person_Symptom.setVisibility(View.GONE);
            // 登陆
            log_in.setClickable(true);
            log_in.setText("登录");
        }
    }

    private void showError(PatientPrefDto dto) {
        // Codes "-3" and "-4" clear the login flag and restore the login label. Any other code
        // only shows the message, and only when it is not blank.
        if (dto.getErrCode().equals("-3") || dto.getErrCode().equals("-4")) {
            app.setLogin(false);
            log_in.setText("登录");
            log_in.setClickable(true);
        } else {
            if (StringUtils.isNotBlank(dto.getErrMsg())) {
                Toast.makeText(this, dto.getErrMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.log_in) { // 点击登陆
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        } else if (id == R.id.family_numberrl) { // 就诊人
            Intent familyIntent = new Intent(this, FamilyMemberActivity.class);
            startActivity(familyIntent);
        } else if (id == R.id.collect_doctorrl) { // 关注医生
            Intent collectIntent = new Intent(this, MyCollectActivity.class);
            startActivity(collectIntent);
        } else if (id == R.id.settings_rl) {
            Intent settingIntent = new Intent(this, SettingActivity.class);
            // The phone extra is added only when logged in with a loaded summary; otherwise
            // SettingActivity starts without it.
            if (app.isLogin() && patientPrefInfo != null) {
                settingIntent.putExtra("phoneNo", patientPrefInfo.getPhone());
            }
            startActivity(settingIntent);
        }
    }
}
