/*
 * Lists hospitals where the user can bind a card, sorted by the first letter of each name's
 * pinyin, and opens a follow-on screen for the tapped hospital. onCreate injects the views and
 * runs init, which reads patientId and mode from the intent, decides from the saved city whether
 * to fetch all hospitals or one city's, and calls callApi. callApi schedules a task labelled
 * "getHosps"; getHosps picks the request from showAllHosps, and the result listener rebuilds the
 * shared hosps list on the UI thread before binding a new adapter and the letter bar. The search
 * box filters hosps by name into a temporary list. The letter bar jumps within the adapter from
 * the last load, and results from the opened screen are passed back to the caller.
 */
package com.neusoft.niox.main.user.selectbindcardhosp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.citylist.SideBar;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.Char2Pinyin;
import com.telralor.api1.tf.resp.GetHospsResp;
import com.telralor.api1.tf.resp.HospDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NXSelectBindCardHospActivity extends NXBaseActivity {

	private LogUtils log = LogUtils.getLog();

	/**
	 * Holds the most recently created instance; onCreate assigns it and nothing here clears it.
	 */
	public static NXSelectBindCardHospActivity nxSelectBindCardHospActivity;

	@ViewInject(R.id.tv_more)
	private TextView moreView;

	@ViewInject(R.id.et_select_hospital)
	private NXClearEditText searchEdit;

	@ViewInject(R.id.have_no_hosp)
	private TextView noHospView;

	@ViewInject(R.id.lv_select_hosp)
	private StickyListHeadersListView hospListView;

	/**
	 * Read from preferences in init; getHosps sends it as the city filter unless showAllHosps is
	 * set.
	 */
	private String cityName;

	/**
	 * When true, getHosps asks for hospitals with a null city, and a successful load hides the
	 * "more" link; init and showAllHospsAndReload set it.
	 */
	private boolean showAllHosps = false;

	/**
	 * Adapter from the last non-empty load; the letter bar looks up positions through it, while
	 * search results get their own adapters that are not kept here.
	 */
	private NXSelectBindMedHospAdapter adapter;
	/**
	 * Shared list: callApi clears and refills it on the UI thread, the search watcher reads it,
	 * and the adapter built from it holds this same list.
	 */
	private List<SortHospDto> hosps;

	private String patientName;

	/**
	 * Stays -1 unless the intent carries a long "patientId", which is narrowed to int.
	 */
	private int patientId = -1;

	/**
	 * Chooses the target of a tap: 1 opens the bind-card screen, 2 the in-hospital card screen,
	 * and any other value makes taps do nothing.
	 */
	private int mode = -1;

	@ViewInject(R.id.sideBar)
	private SideBar sideBar;

	/**
	 * "More" reloads the list without the city filter; the back row returns
	 * BACK_FROM_BIND_CARD_HOSP_CODE and closes the screen.
	 */
	@OnClick({ R.id.layout_previous, R.id.tv_more })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more:

			showAllHospsAndReload();

			break;
		case R.id.layout_previous:

			setResult(ActivityResultCode.BACK_FROM_BIND_CARD_HOSP_CODE);
			finish();

			break;

		}
	}


	/**
	 * A bind-success code or RESULT_OK from the opened screen is reported upward as
	 * BIND_CARD_RESULT_CODE_SUCCESS and this screen closes; any other result leaves it open, and
	 * requestCode is not checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS == resultCode) {
			setResult(ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS);
			finish();
		} else if (RESULT_OK == resultCode) {
			setResult(ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS);
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// setResult is called before super.onBackPressed, the same 12 result the back row returns.
		setResult(ActivityResultCode.BACK_FROM_BIND_CARD_HOSP_CODE);
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bind_card_hosp);
		// Must run after setContentView so the @ViewInject fields resolve, and before init uses
		// them.
		ViewUtils.inject(this);

		nxSelectBindCardHospActivity = this;

		init();

	}

	void showAllHospsAndReload() {
		// The flag is set before callApi so getHosps drops the city filter, and the successful
		// load then hides the "more" link.
		showAllHosps = true;
		callApi();
	}

	/**
	 * Sorts "#" entries ahead of lettered ones, then sorts by letter; two "#" entries compare as
	 * equal.
	 */
	private void sortHosps() {
		Collections.sort(hosps, new Comparator<SortHospDto>() {
			@Override
			public int compare(SortHospDto lhs, SortHospDto rhs) {

				if (lhs.getSortLetters().equals("#")) {
					return rhs.getSortLetters().equals("#") ? 0 : -1;
				} else {
					if (rhs.getSortLetters().equals("#")) {
						return 1;
					} else {
						// Lettered entries compare as strings, so single uppercase letters order
						// from A to Z.
						return lhs.getSortLetters().compareTo(
								rhs.getSortLetters());

					}
				}
			}
		});
	}

	void init() {
		try {


			// Jumps the list to the first entry whose sort letter matches the touched letter;
			// does nothing before a load succeeded, as adapter exists only after one.
			sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					if (adapter == null) {
						return;
					}
					// The touched letter's char code is matched against each entry's sort letter,
					// so touching "B" selects the first B entry; -1 means no entry has that letter
					// and the list stays put.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						hospListView.setSelection(position);
					}
				}
			});

			Intent intent = getIntent();

			if (intent != null) {
				// The extra is read as a long and cast, which keeps only its low 32 bits.
				patientId = (int) intent.getLongExtra("patientId", -1);
			}

			if (intent != null) {
				mode = intent.getIntExtra("mode", -1);

				// The patient name is read only in mode 2, the only branch that sends it on.
				if (2 == mode) {
					patientName = intent.getStringExtra("patientName");
				}
			}

			hospListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Taken from whichever adapter is set, so after a search the position refers
					// to the filtered list.
					SortHospDto hosp = (SortHospDto) parent
							.getItemAtPosition(position);
					if (1 == mode) {
						Intent intent = new Intent(
								NXSelectBindCardHospActivity.this,
								NXBindMedCardActivity.class);
						intent.setClass(NXSelectBindCardHospActivity.this,
								NXBindMedCardActivity.class);

						if (hosp != null) {
							if (!TextUtils.isEmpty(hosp.getHospId())) {
								log.d("NXSelectBindCardHospActivity",
										hosp.getHospId()
												+ " :hospId in NXMyMedCardsActivity");
								// The id string is parsed to an int; a non-numeric id throws
								// NumberFormatException here, and this listener runs after init
								// has returned.
								intent.putExtra("hospId",
										Integer.parseInt(hosp.getHospId()));
							}
						}

						intent.putExtra("patientId", patientId);
						if (hosp != null) {
							// Only a hospital whose opened value is "1" starts the bind screen,
							// with request code 0; taps on other hospitals do nothing.
							if (hosp.getOpened().equals("1")) {
								startActivityForResult(intent, 0);
							}
						}
					}
					else if (2 == mode) {
						Intent intent = new Intent(NXSelectBindCardHospActivity.this,
								NXInHospitalCardActivity.class);

						if (hosp != null) {
							if (!TextUtils.isEmpty(hosp.getHospId())) {
								intent.putExtra("keyHospId",
										Integer.parseInt(hosp.getHospId()));
							}

							if (hosp != null) {
								if (!TextUtils.isEmpty(hosp.getName())) {
									intent.putExtra("keyHospName",
											hosp.getName());
								}
							}
						}

						if (!TextUtils.isEmpty(patientName)) {
							intent.putExtra("keyPatientName", patientName);
						}

						// Sent boxed as a Long under "keyPatientId", unlike the int "patientId"
						// extra used in mode 1.
						intent.putExtra("keyPatientId", Long.valueOf(patientId));
						intent.putExtra("MODE", mode);

						if (hosp != null) {
							if (hosp.getOpened().equals("1")) {
								startActivityForResult(intent, 0);
							}
						}
					}
				}
			});
			CharacterParser.getInstance();

			hosps = new ArrayList<SortHospDto>();

			// An empty city, or one equal to the hosps_all string, selects all hospitals; any
			// other city filters the request.
			cityName = NXThriftPrefUtils.getCityName(getApplicationContext());

			if (!TextUtils.isEmpty(cityName)) {
				if (cityName.equals(getString(R.string.hosps_all))) {
					showAllHosps = true;
				} else {
					showAllHosps = false;
				}
			} else {
				showAllHosps = true;
			}

			// The first load starts before the search watcher is attached.
			callApi();

			searchEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					searchEdit.onTextChanged(s, start, before, count);
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Keeps entries whose name contains the trimmed query as a plain, case-sensitive
				// substring, in the existing sorted order; a non-empty query shows only those with
				// the letter bar hidden, and an empty query restores the full list with the bar
				// shown.
				public void afterTextChanged(Editable s) {
					if (hosps != null) {
						List<SortHospDto> hospTemp = new ArrayList<SortHospDto>();

						for (int index = 0; index < hosps.size(); index++) {

							String tempName = hosps.get(index).getName();
							if (tempName.contains(searchEdit.getText()
									.toString().trim())) {
								hospTemp.add(hosps.get(index));
							}
						}
						if (!searchEdit.getText().toString().trim()
								.equals("")) {
							NXSelectBindMedHospAdapter hosptal = new NXSelectBindMedHospAdapter(
									NXSelectBindCardHospActivity.this,
									hospTemp, hospListView, patientId);
							hospListView.setAdapter(hosptal);
							SideBar sideBar = (SideBar) NXSelectBindCardHospActivity.this
									.findViewById(R.id.sideBar);
							sideBar.setVisibility(View.GONE);
							sideBar.setListView(hospListView);
							hosptal.notifyDataSetChanged();
						} else {
							NXSelectBindMedHospAdapter hosptal = new NXSelectBindMedHospAdapter(
									NXSelectBindCardHospActivity.this, hosps,
									hospListView, patientId);
							hospListView.setAdapter(hosptal);
							SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
							sideBar.setVisibility(View.VISIBLE);
							sideBar.setListView(hospListView);
							hosptal.notifyDataSetChanged();
						}
					}

				}
			});

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Uses the same title as onResume so the analytics page start and end calls pair up.
		String title = getString(R.string.nx_select_bind_card_hosp_activity);
		MobclickAgent.onPageEnd(title);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		String title = getString(R.string.nx_select_bind_card_hosp_activity);
		MobclickAgent.onPageStart(title);

	}

	public void callApi() {
		// The wait dialog is hidden at the end of the result listener for every result, including
		// failed ones.
		showPleaseWait();
		TaskScheduler task = new TaskScheduler.Builder(
				NXSelectBindCardHospActivity.this, "getHosps",
				new TaskScheduler.OnResultListener() {
					@Override
					public void onResultCreated(TaskScheduler scheduler) {
						Object result = scheduler.getResult();
						// A result that is not a GetHospsResp, has no header or has a non-zero
						// status changes nothing, and the previous list stays on screen.
						if (result instanceof GetHospsResp) {
							final GetHospsResp getHospsResp = (GetHospsResp) result;
							if (getHospsResp.getHeader() != null) {
								int resultCode = getHospsResp.getHeader()
										.getStatus();
								if (resultCode == 0) {
									// All changes to hosps and the views run inside runOnUiThread.
									runOnUiThread(new Runnable() {
										public void run() {


											// The "more" link stays visible only while the list is
											// filtered by city.
											if (showAllHosps) {

												moreView.setVisibility(View.GONE);

											} else {
												moreView.setVisibility(View.VISIBLE);
											}

											if (hosps != null) {
												if (hosps.size() > 0) {
													// Cleared in place so an existing adapter, which
													// holds this same list, sees the new content.
													hosps.clear();
												}
											}

											if (getHospsResp.getHosps() != null) {

												for (HospDto hosp : getHospsResp
														.getHosps()) {
													// Only non-empty fields are copied, so absent values
													// stay null on the row.
													SortHospDto sortHosp = new SortHospDto();

													if (!TextUtils.isEmpty(hosp.getHospLogo())) {
														sortHosp.setHospLogo(hosp
																.getHospLogo());
													}

													if (!TextUtils
															.isEmpty(hosp
																	.getName())) {
														sortHosp.setName(hosp
																.getName());

														// The sort letter is the uppercased first letter of
														// the pinyin of the name's first character; a result
														// outside A–Z, or an empty name, gives "#".
														String pinyinName = Char2Pinyin
																.str2Pinyin(hosp
																		.getName()
																		.charAt(0));
														String sortstring = pinyinName
																.substring(
																		0, 1)
																.toUpperCase();
														if (sortstring
																.matches("[A-Z]")) {
															sortHosp.setSortLetters(sortstring
																	.toUpperCase());
														} else {
															sortHosp.setSortLetters("#");
														}
													} else {
														sortHosp.setSortLetters("#");
													}

													if (!TextUtils
															.isEmpty(hosp
																	.getHospId())) {
														sortHosp.setHospId(hosp
																.getHospId());
													}

													if (!TextUtils
															.isEmpty(hosp
																	.getImgUrl())) {
														sortHosp.setImgUrl(hosp
																.getImgUrl());
													}


													if (!TextUtils
															.isEmpty(hosp
																	.getLevel())) {
														sortHosp.setLevel(hosp
																.getLevel());
													}

													if (!TextUtils
															.isEmpty(hosp
																	.getOpened())) {
														sortHosp.setOpened(hosp
																.getOpened());
													}

													if (!TextUtils
															.isEmpty(hosp
																	.getRemark())) {
														sortHosp.setRemark(hosp
																.getRemark());
													}

													if (!TextUtils
															.isEmpty(hosp
																	.getServiceCode())) {
														sortHosp.setServiceCode(hosp
																.getServiceCode());
													}

													hosps.add(sortHosp);
												}

												if (hosps != null
														&& hosps.size() > 0) {
													noHospView
															.setVisibility(View.GONE);
													// Sorted before the adapter is built, because the
													// adapter computes its section positions in its
													// constructor.
													sortHosps();

													// The bar is hidden while the adapter is swapped and
													// shown again once it is bound to the list.
													sideBar.setVisibility(View.GONE);

													adapter = new NXSelectBindMedHospAdapter(
															NXSelectBindCardHospActivity.this,
															hosps,
															hospListView,
															patientId);
													hospListView
															.setAdapter(adapter);
													sideBar.setListView(hospListView);
													sideBar.setVisibility(View.VISIBLE);

												} else {
													// With nothing loaded, the old adapter is notified
													// so it redraws the cleared list, and the "no
													// hospital" text is shown.
													log.d("NXSelectBindCardHospActivity",
															"have no hosp ");
													if (adapter != null) {
														adapter.notifyDataSetChanged();
													}
													noHospView
															.setVisibility(View.VISIBLE);
												}

											}
										}

									});
								}
							}
						}
						hideProgressDialog();
					}
				});

		task.execute();
	}

	/**
	 * Both requests pass -1 for the last two arguments; only the city differs, null when
	 * showAllHosps is set and cityName otherwise.
	 */
	public GetHospsResp getHosps() {
		log.d("NXSelectBindCardHospActivity", cityName
				+ " :in gethosps in NXSelectBindCardHospActivity");
		return showAllHosps ? netService.getHosps(null, -1, -1) : netService
				.getHosps(cityName, -1, -1);
	}
}
