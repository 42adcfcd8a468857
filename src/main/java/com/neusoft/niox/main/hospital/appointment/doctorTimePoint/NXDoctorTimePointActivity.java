/*
 * Shows a doctor's appointment time points, grouped by date. Each time the screen resumes, it
 * requests the schedule in a background task and sorts the date-keyed result. It then builds a
 * horizontal calendar of those dates and lists the points of the selected date in a sticky-header
 * list. Date taps, the filter icon and list scrolling all go through the shared fields
 * regPointsMap, selectedDate, showAllPoints and scrolling, and each change is rebuilt by
 * updateTimePoints. Picking a bookable point opens the order screen, and this screen finishes when
 * that screen returns RESULT_OK.
 */
package com.neusoft.niox.main.hospital.appointment.doctorTimePoint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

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
import com.neusoft.niox.main.common.hlistview.widget.AbsHListView;
import com.neusoft.niox.main.common.hlistview.widget.HListView;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.hospital.appointment.appointmentOrder.NXAppointmentOrderActivity;
import com.neusoft.niox.main.hospital.appointment.horzontalCalendar.NXHorizontalCalendarAdapter;
import com.neusoft.niox.main.hospital.appointment.horzontalCalendar.NXHorizontalCalendarData;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXCalendarUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.api1.tf.resp.RegPointsResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 医生坐诊时间Activity
 */
public class NXDoctorTimePointActivity extends NXBaseActivity {

    /**
     * Set to the newest instance in onCreate, so the running screen can be reached through this
     * static field.
     */
    public static NXDoctorTimePointActivity nxDoctoreTimeActivity = null;
    public static final String TAG = "NXDoctorTimePointActivity";
    private static LogUtils logger = LogUtils.getLog();
    /**
     * Request code used by openDoctorHomePage and matched in onActivityResult; the order screen
     * uses the literal 256 instead.
     */
    public static final int TO_DOC_MAIN_PAGE_REQUEST_CODE = 1024;
    /**
     * Extra key under which openDoctorHomePage sends the fromTimePoint flag to the doctor home
     * page.
     */
    public static final String IS_FROM_TIME_POINT = "isFromTimePoint";
    public static final String IS_FINISH = "isFinish";
    /**
     * 标题
     */
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;

    /**
     * 头像 进入医生主页按钮
     */
    @ViewInject(R.id.action_bar_img)
    private ImageView avatarView;

    /**
     * 水平日历控件 listview
     */
    @ViewInject(R.id.horizontalListView_calendar)
    private HListView calendarList;

    /**
     * 月份 TextView
     */
    @ViewInject(R.id.tv_calendar_month)
    private TextView monthView;

    /**
     * ListView 时间点
     */
    @ViewInject(R.id.listview_doctor_time_point)
    private StickyListHeadersListView timePointList;

    /**
     * 向左滑动 箭头快捷按钮
     */
    @ViewInject(R.id.img_left_arrow)
    private ImageView leftArrow;

    /**
     * 向右滑动 箭头快捷按钮
     */
    @ViewInject(R.id.img_right_arrow)
    private ImageView rightArrow;

    /**
     * 水平日历控件 Adapter
     */
    private NXHorizontalCalendarAdapter calendarAdapter;

    /**
     * 水平日历控件 Data List
     */
    private ArrayList<NXHorizontalCalendarData> calendarDataList;

    /**
     * 日历控制工具
     */
    private NXCalendarUtils calendarUtils;

    /**
     * 日期Date时间控制工具
     */
    private DateUtils dateUtils;
    /**
     * 没有坐诊时间点时的提示布局
     */
    @ViewInject(R.id.rl_no_doctor_time_point)
    private AutoScaleRelativeLayout emptyLayout;

    /**
     * 筛选有号的时间点 ImageView
     */
    @ViewInject(R.id.iv_only_appointment)
    private ImageView onlyAppointmentView;
    /**
     * Activity得到的参数
     */
    private long targetId;
    /**
     * Parsed from string extras in init. A targetType of 0 hides the avatar in loadDoctorAvatar,
     * and the value is passed to regPoints and forwarded as a string to the order screen.
     */
    private int targetType;
    private long deptId;
    private String docName;
    private String docId;
    private String hospId;
    private String hospName;
    private String docImg;
    private String gender;
    /**
     * Chooses the last argument of regPoints (1 when true, 0 otherwise) and is forwarded unchanged
     * to the order screen.
     */
    private boolean isNetAppoint = false; // 是否是网络预约，默认不是


    /**
     * Last successful response; kept only as the source of regPointsMap.
     */
    private RegPointsResp regPointsResp;
    /**
     * 获取的返回值
     */
    private Map<String, List<RegPointDto>> regPointsMap;
    /**
     * True while the full list is shown. toggleOnlyAppointment flips it and shows the filtered
     * list only when it was true before the flip.
     */
    private boolean showAllPoints = true;

    /**
     * Key into regPointsMap for the date whose points are listed; while it is empty or null,
     * updateTimePoints does nothing and the scroll handler keeps the filter icon hidden.
     */
    private String selectedDate = "";
    /**
     * When true, loadDoctorAvatar hides the avatar. The flag is also forwarded to the order screen
     * and set after a RESULT_OK return from the doctor home page.
     */
    private boolean isFromDocMainPage = false;

    @OnClick({R.id.action_bar_img, R.id.iv_only_appointment, R.id.layout_left_arrow, R.id.layout_right_arrow,
            R.id.layout_previous})
    public void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.layout_previous:
                onBackPressed();
                break;
            case R.id.action_bar_img:
                openDoctorHomePage();
                break;
            case R.id.iv_only_appointment:
                toggleOnlyAppointment();
                break;
            case R.id.layout_left_arrow:
                scrollToPreviousWeek();
                break;
            case R.id.layout_right_arrow:
                scrollCalendarForward();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the localized month suffix to the month text of the given calendar cell; a null cell
     * leaves the label unchanged.
     */
    void showMonth(NXHorizontalCalendarData data) {
        if (data != null) {
            String month = data.getMonthString() + this.getResources().getString(R.string.month);
            monthView.setText(month);
        }
    }

    void scrollToPreviousWeek() {
        // Steps back seven cells, one week, from the first visible cell and clamps at the start:
        // first visible 10 gives 3, first visible 4 gives -3, which becomes 0.
        int position = calendarList.getFirstVisiblePosition() - 7;
        if (position <= 0) {
            position = 0;
        }
        calendarList.smoothScrollToPosition(position);
    }

    /**
     * Sent as IS_FROM_TIME_POINT by openDoctorHomePage; nothing shown here changes it.
     */
    private boolean fromTimePoint = true;

    /**
     * 初始化view控件
     */
    void init() {
        // Numeric extras arrive as strings. A missing or malformed one makes parsing throw into
        // the catch, which skips every later assignment in this block, so those fields keep their
        // defaults.
        Intent intent = getIntent();
        try {
            this.targetId = Long.parseLong(intent.getStringExtra("targetId"));
            this.targetType = Integer.parseInt(intent.getStringExtra("targetType"));
            this.deptId = Long.parseLong(intent.getStringExtra("deptId"));
            this.docName = intent.getStringExtra("docName");
            this.hospId = intent.getStringExtra("hospId");
            this.docId = intent.getStringExtra("docId");
            this.hospName = intent.getStringExtra("hospName");
            this.docImg = intent.getStringExtra("docImg");
            this.gender = intent.getStringExtra("gender");
            this.selectedDate = intent.getStringExtra("scheduleDate");// 从搜索加号界面跳转，默认选择的坐诊日期
            isFromDocMainPage = intent.getBooleanExtra("isFromDocMainPage", false); // 是否从医生主页跳转，默认不是
            this.isNetAppoint = intent.getBooleanExtra("isNetAppoint", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces the default title that onCreate set with the doctor's name.
        this.titleView.setText(docName);
        avatarView.setVisibility(View.VISIBLE);
        // A gender of "0" picks the female placeholder, and any other value, null included, picks
        // the male one; loadDoctorAvatar may then hide the avatar or draw the loaded image over
        // the placeholder.
        if ("0".equals(gender)) {
            avatarView.setBackgroundResource(R.drawable.doctor_woman);
        } else {
            avatarView.setBackgroundResource(R.drawable.doctor_man);
        }
        loadDoctorAvatar();
        logger.d(TAG, "targetId = " + targetId);
        logger.d(TAG, "targetType = " + targetType);
        logger.d(TAG, "deptId = " + deptId);
        timePointList.setAreHeadersSticky(true);
        calendarUtils = NXCalendarUtils.getInstance();
        dateUtils = DateUtils.getInstance();
        calendarDataList = new ArrayList<NXHorizontalCalendarData>();
        // Keeps the month label and both arrow buttons in step with the first and last visible
        // calendar cells.
        calendarList.setOnScrollListener(new AbsHListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards the lookup because scroll callbacks can report positions before
                // calendarDataList is filled.
                if (firstVisibleItem < calendarDataList.size()) {
                    NXHorizontalCalendarData data = calendarDataList.get(firstVisibleItem);
                    showMonth(data);
                }
                // The left arrow is hidden only while the first cell is at the left edge.
                if (firstVisibleItem == 0) {
                    leftArrow.setVisibility(View.INVISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
                // The right arrow is hidden once the last cell is visible. With 14 cells, 7
                // visible and the first visible at 7, the sum is 14, so the arrow hides.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    rightArrow.setVisibility(View.INVISIBLE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping a date makes it the only selected cell and reloads the list with every point of
        // that date.
        calendarList.setOnItemClickListener(new com.neusoft.niox.main.common.hlistview.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(com.neusoft.niox.main.common.hlistview.widget.AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position < calendarDataList.size()) {
                    NXHorizontalCalendarData data = calendarDataList.get(position);
                    if (null != data) {
                        // Tapping the date that is already selected does nothing, so the list and
                        // the filter state stay as they are.
                        if (data.isSelected()) {
                            return;
                        }
                        for (NXHorizontalCalendarData d : calendarDataList) {
                            d.setIsSelected(false);
                        }
                        data.setIsSelected(true);
                        selectedDate = data.getDataYYYYMMddString();
                        calendarAdapter.notifyDataSetChanged();
                        // Forcing false makes the following toggle flip it back to true, which
                        // shows the unchecked icon and lists every point; the explicit update
                        // below then builds the full list again.
                        showAllPoints = false; // 重置筛选状态，不保留之前的筛选
                        toggleOnlyAppointment();
                        // Reset so that the next scroll event of the time point list re-evaluates
                        // whether the filter icon is shown.
                        scrolling = false;
                        updateTimePoints(false);// 显示所有的时间点
                    }
                }
            }

        });
    }

    /**
     * Flips between the full list and the filtered list, and swaps the icon to match. The icon
     * shows checked only while points with no remaining numbers are hidden.
     */
    void toggleOnlyAppointment() {
        if (showAllPoints) {
            showAllPoints = false;
            onlyAppointmentView.setImageResource(R.drawable.only_appointment_check);
            updateTimePoints(true);
        } else {
            showAllPoints = true;
            onlyAppointmentView.setImageResource(R.drawable.noly_appointment_uncheck);
            updateTimePoints(false);
        }
    }

    void scrollCalendarForward() {
        // Moves seven cells past the last visible one and clamps to the last index: with 30 dates
        // and last visible 25, the target 32 becomes 29.
        int destPostion = calendarList.getLastVisiblePosition() + 7;
        if (destPostion >= calendarDataList.size() - 1) {
            destPostion = calendarDataList.size() - 1;
        }
        calendarList.smoothScrollToPosition(destPostion);
    }

    /**
     * Receives the code in arg1 (not what) from the time point list's scroll listener. Code 1
     * hides the filter icon, and code 2 shows it again but only when a date is selected.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.arg1;
            switch (what) {
                case 1:
                    onlyAppointmentView.setVisibility(View.GONE);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(selectedDate))
                        onlyAppointmentView.setVisibility(View.VISIBLE);
                    break;
            }

        }

    };
    /**
     * Gate that lets only the first scroll callback after a reset post a message to the handler.
     * It is reset in onResume and on each date tap.
     */
    private boolean scrolling;

    /**
     * Builds a fresh adapter for selectedDate from regPointsMap, so the map must already be
     * loaded. When onlyAppointment is true, only points whose remaining number parses above zero
     * are kept.
     */
    void updateTimePoints(final boolean onlyAppointment) {
        if (!TextUtils.isEmpty(selectedDate)) {
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Points of the selected date; both the adapter and the click listener below
                    // read this list or the filtered copy taken from it.
                    final List<RegPointDto> points = regPointsMap.get(selectedDate);
                    final List<RegPointDto> availablePoints = new ArrayList<RegPointDto>();
                    emptyLayout.setVisibility(View.GONE);
                    NXDoctorTimePointAdapter timePointAdapter = null;
                    if (onlyAppointment) {
                        // 只显示有号的
                        for (RegPointDto dto : points) {
                            // The remaining number is a string and is parsed on every pass. For
                            // example, "3" is kept while "0" is dropped.
                            if (Integer.parseInt(dto.getRmngNum()) > 0) {
                                availablePoints.add(dto);
                            }
                        }
                        timePointAdapter = new NXDoctorTimePointAdapter(NXDoctorTimePointActivity.this, availablePoints);
                    } else {
                        timePointAdapter = new NXDoctorTimePointAdapter(NXDoctorTimePointActivity.this, points);
                    }

                    // The listener captures the list built in this same call, so a clicked
                    // position indexes the same list that the adapter shows.
                    timePointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Users who are not logged in are sent to gotoLogin instead of the
                            // order screen.
                            boolean isLogin = NioxApplication.getInstance(NXDoctorTimePointActivity.this).isLogin();
                            if (isLogin) {
                                Intent intent = new Intent(NXDoctorTimePointActivity.this, NXAppointmentOrderActivity.class);
                                intent.putExtra("docName", docName);
                                List<RegPointDto> datas = new ArrayList<RegPointDto>();
                                if (onlyAppointment) {
                                    datas = availablePoints;
                                } else {
                                    datas = points;
                                }
                                if (position < datas.size()) {
                                    RegPointDto dto = datas.get(position);
                                    // A point with no remaining numbers is not bookable, so a tap
                                    // on it is ignored.
                                    if (Integer.parseInt(dto.getRmngNum()) <= 0) {
                                        // 无号不做跳转
                                        return;
                                    }
                                    String endTime = dto.getEndTime();
                                    // The end time is parsed as a full date-time string; once that
                                    // moment has passed, the tap is ignored.
                                    Date endDate = dateUtils.getDateByYYYYMMDDHHMMSSString(endTime);
                                    Date now = new Date();
                                    if (endDate.getTime() < now.getTime()) {
                                        // 结束时间早于当前时间，不做跳转
                                        return;
                                    }
                                    intent.putExtra("deptName", dto.getDeptName());
                                    intent.putExtra("pointDate", dto.getPointDate());
                                    intent.putExtra("regLevelId", dto.getRegLevelId());
                                    intent.putExtra("regLevelName", dto.getRegLevelName());
                                    intent.putExtra("startTime", dto.getStartTime());
                                    intent.putExtra("endTime", dto.getEndTime());
                                    intent.putExtra("pointId", dto.getPointId());
                                    intent.putExtra("pointName", dto.getPointName());
                                    intent.putExtra("totalFee", dto.getTotalFee());
                                    intent.putExtra("pointType", dto.getPointType());
                                    intent.putExtra("hospId", hospId);
                                    // The department id comes from the point itself, as a string
                                    // parsed to long, not from the deptId field of this screen.
                                    intent.putExtra("deptId", Long.parseLong(dto.getDeptId()));
                                    intent.putExtra("docId", docId);
                                    intent.putExtra("docName", docName);
                                    intent.putExtra("hospName", hospName);
                                    intent.putExtra("targetType", String.valueOf(targetType));
                                    intent.putExtra("isFromDocMainPage", isFromDocMainPage);
                                    intent.putExtra("isNetAppoint", isNetAppoint);
                                    // The time label is taken from the row's rendered text, so it
                                    // matches what the user tapped.
                                    TextView textView = (TextView) view.findViewById(R.id.tv_doctor_time_point);
                                    String timeStr = textView.getText().toString();
                                    intent.putExtra("timeStr", timeStr);
                                }
                                UmengClickAgentUtil.onEvent(NXDoctorTimePointActivity.this, R.string.choose_time_list);
                                // Uses request code 256; onActivityResult finishes this screen
                                // when the order screen returns RESULT_OK.
                                NXDoctorTimePointActivity.this.startActivityForResult(intent, 256);
                                return;
                            }
                            gotoLogin();
                        }
                    });

                    timePointList.setAdapter(timePointAdapter);
                    timePointList.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {
                            // Runs once per reset of scrolling; later scroll callbacks post
                            // nothing until it is cleared again.
                            if (!scrolling) {
                                scrolling = !scrolling;
                                Message msg = new Message();
                                // Code 1 when the last row is visible, for example a list of 5
                                // rows that all fit: 0 + 5 == 5. Otherwise code 2.
                                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                                    msg.arg1 = 1;
                                } else {
                                    msg.arg1 = 2;
                                }
                                handler.sendMessage(msg);
                            }
                        }
                    });
                    // Returns the list to its top after the adapter is swapped.
                    timePointList.scrollTo(0, 0);
                }

            });
        }

    }

    void loadDoctorAvatar() {
        // The avatar is hidden for targetType 0 or when the screen was reached from the doctor
        // home page; otherwise it is shown, and a non-empty image name triggers a load.
        if (targetType == 0 | isFromDocMainPage) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(docImg)) {
                BitmapUtils utils = new BitmapUtils(this);
                // Loads the image named by docImg with ".png" appended and shows it cropped round.
                // A failed load leaves the gender placeholder background in place.
                utils.display(avatarView, docImg + ".png", new BitmapLoadCallBack<ImageView>() {

                    @Override
                    public void onLoadFailed(ImageView view, String uri, Drawable drawable) {
                    }

                    @Override
                    public void onLoadCompleted(ImageView widget, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                                BitmapLoadFrom from) {
                        widget.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                    }
                });
            }

        }
    }

    void openDoctorHomePage() {
        // Opens the doctor home page for a result. The extras carry the doctor id, a request that
        // the home page finish itself, and the fromTimePoint flag.
        Intent intent = new Intent(this, NXDoctorHomePageActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("isNeedFinishSelf", true);
        intent.putExtra(IS_FROM_TIME_POINT, fromTimePoint);
        startActivityForResult(intent, TO_DOC_MAIN_PAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the doctor home page marks the screen as coming from there and
        // hides the avatar through loadDoctorAvatar.
        if (TO_DOC_MAIN_PAGE_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                isFromDocMainPage = true;
                loadDoctorAvatar();
            }
        }
        // A RESULT_OK return from the order screen closes this screen too.
        if (256 == requestCode) {
            if (RESULT_OK == resultCode) {
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_time_point);
        // Injection must run before any annotated view field is used; init relies on those fields.
        ViewUtils.inject(this);
        nxDoctoreTimeActivity = this;
        // Default title, which init replaces with the doctor's name.
        titleView.setText(this.getResources().getString(R.string.appointment));
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume resets the filter icon and the scroll gate, then reloads the schedule, so
        // returning from the order screen without RESULT_OK refreshes the dates and points.
        onlyAppointmentView.setImageResource(R.drawable.noly_appointment_uncheck);
        scrolling = false;
        callRegPointsApi();
    }

    public void callRegPointsApi() {
        // The wait dialog stays up until the task's result callback hides it.
        this.showPleaseWait();
        TaskScheduler.Builder builder = new TaskScheduler.Builder(this, "regPoints", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler task) {
                try {
                    hideProgressDialog();
                    // Results that are not a RegPointsResp are ignored and leave the current views
                    // as they were.
                    final Object result = task.getResult();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (result instanceof RegPointsResp) {

                                regPointsResp = (RegPointsResp) result;
                                RespHeader header = regPointsResp.getHeader();
                                // Only a header status of 0 is processed; any other status leaves
                                // the screen unchanged.
                                if (header != null && 0 == header.getStatus()) {
                                    regPointsMap = regPointsResp.getRegPoints();
                                    // A null map returns early, so the calendar and the list keep
                                    // what they showed before.
                                    if (regPointsMap == null) {
                                        return;
                                    }
                                    if (regPointsMap == null | regPointsMap.size() < 1) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        emptyLayout.setVisibility(View.GONE);
                                        // Sorts the keys in ascending string order so the calendar
                                        // lists dates left to right. This matches date order only
                                        // while every key has the same fixed-width date format.
                                        regPointsMap = sortMapByKey(regPointsMap);
                                        calendarUtils = NXCalendarUtils.getInstance();
                                        // The calendar data is rebuilt from scratch on every
                                        // successful load.
                                        calendarDataList.clear();
                                        Iterator<Map.Entry<String, List<RegPointDto>>> iterator =
                                                regPointsMap.entrySet().iterator();
                                        while (iterator.hasNext()) {
                                            Map.Entry<String, List<RegPointDto>> entry = iterator.next();
                                            String title = entry.getKey();
                                            List<RegPointDto> dataList = regPointsMap.get(title);
                                            // Only the first point of each date is checked. If its
                                            // department name or id is empty, the empty layout is
                                            // shown and building stops there, so no new calendar
                                            // adapter is set.
                                            if (dataList.size() > 0) {
                                                RegPointDto dto = dataList.get(0);
                                                if (null != dto) {
                                                    if (TextUtils.isEmpty(dto.getDeptName())
                                                            | TextUtils.isEmpty(dto.getDeptId())) {
                                                        emptyLayout.setVisibility(View.VISIBLE);
                                                        return;
                                                    }
                                                }
                                            }
                                            NXHorizontalCalendarData data = new NXHorizontalCalendarData();
                                            Calendar calendar = calendarUtils.now();
                                            Date date = dateUtils.getDateByYYYYMMDDString(title);
                                            // Keys that do not parse as dates get no calendar
                                            // cell.
                                            if (date == null) {
                                                continue;
                                            }
                                            calendar.setTime(date);
                                            data.setCalendar(calendar);
                                            // A date already held in selectedDate, from the
                                            // launching extra or an earlier tap, is matched
                                            // case-insensitively and preselected, and its full
                                            // list is shown.
                                            if (!TextUtils.isEmpty(selectedDate)
                                                    && data.getDataYYYYMMddString().equalsIgnoreCase(selectedDate)) {
                                                data.setIsSelected(true);
                                                // 有默认选中的日期时显示该日期的所有时间点
                                                updateTimePoints(false);
                                            }
                                            calendarDataList.add(data);
                                        }
                                        // When no cell matched selectedDate, the first date
                                        // becomes selected and its full list is shown; an empty
                                        // calendar selects nothing.
                                        boolean isHaveSelected = false;
                                        for (NXHorizontalCalendarData data : calendarDataList) {
                                            if (data.isSelected()) {
                                                isHaveSelected = true;
                                                break;
                                            }
                                        }
                                        if (!isHaveSelected) {
                                            if (calendarDataList.size() > 0) {
                                                NXHorizontalCalendarData data = calendarDataList.get(0);
                                                data.setIsSelected(true);
                                                selectedDate = data.getDataYYYYMMddString();
                                                // 没有选中的日期时默认选中第一天并显示其时间点
                                                updateTimePoints(false);

                                            }
                                        }
                                        // A new adapter is attached on each load.
                                        calendarAdapter = new NXHorizontalCalendarAdapter(NXDoctorTimePointActivity.this,
                                                calendarDataList);
                                        calendarList.setAdapter(calendarAdapter);
                                        // Jumps the calendar only when the selected cell lies
                                        // beyond index 6, outside the first week's cells. For
                                        // example, a selection at index 9 calls setSelection(9),
                                        // while one at index 4 leaves the calendar at its start.
                                        for (int i = 0; i < calendarDataList.size(); i++) {
                                            NXHorizontalCalendarData data = calendarDataList.get(i);
                                            if (data.isSelected()) {
                                                if (i > 6) {
                                                    calendarList.setSelection(i);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        builder.execute();
    }

    public RegPointsResp regPoints() {
        // Asks for page 1 with a page size of Integer.MAX_VALUE, so every point comes back in one
        // page. The last argument is 1 for network appointments and 0 otherwise, and the fourth
        // argument is passed as null.
        Page page = new Page();
        page.setPageNo(1);
        page.setPageSize(Integer.MAX_VALUE);
        if (isNetAppoint) {
            return netService.regPoints(page, this.targetId, this.targetType, null, this.deptId, 1);
        } else {
            return netService.regPoints(page, this.targetId, this.targetType, null, this.deptId, 0);
        }

    }

    /**
     * 按日期键升序排序
     *
     */
    public Map<String, List<RegPointDto>> sortMapByKey(Map<String, List<RegPointDto>> map) {
        // Both a null map and an empty map yield null; callRegPointsApi calls this only with a
        // non-empty map.
        if (map == null) {
            return null;
        }
        if (map.isEmpty()) {
            return null;
        }
        // A TreeMap that compares keys by plain String.compareTo returns a new map in ascending
        // key order; putAll copies every entry, and the input map is not modified.
        Map<String, List<RegPointDto>> sortMap =
                new TreeMap<String, List<RegPointDto>>(new Comparator<String>() {
                    @Override
                    public int compare(String key1, String key2) {
                        return key1.compareTo(key2);
                    }
                });
        sortMap.putAll(map);
        return sortMap;
    }
}
