/*
 * Lets the user pick a medical department from one of three lists, chosen in init from the
 * launching intent's extras. A passed-in department list gives an introduction list, with no
 * network call. An empty hospId fetches common departments and shows a searchable, letter-indexed
 * list that leads to a find-department screen. Any other hospId fetches that hospital's
 * departments: a single letter-indexed list, or a left/right two-level picker when any department
 * has children. Network results arrive on the main thread and are appended to fields that init
 * must allocate first; the show/setup methods then bind adapters, the sidebar, search and click
 * handling.
 */
package com.neusoft.niox.main.hospital.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.citylist.SideBar;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;
import com.neusoft.niox.main.guide.finddepartment.NXFindDepartmentActivity;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.main.hospital.hospintroduce.departmentintroduce.NXDepartmentIntroduceActivity;
import com.neusoft.niox.main.hospital.register.model.DeptsDto;
import com.neusoft.niox.main.hospital.register.model.SortComDeptDto;
import com.neusoft.niox.main.hospital.register.model.SortDeptDto;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.neusoft.niox.utils.Char2Pinyin;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.resp.ComDeptDto;
import com.telralor.api1.tf.resp.Dept;
import com.telralor.api1.tf.resp.DeptDto;
import com.telralor.api1.tf.resp.GetComDeptsResp;
import com.telralor.api1.tf.resp.GetDeptsResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.umeng.analytics.MobclickAgent;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * [科室列表]
 */
public class NXSelectAllDeptActivity extends NXBaseActivity {

	/**
	 * Departments listed in the right pane of the two-level picker; replaced by initRight each
	 * time a left row is chosen.
	 */
	private List<DeptDto> secondStageDepts;
	/**
	 * Top-level departments of the hospital response, set only when at least one of them has child
	 * departments.
	 */
	private List<DeptDto> firstStageDepts;
	
	@ViewInject(R.id.tv_dept)
	private TextView titleText;

	@ViewInject(R.id.rl_no_data)
	private AutoScaleRelativeLayout noDataLayout;
	
	/**
	 * Containers for the single list, the two-level picker and the search bar; each mode makes
	 * visible only the ones it uses.
	 */
	@ViewInject(R.id.ll_single)
	AutoScaleLinearLayout singleLayout;
	@ViewInject(R.id.ll_multi)
	AutoScaleLinearLayout multiLayout;
	@ViewInject(R.id.ll_search)
	AutoScaleLinearLayout searchLayout;

	@ViewInject(R.id.first_stage)
	NXRecyclerView firstStageView;
	
	@ViewInject(R.id.second_stage)
	NXRecyclerView secondStageView;
	
	private LogUtils log = LogUtils.getLog();
	/**
	 * Coordinates taken from the intent, possibly null, and only forwarded to the find-department
	 * screen.
	 */
	private String latitude = null;
	private String longitude = null;

	@ViewInject(R.id.list_department)
	private StickyListHeadersListView deptListView;

	/**
	 * Hospital departments as sortable entries, filled by the flat branch of callGetDeptRespApis
	 * and sorted in place by sortDeptList.
	 */
	private List<SortDeptDto> deptList;

	/**
	 * Common departments as sortable entries, filled by callGetComDeptApis and sorted in place by
	 * sortComDeptList.
	 */
	private List<SortComDeptDto> comDeptList;

	private CharacterParser characterParser;

	public static final int TYPE = 0;
	/**
	 * Extra key under which the department name is sent to the introduction screen.
	 */
	public static final String TITLE = "Title";
	
	@ViewInject(R.id.layout_previous)
	AutoScaleRelativeLayout backLayout;

	@ViewInject(R.id.et_search_dept)
	private NXClearEditText searchEditText;

	/**
	 * An empty or missing value selects common-department mode; otherwise it must parse as an int
	 * for the hospital request.
	 */
	private String hospId;

	private String hospName;

	/**
	 * Introduction entries in the order received, one per received department, with no sorting
	 * applied.
	 */
	private List<DeptsDto> introduceDepts;

	/**
	 * Kept index-aligned with introduceDepts; the introduction click handler reads the id and name
	 * at the clicked position from here. Entries stay in received order.
	 */
	private List<SortComDeptDto> comDeptSortedList;
	
	RightDeptAdapter rightAdapter;
	LeftDeptAdapter leftAdapter;
	
	/**
	 * One slot per first-stage row, filled as rows are bound, so a touch can reset the highlight
	 * of every other bound row.
	 */
	View[] leftItemViews;
	ImageView[] leftArrowViews;
	
	/**
	 * Lets only the first bind of row 0 highlight it as the initial selection; later rebinds of
	 * row 0 leave its look alone.
	 */
	boolean initialSelection = true;
	
	/**
	 * Chooses the second argument of the hospital request (1 or 0) and is forwarded as
	 * isNetAppoint.
	 */
	private boolean netAppoint = false;

	private boolean fromHospIntroduce = false;
	
	/**
	 * true builds the common-department list and false the hospital list. Each branch sorts its
	 * list in place before binding, because the adapter's section lookup for the sidebar walks the
	 * entries in order.
	 */
	private void showDeptList(boolean comDept) {
		if (comDept) {
			sortComDeptList();
			final NXSelectComDeptAdapter adapter = new NXSelectComDeptAdapter(this, comDeptList);
			deptListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			SideBar sidBar = (SideBar) findViewById(R.id.sideBar);
			sidBar.cutHot(null);
			// 设置右侧触摸监听
			sidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

				@Override
				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					// -1 means no entry has that letter, so the list stays where it is.
					if (position != -1) {
						deptListView.setSelection(position);
					}

				}
			});
			sidBar.setVisibility(View.VISIBLE);
			// Filters on substring match against the trimmed search text. For example, "ab" keeps
			// every name containing "ab". While a filter is active the sidebar is hidden; cleared
			// text rebinds the full list and shows the sidebar again.
			searchEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Passes the change on to the field's own onTextChanged handler.
					searchEditText.onTextChanged(s, start, before, count);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// With no loaded departments, typing changes nothing.
					if (comDeptList != null && comDeptList.size() != 0) {
						List<SortComDeptDto> resultList = new ArrayList<SortComDeptDto>();
						for (int i = 0; i < comDeptList.size(); i++) {
							if (comDeptList.get(i).getComDeptName().contains(searchEditText.getText().toString().trim())) {
								resultList.add(comDeptList.get(i));
							}
						}
						log.d("NXSelectAllDeptActivity", resultList.size() + " : size");
						// Matching against an empty string would keep every entry anyway; this
						// branch instead rebinds the full list and restores the sidebar.
						if (!searchEditText.getText().toString().trim().equals("")) {
							final NXSelectComDeptAdapter adapter = new NXSelectComDeptAdapter(
									NXSelectAllDeptActivity.this, resultList);
							deptListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							findViewById(R.id.sideBar).setVisibility(View.GONE);
						} else {
							final NXSelectComDeptAdapter adapter = new NXSelectComDeptAdapter(
									NXSelectAllDeptActivity.this, comDeptList);
							deptListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							findViewById(R.id.sideBar).setVisibility(View.VISIBLE);
						}
					}

				}
			});
			deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					UmengClickAgentUtil.onEvent(NXSelectAllDeptActivity.this, R.string.choose_department_list);
					// Read through the parent so the entry comes from whichever adapter is bound
					// now, full or filtered.
					SortComDeptDto deptName = (SortComDeptDto) parent.getItemAtPosition(position);
					Intent intent = new Intent(NXSelectAllDeptActivity.this, NXFindDepartmentActivity.class);
					// These may be null when the intent carried no coordinates.
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					if (!TextUtils.isEmpty(deptName.getComDeptName())) {
						intent.putExtra("deptName", deptName.getComDeptName());
					}
					if (!TextUtils.isEmpty(deptName.getComDeptId())) {
						intent.putExtra("deptId", deptName.getComDeptId());
					}
					startActivity(intent);

				}
			});
		} else {
			// Same flow as the common branch, over hospital departments; clicks open the doctor
			// schedule instead.
			sortDeptList();
			final NXSelectAllDeptAdapter adapter = new NXSelectAllDeptAdapter(this, deptList);
			deptListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			SideBar sidBar = (SideBar) findViewById(R.id.sideBar);
			sidBar.cutHot(null);
			// 设置右侧触摸监听
			sidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

				@Override
				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						deptListView.setSelection(position);
					}

				}
			});
			sidBar.setVisibility(View.VISIBLE);
			searchEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (deptList != null && deptList.size() != 0) {
						List<SortDeptDto> resultList = new ArrayList<SortDeptDto>();
						for (int i = 0; i < deptList.size(); i++) {
							if (deptList.get(i).getDeptName().contains(searchEditText.getText().toString().trim())) {
								resultList.add(deptList.get(i));
							}
						}
						log.d("NXSelectAllDeptActivity", resultList.size() + " : size");
						if (!searchEditText.getText().toString().trim().equals("")) {
							final NXSelectAllDeptAdapter adapter = new NXSelectAllDeptAdapter(
									NXSelectAllDeptActivity.this, resultList);
							deptListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							findViewById(R.id.sideBar).setVisibility(View.GONE);
						} else {
							final NXSelectAllDeptAdapter adapter = new NXSelectAllDeptAdapter(
									NXSelectAllDeptActivity.this, deptList);
							deptListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							findViewById(R.id.sideBar).setVisibility(View.VISIBLE);
						}
					}

				}
			});
			deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SortDeptDto deptName = (SortDeptDto) parent.getItemAtPosition(position);
					UmengClickAgentUtil.onEvent(NXSelectAllDeptActivity.this, R.string.choose_department_list);
					Intent intent = new Intent(NXSelectAllDeptActivity.this, NXDoctorScheduleActivity.class);
					if (!TextUtils.isEmpty(deptName.getDeptName())) {
						intent.putExtra("deptName", deptName.getDeptName());
					}
					// Concatenating with "" turns the ids into Strings, so the receiving screen
					// must read them as string extras.
					intent.putExtra("deptId", "" + deptName.getDeptId());
					intent.putExtra("hospId", "" + deptName.getHospId());

					intent.putExtra("hisDeptId", "" + deptName.getHisDeptId());
					if (!TextUtils.isEmpty(hospName)) {
						intent.putExtra("hospName", hospName);
					}
					intent.putExtra("isNetAppoint", netAppoint);
					// Passes through the fromHosp flag this activity was launched with, defaulting
					// to false.
					intent.putExtra("fromHosp",getIntent().getBooleanExtra("fromHosp",false));
					log.d("NXSelectAllDeptActivity", "deptId:" + deptName.getDeptId() + " : hospId:"
							+ deptName.getHospId() + " : in NXSelectAllDeptActivity in setpage : "+hospName);
					startActivity(intent);
				}
			});
		}
	}

	private List<Dept> receivedDepts = null;

	/**
	 * Builds the introduction lists from the passed-in departments. Every received department adds
	 * exactly one entry to both lists, even with an empty name, which keeps the two lists
	 * index-aligned. The sort letter is the upper-cased first letter of the pinyin of the name's
	 * first character: a first syllable starting with 'n' gives "N", and anything outside A–Z
	 * gives "#".
	 */
	private void fillIntroduceDepts() {
		try {
			// No department list in the intent means nothing is shown.
			if (receivedDepts == null) {
				return;
			}
		} catch (Exception e) {
			log.e("NXSelectAllDeptActivity", "onNext, Error", e);
			return;
		}
		try {
			singleLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);

			for (int i = 0; i < receivedDepts.size(); i++) {
				DeptsDto deptsDto = new DeptsDto();
				SortComDeptDto sortComDeptDto = new SortComDeptDto();
				String name = receivedDepts.get(i).getDeptName();
				if (!TextUtils.isEmpty(name)) {
					String pinyin = Char2Pinyin.str2Pinyin(name.charAt(0));
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						deptsDto.setSortLetters(sortString.toUpperCase());
					} else {
						deptsDto.setSortLetters("#");
					}
					sortComDeptDto.setComDeptName(name);
					try {
						sortComDeptDto.setComDeptId(String.valueOf(receivedDepts.get(i).getDeptId()));
					} catch (Exception e) {
						e.printStackTrace();
					}

					deptsDto.setDeptName(name);
				} else {
					// An unnamed department still gets a "#" entry here, but its common-department
					// entry keeps no name and no id.
					deptsDto.setSortLetters("#");
				}
				if (receivedDepts.get(i).isSetDeptId()) {
					deptsDto.setDeptId(receivedDepts.get(i).getDeptId());
				}

				comDeptSortedList.add(sortComDeptDto);
				introduceDepts.add(deptsDto);
			}
			// An empty result leaves the single layout visible with no adapter bound.
			if (introduceDepts != null && introduceDepts.size() != 0) {
				setupIntroduceList();
			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * The lists are allocated before any request starts because the network callbacks append to
	 * them. Introduction mode wins over the hospId check, and only common-department mode keeps
	 * the search bar visible.
	 */
	private void init() {
		try{
		comDeptList = new ArrayList<SortComDeptDto>();
		deptList = new ArrayList<SortDeptDto>();
		introduceDepts = new ArrayList<DeptsDto>();
		comDeptSortedList = new ArrayList<SortComDeptDto>();
		characterParser = CharacterParser.getInstance();
		Intent intent = getIntent();
		
		if (intent != null) {
			// Unchecked cast of the serialized extra; a missing extra gives null, which
			// fillIntroduceDepts treats as nothing to show.
			receivedDepts = (List<Dept>) intent.getSerializableExtra("dto");
			hospId = intent.getStringExtra("hospId");
			hospName = intent.getStringExtra("hospName");
			latitude = intent.getStringExtra("latitude");
			longitude = intent.getStringExtra("longitude");
			netAppoint = intent.getBooleanExtra("isNetAppoint", false);
			fromHospIntroduce = intent.getBooleanExtra("isFromHospIntroduce", false);

		}
			if(fromHospIntroduce) {
				fillIntroduceDepts();
				titleText.setText(getString(R.string.department_introduce));
				searchLayout.setVisibility(View.GONE);
			}else if (TextUtils.isEmpty(hospId)) {
				callGetComDeptApis();
				titleText.setText(getString(R.string.find_dept));
			} else {
				callGetDeptRespApis();
				titleText.setText(getString(R.string.deptlist));
				searchLayout.setVisibility(View.GONE);
			}
			// Only the first back click in each 500 ms window finishes the activity; the
			// subscription ends with the activity lifecycle.
			RxView.clicks(backLayout)
			.throttleFirst(500, TimeUnit.MILLISECONDS)//在onclick中添加防止暴力点击
			.compose(bindToLifecycle())
			.subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					finish();
				}});

		}
		catch(Exception e){
			log.e("NXSelectAllDeptActivity","init of Activity, Error",e);
		}
	}

	/**
	 * Binds the introduction list with the same sidebar jump and search wiring as showDeptList.
	 * Its search bar is hidden by init in this mode.
	 */
	private void setupIntroduceList() {
		final NXSelectDepartmentAdapter adapter2 = new NXSelectDepartmentAdapter(this, introduceDepts);
		deptListView.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
		SideBar sidBar = (SideBar) findViewById(R.id.sideBar);
		sidBar.cutHot(null);
		// 设置右侧触摸监听
		sidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter2.getPositionForSection(s.charAt(0));
				if (position != -1) {
					deptListView.setSelection(position);
				}

			}
		});
		sidBar.setVisibility(View.VISIBLE);
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (introduceDepts != null && introduceDepts.size() != 0) {
					List<DeptsDto> resultList = new ArrayList<DeptsDto>();
					for (int i = 0; i < introduceDepts.size(); i++) {
						if (deptList.get(i).getDeptName().contains(searchEditText.getText().toString().trim())) {
							resultList.add(introduceDepts.get(i));
						}
					}
					log.d("NXSelectAllDeptActivity", resultList.size() + " : size");
					if (!searchEditText.getText().toString().trim().equals("")) {
						final NXSelectDepartmentAdapter adapter = new NXSelectDepartmentAdapter(
								NXSelectAllDeptActivity.this, resultList);
						deptListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						findViewById(R.id.sideBar).setVisibility(View.GONE);
					} else {
						final NXSelectDepartmentAdapter adapter = new NXSelectDepartmentAdapter(
								NXSelectAllDeptActivity.this, introduceDepts);
						deptListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						findViewById(R.id.sideBar).setVisibility(View.VISIBLE);
					}
				}

			}
		});
		// Looks up the clicked position in comDeptSortedList, which follows the unsorted received
		// order of introduceDepts.
		deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent = new Intent(NXSelectAllDeptActivity.this, NXDepartmentIntroduceActivity.class);
					// A missing or non-numeric id makes Long.valueOf throw; the catch prints it
					// and nothing opens.
					intent.putExtra("deptId", Long.valueOf(comDeptSortedList.get(position).getComDeptId()));
					intent.putExtra(TITLE, comDeptSortedList.get(position).getComDeptName());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Sorts comDeptList in place: "#" entries first, then by letter. Collections.sort is stable,
	 * so entries with equal letters keep their received order. Every entry built in this class
	 * gets a sort letter, so getSortLetters is not null here.
	 */
	private void sortComDeptList() {
		// 根据a-z进行排序源数据
		Collections.sort(comDeptList, new Comparator<SortComDeptDto>() {
			@Override
			public int compare(SortComDeptDto o1, SortComDeptDto o2) {
				// Entries with "#" sort before letters. Two "#" entries compare as equal.
				if (o1.getSortLetters().equals("#")) {
					return o2.getSortLetters().equals("#") ? 0 : -1;
				} else if (o2.getSortLetters().equals("#")) {
					return 1;
				} else {
					return o1.getSortLetters().compareTo(o2.getSortLetters());
				}
			}
		});
	}

	/**
	 * Sorts deptList in place with the same stable ordering; every hospital entry built here gets
	 * a sort letter.
	 */
	private void sortDeptList() {
		// 根据a-z进行排序源数据
		Collections.sort(deptList, new Comparator<SortDeptDto>() {
			@Override
			public int compare(SortDeptDto o1, SortDeptDto o2) {
				// Same ordering as sortComDeptList: "#" first, then A–Z; two "#" entries compare
				// as equal.
				if (o1.getSortLetters().equals("#")) {
					return o2.getSortLetters().equals("#") ? 0 : -1;
				} else if (o2.getSortLetters().equals("#")) {
					return 1;
				} else {
					return o1.getSortLetters().compareTo(o2.getSortLetters());
				}
			}
		});
	}

	/**
	 * 执行网络科室接口
	 */
	public void callGetComDeptApis() {
		// The single-list layout is shown before the response arrives, so it stays empty on
		// failure.
		singleLayout.setVisibility(View.VISIBLE);
		// The request runs on an io thread and the result is delivered on the main thread, where
		// the views and lists are touched. bindToLifecycle drops delivery once the activity ends.
		Observable.create(new Observable.OnSubscribe<GetComDeptsResp>() {
			@Override
			public void call(Subscriber<? super GetComDeptsResp> subscriber) {
				try {
					// 执行接口
					if (!subscriber.isUnsubscribed()) {
						subscriber.onNext(netService.getComDepts(true, 0));
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.compose(bindToLifecycle())
		.subscribe(new Subscriber<GetComDeptsResp>() {
			@Override
			public void onCompleted() {
				hideProgressDialog();
			}

			@Override
			public void onError(Throwable e) {
				// On error the dialog is hidden and nothing else is shown.
				hideProgressDialog();
			}

			@Override
			public void onNext(GetComDeptsResp getComDeptsResp) {
					try {
						List<ComDeptDto> comDeptDtos = getComDeptsResp.getComDepts();
						for (int i = 0; i < getComDeptsResp.getComDepts().size(); i++) {
							SortComDeptDto sortComDeptDto = new SortComDeptDto();
							String name = comDeptDtos.get(i).getComDeptName();
							if (!TextUtils.isEmpty(name)) {
								String pinyin = characterParser.getSelling(name);
								String sortString = pinyin.substring(0, 1).toUpperCase();

								// 正则表达式，判断首字母是否是英文字母
								if (sortString.matches("[A-Z]")) {
									sortComDeptDto.setSortLetters(sortString.toUpperCase());
								} else {
									sortComDeptDto.setSortLetters("#");
								}
								sortComDeptDto.setComDeptName(name);
							} else {
								sortComDeptDto.setSortLetters("#");
							}
							if (!TextUtils.isEmpty(comDeptDtos.get(i).getComDeptId())) {
								sortComDeptDto.setComDeptId(comDeptDtos.get(i).getComDeptId());
							}
							if (!TextUtils.isEmpty(comDeptDtos.get(i).getComDeptDesc())) {
								sortComDeptDto.setNotice(comDeptDtos.get(i).getComDeptDesc());
							}
							comDeptList.add(sortComDeptDto);
						}
						if (comDeptList != null && comDeptList.size() != 0) {
							showDeptList(true);
						}
					} catch (Exception e) {
					}

			}
		});
	}

	/**
	 * 执行医院科室接口
	 */
	public void callGetDeptRespApis() {
		// Requests the hospital's departments on an io thread. A hospId that is not an int makes
		// parseInt throw, which reaches onError, so only the dialog is hidden.
		Observable.create(new Observable.OnSubscribe<GetDeptsResp>() {
			@Override
			public void call(Subscriber<? super GetDeptsResp> subscriber) {
				try {
					// 执行接口
					if (!subscriber.isUnsubscribed()) {
						subscriber.onNext(netAppoint ? netService.getDepts(Integer.parseInt(hospId) ,1) : netService.getDepts(Integer.parseInt(hospId) ,0));
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.compose(bindToLifecycle())
		.subscribe(new Subscriber<GetDeptsResp>() {
			@Override
			public void onCompleted() {
				hideProgressDialog();
			}

			@Override
			public void onError(Throwable e) {
				hideProgressDialog();
			}

			@Override
			public void onNext(GetDeptsResp resp) {
				try {
					// A missing header or any status other than 0 ends handling without showing
					// anything.
					if (resp.getHeader() == null || resp.getHeader().getStatus() != 0) {
						return;
					}
					if (resp.getDepts() == null) {
						return;
					}
				} catch (Exception e) {
					log.e("NXSelectAllDeptActivity", "onNext, Error", e);
					return;
				}
				
				try {
					List<DeptDto> deptDtos = resp.getDepts();
					Boolean flag = false;
					// One department with children is enough to show the two-level picker for the
					// whole response.
					for(DeptDto deptDto: deptDtos){
						if(deptDto.getChildDepts() != null && deptDto.getChildDepts().size() != 0){
							flag = true;
						}
					}
					
					if(flag){
						multiLayout.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
						firstStageDepts = deptDtos;
						
						firstStageView.setLayoutManager(new LinearLayoutManager(NXSelectAllDeptActivity.this));
						secondStageView.setLayoutManager(new LinearLayoutManager(NXSelectAllDeptActivity.this));

						// Sized to the first-stage list so each left row has a slot when it is
						// bound.
						leftItemViews = new View[firstStageDepts.size()];
						leftArrowViews = new ImageView[firstStageDepts.size()];
						
						leftAdapter = new LeftDeptAdapter();
						firstStageView.setAdapter(leftAdapter);
						
						// Shows the first department's children at the start, matching the
						// highlight set on row 0. The list here has at least one element, since
						// the flag was set.
						initRight(0);
					}else{
						// No department has children, so the flat, letter-indexed list is used; an
						// empty response adds nothing and shows nothing.
						singleLayout.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
						for (int i = 0; i < resp.getDepts().size(); i++) {
							SortDeptDto sortDeptDto = new SortDeptDto();
							String name = deptDtos.get(i).getDeptName();
							if (!TextUtils.isEmpty(name)) {
								String pinyin = Char2Pinyin.str2Pinyin(name.charAt(0));
								String sortString = pinyin.substring(0, 1).toUpperCase();
								// 正则表达式，判断首字母是否是英文字母
								if (sortString.matches("[A-Z]")) {
									sortDeptDto.setSortLetters(sortString.toUpperCase());
								} else {
									sortDeptDto.setSortLetters("#");
								}
								sortDeptDto.setDeptName(name);
							} else {
								sortDeptDto.setSortLetters("#");
							}
							if (deptDtos.get(i).isSetDeptId()) {
								sortDeptDto.setDeptId(deptDtos.get(i).getDeptId());
							}
							if (!TextUtils.isEmpty(deptDtos.get(i).getNotice())) {
								sortDeptDto.setNotice(deptDtos.get(i).getNotice());
							}
							if (deptDtos.get(i).isSetHospId()) {
								sortDeptDto.setHospId(deptDtos.get(i).getHospId());
							}
							if (deptDtos.get(i).isSetHisDeptId()) {
								sortDeptDto.setHisDeptId(deptDtos.get(i).getHisDeptId());
								log.d("NXSelectAllDeptActivity", deptDtos.get(i).getHisDeptId());
							}
							deptList.add(sortDeptDto);
						}
						if (deptList != null && deptList.size() != 0) {
							showDeptList(false);
						}
					}
				} catch (Exception e) {
				}

			}
		});
	}
	
	/**
	 * Fills the right pane for the first-stage department at index i. A department without
	 * children is shown as a one-entry list of itself, so it can still be picked as a leaf. A new
	 * adapter is set on each call rather than notifying the old one.
	 */
	public void initRight(final int i){
		if(firstStageDepts.get(i).getChildDepts() != null && firstStageDepts.get(i).getChildDepts().size() > 0){
			secondStageDepts = firstStageDepts.get(i).getChildDepts();
		}else{
			secondStageDepts = new ArrayList<DeptDto>();
			secondStageDepts.add(firstStageDepts.get(i));
		}
		
		rightAdapter = new RightDeptAdapter();
		secondStageView.setAdapter(rightAdapter);
	}

	// 二级科室adapt
	class RightDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
			View view = LayoutInflater.from(NXSelectAllDeptActivity.this).inflate(
					R.layout.item_dept_multi,
					parent,
					false);
			return new RightDeptViewHolder(view);
		}

		/**
		 * Tapping a name opens the doctor schedule when the department has no children. Otherwise
		 * it opens the third-level screen and passes the children as a Serializable list, so the
		 * runtime list must be serializable for the intent.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			RightDeptViewHolder viewHolder = (RightDeptViewHolder) holder;
			viewHolder.nameText.setText(secondStageDepts.get(position).getDeptName());
			viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(secondStageDepts.get(position).getChildDepts() == null || secondStageDepts.get(position).getChildDepts().size() == 0){
						DeptDto dept = secondStageDepts.get(position);
						Intent intent = new Intent(NXSelectAllDeptActivity.this, NXDoctorScheduleActivity.class);
						if (!TextUtils.isEmpty(dept.getDeptName())) {
							intent.putExtra("deptName", dept.getDeptName());
						}
						// Ids are sent as Strings, the same as in the flat list's click handler.
						intent.putExtra("deptId", "" + dept.getDeptId());
						intent.putExtra("hospId", "" + dept.getHospId());

						intent.putExtra("hisDeptId", "" + dept.getHisDeptId());
						intent.putExtra("isNetAppoint", netAppoint);

						if (!TextUtils.isEmpty(hospName)) {
							intent.putExtra("hospName", hospName);
						}
						intent.putExtra("fromHosp", getIntent().getBooleanExtra("fromHosp", false));

						log.d("NXSelectAllDeptActivity", "deptid:" + dept.getDeptId() + " : hospId:" + dept.getHospId() + " : in NXSelectAllDeptActivity in setpage : "+hospName);
						startActivity(intent);
					}else{
						Intent intent = new Intent(NXSelectAllDeptActivity.this, NXSelectAllDeptTripActivity.class);
						DeptDto dept = secondStageDepts.get(position);
						if (!TextUtils.isEmpty(dept.getDeptName())) {
							intent.putExtra("deptName", dept.getDeptName());
						}
						intent.putExtra("deptId", "" + dept.getDeptId());
						intent.putExtra("hospId", "" + dept.getHospId());
						intent.putExtra("isNetAppoint", netAppoint);

						if (!TextUtils.isEmpty(hospName)) {
							intent.putExtra("hospName", hospName);
						}
						// The children go through the intent under third_dept for the next screen
						// to list.
						intent.putExtra("third_dept", (Serializable)secondStageDepts.get(position).getChildDepts());
						startActivity(intent);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return secondStageDepts.size();
		}
		
		class RightDeptViewHolder extends RecyclerView.ViewHolder {
			TextView nameText;

			public RightDeptViewHolder(View view) {
				super(view);
				nameText = (TextView) view.findViewById(R.id.dept_name);
			}

		}
	}
	
	//一级科室Adapter
	class LeftDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
			View view = LayoutInflater.from(NXSelectAllDeptActivity.this).inflate(
					R.layout.item_dept_multi_left,
					parent,
					false);
			return new LeftDeptViewHolder(view);
		}
		
		/**
		 * Records each bound row's views by position, then sets a touch listener that selects the
		 * row. It refills the right pane, highlights this row, and resets every other recorded
		 * row.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
			final LeftDeptViewHolder viewHolder = (LeftDeptViewHolder) holder;
			viewHolder.nameText.setText(firstStageDepts.get(position).getDeptName());
			
			leftItemViews[position] = viewHolder.itemView;
			leftArrowViews[position] = viewHolder.arrowView;
			
			// Initial highlight for row 0, applied only once, matching initRight(0).
			if(position == 0 && initialSelection){
				viewHolder.itemView.setBackgroundColor(Color.WHITE);
				viewHolder.arrowView.setVisibility(View.VISIBLE);
				initialSelection = false;
			}
			
			viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Runs for every touch event on the row, such as down, move and up, so the
					// right adapter can be rebuilt several times per gesture.
					initRight(position);
					viewHolder.itemView.setBackgroundColor(Color.WHITE);
					viewHolder.arrowView.setVisibility(View.VISIBLE);
					
					 // Arrays hold one slot per first-stage row but are filled only in
					 // onBindViewHolder, so a row never bound yet has null entries here; those
					 // entries are skipped.
					 for(int i=0;i<firstStageDepts.size();i++){
						 if(i!= position && leftArrowViews[i] != null && leftItemViews[i] != null){
							 leftArrowViews[i].setVisibility(View.INVISIBLE);
							 leftItemViews[i].setBackgroundColor(getResources().getColor(R.color.background_divider_color));
						 }
					 }
					
					// Returning false leaves the event unconsumed, so the RecyclerView can still
					// scroll and handle it.
					return false;
				}
			});
		}

		@Override
		public int getItemCount() {
			return firstStageDepts.size();
		}

		class LeftDeptViewHolder extends RecyclerView.ViewHolder {
			TextView nameText;
			ImageView arrowView;
			
			/**
			 * Same view as the base ViewHolder's itemView, held in its own field.
			 */
			View itemView;
			public LeftDeptViewHolder(View view) {
				super(view);
				nameText = (TextView) view.findViewById(R.id.dept_name);
				arrowView = (ImageView) view.findViewById(R.id.st);
				itemView = view;
			}

		}
	}

	/**
	 * ViewUtils.inject must run after setContentView so the annotated fields find their views;
	 * init relies on those fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_alldept);
		ViewUtils.inject(this);
		try {
			init();
		} catch (Exception localException) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page under the same name used when it started in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_select_all_dept_activity));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics page that onPause ends.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_select_all_dept_activity));
	}
}
