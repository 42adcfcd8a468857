/*
 * Shows an outpatient appointment form filled from intent extras. The user can switch the patient,
 * pick an arrival time on two wheels, bind an existing clinic card or apply for a new one, and
 * then submit the registration. onInit reads the extras and builds the hour list. onLoadData
 * fetches the notice, the patients and the card types, and its setMessage(2) leads onHandleMessage
 * to fill the patient section. Worker threads post results by code (1, 2, 4, 7, 8, 9) to the
 * handle Handler, while onSave's outcomes arrive in onHandleMessage as codes 3 and 5. The steps
 * share state through userList, userNo, selfUser, patientId, type, markType and newCardNo, and
 * type must be set before each save() call.
 */
package com.neusoft.healthcarebao.outvisit.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.AppointOrderDto;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.appointment.model.RegTargetsDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.diagnosis.controller.ITreatService;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.view.PayStyleActivity;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.SelectPatientActivity;
import com.neusoft.util.DBManager;
import com.neusoft.util.HospSrv;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.niox.utils.ZXingCodeUtil;
import com.neusoft.widget.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import com.neusoft.niox.main.hospital.paylist.ArrayWheelAdapter;

/**
 * 门诊预约详情
 */
public class AppointmentCardActivity extends HealthcarebaoNetworkActivity
        implements OnClickListener {
    private IUserService userService;
    private IAppointmentService appointmentService;
    private ITreatService treatService;
    /**
     * Static, so one field is shared by every instance of this activity; onInit points it at the
     * current layout's name view each time the screen is built.
     */
    static TextView trea_name;
    static boolean flag = false;
    private Bundle bundle;
    private TextView cardNo;
    private PatientInfoDto selfUser;
    private String hospitalName;// 医院名称
    private String departmentName;// 科室
    private String doctorName;// 姓名
    private String dateValue;// 挂号日期
    /**
     * Arrival time as HH:mm. It starts from the time1 extra and changes only when the wheel
     * dialog's confirm passes the end-time check; onSave appends it to dateValue to build the
     * visit time.
     */
    private String time1 = "";// 挂号时间
    private String pointType;// 号点类型
    private String totalfee;// 总费用
    private String userId;
    private String hospId;// 医院id
    private String deptId;// 科室id
    private String pointId;// 号点ID
    private String drId;// 医生Id
    private String regLevelId;// 号别ID
    private String regLevelName;// 号别名称
    private String patientId;
    private String pointName;// 号点名称
    /**
     * Selects the branch onSave takes: 0 submits the registration and 2 binds the card number
     * typed in the bind dialog. It is assigned just before each save() call.
     */
    private int type;
    // 控件
    private TextView trea_change, trea_hosp, trea_depart, trea_dec,
            trea_date, trea_time, trea_money, trea_pay;
    private ImageButton left, right;
    private ImageView trea_more, treatment_imag_change;
    /**
     * Patients from queryPatients. It may hold the full list for the user or a single-patient
     * list, and userNo indexes whichever list was loaded last.
     */
    private List<PatientInfoDto> userList;
    private ImageView treatment_imag;
    private String papersNo;
    private String name;
    private String defaultPatientId;
    private String notice = "";
    private Dialog wheelDialog;
    private boolean showWheelView = false;
    WheelView wheelLeft, wheelRight;
    private ProgressDialog progressDialog;
    /**
     * Request identifier taken from the extras; it is forwarded to the payment screen and stored
     * as the local message id after a successful registration.
     */
    private String guid = "";

    ScrollView scroll_view;
    LayoutInflater inflater = null;
    /**
     * Two-digit hours from the start hour to the end hour, inclusive, shown on the left wheel;
     * only filled when pointType is not "2".
     */
    private String[] leftTime;
    /**
     * Quarter-hour minutes for the right wheel; after any right-wheel change the last two
     * characters of selectedTime are one of these.
     */
    private String[] rightTime = {"00", "15", "30", "45"};
    private String startTime = "";
    private String endTime = "";
    private LinearLayout layout_appoint_time, layout_selecttime;
    /**
     * Working HH:mm value edited by both wheels while the picker is open; it is copied into time1
     * only on a valid confirm.
     */
    private String selectedTime = "";
    private TextView codeImage = null;
    LayoutInflater picDialogInflater = null;
    /**
     * Index into userList of the selected patient. The picker's returned position sets it, and it
     * is reset to 0 whenever the list is narrowed to the single default patient.
     */
    private int userNo = 0;
    /**
     * Card-type dictionary (MARK_TYPE) for the current hospital, shown in the bind dialog's
     * spinner.
     */
    private List<MedCardsDto> medCardTypesList;
    /**
     * markType is the id of the spinner's chosen card type and newCardNo is the typed card number;
     * onSave sends both when type is 2.
     */
    private String markType, newCardNo;
    /**
     * Services enabled for the app's service code. Checks below test the list's toString() for the
     * markers REG_PAY and AUTOOUTPATIENT.
     */
    private List<HospSrv> listHospSrv;
    /**
     * Result of regPoint, read by onHandleMessage codes 3 and 5 after onSave.
     */
    private AppointOrderDto orders;
    /**
     * The card dialog currently open. showNewCardNo and showCardNo both assign it, so it always
     * refers to whichever opened last, and handler code 4 and applyCardNo dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics run only when the isRelease string resource is exactly "true"; onPageEnd here
        // pairs with onPageStart under the same page name in onResume.
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageEnd("预约单页面");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageStart("预约单页面");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_appointment_card;
    }

    /**
     * 视图初始化
     */
    @Override
    protected void onInit() {
        // Starts empty so the later size() and toString() checks still work when no service code
        // is set.
        listHospSrv = new ArrayList<HospSrv>();
        if (!StringUtils.isEmpty(MyApp.serviceCode)) {
            // serviceCode must be a decimal number here; parseLong throws NumberFormatException
            // otherwise.
            long srvCode = Long.parseLong(MyApp.serviceCode);
            listHospSrv = HospSrv.getHospSrvs(srvCode);
        }
        codeImage = (TextView) findViewById(R.id.code_img);
        codeImage.setOnClickListener(this);
        codeImage.setVisibility(View.GONE);
        treatment_imag = (ImageView) findViewById(R.id.treatment_imag);
        treatment_imag_change = (ImageView) findViewById(R.id.treatment_change_image);
        treatment_imag_change.setBackgroundResource(R.drawable.android_change_icon);
        trea_name = (TextView) findViewById(R.id.treatment_name);
        trea_change = (TextView) findViewById(R.id.treatment_change);
        trea_hosp = (TextView) findViewById(R.id.treatment_hosp);
        trea_depart = (TextView) findViewById(R.id.treatment_depart);
        trea_dec = (TextView) findViewById(R.id.treatment_dec);
        trea_date = (TextView) findViewById(R.id.treatment_date);
        trea_time = (TextView) findViewById(R.id.treatment_time);
        trea_more = (ImageView) findViewById(R.id.treatment_more);
        trea_money = (TextView) findViewById(R.id.treatment_money);
        trea_pay = (TextView) findViewById(R.id.treatment_pay);
        trea_pay.setOnClickListener(this);
        cardNo = (TextView) findViewById(R.id.cardNo);
        layout_appoint_time = (LinearLayout) findViewById(R.id.layout_appoint_time);
        layout_appoint_time.setOnClickListener(this);
        layout_selecttime = (LinearLayout) findViewById(R.id.layout_selecttime);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        right = (ImageButton) findViewById(R.id.ui_frame_actionbar_rightbtn);
        right.setOnClickListener(this);
        left = (ImageButton) findViewById(R.id.ui_frame_actionbar_leftbtn);
        left.setOnClickListener(this);
        trea_change.setOnClickListener(this);
        // Every value below comes from the launching intent's extras; a missing extras bundle
        // would fail on the first getString.
        bundle = getIntent().getExtras();
        hospitalName = bundle.getString("hospitalName");
        departmentName = bundle.getString("departmentName");
        doctorName = bundle.getString("doctorName");
        dateValue = bundle.getString("dateValue");
        time1 = bundle.getString("time1");
        selectedTime = time1;
        totalfee = bundle.getString("totalfee");
        hospId = bundle.getString("hospId");
        deptId = bundle.getString("deptId");
        pointId = bundle.getString("pointId");
        drId = bundle.getString("drId");
        regLevelId = bundle.getString("regLevelId");
        regLevelName = bundle.getString("regLevelName");
        pointName = bundle.getString("pointName");
        trea_depart.setText(departmentName);
        trea_hosp.setText(hospitalName);
        // targetType "0" marks a department-level slot and shows a fixed label; "1" shows the
        // doctor's name. Any other value leaves the text as laid out.
        String targetType = bundle.getString("targetType");
        if (targetType.equals("0")) {
            trea_dec.setText("科室挂号");
        } else if (targetType.equals("1")) {
            trea_dec.setText(doctorName);
        }

        trea_date.setText(bundle.getString("riqi"));
        pointType = bundle.getString("pointType");
        trea_time.setText(time1);

        // Slot type "2" has no choosable time. The click listener was attached earlier, and
        // attaching it makes the view clickable, so this later setClickable(false) is what keeps
        // the picker, which needs leftTime, from opening.
        if ("2".equals(pointType)) {
            layout_appoint_time.setClickable(false);
            layout_selecttime.setVisibility(View.GONE);
            trea_more.setVisibility(View.GONE);
        } else {
            // Both are HH:mm strings; only their first two characters, the hours, are used to
            // build the left wheel.
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            // Example: startTime "08:00" and endTime "11:30" give s = 11 - 8 = 3, so leftTime has
            // four entries, "08", "09", "10" and "11".
            int s = Integer.valueOf(endTime.substring(0, 2))
                    - Integer.valueOf(startTime.substring(0, 2));
            leftTime = new String[s + 1];
            for (int i = 0; i <= s; i++) {
                leftTime[i] = new StringBuilder()
                        .append((Integer.valueOf(startTime.substring(0, 2)) + i))
                        .toString();
                // Integer-to-string drops the leading zero, so "8" is padded back to "08" to match
                // the first two characters of time1.
                if (leftTime[i].length() == 1) {
                    leftTime[i] = "0" + leftTime[i];
                }
            }
        }
        trea_money.setText(totalfee);
        // Values come from the activity's stored preferences; an empty defaultPatientId means no
        // default patient is set.
        userId = settings.getString("userId", "");
        defaultPatientId = settings.getString("defaultPatientId", "");
        guid = bundle.getString("guid");
        inflater = LayoutInflater.from(this);
        picDialogInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onLoadData() throws NetworkException {

        treatService = app.getServiceFactory().CreateTreatService();
        notice = treatService.getNotice(hospId, deptId);
        appointmentService = app.getServiceFactory().CreateAppointmentService();
        userService = app.getServiceFactory().CreateUserService();

        // Full patient list for this user at this hospital; the loop below may replace it with the
        // default patient alone.
        userList = userService.queryPatients("", userId, "", "", hospId);
        // If the default patient is in the full list, the list is replaced by a query for that
        // patient alone. userNo then points at index 0 of this shorter list.
        for (int i = 0; i < userList.size(); i++) {
            if (StringUtils.isNotBlank(defaultPatientId)
                    && defaultPatientId.equals(userList.get(i).getPatientId())) {
                userList = userService.queryPatients(defaultPatientId, userId,
                        "", "", hospId);
                userNo = 0;
            }
        }
        // Loaded here so showCardNo can fill its spinner without another request.
        medCardTypesList = appointmentService
                .getDictData(hospId, "MARK_TYPE");
        // Code 2 brings onHandleMessage to fill the patient section from userList.
        setMessage(2);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Code 2 comes from onLoadData, code 3 from a successful registration in onSave, and code
        // 5 from a registration that returned an error.
        if (msg.what == 2) {
            // A non-empty error code on the first entry is treated as an expired login: patient
            // switching is hidden and the login screen is opened.
            if (!userList.get(0).getErrCode().equals("")) {
                trea_change.setVisibility(View.GONE);
                treatment_imag_change.setVisibility(View.GONE);
                app.setLogin(false);
                Toast.makeText(this, "您的账户信息失效，请重新验证后再挂号。", Toast.LENGTH_SHORT)
                        .show();
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            } else {
                // A non-empty notice is shown once at once, and the action-bar button stays
                // visible so the user can reopen it; without a notice that button is hidden.
                if (!notice.equals("")) {
                    right.setVisibility(View.VISIBLE);
                    new AlertDialog.Builder(this)
                            .setTitle("挂号须知")
                            .setMessage(notice)
                            .setPositiveButton(
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                } else {
                    right.setVisibility(View.GONE);
                }
                trea_change.setVisibility(View.VISIBLE);
                treatment_imag_change.setVisibility(View.VISIBLE);
                // The first entry is used because onLoadData leaves either the default patient
                // alone or the full list in userList, and userNo is 0 at this point.
                selfUser = userList.get(0);
                patientId = selfUser.getPatientId();
                papersNo = selfUser.getPapersNo();
                name = selfUser.getName();
                trea_name.setText(selfUser.getName());
                // Without a card number, a patient who already has both name and ID number goes
                // straight to the bind dialog; otherwise showNewCardNo first collects the missing
                // name or ID number.
                if (StringUtils.isEmpty(selfUser.getCardNo())) {
                    cardNo.setVisibility(View.GONE);
                    codeImage.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(name)
                            && StringUtils.isNotEmpty(papersNo)) {
                        showCardNo("", "", false);
                    } else {
                        showNewCardNo();
                    }
                } else {
                    cardNo.setVisibility(View.VISIBLE);
                    codeImage.setVisibility(View.VISIBLE);
                    cardNo.setText("门诊号：" + selfUser.getCardNo());
                }

                // Submitting is allowed only when name, ID number and phone number are all
                // present.
                if (StringUtils.isEmpty(selfUser.getName())
                        || StringUtils.isEmpty(selfUser.getPapersNo())
                        || StringUtils.isEmpty(selfUser.getPhoneNo())) {
                    trea_pay.setVisibility(View.GONE);
                } else {
                    trea_pay.setVisibility(View.VISIBLE);
                }
                // Gender "0" selects the female avatar; any other value selects the male one.
                if (selfUser.getGender().equals("0")) {
                    treatment_imag.setBackgroundResource(R.drawable.user_woman_mini);
                } else {
                    treatment_imag.setBackgroundResource(R.drawable.user_man_mini);
                }
            }
        } else if (msg.what == 3) {

            // Payment is offered only when the service list includes REG_PAY and the fee is not
            // zero; in every other case the registration counts as complete and the screen closes.
            if (listHospSrv.size() > 0) {
                if (listHospSrv.toString().contains("REG_PAY")) {
                    // Exact string match, so a zero fee formatted any other way than "0.00" still
                    // goes to payment.
                    if (orders.getTotalFee().equals("0.00")) {
                        Toast.makeText(AppointmentCardActivity.this, "预约成功",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // The payment screen gets the server's order id, fee and time limit from
                        // orders rather than the fee shown on this form.
                        Intent intent = new Intent(this, PayStyleActivity.class);
                        intent.putExtra("hospId", hospId);
                        intent.putExtra("payType", "appointment");
                        intent.putExtra("orderId", orders.getOrderId());
                        intent.putExtra("totalfee", orders.getTotalFee());
                        intent.putExtra("hospitalName", hospitalName);
                        intent.putExtra("departmentName", departmentName);
                        intent.putExtra("outTime", orders.getOutTime());
                        intent.putExtra("guid", guid);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(AppointmentCardActivity.this, "预约成功",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(AppointmentCardActivity.this, "预约成功",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (msg.what == 5) {
            // Error codes -3 and -4 end the session and open the login screen; any other error
            // shows the server's message.
            if (orders.getErrCode().equals("-3")
                    || orders.getErrCode().equals("-4")) {
                Toast.makeText(this, "您的账户信息失效，请重新验证后再挂号。", Toast.LENGTH_SHORT)
                        .show();
                app.setLogin(false);
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            } else {
                Toast.makeText(this, orders.getErrMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private void waitseach() {
        // Indeterminate progress dialog that touch cannot cancel; the key listener below lets the
        // back key close it.
        progressDialog = ProgressDialog.show(this, "提示", "请稍候...", true, false);
        progressDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back dismisses the dialog and clears the field, which is why every handler
                // branch checks progressDialog for null before dismissing it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();

                        progressDialog = null;
                    }
                }

                // Returning false leaves the key event unconsumed, so normal back handling still
                // follows.
                return false;
            }
        });
    }

    /*
     * 切换就诊人回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the patient picker started from onClick; any other result, such as a
        // return from login, only reloads when the stored default patient has changed.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // The picker returns the chosen index into the full list, so the full list is queried
            // again below and userNo indexes it.
            userNo = data.getIntExtra("position", 0);
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        userList = userService.queryPatients("",
                                userId, "", "", hospId);
                        // A null or empty list posts nothing, so the screen keeps showing the
                        // previous patient.
                        if (userList != null && userList.size() > 0) {
                            // An error needs both a code and a message to go to code 1; otherwise
                            // code 9 shows userList.get(userNo).
                            if (!StringUtils.isBlank(userList.get(0).getErrCode()) && !StringUtils.isBlank(userList.get(0).getErrMsg())) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = userList.get(0);
                                handle.sendMessage(msg);
                            } else {
                                handle.sendEmptyMessage(9);
                            }
                        }
                    } catch (NetworkException e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();
        } else {
            // Compared with the default id read in onInit; if they are equal nothing is reloaded.
            final String newPatientId = settings.getString(
                    "defaultPatientId", "");
            if (!newPatientId.equals(defaultPatientId)) {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            userList = userService.queryPatients(
                                    newPatientId, userId, "", "", hospId);
                            if (userList != null && userList.size() > 0) {
                                if (!StringUtils.isBlank(userList.get(0).getErrCode()) && !StringUtils.isBlank(userList.get(0).getErrMsg())) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = userList.get(0);
                                    handle.sendMessage(msg);
                                } else {
                                    // The query returned only the new default patient, so index 0
                                    // is the only valid position.
                                    userNo = 0;
                                    handle.sendEmptyMessage(9);
                                }
                            }
                        } catch (NetworkException e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * Handler created on the activity's main thread; worker threads post here so views are only
     * touched on that thread. Codes: 1 patient error, 2 plain message toast, 4 card bound, 7 card
     * issued, 8 server error text, 9 show userList.get(userNo).
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // -3 opens login, -4 tells the user to check the local clock, and any other code
                // shows the server's message.
                if (((PatientInfoDto) msg.obj).getErrCode().equals("-3")) {
                    Intent intent = new Intent(AppointmentCardActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else if (((PatientInfoDto) msg.obj).getErrCode()
                        .equals("-4")) {
                    Toast.makeText(AppointmentCardActivity.this, "请检查本地时间设置",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AppointmentCardActivity.this,
                            ((PatientInfoDto) msg.obj).getErrMsg(),
                            Toast.LENGTH_SHORT).show();
                }

            } else if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Concatenating with an empty string turns msg.obj into its text, including "null"
                // for a null obj.
                Toast.makeText(AppointmentCardActivity.this, msg.obj + "", Toast.LENGTH_SHORT)
                        .show();
            } else if (msg.what == 4) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Closes the bind dialog that triggered the save; code 4 is only sent after a
                // successful bind in onSave.
                dialog.dismiss();
                Toast.makeText(AppointmentCardActivity.this, "就诊卡绑定成功", Toast.LENGTH_SHORT)
                        .show();
                cardNo.setText("门诊号：" + msg.obj);
                cardNo.setVisibility(View.VISIBLE);
                codeImage.setVisibility(View.VISIBLE);
                trea_pay.setVisibility(View.VISIBLE);
                trea_name.setText(selfUser.getName());
                if (selfUser.getGender().equals("0")) {
                    treatment_imag.setBackgroundResource(R.drawable.user_woman_mini);
                } else {
                    treatment_imag.setBackgroundResource(R.drawable.user_man_mini);
                }

            } else if (msg.what == 7) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                trea_pay.setVisibility(View.VISIBLE);
                Toast.makeText(AppointmentCardActivity.this, "申请就诊卡成功", Toast.LENGTH_SHORT)
                        .show();
                cardNo.setText("门诊号：" + msg.obj);
                cardNo.setVisibility(View.VISIBLE);
                codeImage.setVisibility(View.VISIBLE);
                trea_name.setText(selfUser.getName());
                if (selfUser.getGender().equals("0")) {
                    treatment_imag.setBackgroundResource(R.drawable.user_woman_mini);
                } else {
                    treatment_imag.setBackgroundResource(R.drawable.user_man_mini);
                }

            } else if (msg.what == 8) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // The text after the first full-width colon is shown. Example: "错误信息：卡号不存在" gives
                // index 4, and substring(5) leaves "卡号不存在".
                int index = msg.obj.toString().indexOf("：");
                Toast.makeText(AppointmentCardActivity.this, msg.obj.toString().substring(index + 1),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 9) {


                // Shows the patient at userNo in whatever list the worker thread loaded, then
                // applies the same card rules as code 2 in onHandleMessage.
                selfUser = userList.get(userNo);
                if (selfUser.getGender().equals("0")) {
                    treatment_imag.setBackgroundResource(R.drawable.user_woman_mini);
                } else {
                    treatment_imag.setBackgroundResource(R.drawable.user_man_mini);
                }
                patientId = selfUser.getPatientId();
                name = selfUser.getName();
                papersNo = selfUser.getPapersNo();
                trea_name.setText(name);

                if (StringUtils.isEmpty(selfUser.getCardNo())) {
                    cardNo.setVisibility(View.GONE);
                    codeImage.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(name)
                            && StringUtils.isNotEmpty(papersNo)) {
                        showCardNo("", "", false);
                    } else {
                        showNewCardNo();
                    }
                } else {
                    cardNo.setVisibility(View.VISIBLE);
                    codeImage.setVisibility(View.VISIBLE);
                    cardNo.setText("门诊号：" + selfUser.getCardNo());
                }
            }
        }
    };

    /**
     * 事件实现
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.treatment_change:// 切换就诊人

                Intent intent = new Intent(AppointmentCardActivity.this,
                        SelectPatientActivity.class);
                // The picker receives the current index so it can mark the selected patient.
                intent.putExtra("position", userNo);
                startActivityForResult(intent, 1);
                break;
            case R.id.treatment_pay:

                // type 0 makes onSave submit the registration with the current patientId and
                // time1.
                type = 0;
                save();

                break;
            case R.id.ui_frame_actionbar_leftbtn:
                finish();
                break;
            case R.id.ui_frame_actionbar_rightbtn:
                new AlertDialog.Builder(this)
                        .setTitle("挂号须知")
                        .setMessage(notice)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                break;
            case R.id.code_img:
                // Only the digits of the shown text are used. If none remain the button is hidden;
                // otherwise the digits go to the code display dialog.
                if (StringUtils.isEmpty(num(cardNo.getText().toString()))) {

                    codeImage.setVisibility(View.GONE);
                } else {
                    Intent i = new Intent(this, CodeShowPicDialog.class);
                    i.putExtra("cardNo", num(cardNo.getText().toString()));
                    startActivity(i);
                }
                break;
            // 预约时间选择
            case R.id.layout_appoint_time:
                // showWheelView is false whenever the dialog opens here, so each tap builds a new
                // picker dialog.
                if (!showWheelView) {
                    showWheelView = false;
                    wheelDialog = new Dialog(AppointmentCardActivity.this);
                    // A transparent background is set, and the window is sized after show(), to
                    // full width and content height.
                    wheelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    wheelDialog.show();
                    Window mWindow = wheelDialog.getWindow();
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.height = LayoutParams.WRAP_CONTENT;
                    params.width = LayoutParams.MATCH_PARENT;
                    mWindow.setAttributes(params);
                    View view = inflater.inflate(R.layout.wheel_dialog, null);
                    wheelDialog.setContentView(view);
                    Button queding = (Button) view.findViewById(R.id.queding);
                    Button quxiao = (Button) view.findViewById(R.id.quxiao);
                    queding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            try {
                                // Both times are parsed as HH:mm on the same day, so only the
                                // clock values are compared. Example: endTime "11:30" and
                                // selectedTime "11:45" is rejected; "11:30" is accepted.
                                DateFormat df = new SimpleDateFormat("HH:mm");
                                java.util.Date d1 = df
                                        .parse(AppointmentCardActivity.this.endTime);
                                java.util.Date d2 = df
                                        .parse(AppointmentCardActivity.this.selectedTime);
                                if (d1.getTime() >= d2.getTime()) {
                                    wheelDialog.dismiss();
                                    trea_time
                                            .setText(AppointmentCardActivity.this.selectedTime);
                                    time1 = AppointmentCardActivity.this.selectedTime;
                                } else {
                                    Toast.makeText(AppointmentCardActivity.this, "请正确选择期望时间",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (ParseException e) {
                                // If either time fails to parse, the dialog closes and time1 stays
                                // as it was.
                                wheelDialog.dismiss();
                            }

                        }
                    });
                    quxiao.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wheelDialog.dismiss();
                        }
                    });
                    wheelLeft = (WheelView) view.findViewById(R.id.wv_left);
                    wheelRight = (WheelView) view.findViewById(R.id.wv_right);
                    wheelLeft.setVisibleItems(7);
                    // Each wheel starts at the entry that matches time1's hour and minutes; if no
                    // entry matches, that wheel stays at its default position.
                    int i = 0;
                    wheelLeft.setCyclic(false);
                    wheelLeft.setAdapter(new ArrayWheelAdapter<String>(leftTime));
                    for (i = 0; i < leftTime.length; i++) {
                        if (time1.substring(0, 2).equals(leftTime[i])) {
                            wheelLeft.setCurrentItem(i);
                        }

                    }

                    wheelRight.setVisibleItems(7);
                    wheelRight.setCyclic(true);
                    wheelRight.setAdapter(new ArrayWheelAdapter<String>(rightTime));
                    for (i = 0; i < 4; i++) {
                        // substring(3) is the minutes part of HH:mm, so a time1 whose minutes are
                        // not 00, 15, 30 or 45 leaves the right wheel unaligned.
                        if (time1.substring(3).equals(rightTime[i])) {
                            wheelRight.setCurrentItem(i);
                        }

                    }
                    // 左边区域
                    wheelLeft.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue,
                                              int newValue) {
                            // Replaces the hour and keeps ":mm". Example: selectedTime "09:15" and
                            // newValue pointing at "10" gives "10" + ":15" = "10:15".
                            selectedTime = new StringBuilder()
                                    .append(AppointmentCardActivity.this.leftTime[newValue])
                                    .append(selectedTime.substring(2, 5))
                                    .toString();
                        }
                    });

                    wheelLeft
                            .addScrollingListener(new OnWheelScrollListener() {
                                @Override
                                public void onScrollingStarted(WheelView wheel) {
                                    // The page's scroll view stops taking focus and clicks while a
                                    // wheel scrolls, and gets them back when scrolling ends.
                                    scroll_view.setFocusable(false);
                                    scroll_view.setClickable(false);
                                }

                                @Override
                                public void onScrollingFinished(WheelView wheel) {
                                    scroll_view.setFocusable(true);
                                    scroll_view.setClickable(true);
                                }
                            });
                    // 右边区域
                    wheelRight.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue,
                                              int newValue) {

                            // Keeps "HH:" and replaces the minutes. Example: "10:15" with newValue
                            // 3 gives "10:" + "45" = "10:45".
                            selectedTime = new StringBuilder()
                                    .append(selectedTime.substring(0, 3))
                                    .append(AppointmentCardActivity.this.rightTime[newValue])
                                    .toString();
                        }
                    });

                    wheelRight
                            .addScrollingListener(new OnWheelScrollListener() {
                                @Override
                                public void onScrollingStarted(WheelView wheel) {
                                    scroll_view.setFocusable(false);
                                    scroll_view.setClickable(false);
                                }

                                @Override
                                public void onScrollingFinished(WheelView wheel) {
                                    scroll_view.setFocusable(true);
                                    scroll_view.setClickable(true);
                                }
                            });
                    trea_more.setBackgroundResource(R.drawable.blue_more);
                } else {
                    showWheelView = false;
                    trea_more.setBackgroundResource(R.drawable.blue_up);
                    if (wheelDialog != null) {
                        wheelDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showNewCardNo() {

        // Collects a missing name or ID number before card binding. The dialog cannot be closed by
        // an outside touch, and btn_next is its only way forward.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        View view = inflater.inflate(R.layout.bind_madcard_name_dialog, null);
        dialog.setContentView(view);
        final EditText card_name = (EditText) view.findViewById(R.id.card_name);
        final EditText card_id = (EditText) view.findViewById(R.id.card_id);
        Button btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A typed ID number is checked only when the profile has none; an ID already on
                // file is not checked again.
                if (StringUtils.isBlank(papersNo) && StringUtils.isNotBlank(card_id.getText().toString())) {
                    if (!ValidateIdentification.validate(card_id.getText().toString())) {
                        Toast.makeText(AppointmentCardActivity.this, "身份证号不正确",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // 缺少姓名且已输入姓名，并且已有或已输入身份证号
                if (StringUtils.isBlank(name) && StringUtils.isNotBlank(card_name.getText().toString()) && (StringUtils.isNotBlank(papersNo) || StringUtils.isNotBlank(card_id.getText().toString()))) {
                    // Moves on when the name is missing but typed and an ID number exists on file
                    // or was typed. The typed values go to showCardNo with isUpdateName true, so
                    // the profile is updated before the card request.
                    dialog.dismiss();
                    showCardNo(card_name.getText().toString(), card_id
                            .getText().toString(), true);
                    onResume();
                } else if (StringUtils.isBlank(papersNo) && StringUtils.isNotBlank(card_id.getText().toString()) && (StringUtils.isNotBlank(name) || StringUtils.isNotBlank(card_name.getText().toString()))) {

                    // Second case: the ID number is missing but typed, and a name exists on file
                    // or was typed.
                    dialog.dismiss();
                    showCardNo(card_name.getText().toString(), card_id
                            .getText().toString(), true);
                    onResume();
                } else {
                    // Neither case holds, so the dialog stays open.
                    Toast.makeText(AppointmentCardActivity.this, "请完善内容后提交",
                            Toast.LENGTH_SHORT).show();
                    onResume();
                }
            }
        });
    }

    /**
     * Bind or apply dialog. input_name and input_card are values typed in showNewCardNo, written
     * to the profile first only when isUpdateName is true; otherwise both are empty strings.
     */
    private void showCardNo(final String input_name, final String input_card,
                            final boolean isUpdateName) {

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        View view = inflater.inflate(R.layout.bind_madcard_dialog, null);
        dialog.setContentView(view);
        TextView tips_title = (TextView) view.findViewById(R.id.tips_title);
        LinearLayout layout_name = (LinearLayout) view
                .findViewById(R.id.layout_name);
        LinearLayout layout_cardno = (LinearLayout) view
                .findViewById(R.id.layout_cardno);
        TextView tips = (TextView) view.findViewById(R.id.tips);
        final EditText et_cardNo = (EditText) view.findViewById(R.id.et_cardNo);
        Button btn_bind = (Button) view.findViewById(R.id.btn_bind);
        Button apply_cardNo = (Button) view.findViewById(R.id.apply_cardNo);
        final Spinner card_type = (Spinner) view.findViewById(R.id.card_type);
        RelativeLayout apply_cardnum = (RelativeLayout) view.findViewById(R.id.apply_cardnum);
        // When the service list contains AUTOOUTPATIENT, the apply-for-a-new-card controls are
        // hidden and only binding is offered.
        if (listHospSrv.toString().contains("AUTOOUTPATIENT")) {
            apply_cardnum.setVisibility(View.GONE);
            apply_cardNo.setVisibility(View.GONE);
        } else {
            apply_cardnum.setVisibility(View.VISIBLE);
            apply_cardNo.setVisibility(View.VISIBLE);
        }
        // The formatted tip contains the patient and hospital names. Each is found with indexOf
        // and colored blue over its own length.
        String text = String.format(getResources().getString(
                R.string.bind_madcard_tips), trea_name.getText() + "",
                trea_hosp.getText() + "");
        int[] index = new int[2];
        index[0] = text.indexOf(trea_name.getText() + "");
        index[1] = text.indexOf(trea_hosp.getText() + "");
        SpannableStringBuilder style = new SpannableStringBuilder(text);// 设置部分文字颜色
        style.setSpan(new ForegroundColorSpan(Color.BLUE), index[0], index[0]
                + (trea_name.getText() + "").length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.BLUE), index[1],
                index[1] + (trea_hosp.getText() + "").length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips_title.setText(style);
        layout_name.setVisibility(View.GONE);
        layout_cardno.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        // Each card type becomes an id/name map; the spinner shows only "name", and the matching
        // "id" is read back on selection.
        final List<Map<String, String>> typesList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < medCardTypesList.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", medCardTypesList.get(i).getId());
            map.put("name", medCardTypesList.get(i).getName());
            typesList.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, typesList,
                android.R.layout.simple_list_item_1, new String[]{"name"},
                new int[]{android.R.id.text1});
        card_type.setAdapter(adapter);
        card_type.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The selected row's view is restyled each time a choice is made, and its id is
                // kept in markType for onSave.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.gray));
                tv.setTextSize(16.0f);
                tv.setGravity(Gravity.CENTER);
                tv.setText(typesList.get(position).get("name"));
                markType = typesList.get(position).get("id");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Read while the field is still empty; the bind button reads it again just before saving.
        newCardNo = et_cardNo.getText() + "";
        /*--------------------申请新就诊卡------------------------*/
        apply_cardNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until a handler code (1, 7 or 8) from this request
                // dismisses it.
                waitseach();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With new name or ID data, the profile is updated first and the
                            // cached list entry at userNo gets the returned values. A card is
                            // applied for only if the update returned no error code.
                            if (isUpdateName) {
                                selfUser.setName(input_name);
                                selfUser.setPapersNo(input_card);
                                selfUser.setUserId(userId);
                                selfUser.setPatientId(patientId);
                                selfUser = userService.modifyPatient(selfUser);

                                PatientInfoDto tempDto = userList.get(userNo);

                                tempDto.setName(selfUser.getName());
                                tempDto.setPapersNo(selfUser.getPapersNo());

                                if (StringUtils.isEmpty(selfUser.getErrCode())) {
                                    applyCardNo();
                                }
                                // The list is reloaded after either path, so userList holds fresh
                                // data for the next code 9 or bind.
                                userList = userService.queryPatients("",
                                        userId, "", "", hospId);
                            } else {
                                applyCardNo();
                                userList = userService.queryPatients("",
                                        userId, "", "", hospId);
                            }
                        } catch (NetworkException e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
            }
        });
        /*--------------------绑定就诊卡------------------------*/
        btn_bind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty typed ID number must pass the ID check before anything is sent.
                if (!"".equals(input_card) && !ValidateIdentification.validate(input_card)) {
                    Toast.makeText(AppointmentCardActivity.this, "身份证号不正确",
                            Toast.LENGTH_SHORT).show();
                    return;
                }


                // Stored in the field because onSave reads newCardNo, not the text box.
                newCardNo = et_cardNo.getText() + "";
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isUpdateName) {
                                selfUser.setName(input_name);
                                selfUser.setPapersNo(input_card);
                                selfUser.setUserId(userId);
                                selfUser.setPatientId(patientId);
                                selfUser = userService.modifyPatient(selfUser);

                                PatientInfoDto tempDto = userList.get(userNo);

                                tempDto.setName(selfUser.getName());
                                tempDto.setPapersNo(selfUser.getPapersNo());

                                // Binding continues only when the profile update succeeded and a
                                // card number was typed; a failed update goes to handler code 1
                                // instead.
                                if (StringUtils.isEmpty(selfUser.getErrCode())) {
                                    if (!StringUtils.isEmpty(newCardNo)) {
                                        type = 2;
                                        // save() shows the waiting dialog, so it runs on the UI
                                        // thread, and the list refresh after it runs on this one.
                                        runOnUiThread(new Runnable() { @Override public void run() { save(); dialog.dismiss(); } });
                                    } else {
                                        // Code 2 just shows the text, so the bind dialog stays
                                        // open for the user to enter a number.
                                        Message msg = new Message();
                                        msg.what = 2;
                                        msg.obj = "请输入卡号";
                                        handle.sendMessage(msg);
                                    }
                                } else {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = selfUser;
                                    handle.sendMessage(msg);
                                }
                                userList = userService.queryPatients("",
                                        userId, "", "", hospId);
                            } else {
                                if (!StringUtils.isEmpty(newCardNo)) {
                                    type = 2;
                                    runOnUiThread(new Runnable() { @Override public void run() { save(); dialog.dismiss(); } });
                                } else {
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = "请输入卡号";
                                    handle.sendMessage(msg);
                                }
                                userList = userService.queryPatients("",
                                        userId, "", "", hospId);
                            }
                        } catch (NetworkException e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
            }
        });
    }

    /**
     * Called on a worker thread. It asks the server to issue a card for the current patientId and
     * reports through handle: code 8 when the reply text contains the error marker, code 7 with
     * the new card number otherwise.
     */
    private void applyCardNo() {

        MedCardsDto dto = new MedCardsDto();
        dto.setUserId(userId);
        dto.setHospId(hospId);
        dto.setPatientId(patientId);
        try {
            String no = appointmentService.regCardNo(dto);
            if (no.contains("错误信息：")) {
                Message msg = new Message();
                msg.what = 8;
                msg.obj = no;
                handle.sendMessage(msg);
            } else {

                Message msg = new Message();
                msg.what = 7;
                msg.obj = no;
                handle.sendMessage(msg);
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        // Runs after the request whether it succeeded, failed or threw, so the card dialog closes
        // in every case.
        dialog.dismiss();
    }

    @Override
    protected void onSave() throws NetworkException {
        super.onSave();
        // Binding: the reply is the bound card number or a text carrying the error marker, and
        // these take handler codes 4 and 8.
        if (type == 2) {
            MedCardsDto medCardDto = new MedCardsDto();
            medCardDto.setHospId(hospId);
            medCardDto.setUserId(userId);
            medCardDto.setPatientId(patientId);
            medCardDto.setMarkTypeId(markType);
            medCardDto.setMarkNo(newCardNo);

            String no = appointmentService.bindMedCard(medCardDto);
            if (no.contains("错误信息：")) {
                Message msg = new Message();
                msg.what = 8;
                msg.obj = no;
                handle.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = no;
                handle.sendMessage(msg);
                // The cached entry at userNo gets the card so a later code 9 shows it without a
                // reload.
                PatientInfoDto patientInfoDto = userList.get(userNo);
                patientInfoDto.setCardNo(no);
            }
        } else if (type == 0) {
            // Registration for the slot taken from the extras, for the current patient at time1.
            RegTargetsDto regTargetsDto = new RegTargetsDto();
            regTargetsDto.setPointId(pointId);
            regTargetsDto.setPointName(pointName);
            regTargetsDto.setPointDate(dateValue);
            regTargetsDto.setRegLevelId(regLevelId);
            regTargetsDto.setRegLevelName(regLevelName);
            regTargetsDto.setUserId(userId);
            regTargetsDto.setPatientId(patientId);
            regTargetsDto.setDeptId(deptId);
            regTargetsDto.setDrId(drId);
            String visitTime = "";
            // df1 reads dateValue + time1 + "00", such as yyyyMMdd followed by "09:15" and "00".
            // df then writes that as yyyyMMdd091500 for the server, and df2 as "yyyy-MM-dd 09:15"
            // for the stored message.
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            DateFormat df1 = new SimpleDateFormat("yyyyMMddHH:mmss");
            DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String aTime = "";
            try {
                visitTime = df.format(df1
                        .parse(dateValue + time1 + "00"));
                aTime = df2.format(df1.parse(dateValue
                        + time1 + "00"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            regTargetsDto.setVisitTime(visitTime);
            orders = appointmentService.regPoint(regTargetsDto);
            // An error needs both a message and a code; code 5 then reports it, and nothing is
            // saved locally.
            if (!StringUtils.isEmpty(orders.getErrMsg())
                    && !StringUtils.isEmpty(orders.getErrCode())) {
                setMessage(5);
            } else {
                setMessage(3);
                // The last hospital registered at is remembered in preferences once a registration
                // succeeds.
                settings.edit().putString("lastHospId", hospId).commit();
                // 保存预约消息
                DBManager dbManager = new DBManager(this);
                // Local record of the successful registration, built as a string map and added
                // through DBManager, marked unread and tied to the order, patient and hospital.
                Map<String, String> map = new HashMap<String, String>();
                map.put("status", "status");
                map.put("messageType", "0");
                map.put("time", aTime);
                map.put("orderId", orders.getOrderId());
                map.put("userId", userId);
                map.put("patientId", patientId);
                map.put("isRead", "false");
                map.put("guid", UUID.randomUUID().toString().replaceAll("-", ""));
                map.put("guid", guid);
                map.put("messageId", guid);
                // Date.toString(), so the stored text follows the default format and time zone
                // rather than yyyy-MM-dd.
                map.put("msgDate", new Date() + "");
                map.put("regId", orders.getRegId());
                map.put("hospId", hospId);
                // The message quotes the fee from the extras, not the fee returned in orders.
                map.put(
                        "message",
                        "成功预约" + hospitalName + departmentName + doctorName
                                + "的挂号，请支付" + totalfee + "元");
                dbManager.add(map);
            }
        }
    }

    /**
     * Builds a one-dimensional barcode drawable for a card number. It returns null for an empty
     * number, for any character in the common CJK ideograph range (after a toast), or when ZXing
     * cannot encode it.
     */
    public BitmapDrawable createOneCode(String cardNo) {

        BitmapDrawable drawable = null;


        if (StringUtils.isEmpty(cardNo)) {
            return drawable;
        }

        int size = cardNo.length();
        for (int i = 0; i < size; i++) {
            int c = (int) cardNo.charAt(i);
            // 0x4E00 up to 0x9EAF covers most CJK unified ideographs; a single such character
            // stops the barcode.
            if (c >= 0x4E00 && c < 0x9EAF) {
                Toast.makeText(this, "生成条形码的时刻不能是中文", Toast.LENGTH_SHORT).show();
                return drawable;
            }
        }

        // 条形码

        Bitmap bmp = null;
        // Already known to be non-empty here, so only the encoding failure can leave bmp null.
        if (cardNo != null && !"".equals(cardNo)) {
            try {
                bmp = ZXingCodeUtil.CreateOneDCode(cardNo);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        if (bmp != null) {
            drawable = new BitmapDrawable(bmp);
        }

        return drawable;
    }

    /**
     * Keeps only the ASCII digits '0' to '9' (48 to 57) in order, after trimming. Example:
     * "门诊号：00123" returns "00123", and text with no digits returns "".
     */
    public String num(String cardNo) {
        String s = cardNo.trim();
        String result = "";
        if (s == null || "".equals(s)) {
            return result;
        } else {
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) >= 48 && s.charAt(i) <= 57) {
                    result += s.charAt(i);
                }
            }
        }
        return result;
    }
}
