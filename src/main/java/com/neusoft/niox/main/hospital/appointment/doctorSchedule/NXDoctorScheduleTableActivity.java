/*
 * Shows a seven-day duty table for one department. onCreate reads the hospital and department
 * extras, and init builds seven calendar days starting today, fills the date header and starts
 * loadSchedules. loadSchedules fetches visits for today through six days later on an IO thread and
 * handles the response on the main thread. There, stop notices become a footer layout, and each
 * schedule record becomes an NXDoctorScheduleInfo row drawn by NXDoctorScheduleTableAdapter.
 * calendarDataList is shared with every info object, so initDateViews must fill it before any
 * response is turned into rows.
 */
package com.neusoft.niox.main.hospital.appointment.doctorSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.appointment.horzontalCalendar.NXHorizontalCalendarData;
import com.neusoft.niox.utils.NXCalendarUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetVisitsResp;
import com.telralor.api1.tf.resp.ScheduleDto;
import com.telralor.api1.tf.resp.StopScheduleDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXDoctorScheduleTableActivity extends NXBaseActivity {

    private static LogUtils log = LogUtils.getLog();

    @ViewInject(R.id.tv_schedule_table_toolbar)
    private TextView toolbarText;

    @ViewInject(R.id.ll_schedule_date_info)
    private AutoScaleLinearLayout dateInfoLayout;

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;

    @ViewInject(R.id.tv_schedule_month)
    private TextView monthText;

    @ViewInject(R.id.lv_doctor_schedule_table)
    private ListView scheduleListView;

    @ViewInject(R.id.tv_schedule_date_first)
    private TextView dateFirst;

    @ViewInject(R.id.tv_schedule_date_second)
    private TextView dateSecond;

    @ViewInject(R.id.tv_schedule_date_third)
    private TextView dateThird;

    @ViewInject(R.id.tv_schedule_date_fourth)
    private TextView dateFourth;

    @ViewInject(R.id.tv_schedule_date_fifth)
    private TextView dateFifth;

    @ViewInject(R.id.tv_schedule_date_sixth)
    private TextView dateSixth;

    @ViewInject(R.id.tv_schedule_date_seventh)
    private TextView dateSeventh;

    @ViewInject(R.id.tv_schedule_week_first)
    private TextView weekFirst;

    @ViewInject(R.id.tv_schedule_week_second)
    private TextView weekSecond;

    @ViewInject(R.id.tv_schedule_week_third)
    private TextView weekThird;

    @ViewInject(R.id.tv_schedule_week_fourth)
    private TextView weekFourth;

    @ViewInject(R.id.tv_schedule_week_fifth)
    private TextView weekFifth;

    @ViewInject(R.id.tv_schedule_week_sixth)
    private TextView weekSixth;

    @ViewInject(R.id.tv_schedule_week_seventh)
    private TextView weekSeventh;

    /**
     * Row source for the adapter. It is only ever appended to, so each call to loadDoctorSchedule
     * adds to the rows already there.
     */
    private ArrayList<NXDoctorScheduleInfo> scheduleInfos =new ArrayList<NXDoctorScheduleInfo>();
    ArrayList<NXHorizontalCalendarData> calendarDataList = new ArrayList<NXHorizontalCalendarData>();
    private List<ScheduleDto> schedules;
    private List<StopScheduleDto> stopSchedules;
    NXDoctorScheduleTableAdapter scheduleAdapter;
    /**
     * Built only when the response carries stop notices. It must be assigned before
     * loadDoctorSchedule runs, because that method attaches it as a footer.
     */
    private AutoScaleLinearLayout stopLayout;
    private int hospId;
    private String hisDeptId;
    private String deptName;
    private long deptId;
    /**
     * When true, the request uses the getVisits overload with the extra trailing argument 1.
     */
    private boolean isNetAppoint = false;

    NXCalendarUtils calendarUtils;

    /**
     * 设置不连续快速点击监听器
     *
     * @param view
     * @param action
     */
    private void setThrottledClick(View view, Action1<Void> action) {
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // quick double tap runs action once. The subscription is composed with the base activity's
        // bindToLifecycle.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule_table);
        ViewUtils.inject(this);
        try {

            Intent intent = getIntent();
            if (null != intent) {
                // A missing hospId becomes -1 and a missing deptId becomes 0; both are sent
                // unchanged in the request.
                hospId = intent.getIntExtra("hospId", -1);
                hisDeptId = intent.getStringExtra("hisDeptId");
                deptName = intent.getStringExtra("deptName");
                deptId = intent.getLongExtra("deptId", 0);
                isNetAppoint = intent.getBooleanExtra("isNetAppoint", false);
                log.d("NXDoctorScheduleTableActivity", "hospID+hesDeptId+hisDeptName" + hospId + hisDeptId + deptName + deptId);
            }

            // init runs inside the try, so an exception while building the views is logged and
            // onCreate still returns normally.
            init();

        } catch (Exception e) {
            log.e("NXDoctorScheduleTableActivity", "Error", e);
        }

    }

    /**
     * 加载排班表
     *
     * @param _records
     */
    private void loadDoctorSchedule(List<ScheduleDto> _records) {
        try {
            toScheduleInfoArray(_records);
            // Footers are added before setAdapter, which older Android versions require for
            // ListView footers. The note footer comes first, then the stop notices when they
            // exist.
            View footView = View.inflate(NXDoctorScheduleTableActivity.this, R.layout.item_doctor_schedule_footer, null);
            scheduleListView.addFooterView(footView);
            if (stopLayout != null) {
                scheduleListView.addFooterView(stopLayout);
            }
            // The adapter is created only after a successful response with at least one schedule;
            // until then the list has no adapter.
            scheduleAdapter = new NXDoctorScheduleTableAdapter(NXDoctorScheduleTableActivity.this, scheduleInfos);
            scheduleListView.setAdapter(scheduleAdapter);
        } catch (Exception e) {
            log.e("NXDoctorScheduleTableActivity", "loadDoctorSchedule Error:", e);
        }

    }

    /**
     * 加载停诊信息
     *
     * @param _records
     */
    private AutoScaleLinearLayout createStopScheduleLayout(List<StopScheduleDto> _records) {
        // Returns a container holding one row per stop notice whose text is non-empty, with "&"
        // shown as ","; for example "AM&PM" reads "AM,PM". Notices with empty text are skipped, so
        // the container can be empty. Any exception returns null, and then no stop footer is
        // attached.
        AutoScaleLinearLayout StopLayout = null;
        try {

            StopLayout = (AutoScaleLinearLayout) View.inflate(NXDoctorScheduleTableActivity.this, R.layout.layout_stop_schedule_layout, null);
            View itemLayout = null;
            for (StopScheduleDto stopDto : _records) {
                itemLayout = View.inflate(NXDoctorScheduleTableActivity.this, R.layout.item_doctor_stop_schedule, null);
                TextView stopText = (TextView) itemLayout.findViewById(R.id.tv_stop_schedule_info);
                stopDto.getOperatorName();
                String stopInfo = stopDto.getStopInfo();
                if (stopText != null && !TextUtils.isEmpty(stopInfo)) {
                    stopText.setText("");
                    stopText.setText(stopInfo.replace("&", ","));
                    StopLayout.addView(itemLayout);
                }
            }

        } catch (Exception e) {
            log.e("NXDoctorScheduleTableActivity", "stopInfo error", e);
            StopLayout = null;
        }
        return StopLayout;
    }

    /**
     * 数据转换为listview数据源
     *
     * @param _records
     */
    private void toScheduleInfoArray(List<ScheduleDto> _records) {
        try {
            // Each record becomes one row, in response order. If a record throws, the loop stops
            // and keeps the rows built so far.
            for (ScheduleDto schedule : _records) {
                NXDoctorScheduleInfo info = new NXDoctorScheduleInfo(schedule, calendarDataList);
                scheduleInfos.add(info);
            }
        } catch (Exception e) {
            log.e("NXDoctorScheduleTableActivity", "toDoctorScheduleArray  error", e);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // Must run first: the month label below reads calendarDataList.get(0), and rows built
        // later match their dates against this list. The date header stays hidden until a response
        // arrives.
        initDateViews();
        dateInfoLayout.setVisibility(View.GONE);
        toolbarText.setText("");
        if (!TextUtils.isEmpty(deptName)) {
            toolbarText.setText(deptName + getString(R.string.table_visit));
        } else {
            // Without a department name, the title is just the table_visit string.
            toolbarText.setText("" + getString(R.string.table_visit));
        }
        setThrottledClick(previousLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        Calendar calendar = Calendar.getInstance();
        // The year comes from the system Calendar, while the month comes from the first calendar
        // entry, which is today.
        int current_year = calendar.get(Calendar.YEAR);
        monthText.setText(current_year + getResources().getString(R.string.schedule_year) + calendarDataList.get(0).getMonthString() + getResources().getString(R.string.schedule_month));
        loadSchedules();
        // The base activity's bindEmptyView is given the no-schedule text for when the list has no
        // rows.
        bindEmptyView(scheduleListView, getString(R.string.no_doctor_schedule));
    }

    /**
     * 初始化日期显示内容
     */
    private void initDateViews() {
        // The fourteen header views are put into arrays in column order, so one loop can fill
        // column i with today plus i days.
        TextView[] weekViews = new TextView[7];
        weekViews[0] = weekFirst;
        weekViews[1] = weekSecond;
        weekViews[2] = weekThird;
        weekViews[3] = weekFourth;
        weekViews[4] = weekFifth;
        weekViews[5] = weekSixth;
        weekViews[6] = weekSeventh;
        TextView[] dateViews = new TextView[7];
        dateViews[0] = dateFirst;
        dateViews[1] = dateSecond;
        dateViews[2] = dateThird;
        dateViews[3] = dateFourth;
        dateViews[4] = dateFifth;
        dateViews[5] = dateSixth;
        dateViews[6] = dateSeventh;

        calendarUtils = NXCalendarUtils.getInstance();
        NXHorizontalCalendarData calendarData;
        for (int i = 0; i < 7; i++) {
            calendarData = new NXHorizontalCalendarData();
            // Each entry starts from now() and adds i days. For example, i = 2 gives the day after
            // tomorrow, shown as its day of month and weekday name.
            Calendar calendar = calendarUtils.now();
            calendar = calendarUtils.addDays(calendar, i);
            calendarData.setCalendar(calendar);
            dateViews[i].setText("");
            dateViews[i].setText(calendarData.getDayOfMonth());
            weekViews[i].setText("");
            weekViews[i].setText(calendarData.getWeekdayString(this));
            calendarDataList.add(calendarData);
        }

    }


    /**
     * 加载7天排班
     */
    private void loadSchedules() {
        // The progress dialog is hidden again by whichever of onNext, onError or onCompleted runs
        // on the main thread.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetVisitsResp>() {
            @Override
            public void call(Subscriber<? super GetVisitsResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        GetVisitsResp resp = null;
                        calendarUtils = NXCalendarUtils.getInstance();
                        NXHorizontalCalendarData calendarData = new NXHorizontalCalendarData();
                        Calendar startCalendar = calendarUtils.now();
                        // The range covers the start day plus six more, seven days in all,
                        // matching the seven header columns. Both ends are converted with
                        // getDataYYYYMMddString, the same form findDayIndex compares against.
                        Calendar endCalendar = calendarUtils.addDays(startCalendar, 6);
                        calendarData.setCalendar(startCalendar);
                        String dateStart = calendarData.getDataYYYYMMddString();
                        calendarData.setCalendar(endCalendar);
                        String dateEnd = calendarData.getDataYYYYMMddString();
                        if (isNetAppoint) {
                            resp = netService.getVisits(hospId, hisDeptId, deptId, dateStart, dateEnd, 1);
                        } else {
                            resp = netService.getVisits(hospId, hisDeptId, deptId, dateStart, dateEnd);
                        }
                        // A null response is still emitted, so onNext runs and hides the dialog.
                        // The header is then made visible with no rows added.
                        if (null != resp) {
                            subscriber.onNext(resp);
                        } else {
                            subscriber.onNext(null);
                        }
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    // Errors are delivered only while still subscribed. On error, onNext never
                    // runs, so the date header stays hidden.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    log.e("NXDoctorScheduleTableActivity", "Error", e);

                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetVisitsResp>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void onNext(GetVisitsResp getVisitsResp) {
                hideProgressDialog();
                // The header is shown first and hidden again below when the status is not success
                // or there are no schedules.
                dateInfoLayout.setVisibility(View.VISIBLE);
                if (getVisitsResp != null) {
                    try {
                        RespHeader rh = getVisitsResp.getHeader();
                        // A status of 0 counts as success; a missing header or any other status
                        // hides the date header.
                        if (rh != null && rh.getStatus() == 0) {//成功
                            stopSchedules = getVisitsResp.getStopSchedules();
                            log.d("NXDoctorScheduleTableActivity", "stop size" + stopSchedules);
                            schedules = getVisitsResp.getSchedules();
                            // The stop layout is built before loadDoctorSchedule because that
                            // method attaches it. When there are stop notices but no schedules, it
                            // is never attached.
                            if (stopSchedules != null && stopSchedules.size() > 0) {
                                stopLayout = createStopScheduleLayout(stopSchedules);

                            }
                            if (schedules != null && schedules.size() > 0) {
                                loadDoctorSchedule(schedules);
                            } else {
                                dateInfoLayout.setVisibility(View.GONE);
                            }
                        } else {//失败
                            dateInfoLayout.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        log.e("NXDoctorScheduleTableActivity", "error", e);
                    }
                }
            }
        });

    }


}
