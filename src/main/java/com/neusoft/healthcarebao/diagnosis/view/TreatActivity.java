/*
 * Shows the treatment records of one patient on the account and lets the user switch patients.
 * onResume, when logged in, decides whether to keep the selected index and starts a refresh;
 * onLoadData reads the saved user and default patient ids, fetches the patient list, picks an
 * index, fetches that patient's records and posts message 1, or message 5 with the first patient
 * when the list carries an error. onHandleMessage then runs refresh, which sets the header
 * picture, title and list, or showError. userNo and patientPicked are shared by the picker result,
 * onResume and onLoadData.
 */
package com.neusoft.healthcarebao.diagnosis.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.diagnosis.controller.ITreatService;
import com.neusoft.healthcarebao.diagnosis.model.TreatDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.SelectPatientActivity;
import com.neusoft.util.RelationShip;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TreatActivity extends HealthcarebaoNetworkActivity {
    private int userNo = 0;// 当前选中的就诊人位置
    private boolean patientPicked = false;// 是否已在选择页选过就诊人
    private ListView treatsListView;
    private ITreatService treatService;
    /**
     * Set by onLoadData and read by refresh; null or empty shows the no-records views.
     */
    private List<TreatDto> treats;
    private TreatListAdapter adapter;
    private String userId;
    private ImageView no_treats_picture;// 无就诊信息图片
    private ImageView diagnosis_head;
    private TextView no_treats_tips;// 无就诊信息提示
    private String gender;
    private String patientId;
    private IUserService userService;
    private String defaultPatientId;// 默认就诊人id
    /**
     * Loaded by onLoadData; userNo indexes into it, and refresh reads the entry at that index.
     */
    private List<PatientInfoDto> patientsList;
    private TextView ui_frame_actionbar_home_text;

    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (treats != null && treats.size() > 0) {
                no_treats_tips.setVisibility(View.GONE);
                no_treats_picture.setVisibility(View.GONE);
                treatsListView.setVisibility(View.VISIBLE);
                adapter = new TreatListAdapter(TreatActivity.this, treats, userId);
                treatsListView.setAdapter(adapter);
            } else {
                no_treats_tips.setVisibility(View.VISIBLE);
                no_treats_picture.setVisibility(View.VISIBLE);
                treatsListView.setVisibility(View.GONE);
            }
            if (gender.equals("0")) {
                diagnosis_head.setBackgroundResource(R.drawable.user_woman);
            } else {
                diagnosis_head.setBackgroundResource(R.drawable.user_man);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics events go out only when the isRelease string resource is exactly "true";
        // onResume uses the same check so page start and end events pair up.
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageEnd("诊疗页");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageStart("诊疗页");
            MobclickAgent.onResume(this);
        }
        // Nothing is loaded while logged out, so the screen keeps whatever it showed before.
        if (app.isLogin()) {
            // Unless a patient was chosen in the picker, the selection is reset before each
            // reload, so onLoadData picks the default patient again, or index 0 if none matches.
            if (!patientPicked) {
                userNo = 0;
            }
            onRefresh(new OnRefreshLoadListener() {
                @Override
                public void onComplete() {
                    // 清除显示的错误消息
                    if (patientsList != null && !patientsList.isEmpty()) {
                        patientsList.get(0).setErrCode("");
                        patientsList.get(0).setErrMsg("");
                    }
                }
            });
        }
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_treat;
    }

    @Override
    protected void onInit() {
        ui_frame_actionbar_home_text = (TextView) findViewById(R.id.ui_frame_actionbar_home_text);
        treatsListView = (ListView) findViewById(R.id.list);
        no_treats_tips = (TextView) findViewById(R.id.no_treats_tips);
        diagnosis_head = (ImageView) findViewById(R.id.diagnosis_head);
        no_treats_picture = (ImageView) findViewById(R.id.no_treats_picture);
        ui_frame_actionbar_home_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择家庭成员
                Intent intent = new Intent(TreatActivity.this, SelectPatientActivity.class);
                // Passes the current index so the picker can show it; request code 1 is the one
                // onActivityResult checks.
                intent.putExtra("position", userNo);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any reply with data counts as a pick, and a missing position
        // extra gives index 0.
        if (requestCode == 1 && data != null) {
            // The chosen index is kept by onResume, which runs after this callback when the
            // activity comes back.
            userNo = data.getIntExtra("position", 0);
            patientPicked = true;
        }
    }

    @Override
    protected void onLoadData() throws NetworkException {
        userId = settings.getString("userId", "");
        defaultPatientId = settings.getString("defaultPatientId", "");
        treatService = app.getServiceFactory().CreateTreatService();
        userService = app.getServiceFactory().CreateUserService();
        patientsList = userService.queryPatients("", userId, "", "", "");
        // A null or empty patient list posts no message, so the views are left as they were.
        if (patientsList != null && patientsList.size() > 0) {
            // The normal path runs unless the first entry has both an error code and an error
            // message; with only one of them set, for example code "-3" and an empty message, the
            // list is still treated as patients.
            if (StringUtils.isEmpty(patientsList.get(0).getErrCode()) || StringUtils.isEmpty(patientsList.get(0).getErrMsg())) {
                // A picked index past the end, such as 3 after the list shrank to 2 patients, is
                // dropped so the default-patient search below runs and index 0 is the fallback.
                if (patientPicked && userNo >= patientsList.size()) {
                    patientPicked = false;
                    userNo = 0;
                }
                // 遍历就诊人，查找与默认就诊人相同的就诊人
                for (int i = 0; i < patientsList.size() && !patientPicked; i++) {
                    if (StringUtils.isNotBlank(defaultPatientId) && defaultPatientId.equals(patientsList.get(i).getPatientId())) {
                        userNo = i;
                    }
                }
                patientId = patientsList.get(userNo).getPatientId();
                // Records are fetched before message 1 is posted, so refresh shows records that
                // match userNo.
                treats = treatService.getMedInfos(patientId, userId);
                // 更新数据
                setMessage(1);
            } else {
                Message msg = new Message();
                msg.what = 5;
                // The first entry carries the error fields, so it is the one showError receives.
                msg.obj = patientsList.get(0);
                setMessage(msg);
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                refresh();
                break;
            case 5:
                // 错误信息
                PatientInfoDto dto = (PatientInfoDto) msg.obj;
                showError(dto);
                break;
        }
    }

    private void refresh() {
        // relationId must be a decimal integer string, since parseInt throws NumberFormatException
        // otherwise; ids not handled below leave the header picture as it was, while the title is
        // still updated.
        int relationId = Integer.parseInt(patientsList.get(userNo).getRelationId());
        if (relationId == 1) {
            // For relation 1 the picture follows the gender of the first patient in the list, not
            // the selected one; a gender other than "0" or "1" leaves the picture unchanged.
            if (patientsList.get(0).getGender().equals("0")) {
                diagnosis_head.setBackgroundResource(R.drawable.family_sister);
            } else if (patientsList.get(0).getGender().equals("1")) {
                diagnosis_head.setBackgroundResource(R.drawable.family_brother);
            }
        } else if (relationId == 2) {
            // 母亲
            diagnosis_head.setBackgroundResource(R.drawable.family_mother);
        } else if (relationId == 3) {
            // 父亲
            diagnosis_head.setBackgroundResource(R.drawable.family_father);
        } else if (relationId == 5) {
            // 姐妹
            diagnosis_head.setBackgroundResource(R.drawable.family_sister);
        } else if (relationId == 6) {
            // 儿子
            diagnosis_head.setBackgroundResource(R.drawable.family_son);
        } else if (relationId == 7) {
            // 女儿
            diagnosis_head.setBackgroundResource(R.drawable.family_daughter);
        } else if (relationId == 4 || relationId == 8 || relationId == 9 || relationId == 10) {
            // 按就诊人性别显示头像
            if (patientsList.get(userNo).getGender().equals("0")) {
                diagnosis_head.setBackgroundResource(R.drawable.family_sister);
            } else {
                diagnosis_head.setBackgroundResource(R.drawable.family_brother);
            }
        } else if (relationId == 11) {
            // Relation 11 also reads the first patient's gender but maps it the other way round:
            // "0" gives the brother picture and "1" the sister picture.
            if (patientsList.get(0).getGender().equals("0")) {
                diagnosis_head.setBackgroundResource(R.drawable.family_brother);
            } else if (patientsList.get(0).getGender().equals("1")) {
                diagnosis_head.setBackgroundResource(R.drawable.family_sister);
            }
        }
        String relationName = RelationShip.parseById(relationId).getName();
        // The title becomes the relation name, a hyphen and the patient name, on the same view
        // that opens the picker.
        ui_frame_actionbar_home_text.setText(relationName + "-" + patientsList.get(userNo).getName());
        // A new adapter is built on every refresh; with no records the list is hidden and the
        // empty-state tip and picture are shown instead.
        if (treats != null && treats.size() > 0) {
            no_treats_tips.setVisibility(View.GONE);
            no_treats_picture.setVisibility(View.GONE);
            treatsListView.setVisibility(View.VISIBLE);
            adapter = new TreatListAdapter(this, treats, userId);
            treatsListView.setAdapter(adapter);
        } else {
            no_treats_tips.setVisibility(View.VISIBLE);
            no_treats_picture.setVisibility(View.VISIBLE);
            treatsListView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误信息
     * 
     * @param dto
     */
    private void showError(PatientInfoDto dto) {
        // errCode is non-empty here because onLoadData sends message 5 only when both error fields
        // are set; codes "-3" and "-4" clear the login flag and open the login screen, and this
        // activity is not finished.
        if (dto.getErrCode().equals("-3") || dto.getErrCode().equals("-4")) { // 认证错误
            Toast.makeText(this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
            app.setLogin(false);
            // 转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Other codes only show the server message, and show nothing when that message is
            // blank.
            if (StringUtils.isNotBlank(dto.getErrMsg())) {
                Toast.makeText(this, dto.getErrMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
