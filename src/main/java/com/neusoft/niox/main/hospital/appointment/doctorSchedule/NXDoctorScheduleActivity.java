/*
 * Lists a department's bookable targets (doctors or department entries) and lets the user narrow
 * them by tapping a day on a horizontal calendar of 28 days starting today. On creation, any saved
 * selected date is restored, init reads the intent extras and builds the calendar, and
 * callRegTargetsApi runs the regTargets request through TaskScheduler. On success, the targets are
 * deduplicated by targetId and handed to NXDoctorScheduleAdapter, and tapping a row opens the
 * time-point screen. The selectedDate field links these steps: it is set by calendar taps, saved
 * and restored with instance state, sent as the request date and forwarded to the next screen.
 */
package com.neusoft.niox.main.hospital.appointment.doctorSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.common.hlistview.widget.AbsHListView;
import com.neusoft.niox.main.common.hlistview.widget.HListView;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.main.hospital.appointment.horzontalCalendar.NXHorizontalCalendarAdapter;
import com.neusoft.niox.main.hospital.appointment.horzontalCalendar.NXHorizontalCalendarData;
import com.neusoft.niox.utils.NXCalendarUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.RegTargetDto;
import com.telralor.api1.tf.resp.RegTargetsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class NXDoctorScheduleActivity extends NXBaseActivity{
	/*
	 * View
	 */
	@ViewInject(R.id.normal_action_bar_title) private TextView titleView; //标题
	@ViewInject(R.id.horizontalListView_calendar) private HListView calendarList; //水平ListView
	@ViewInject(R.id.tv_calendar_month) private TextView monthView; //水平ListView上方日历日期标题
	@ViewInject(R.id.listview_doctor_schedule) private ListView scheduleList; //医生排班
	@ViewInject(R.id.img_left_arrow) private ImageView leftArrow; //水平日期列表左箭头
	@ViewInject(R.id.img_right_arrow) private ImageView rightArrow; //水平日期列表右箭头
	@ViewInject(R.id.ll_to_hosp) private AutoScaleLinearLayout hospitalLayout; //医院入口
	@ViewInject(R.id.rl_dept_introduce) private AutoScaleRelativeLayout deptIntroLayout; //科室简介入口
	
	/*
	 * Adapter
	 */
	private NXDoctorScheduleAdapter scheduleAdapter; //医生排班adapter
	private NXHorizontalCalendarAdapter calendarAdapter; //水平日历adapter
	
	/*
	 * Data
	 */
	private ArrayList<NXHorizontalCalendarData> calendarDays; //水平日历数据
	/**
	 * Assigned from the background result and then read inside the runOnUiThread runnable, so the
	 * runnable always sees the response that was just received.
	 */
	private RegTargetsResp regTargetsResp; //regTarget api返回数据
	
	/*
	 * Temp
	 */
	NXCalendarUtils calendarUtils; //日历工具类
	public static final String TAG = "NXDoctorScheduleActivity"; //日志标签
	/**
	 * One key serves two purposes: saving the selected date in instance state and passing it as an
	 * extra to NXDoctorTimePointActivity.
	 */
	public static final String SCHEDULE_DATA="scheduleDate"; //保存日期key
	private static LogUtils logger = LogUtils.getLog();//日志logger
	public static final String HIS_DEPT_ID = "hisDeptId";
	
	/*
	 * Parameter
	 */
	private String hospId; //parameter 医院id
	private String deptId; //parameter 科室id
	private String deptName; //parameter 科室名字
	private String hospName; //parameter 医院名字
	private String deptDesc; //parameter 科室简介（regTarget请求返回）
	private boolean isNetAppoint = false; //是否网络预约
	String hisDeptId = "";
	
	/**
	 * Holds a yyyyMMdd-style string from the calendar data, or empty when no day is selected; this
	 * value is sent as the date argument of regTargets.
	 */
	private String selectedDate = ""; //选择日期
	private boolean fromHosp = false; //是否从医院页进入,如果是，则隐藏医院入口
	
	/**
	 * Keeps the first target seen for each targetId and preserves the original order; for example,
	 * ids A, B, A become A, B. The lookup uses List.contains, so cost grows with the square of the
	 * list size.
	 */
	private List<RegTargetDto> filterUniqueTargets(List<RegTargetDto> list) {
		List<RegTargetDto> uniqueList = new LinkedList<RegTargetDto>();
		List<String> targetIdList = new LinkedList<String>();
		for (RegTargetDto target : list) {
			String targetId = target.getTargetId();
			if (!targetIdList.contains(targetId)) {
				uniqueList.add(target);
				targetIdList.add(targetId);
			}
		}
		return uniqueList;
	}
	/**
	 * 打开排班表
	 */
	private void openScheduleTable() {
		Intent intent = new Intent(NXDoctorScheduleActivity.this, NXDoctorScheduleTableActivity.class);
		// If hospId or deptId is null or not numeric, parsing throws, the catch swallows it and
		// the table screen is not opened.
		try {
			intent.putExtra("hospId", Integer.parseInt(hospId));
			intent.putExtra("deptName", deptName);
			intent.putExtra("hisDeptId", hisDeptId);
			intent.putExtra("deptId", Long.parseLong(deptId));
			intent.putExtra("isNetAppoint", isNetAppoint);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**打开科室简介*/
	private void openDeptIntroduce() {
		// deptDesc is only filled by a successful regTargets response, so before that a tap on the
		// introduction entry does nothing.
		if (!TextUtils.isEmpty(deptDesc)) {
			Intent intent = new Intent(NXDoctorScheduleActivity.this,
					NXDoctorScheduleProfileActivity.class);
			intent.putExtra("dept_introduce", deptDesc);
			startActivity(intent);
		}
	}

	@OnClick({
		R.id.layout_previous,
		R.id.ll_to_hosp,
		R.id.layout_left_arrow,
		R.id.layout_right_arrow,
		R.id.rl_dept_introduce,
		R.id.img_to_schedule_table
	})
	public void OnClickListener(View view) {
		switch(view.getId()) {
		case R.id.img_to_schedule_table:
			openScheduleTable();
			break;
		case R.id.layout_previous:
			this.onBackPressed();
			break;
		case R.id.ll_to_hosp:
			openHospital();
			break;
		case R.id.layout_left_arrow:
			scrollToPrevious();
			break;
		case R.id.layout_right_arrow:
			scrollToNext();
			break;
		case R.id.rl_dept_introduce:
			openDeptIntroduce();
			break;
		}
	}
	
	/**打开具体某个医院*/
	private void openHospital() {
		// The hospital id is stored in preferences before NXHospitalActivity is started; it is
		// skipped when empty, but the extras are still sent.
		if (!TextUtils.isEmpty(hospId))
			NXThriftPrefUtils.putHospId(getApplicationContext(), hospId);

		Intent intent = new Intent(this,
				NXHospitalActivity.class);
		intent.putExtra("hospId", hospId);
		intent.putExtra("hospName", hospName);
		startActivity(intent);
	}
	
    /**
     * 标题月份
     * @param data
     */
	void updateMonthTitle(NXHorizontalCalendarData data) {
		if (data != null) {
			String month = data.getMonthString() + 
					getResources().getString(R.string.month);
			monthView.setText(month);
		}
	}
	
	/**
	 * 请求regTargets api
	 */
    public void callRegTargetsApi(){
		// Paired with hideProgressDialog at the start of the result callback.
		showPleaseWait();
		TaskScheduler.Builder builder=new TaskScheduler.Builder(this,"regTargets",
				new TaskScheduler.OnResultListener(){
					@Override
					public void onResultCreated(TaskScheduler taskScheduler) {
						try {
							// The dialog is hidden before the result is inspected, so it also
							// closes when the result is not a RegTargetsResp or has a bad status.
							hideProgressDialog();
							Object result=taskScheduler.getResult();
							if(result instanceof RegTargetsResp) {
								regTargetsResp=(RegTargetsResp)result;
								RespHeader header=regTargetsResp.getHeader();
								
								// A missing header or a non-zero status returns early, leaving the
								// list, the introduction entry and deptDesc exactly as they were.
								if(header==null||header.getStatus()!=0){
									return;
								}

								
								// The adapter and views are changed only on the UI thread, because
								// this callback is not assumed to run there.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (!TextUtils.isEmpty(regTargetsResp.getDeptDesc())) {
											deptDesc = regTargetsResp.getDeptDesc();
											deptIntroLayout.setVisibility(View.VISIBLE);
										} else {
											deptIntroLayout.setVisibility(View.GONE);
										}

										List<RegTargetDto> targets = regTargetsResp.getRegTargets();
										// A response without a target list is shown as an empty
										// list.
										if (targets == null) {
											targets = new ArrayList<RegTargetDto>();
										}
										// Declared final so the item click listener indexes the
										// same deduplicated list the adapter displays.
										final List<RegTargetDto> uniqueTargets = filterUniqueTargets(targets);
										scheduleAdapter=new NXDoctorScheduleAdapter(NXDoctorScheduleActivity.this,uniqueTargets,fromHosp);
										scheduleList.setAdapter(scheduleAdapter);
										scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
												// Positions past the end of the target list are
												// ignored.
												if (position < uniqueTargets.size()) {
													RegTargetDto regTargetDto = uniqueTargets.get(position);
													if (regTargetDto != null) {

														UmengClickAgentUtil.onEvent(NXDoctorScheduleActivity.this,R.string.choose_doc_list);
														Intent intent = new Intent(NXDoctorScheduleActivity.this,
																NXDoctorTimePointActivity.class);
														intent.putExtra("targetId",
																regTargetDto.getTargetId());
														intent.putExtra("targetType",
																regTargetDto.getTargetType());
														intent.putExtra("docName", regTargetDto.getName());
														// deptId is forwarded as a String, while the
														// schedule table screen receives it parsed as a
														// long.
														intent.putExtra("deptId", String.valueOf(deptId));
														intent.putExtra("hospId", hospId);
														intent.putExtra("docId", regTargetDto.getTargetId());
														intent.putExtra("hospName", hospName);
														intent.putExtra("docName", regTargetDto.getName());
														intent.putExtra("gender", regTargetDto.getGender());
														intent.putExtra("docImg", regTargetDto.getHeaderUrl());
														// selectedDate may be empty here when no calendar
														// day is chosen.
														intent.putExtra(SCHEDULE_DATA,selectedDate);
														intent.putExtra("isNetAppoint",isNetAppoint);
														startActivity(intent);
													}
												}
											}
										});
									}
								});
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
		});
		builder.execute();
    }
	
    /**
     * 网络请求regTarget
     * @return
     */
	public RegTargetsResp regTargets(){
		// Both branches differ only in the last argument: 1 when isNetAppoint is true, otherwise
		// 0. deptId and hospId must parse as int.
		return isNetAppoint ? netService.regTargets(-1, "", Integer.parseInt(deptId),Integer.parseInt(hospId), "",selectedDate,1):
				netService.regTargets(-1, "", Integer.parseInt(deptId),Integer.parseInt(hospId), "",selectedDate,0);
	}

/**
 * 向前滚动
 */
	void scrollToPrevious() {
		// Steps back one week of seven day cells, clamped at the first cell; for example, first
		// visible 10 gives 3, and first visible 4 gives -3, which becomes 0.
		int targetIndex=calendarList.getFirstVisiblePosition()-7;
		if(targetIndex<=0) {
			targetIndex=0;
		}
		calendarList.smoothScrollToPosition(targetIndex);
	}
	
	/**
	 * 初始化数据
	 */
	void init() {
		
		Intent intent = getIntent();
		try {
			hospId = intent.getStringExtra("hospId");
			deptId = intent.getStringExtra("deptId");
			deptName = intent.getStringExtra("deptName");
			hospName = intent.getStringExtra("hospName");
			hisDeptId = intent.getStringExtra("hisDeptId");
			// fromHosp decides below whether the hospital entry is shown.
			fromHosp = intent.getBooleanExtra("fromHosp", false);
			isNetAppoint = intent.getBooleanExtra("isNetAppoint", false);
			logger.d(TAG,"isFromHosp = " + hisDeptId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		if(!fromHosp) {
			hospitalLayout.setVisibility(View.VISIBLE);
		}else {
			hospitalLayout.setVisibility(View.GONE);
		}
		
		bindEmptyView(scheduleList,getString(R.string.no_doctor_schedule));
		//设置title
		titleView.setText(deptName);
		
		calendarUtils =NXCalendarUtils.getInstance();
		calendarDays = new ArrayList<NXHorizontalCalendarData>();
		// Builds cells for today plus the next 27 days: k = 0 is today and k = 27 is the last
		// cell.
		int dayCount = 28;
		for (int k = 0; k < dayCount; k++) {
			NXHorizontalCalendarData newData = new NXHorizontalCalendarData();
			// A fresh "now" is taken on each pass and k days are added to it.
			Calendar now = calendarUtils.now();
			Calendar newCalendar = calendarUtils.addDays(now, k);
			newData.setCalendar(newCalendar);
			// When a date was restored in onCreate, its matching day starts out marked as
			// selected.
			if(!TextUtils.isEmpty(selectedDate)&&newData.getDataYYYYMMddString().equalsIgnoreCase(selectedDate)) {
				newData.setIsSelected(true);
			}
			calendarDays.add(newData);
		}
		calendarAdapter = new NXHorizontalCalendarAdapter(this,calendarDays);
		calendarList.setAdapter(calendarAdapter);
		calendarList.setOnScrollListener(new AbsHListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsHListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsHListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The month title follows the first visible day, so it changes as a month boundary
				// scrolls past.
				if(firstVisibleItem<calendarDays.size()) {
					NXHorizontalCalendarData dayData=calendarDays.get(firstVisibleItem);
					updateMonthTitle(dayData);
				}
				if(firstVisibleItem==0) {
					leftArrow.setVisibility(View.INVISIBLE);
				}else {
					leftArrow.setVisibility(View.VISIBLE);
				}
				// The right arrow hides once the last cell is on screen, and the left arrow hides
				// at cell 0.
				if((firstVisibleItem+visibleItemCount)==totalItemCount) {
					rightArrow.setVisibility(View.INVISIBLE);
				}else {
					rightArrow.setVisibility(View.VISIBLE);
				}
			}

		});
		calendarList.setOnItemClickListener(new com.neusoft.niox.main.common.hlistview.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(com.neusoft.niox.main.common.hlistview.widget.AdapterView<?> parent, View view, int i,
					long id) {
				if(i<calendarDays.size()) {
					NXHorizontalCalendarData dayData=calendarDays.get(i);
					if(dayData==null) {
						return;
					}
					// Selection toggles: tapping the selected day clears it and empties
					// selectedDate, while tapping another day selects it and clears every other
					// cell.
					for(NXHorizontalCalendarData data:calendarDays) {
						if(data.equals(dayData)) {
							if(!dayData.isSelected()) {
								data.setIsSelected(true);
								selectedDate = dayData.getDataYYYYMMddString();
							}else {
								selectedDate = "";
								data.setIsSelected(false);
							}
						}else {
							data.setIsSelected(false);
						}
					}
					calendarAdapter.notifyDataSetChanged();
					// Refetches on every tap, including a deselect, which sends an empty date.
					callRegTargetsApi();
				}
			}

		});
		if(calendarDays.size()>0) {
			updateMonthTitle(calendarDays.get(0));
		}
	}
	
	//向后滚动
	void scrollToNext() {
		// Advances one week past the last visible cell, clamped to the final index; for example,
		// last visible 6 gives 13, and 24 gives 31, which becomes 27.
		int targetIndex=calendarList.getLastVisiblePosition()+7;
		if(targetIndex>=calendarDays.size()-1) {
			targetIndex=calendarDays.size()-1;
		}
		calendarList.smoothScrollToPosition(targetIndex);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_doctor_schedule);
		ViewUtils.inject(NXDoctorScheduleActivity.this);
		// This title is replaced with deptName when init runs.
		titleView.setText(getResources().getString(R.string.appointment));

		//获取日期
		if(savedInstanceState!=null) {
			String date = savedInstanceState.getString(SCHEDULE_DATA);
			if(!TextUtils.isEmpty(date)) {
				selectedDate = date;
			}
		}

		init();
		callRegTargetsApi();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Analytics page end, paired with onPageStart in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_doctor_schedule_activity));
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Per the Android lifecycle this runs after onCreate, so it reassigns selectedDate without
		// re-marking the calendar or repeating the request.
		selectedDate = savedInstanceState.getString(SCHEDULE_DATA);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_doctor_schedule_activity));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored before super so the date survives recreation; onCreate reads it back.
		outState.putString(SCHEDULE_DATA, selectedDate);
		super.onSaveInstanceState(outState);
	}

}
