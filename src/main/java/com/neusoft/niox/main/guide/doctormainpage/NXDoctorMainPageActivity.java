/*
 * Shows one doctor's profile page: the doctor id arrives as the "docId" intent extra, getDr
 * fetches the record through netService inside a TaskScheduler task, and showDoctor fills the
 * views from a GetDrResp. The follow checkbox drives favorDr, which sends the favorFlag that
 * onClick sets, so that field must be set before callFavorDrApi starts the task. The register
 * button either hands RESULT_OK back and closes or opens NXDoctorTimePointActivity. The consult
 * button gets its listener only when the response allows consulting.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.GetDrResp;

public class NXDoctorMainPageActivity extends NXBaseActivity {

    private BitmapUtils bitmapUtils;
    private LogUtils logger = LogUtils.getLog();
    /**
     * Rebuilt for every request, so it only refers to the most recently started getDr or favorDr
     * task.
     */
    private TaskScheduler.Builder taskScheduler;

    @ViewInject(R.id.nx_dm_favor_checkbox)
    private CheckBox favorCheckBox;

    @ViewInject(R.id.nx_dm_docinfo_head)
    private ImageView headImageView;

    @ViewInject(R.id.nx_dm_docinfo_name)
    private TextView docNameView;

    @ViewInject(R.id.nx_dm_doc_info)
    private TextView levelNameView;

    @ViewInject(R.id.nx_dm_hospinfo_name)
    private TextView hospNameView;

    @ViewInject(R.id.nx_dm_hospinfo_dept)
    private TextView deptNameView;

    @ViewInject(R.id.nx_dm_hospinfo_ocount)
    private TextView visitsView;

    @ViewInject(R.id.nx_dm_hospinfo_score)
    private TextView evalScoreView;

    @ViewInject(R.id.nx_dept_special)
    private TextView specialNoteView;

    @ViewInject(R.id.nx_dept_intro)
    private TextView descView;

    @ViewInject(R.id.nx_dm_register)
    private Button registerButton;

    @ViewInject(R.id.nx_dm_consult)
    private Button consultButton;

    /**
     * Set to "1" or "0" in onClick from the checkbox state and read by favorDr when the request
     * runs.
     */
    String favorFlag;
    int hospId;
    String deptId;
    private String docId;
    String doctorCode;
    String hospCode;
    /**
     * Read from the "isNeedFinishSelf" extra with default false; it decides what the register
     * button does.
     */
    private boolean needFinishSelf;


    private void init()
    {
        showPleaseWait();
        // The loader is created before callGetDrApi because loadHeadImage uses it once the doctor
        // data is shown.
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        if (intent != null) {
            docId = intent.getStringExtra("docId");
            logger.d("NXDoctorMainPageActivity",docId + " :doctorId in init in NXDoctorMainPageActivity");
            needFinishSelf = intent.getBooleanExtra("isNeedFinishSelf",false);
        }
        callGetDrApi();
    }

    private void loadHeadImage(ImageView imageView,String headImg,int gender)
    {
        // The head image name gets ".png" appended, so "d42" loads "d42.png"; the parsed gender
        // goes to HeadImageCallback along with this activity.
        bitmapUtils.display(imageView, headImg
                            + ".png",
                    new HeadImageCallback(this,gender));
    }

    void showDoctor(GetDrResp result) {
        if (result != null)
        {
            // When isRegisted is unset, the register button keeps its previous clickability and
            // background.
            if (result.isSetIsRegisted())
            {
                if (result.isIsRegisted())
                {
                    registerButton.setClickable(true);
                    registerButton.setBackgroundResource(R.drawable.btn_reg);
                }else {
                    registerButton.setClickable(false);
                    registerButton.setBackgroundResource(R.drawable.btn_reg_unclickable);
                }
            }

            if (!TextUtils.isEmpty(result.getIsConsulted())) {
                // Only the exact string "0" disables consulting; any other non-empty value, such
                // as "1", enables the button and attaches a DoctorClickListener built with this
                // response, and an empty value leaves the button unchanged.
                if ("0".equals(result.getIsConsulted())) {
                    consultButton.setEnabled(false);
                    consultButton.setBackgroundResource(R.drawable.btn_consult_bt_b_bg);
                } else {
                    consultButton.setEnabled(true);
                    consultButton.setBackgroundResource(R.drawable.btn_advisory);

                    consultButton.setOnClickListener(new DoctorClickListener(this,result));
                }
            }

            // Stays -1 when the gender string is empty; "1" parses to 1, and a non-numeric string
            // makes Integer.parseInt throw NumberFormatException.
            int gender = -1;
            if (!TextUtils.isEmpty(result.getGender())) {
                gender = Integer.parseInt(result.getGender());;
                // "0" gets the female placeholder as background and any other value the male one;
                // a loaded head image is drawn in front of this background.
                if (result.getGender().equals("0"))
                {
                    headImageView.setBackgroundResource(R.drawable.doctor_female);
                }else {
                    headImageView.setBackgroundResource(R.drawable.doctor_male);
                }
            }
            if (!TextUtils.isEmpty(result.getHeadImg())) {
                loadHeadImage(headImageView,result.getHeadImg(),gender);
            }

            //姓名
            if (!TextUtils.isEmpty(result.getName())) {
                // An empty name leaves this view's existing text, and the same holds for title,
                // hospital and department, while visits, score, specialty and intro fall back to
                // string resources.
                docNameView.setText(result.getName());
            }

            //头衔
            if (!TextUtils.isEmpty(result.getLevelName())) {
                levelNameView.setText(result.getLevelName());
            }

            //医院
            if (!TextUtils.isEmpty(result.getHospName())) {
                hospNameView.setText(result.getHospName());
            }

            //科室
            if (!TextUtils.isEmpty(result.getDeptName())) {
                deptNameView.setText(result.getDeptName());
            }

            //访客
            if (!TextUtils.isEmpty(result.getTotalVisits())) {
                visitsView.setText(result.getTotalVisits());
            }else {
                visitsView.setText(getString(R.string.niox_table_unkown));
            }

            //评价
            if (!TextUtils.isEmpty(result.getEvalScores())) {
                evalScoreView.setText(result.getEvalScores());
            }else {
                evalScoreView.setText(getString(R.string.niox_table_unkown));
            }

            //特长
            if (!TextUtils.isEmpty(result.getSpecialNote())) {
                specialNoteView.setText(result.getSpecialNote());
            }else {
                specialNoteView.setText(getString(R.string.nx_dept_unkown));
            }

            //简介
            if (!TextUtils.isEmpty(result.getDesc())) {
                descView.setText(result.getDesc());
            }else {
                descView.setText(getString(R.string.nx_dept_intro_unkown));
            }

            if (!TextUtils.isEmpty(result.getIsFavor()))
            {
                boolean isfavor = false;
                // Only "1" ticks the box; setChecked does not fire the click handler, so syncing
                // the state here sends no favorDr request.
                isfavor = result.getIsFavor().equals("1") ? true : false;
                logger.d("NXDoctorMainPageActivity",result.getIsFavor() + " :isfavor");
                favorCheckBox.setChecked(isfavor);
            }
        }
    }

    //打开时间表
    private void openTimePoint() {
        Intent intent = new Intent(this,NXDoctorTimePointActivity.class);
        // The name extras are the texts currently on screen, so this depends on showDoctor having
        // filled them; doctorCode is passed as both docId and targetId.
        intent.putExtra("docName", docNameView.getText());
        intent.putExtra("hospName",hospNameView.getText());
        intent.putExtra("hospId",String.valueOf(hospId));
        intent.putExtra("deptId","-1");
        intent.putExtra("deptName",deptId);
        intent.putExtra("docId",doctorCode);
        intent.putExtra("targetType","1");
        intent.putExtra("targetId",doctorCode);
        intent.putExtra("isFromDocMainPage",true);
        startActivity(intent);
    }

    // 获取医生信息
    public void callGetDrApi() {
        // The task name "getDr" matches the public method getDr() below, and the task is built
        // with a GetDrCallback holding this activity.
        taskScheduler = new TaskScheduler.Builder(NXDoctorMainPageActivity.this,
                "getDr", new GetDrCallback(this));
        taskScheduler.execute();
    }

    public GetDrResp getDr() {
        // "1024" parses to 1024L, while a null or non-numeric docId makes Long.parseLong throw
        // NumberFormatException.
        long myDocId = Long.parseLong(docId);
        GetDrResp getDrResp = netService.getDr(myDocId);
        return getDrResp;
    }

    //关注或取关
    public void callFavorDrApi() {
        // The wait indicator is shown before the follow request starts, as it is before the first
        // fetch in init.
        showPleaseWait();
        taskScheduler = new TaskScheduler.Builder(
                NXDoctorMainPageActivity.this, "favorDr",
                new FavorDrCallback(this));
        taskScheduler.execute();
    }

    public FavorDrResp favorDr() {
        long myDocId = Long.parseLong(docId);
        // Sends the favorFlag left by the latest checkbox click, "1" or "0".
        FavorDrResp result = netService.favorDr(myDocId,
                favorFlag);
        return result;
    }


    @OnClick({R.id.nx_goback,R.id.nx_dm_favor_checkbox,R.id.nx_dm_register})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.nx_goback:
                finish();
                break;

            case R.id.nx_dm_favor_checkbox:
                // The checkbox has already toggled when the click arrives, so isChecked is the
                // newly chosen state: ticking gives "1", unticking gives "0".
                if (favorCheckBox.isChecked())
                {
                    favorFlag = "1";
                }else {
                    favorFlag = "0";
                }

                // If isLoggedIn() fails, the checkbox goes back to its old state and gotoLogin() runs, and no
                // request is sent.
                if (isLoggedIn())
                {
                    callFavorDrApi();
                }else {
                    if (favorFlag.equals("1"))
                    {
                        favorCheckBox.setChecked(false);
                    }else {
                        favorCheckBox.setChecked(true);
                    }
                    gotoLogin();
                }

                break;
            case R.id.nx_dm_register:
                // With needFinishSelf set, the page hands RESULT_OK back and closes instead of
                // opening the timetable.
                if (needFinishSelf)
                {
                    setResult(RESULT_OK);
                    finish();
                }else {
                    openTimePoint();
                }

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_doctor_mainpage_activity);
        // Views must be injected before init runs, since showDoctor and onClick use the injected
        // fields.
        ViewUtils.inject(this);
        // Exceptions thrown while init runs are caught here and not rethrown.
        try {
            init();
        }catch (Exception e)
        {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd(getString(R.string.nx_activity_doctor_main));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause calls on MobclickAgent come in pairs with the same page name string.
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart(getString(R.string.nx_activity_doctor_main));
        // Runs on every resume, including the first one right after onCreate, so the profile is
        // fetched again each time the page comes to the front.
        callGetDrApi();
    }
}
