/*
 * Shows one combined search result screen with hospitals, doctors and diseases for a query that
 * comes from the launching intent or is typed into the search box. A search runs gdSearch, either
 * through onLoadData or through a TaskScheduler started by the keyboard's search action. gdSearch
 * fetches the first result page, stores the three lists in fields and posts MSG_UPDATE_UI.
 * onHandleMessage then runs the three update methods on the main thread; each shows up to two
 * entries plus a "more" row that opens a full list. The result lists and searchTarget are shared
 * by the fetch step, the UI step and the click listeners. Each typed search is also prepended to a
 * capped history kept in SharedPreferences.
 */
package com.neusoft.healthcarebao.search;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.DectorDetailActivity;
import com.neusoft.healthcarebao.appointment.view.FindDoctorActivity;
import com.neusoft.healthcarebao.appointment.view.FindHospActivity;
import com.neusoft.healthcarebao.appointment.view.HospitalNewIntroActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.ShowSymptomActivity;
import com.neusoft.thrift.impl.NioxApiImplByThrift;
import com.telralor.logic.utils.TaskScheduler;
import com.neusoft.util.HospLevel;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.GDSearchReq;
import com.telralor.api1.tf.resp.DiseaseDto;
import com.telralor.api1.tf.resp.DiseaseOutputDto;
import com.telralor.api1.tf.resp.DoctorOutputDto;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.telralor.api1.tf.resp.HospOutputDto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchResultActivity extends HealthcarebaoNetworkActivity {

	/**
	 * Intent extra key whose value becomes searchTarget in onInit and prefills the search box.
	 */
	public static final String SEARCH_TARGET = "search_target";
	private static final String TAG = "SearchResultActivity";
	/**
	 * Message code posted by gdSearch; onHandleMessage acts only on this code.
	 */
	private static final int MSG_UPDATE_UI = 0x100;
	/**
	 * Filled from settings on every gdSearch and passed on by the hospital and doctor "more"
	 * handlers, so those screens search the same city.
	 */
	private String cityName;
	private GDSearchResp resp;
	private TextView tv_notfind;

	private NioxApiImplByThrift nioxApi = null;
	private String searchTarget = null;
	/**
	 * Replaced on each successful gdSearch; the update methods and their click listeners read
	 * these fields, so they always refer to the latest response.
	 */
	private List<FindHospOutput> hospsList = null;
	private List<FindDoctorOutput> doctorsList = null;
	private List<DiseaseDto> diseasesList = null;
	private EditText etSearchInput = null;
	private ImageButton ivSearchErase = null;
	private ScrollView layoutContainer = null;
	/**
	 * History cap: updateHistory trims the list back to this many entries after each insert.
	 */
	private int MAX_HISTORY_ITEMS = 11;
	/**
	 * Newest history entry goes at this index, and writeHistory starts from it.
	 */
	private int FIRST_POS = 0;
	private List<String> historyList = new ArrayList<String>();
	/**
	 * Name of the private SharedPreferences file that holds the history string.
	 */
	private String PREF = "search_history";

	/**
	 * Avatar loading options: memory and disk caching, a 100 ms delay before loading, the
	 * doctor_man drawable for an empty or failed URI, and RGB_565 decoding, which uses 2 bytes per
	 * pixel instead of 4.
	 */
	private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.delayBeforeLoading(100)
			.showImageForEmptyUri(R.drawable.doctor_man)
			.showImageOnFail(R.drawable.doctor_man)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected int onGetLayout() {
		return R.layout.activity_search_result;
	}

	@Override
	protected void onInit() {
		tv_notfind = (TextView) findViewById(R.id.tv_notfind);
		Intent intent = getIntent();
		if (intent != null) {
			searchTarget = intent.getStringExtra(SEARCH_TARGET);
		}

		// keep the soft keyboard hidden when the screen opens
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The scheduler is started here, before the editor listener can create a TaskScheduler for
		// a new search.
		TaskScheduler.start();
		nioxApi = NioxApiImplByThrift.getSingleton(this);

		etSearchInput = (EditText) this.findViewById(R.id.et_search_input);
		if (etSearchInput != null) {
			
			tv_notfind.setVisibility(View.GONE);
			// This setText fires afterTextChanged while ivSearchErase is still null, so the erase
			// button is not updated by the prefill.
			etSearchInput.setText(searchTarget);

			etSearchInput
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							// Order matters: hide the old results, reload history from storage,
							// empty the old lists, take the new query, start the fetch, then
							// prepend the query to history and save it.
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {
								if (layoutContainer != null) {
									layoutContainer.setVisibility(View.INVISIBLE);
								}
								readHistory();
								// gdSearch replaces these lists only when the header status is 0,
								// but it posts MSG_UPDATE_UI either way. Emptying them here makes
								// a failed search show empty sections instead of the previous
								// results.
								clearList(hospsList);
								clearList(doctorsList);
								clearList(diseasesList);
								searchTarget = v.getText().toString();
								// The search method is given by its name as a string, so gdSearch
								// must keep that name for this call to reach it.
								TaskScheduler scheduler = new TaskScheduler();
								scheduler.setTarget(SearchResultActivity.this);
								scheduler.setFunc("gdSearch");
								scheduler.execute();
								updateHistory(searchTarget);
								writeHistory();
							}
							// The search action is consumed; left to the system, it comes back as
							// an Enter key with the same action and runs the search again.
							return actionId == EditorInfo.IME_ACTION_SEARCH;
						}
					});

			etSearchInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Example: deleting the last character gives length 0 and hides the erase
					// button; typing one character shows it again.
					if (ivSearchErase != null) {
						if (s.length() == 0) {
							ivSearchErase.setVisibility(View.GONE);
						} else {
							ivSearchErase.setVisibility(View.VISIBLE);
						}
					}
				}
			});

			etSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// On gaining focus, the erase button is synced to the current text and
							// the soft keyboard is forced open, even though onInit hides it when
							// the screen first opens.
							if (hasFocus) {
								if (ivSearchErase != null) {
									if (etSearchInput.length() == 0) {
										ivSearchErase
												.setVisibility(View.GONE);
									} else {
										ivSearchErase
												.setVisibility(View.VISIBLE);
									}
								}
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(etSearchInput,
										InputMethodManager.SHOW_FORCED);
							}
						}
					});
		}

		// Looked up after the listeners are attached. This still works because every listener
		// checks for null when it runs rather than when it is created.
		ivSearchErase = (ImageButton) findViewById(R.id.iv_search_erase);
		layoutContainer = (ScrollView) findViewById(R.id.layout_container);
		if (layoutContainer != null) {
			// The results container stays hidden until the first MSG_UPDATE_UI makes it visible.
			layoutContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Empties the list in place by removing the head cnt times; a null list is skipped.
	 */
	@SuppressWarnings("rawtypes")
	private void clearList(List list) {
		if (list != null) {
			int cnt = list.size();
			for (int i = 0; i < cnt; i++) {
				list.remove(0);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking runs only when the isRelease string resource equals "true".
		// onPageStart here and onPageEnd in onPause use the same page label, so the two calls pair
		// up.
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageStart("搜索结果");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageEnd("搜索结果");
			MobclickAgent.onPause(this);
		}

		// Hides the soft keyboard when leaving the screen, using the search box's window token.
		if (etSearchInput != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), 0);
		}
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The base class's load hook runs the same search used for the keyboard action, with the
		// searchTarget taken from the intent.
		gdSearch();
	}

	private void gdSearch() {
		GDSearchReq req = new GDSearchReq();

		// Always requests page 1 with 10 items. A section with 3 to 10 results therefore shows two
		// entries plus the "more" row.
		Page page = new Page();
		page.setPageNo(1);
		page.setPageSize(10);
		req.setPage(page);

		// The city comes from the inherited settings preferences under "city", defaulting to an
		// empty string.
		cityName = settings.getString("city", "");
		req.setCityName(cityName);
		req.setSearchText(searchTarget);
		req.setSearchType(0);

		resp = (GDSearchResp) nioxApi.requestService("gdSearch", req, false);
		RespHeader respHeader = resp.getHeader();
		// Only a present header with status 0 counts as success. The hospital, doctor and disease
		// lists are then replaced from the response.
		if (respHeader != null && respHeader.getStatus() == 0) {
			HospOutputDto hospOutput = resp.getHospOutput();
			hospsList = hospOutput.getHosps();

			DoctorOutputDto doctorOutput = resp.getDoctorOutput();
			doctorsList = doctorOutput.getDoctors();

			DiseaseOutputDto diseaseOutput = resp.getDiseaseOutput();
			diseasesList = diseaseOutput.getDiseases();
			
			// The "not found" text is shown only when all three lists are empty. It is hidden
			// otherwise, on the main thread, as this runs on a worker thread.
			final boolean notFound = hospsList.size()==0&&doctorsList.size()==0&&diseasesList.size()==0;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_notfind.setVisibility(notFound ? View.VISIBLE : View.GONE);
				}
			});
			
			Log.d(TAG, "in gdSearch(),  hospsList.size=" + hospsList.size()
					+ ", doctorsList.size=" + doctorsList.size()
					+ ", diseasesList.size=" + diseasesList.size());
		}

		// Sent whether or not the request succeeded, so the UI step always runs and shows the
		// container again.
		Message msg = getHandlerMessage();
		msg.what = MSG_UPDATE_UI;
		msg.sendToTarget();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		// All three sections are refreshed from the current lists before the container is shown.
		case MSG_UPDATE_UI:
			updateHosps();
			updateDoctors();
			updateSymptoms();

			if (layoutContainer != null) {
				// Scrolls back to the top, so a new result set is not shown at the scroll position
				// of the previous one.
				layoutContainer.scrollTo(0, 0);
				layoutContainer.setVisibility(View.VISIBLE);
			}

			break;

		default:
			break;
		}
	}

	public void onClickReturn(View v) {
		finish();
	}

	public void onClickErase(View v) {
		if (etSearchInput != null) {
			// Clearing the text fires afterTextChanged with length 0, which hides the erase
			// button.
			etSearchInput.setText("");
		}
	}

	/**
	 * The visible hospital rows follow the list size. Empty hides the section. One result fills
	 * item 1 and hides item 2 and "more". Two results fill both items and hide "more". Three or
	 * more also show "more". An empty list leaves a section that is already GONE untouched.
	 */
	private void updateHosps() {
		View layoutSearchResultHosp = this
				.findViewById(R.id.layout_search_result_hosp);
		if (layoutSearchResultHosp != null) {
			if (hospsList == null || hospsList.size() == 0) {
				if (layoutSearchResultHosp.getVisibility() == View.VISIBLE) {
					layoutSearchResultHosp.setVisibility(View.GONE);
					return;
				}
			} else if (1 == hospsList.size()) {
				if (View.GONE == layoutSearchResultHosp.getVisibility()) {
					layoutSearchResultHosp.setVisibility(View.VISIBLE);
				}

				View layoutHospItem1 = findViewById(R.id.layout_hosp_item1);
				// The listener reads hospsList when it is clicked, not when it is set, so it
				// always opens the first entry of the current list.
				layoutHospItem1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpHospitalNewIntro(hospsList.get(0).getId());
					}
				});
				updateHospDetail(layoutHospItem1, hospsList.get(0));

				View layoutHospItem2 = findViewById(R.id.layout_hosp_item2);
				if (layoutHospItem2 != null) {
					layoutHospItem2.setVisibility(View.GONE);
				}

				View layoutHospMore = findViewById(R.id.layout_hosp_more);
				if (layoutHospMore != null) {
					layoutHospMore.setVisibility(View.GONE);
				}
			} else if (2 <= hospsList.size()) {
				if (View.GONE == layoutSearchResultHosp.getVisibility()) {
					layoutSearchResultHosp.setVisibility(View.VISIBLE);
				}

				View layoutHospItem1 = findViewById(R.id.layout_hosp_item1);
				layoutHospItem1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpHospitalNewIntro(hospsList.get(0).getId());
					}
				});
				updateHospDetail(layoutHospItem1, hospsList.get(0));

				View layoutHospItem2 = findViewById(R.id.layout_hosp_item2);
				layoutHospItem2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpHospitalNewIntro(hospsList.get(1).getId());
					}
				});
				updateHospDetail(layoutHospItem2, hospsList.get(1));

				// Example: with 2 results "more" is hidden; with 5 results "more" is shown and
				// opens FindHospActivity with the city and query.
				if (2 == hospsList.size()) {
					View layoutHospMore = findViewById(R.id.layout_hosp_more);
					if (layoutHospMore != null) {
						layoutHospMore.setVisibility(View.GONE);
					}
					return;
				} else {
					View layoutHospMore = findViewById(R.id.layout_hosp_more);
					if (layoutHospMore != null) {
						layoutHospMore.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Passes the hospital id and a "from" marker naming this screen to the intro activity.
	 */
	private void jumpHospitalNewIntro(String hospId) {
		Intent intent = new Intent(this, HospitalNewIntroActivity.class);
		intent.putExtra("hospId", hospId);
		intent.putExtra("from","SearchResultActivity");
		startActivity(intent);
	}

	/**
	 * Fills one hospital row. It returns without change when either argument is null and makes the
	 * row visible before filling it. The name and description are highlighted with searchTarget.
	 */
	private void updateHospDetail(View view, FindHospOutput info) {
		if (view == null || info == null) {
			return;
		}

		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
		TextView layoutHospItemName = (TextView) view
				.findViewById(R.id.layout_hosp_item_name);
		layoutHospItemName
				.setText(highLightText(info.getName(), searchTarget));

		Button layoutHospItemLevel = (Button) view
				.findViewById(R.id.layout_hosp_item_level);
		if (StringUtils.isNotBlank(info.getHospLevel())) {
			// The level is stored as a numeric string; it is parsed to an int and mapped to a
			// display name through HospLevel.parseById.
			layoutHospItemLevel.setText(HospLevel.parseById(
					Integer.parseInt(info.getHospLevel())).getName());
		} else {
			layoutHospItemLevel.setVisibility(View.GONE);
		}

		String remark = "";
		List<String> depts = info.getDepts();
		if (StringUtils.isNotBlank(info.getRemark())) {
			remark = info.getRemark();
		} else {
			remark = "";
		}

		String txt = "";
		Resources res = getResources();
		// Departments take priority over the remark. Example: depts ["A","B"] gives the dept label
		// followed by "A B " with a trailing space. With no depts the text is the remark label
		// plus the remark, or the label alone if the remark is blank.
		if (depts == null || depts.size() == 0) {
			txt = res.getString(R.string.remark) + remark;
		} else {
			txt = res.getString(R.string.dept);
			for (String dept : depts) {
				txt += dept + " ";
			}
		}

		TextView layoutHospItemDesc = (TextView) view
				.findViewById(R.id.layout_hosp_item_desc);

		if (StringUtils.isNotBlank(txt)) {
			layoutHospItemDesc.setText(highLightText(txt, searchTarget));
		} else {
			layoutHospItemDesc.setVisibility(View.GONE);
		}
	}

	/**
	 * Same size rules as updateHosps, applied to the doctor section. Clicks open the doctor detail
	 * activity for entry 0 or 1 of the current list.
	 */
	private void updateDoctors() {
		View layoutSearchResultDoctor = this
				.findViewById(R.id.layout_search_result_doctor);
		if (layoutSearchResultDoctor != null) {
			if (doctorsList == null || doctorsList.size() == 0) {
				if (layoutSearchResultDoctor.getVisibility() == View.VISIBLE) {
					layoutSearchResultDoctor.setVisibility(View.GONE);
					return;
				}
			} else if (1 == doctorsList.size()) {
				if (View.GONE == layoutSearchResultDoctor.getVisibility()) {
					layoutSearchResultDoctor.setVisibility(View.VISIBLE);
				}

				View layoutDoctorItem1 = findViewById(R.id.layout_doctor_item1);
				layoutDoctorItem1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpDectorDetail(doctorsList.get(0).getDocId());
					}
				});
				updateDoctorDetail(layoutDoctorItem1, doctorsList.get(0));

				View layoutDoctorItem2 = findViewById(R.id.layout_doctor_item2);
				if (layoutDoctorItem2 != null) {
					layoutDoctorItem2.setVisibility(View.GONE);
				}

				View layoutDoctorMore = findViewById(R.id.layout_doctor_more);
				if (layoutDoctorMore != null) {
					layoutDoctorMore.setVisibility(View.GONE);
				}
			} else if (2 <= doctorsList.size()) {
				if (View.GONE == layoutSearchResultDoctor.getVisibility()) {
					layoutSearchResultDoctor.setVisibility(View.VISIBLE);
				}

				View layoutDoctorItem1 = findViewById(R.id.layout_doctor_item1);
				layoutDoctorItem1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpDectorDetail(doctorsList.get(0).getDocId());
					}
				});
				updateDoctorDetail(layoutDoctorItem1, doctorsList.get(0));

				View layoutDoctorItem2 = findViewById(R.id.layout_doctor_item2);
				layoutDoctorItem2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpDectorDetail(doctorsList.get(1).getDocId());
					}
				});
				updateDoctorDetail(layoutDoctorItem2, doctorsList.get(1));

				if (2 == doctorsList.size()) {
					View layoutDoctorMore = findViewById(R.id.layout_doctor_more);
					if (layoutDoctorMore != null) {
						layoutDoctorMore.setVisibility(View.GONE);
					}
					return;
				} else {
					View layoutDoctorMore = findViewById(R.id.layout_doctor_more);
					if (layoutDoctorMore != null) {
						layoutDoctorMore.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * The detail activity receives the doctor id under the extra key "drId".
	 */
	private void jumpDectorDetail(String docId) {
		Intent intent = new Intent(this, DectorDetailActivity.class);
		intent.putExtra("drId", docId);
		startActivity(intent);
	}

	/**
	 * Fills one doctor row with avatar, name, level, department and remark. The name, department
	 * and remark are highlighted; a blank level shows as empty text.
	 */
	private void updateDoctorDetail(View view, FindDoctorOutput info) {
		if (view == null || info == null) {
			return;
		}

		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}

		ImageView ivDoctorItemAvatar = (ImageView) view
				.findViewById(R.id.iv_doctor_item_avatar);

		// Loads asynchronously; a null URL leaves whatever image the view already has.
		displayAvatar(info.getHeadImg(), ivDoctorItemAvatar);

		TextView tvDoctorItemName = (TextView) view
				.findViewById(R.id.tv_doctor_item_name);
		tvDoctorItemName.setText(highLightText(info.getDocName(), searchTarget));

		TextView tvDoctorItemLevel = (TextView) view
				.findViewById(R.id.tv_doctor_item_level);
		tvDoctorItemLevel.setText(StringUtils.isNotBlank(info.getLevelName()) ? info
				.getLevelName() : "");

		TextView tvDoctorItemDept = (TextView) view
				.findViewById(R.id.tv_doctor_item_dept);
		tvDoctorItemDept
				.setText(highLightText(info.getDeptName(), searchTarget));

		TextView tvDoctorItemRemark = (TextView) view
				.findViewById(R.id.tv_doctor_item_remark);
		String remark = "";
		Resources res = getResources();
		String capacity = res.getString(R.string.capacity);
		if (StringUtils.isNotBlank(info.getRemark())) {
			remark = info.getRemark();
			// 后台的门诊简介包含“特长：”，但App界面显示门诊简介时会带上“门诊简介：”，因此把后台字符删除只显示后面的
			if (remark.indexOf(capacity) == 0) {
				remark = remark.substring(capacity.length());
			}
			remark = res.getString(R.string.remark) + remark;
		} else {
			remark = "";
		}
		tvDoctorItemRemark.setText(highLightText(remark, searchTarget));
	}

	/**
	 * Loads a doctor avatar through the shared ImageLoader with displayImageOptions. Nothing is
	 * loaded if the URL or view is null.
	 */
	private void displayAvatar(final String imageUrl,
			final ImageView imageView) {
		if (imageUrl == null || imageView == null) {
			return;
		}
		// ".png" is appended to the URL from the response before loading.
		ImageLoader.getInstance().loadImage(imageUrl + ".png",
				displayImageOptions, new SimpleImageLoadingListener() {
					@Override
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// The bitmap is set as the view's background rather than its image;
						// setBackground requires API 16, hence the TargetApi annotation.
						imageView.setBackground(new BitmapDrawable(loadedImage));
					}
				});
	}

	/**
	 * Same size rules as updateHosps, applied to the disease section. Clicks pass both the disease
	 * id and name to ShowSymptomActivity.
	 */
	private void updateSymptoms() {
		View layoutSearchResultSymptom = this
				.findViewById(R.id.layout_search_result_symptom);
		if (layoutSearchResultSymptom != null) {
			if (diseasesList == null || diseasesList.size() == 0) {
				if (layoutSearchResultSymptom.getVisibility() == View.VISIBLE) {
					layoutSearchResultSymptom.setVisibility(View.GONE);
					return;
				}
			} else if (1 == diseasesList.size()) {
				if (View.GONE == layoutSearchResultSymptom.getVisibility()) {
					layoutSearchResultSymptom.setVisibility(View.VISIBLE);
				}

				View layoutSymptomItem1 = findViewById(R.id.layout_symptom_item1);
				layoutSymptomItem1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DiseaseDto info = diseasesList.get(0);
						jumpSymptomDetail(info.getId(), info.getName());
					}
				});
				updateSymptomDetail(layoutSymptomItem1, diseasesList.get(0));

				View layoutSymptomItem2 = findViewById(R.id.layout_symptom_item2);
				if (layoutSymptomItem2 != null) {
					layoutSymptomItem2.setVisibility(View.GONE);
				}

				View layoutSymptomMore = findViewById(R.id.layout_symptom_more);
				if (layoutSymptomMore != null) {
					layoutSymptomMore.setVisibility(View.GONE);
				}
			} else if (2 <= diseasesList.size()) {
				if (View.GONE == layoutSearchResultSymptom.getVisibility()) {
					layoutSearchResultSymptom.setVisibility(View.VISIBLE);
				}

				View layoutSymptomItem1 = findViewById(R.id.layout_symptom_item1);
				layoutSymptomItem1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DiseaseDto info = diseasesList.get(0);
						jumpSymptomDetail(info.getId(), info.getName());
					}
				});
				updateSymptomDetail(layoutSymptomItem1, diseasesList.get(0));

				View layoutSymptomItem2 = findViewById(R.id.layout_symptom_item2);
				layoutSymptomItem2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DiseaseDto info = diseasesList.get(1);
						jumpSymptomDetail(info.getId(), info.getName());
					}
				});
				updateSymptomDetail(layoutSymptomItem2, diseasesList.get(1));

				if (2 == diseasesList.size()) {
					View layoutSymptomMore = findViewById(R.id.layout_symptom_more);
					if (layoutSymptomMore != null) {
						layoutSymptomMore.setVisibility(View.GONE);
					}
					return;
				} else {
					View layoutSymptomMore = findViewById(R.id.layout_symptom_more);
					if (layoutSymptomMore != null) {
						layoutSymptomMore.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Only the disease name is highlighted; the recommended departments and description are shown
	 * as given.
	 */
	private void updateSymptomDetail(View view, DiseaseDto info) {
		if (view == null || info == null) {
			return;
		}
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
		TextView tvSymptomName = (TextView) view
				.findViewById(R.id.tv_symptom_name);
		String name = info.getName();
		tvSymptomName.setText(highLightText(name, searchTarget));

		TextView tvSymptomDept = (TextView) view
				.findViewById(R.id.tv_symptom_dept);
		String depts = info.getRecomDepts();
		tvSymptomDept.setText(depts);

		TextView tvSymptomDetail = (TextView) view
				.findViewById(R.id.tv_symptom_detail);
		String desc = info.getDesc();
		tvSymptomDetail.setText(desc);
	}

	private void jumpSymptomDetail(String diseaseId, String name) {
		Intent intent = new Intent(this, ShowSymptomActivity.class);
		intent.putExtra("diseaseId", diseaseId);
		intent.putExtra("name", name);
		startActivity(intent);
	}

	/**
	 * Builds a standalone disease row from the item layout and appends it to parent. Its click
	 * opens ShowSymptomActivity with the same extras as jumpSymptomDetail.
	 */
	@SuppressLint("InflateParams")
	private void addSymptom(ViewGroup parent, final DiseaseDto info) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(
				R.layout.layout_search_result_symptom_item, null);
		if (view == null || parent == null) {
			return;
		}

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchResultActivity.this,
						ShowSymptomActivity.class);
				intent.putExtra("diseaseId", info.getId());
				intent.putExtra("name", info.getName());
				startActivity(intent);
			}
		});

		TextView tvSymptomName = (TextView) view
				.findViewById(R.id.tv_symptom_name);
		String name = info.getName();
		tvSymptomName.setText(highLightText(name, searchTarget));

		TextView tvSymptomDept = (TextView) view
				.findViewById(R.id.tv_symptom_dept);
		String depts = info.getRecomDepts();
		tvSymptomDept.setText(depts);

		TextView tvSymptomDetail = (TextView) view
				.findViewById(R.id.tv_symptom_detail);
		String desc = info.getDesc();
		tvSymptomDetail.setText(desc);

		// The row was inflated without a parent, so full-width, wrap-height params are given here
		// when it is added.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parent.addView(view, lp);
	}

	/**
	 * 高亮文本中的关键字
	 * 
	 * @param content
	 *            文本内容
	 * @param keyword
	 *            文本关键字
	 * @return 高亮文本
	 */
	private Spanned highLightText(String content, String keyword) {
		// Both null cases return an empty Spanned, so callers can pass it to setText.
		Spanned str = Html.fromHtml("");
		if (content == null || keyword == null) {
			return str;
		}

		// The keyword is formatted into the highlight string resource, and every exact,
		// case-sensitive occurrence in content is replaced by it. The result is then parsed as
		// HTML. Example: content "City Hospital" with keyword "City" has only "City" wrapped by
		// the resource's markup.
		String highLightKeyword = getString(R.string.search_result_high_lignt,
				keyword);
		str = Html.fromHtml(content.replace(keyword, highLightKeyword));

		return str;
	}

	/**
	 * The hospital and doctor "more" handlers pass both the city from the last gdSearch and the
	 * current query.
	 */
	public void onClickHospMore(View v) {
		Intent intent = new Intent(this, FindHospActivity.class);
		intent.putExtra("cityName", this.cityName);
		intent.putExtra("searchTarget", this.searchTarget);
		startActivity(intent);
	}

	public void onClickDoctorMore(View v) {
		Intent intent = new Intent(this, FindDoctorActivity.class);
		intent.putExtra("cityName", this.cityName);
		intent.putExtra("searchTarget", this.searchTarget);
		startActivity(intent);
	}

	/**
	 * The disease list screen gets only the query, not the city.
	 */
	public void onClickSymptomMore(View v) {
		Intent intent = new Intent(this, SeachSymptemActivity.class);
		intent.putExtra("searchTarget", this.searchTarget);
		startActivity(intent);
	}

	/**
	 * Puts the newest query at the front. Duplicates are not removed, so repeating a search adds
	 * another entry.
	 */
	private void updateHistory(String item) {
		if (historyList == null) {
			return;
		}

		int size = historyList.size();
		historyList.add(FIRST_POS, item);

		// Example: 11 stored entries plus the new one make 12. diff is 1, so index 11, the oldest
		// entry, is removed and 11 remain.
		if (MAX_HISTORY_ITEMS < historyList.size()) {
			int diff = historyList.size() - MAX_HISTORY_ITEMS;
			for (int i = diff; i > 0; i--) {
				historyList.remove(MAX_HISTORY_ITEMS);
			}
		}
	}

	/**
	 * History is stored as one comma-joined string under "history". Blank pieces are skipped, so
	 * an empty stored value adds nothing and returns false. historyList is cleared before the
	 * stored entries are loaded into it.
	 */
	private boolean readHistory() {
		boolean isReaded = false;
		SharedPreferences sp = getSharedPreferences(PREF, MODE_PRIVATE);
		if (sp != null) {
			String hisStr = sp.getString("history", "");
			historyList.clear();
			String[] hisArrays = hisStr.split(",");
			if (hisArrays != null) {
				for (int i = 0; i < hisArrays.length; i++) {
					if (StringUtils.isNotBlank(hisArrays[i])) {
						historyList.add(hisArrays[i]);
						isReaded = true;
					}
				}
			}
		}
		return isReaded;
	}

	/**
	 * Joins historyList in order with commas and drops the final comma. Example: ["b","a"] is
	 * stored as "b,a", which readHistory splits back into the same two entries.
	 */
	private void writeHistory() {
		SharedPreferences sp = getSharedPreferences(PREF, MODE_PRIVATE);
		if (sp != null) {
			StringBuilder sb = new StringBuilder("");
			if (historyList != null) {
				for (int i = FIRST_POS; i < historyList.size(); i++) {
					sb.append(historyList.get(i) + ",");
				}
				// remove last ","
				sb.deleteCharAt(sb.length() - 1);
			}

			// commit writes synchronously, so the saved history is on disk before the next
			// readHistory.
			sp.edit().putString("history", sb.toString()).commit();
		}
	}
}
