/*
 * Shows a paged list of doctors that the user can narrow by sort order, department and doctor
 * level, and loads the departments for that filter from the server. onCreate builds the views and
 * the three tag grids. It then reads the launching intent to fetch either one hospital's
 * departments or the common department list, and requests the first page of doctors. Three
 * drop-down panels share open flags; opening one closes the others, and closeFilterPanels also
 * drives the back key. Each filter keeps a pending value, which its grid highlights, and a
 * committed value, which is applied to the request. Confirming, or picking a sort option, copies
 * pending to committed before loadDoctors(true) refetches from page one.
 */
package com.neusoft.niox.main.guide.findDoctors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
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
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.citylist.SideBar;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.neusoft.niox.main.guide.multidimensionsearch.NXMultiDimensionSearchActivity;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptAdapter;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptTripActivity;
import com.neusoft.niox.main.hospital.register.NXSelectComDeptAdapter;
import com.neusoft.niox.main.hospital.register.model.SortComDeptDto;
import com.neusoft.niox.main.hospital.register.model.SortDeptDto;
import com.neusoft.niox.ui.recyclerview.CommonAdapter;
import com.neusoft.niox.ui.recyclerview.MultiItemTypeAdapter;
import com.neusoft.niox.ui.recyclerview.base.ViewHolder;
import com.neusoft.niox.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.neusoft.niox.ui.recyclerview.wrapper.LoadMoreWrapper;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.Char2Pinyin;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.FindDoctorsReq;
import com.telralor.api1.tf.resp.ComDeptDto;
import com.telralor.api1.tf.resp.DeptDto;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.telralor.api1.tf.resp.GetComDeptsResp;
import com.telralor.api1.tf.resp.GetDeptsResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.GridViewInScrollView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Holds the filter state, the doctor list and the department pickers as fields shared by the
 * callbacks below.
 */
public class NXSearchDoctorsActivity extends NXBaseActivity {
	public static final int TYPE = 0;
	private static final String TAG = "NXSelectAllDeptActivity";
	@ViewInject(R.id.search_doctor_gridview_three)
	private GridViewInScrollView gridViewThree;
	private LA<String> sortAdapter;
	private List<String> sortOptions;
	/**
	 * Name shown in the centre tab; it starts from the deptName extra and is replaced when a
	 * common department is picked.
	 */
	private String deptName;
	/**
	 * Raw deptId extra, parsed once into comDeptId.
	 */
	private String deptIdText;

	@ViewInject(R.id.search_doctor_case_two_txt)
	private TextView caseTwoText;
	@ViewInject(R.id.search_doctor_case_two_icon)
	private View caseTwoIcon;

	@ViewInject(R.id.search_doctor_case_three)
	private View caseThreeView;
	@ViewInject(R.id.search_doctor_case_one)
	private View caseOneView;

	/**
	 * Common departments with their index letters, filled by callGetComDeptApis and sorted before
	 * display.
	 */
	private List<SortComDeptDto> comDepts;
	/**
	 * One hospital's departments when none has a child level, used for the flat alphabetic list.
	 */
	private List<SortDeptDto> sortDepts;

	/**
	 * Top-level departments of a hospital whose list has a child level; leftItemViews and
	 * leftItemIcons are sized to match this list.
	 */
	private List<DeptDto> topDepts;
	/**
	 * Departments listed in the right column for the touched top department; initRight replaces
	 * this list.
	 */
	private List<DeptDto> childDepts;

	private CharacterParser characterParser;
	@ViewInject(R.id.list_department)
	private StickyListHeadersListView deptListView;
	@ViewInject(R.id.et_search_dept)
	private NXClearEditText searchEdit;// 搜索字段
	/**
	 * Both stay empty unless the intent carries them; a non-empty hospId switches init to the
	 * hospital's own department tree.
	 */
	private String hospId = "";
	private String hospName = "";

	/**
	 * Shown for a flat alphabetic department list by either department loader.
	 */
	@ViewInject(R.id.ll_single)
	AutoScaleLinearLayout singleLayout;

	/**
	 * Shown only when at least one top department has children.
	 */
	@ViewInject(R.id.ll_multi)
	AutoScaleLinearLayout multiLayout;

	/**
	 * Hidden when no hospital is given.
	 */
	@ViewInject(R.id.ll_search)
	AutoScaleLinearLayout searchLayout;

	@ViewInject(R.id.first_stage)
	RecyclerView firstStageList;
	@ViewInject(R.id.second_stage)
	RecyclerView secondStageList;

	@ViewInject(R.id.search_doctor_recyclerview_doctor)
    private RecyclerView doctorList;

	/**
	 * Stage selection from the first tag grid, where -2 means none. The committed value is the one
	 * applied; the pending value is what the grid highlights while the right panel is open.
	 */
	private int committedStage = -2;
	private int pendingStage = -2;
	/**
	 * Doctor level selection, where -1 means none; committedType + 1 becomes docLevel, so no
	 * selection sends 0 and the first tag sends 1.
	 */
	private int committedType = -1;
	private int pendingType = -1;
	/**
	 * Sort option position; 1 matches the default orderBy of 4 under the mapping in the sort grid
	 * listener.
	 */
	private int committedOrder = 1;
	private int pendingOrder = 1;

	/**
	 * Next page to request; reset to 1 on refresh and advanced only after a non-empty page
	 * arrives.
	 */
	private int pageNo = 1;

	/**
	 * Server sort code sent with each doctor request.
	 */
	private int orderBy = 4;

	/**
	 * Common department filter; it stays 0 when the deptId extra is missing or not a number.
	 */
	private int comDeptId = 0;

	/**
	 * Doctor level filter, derived from committedType when the filter is confirmed.
	 */
	private int docLevel = 0;

	private LogUtils logger3 = LogUtils.getLog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because it injects the views and creates the doctor list,
		// wrappers and footer that loadDoctors touches.
		initView();
		initFilterTags();
		// Starts the department request, which runs alongside the doctor request below.
		init();
		// First page in refresh mode, which clears the list and shows the progress dialog.
		loadDoctors(true);
	}

	/**
	 * Guards loadDoctors so that a load-more callback cannot start a second request while one is
	 * in flight; every completion path clears it.
	 */
	private boolean loading = false;

	private CommonAdapter<FindDoctorOutput> doctorAdapter;
	private List<FindDoctorOutput> doctors;
	/**
	 * Wraps doctorAdapter so that the empty-result view can be attached as a footer.
	 */
	private HeaderAndFooterWrapper headerWrapper;
	/**
	 * Outermost adapter on the RecyclerView; its hasMore flag decides whether reaching the end
	 * calls loadDoctors(false).
	 */
	private LoadMoreWrapper loadMoreWrapper;
	private View footerView;
	private TextView footerTip;
	private View emptyView;
	private BitmapUtils bitmapUtils;

	/**
	 * Fetches one page of 10 doctors for the current orderBy, comDeptId and docLevel on a new
	 * thread and appends it on the main thread. With refresh it starts over at page 1; otherwise
	 * it continues from pageNo. For example, 23 matching doctors arrive as pages of 10, 10 and 3.
	 * The third page is shorter than 10, so load more stops and the footer reads load done.
	 */
	private void loadDoctors(final boolean refresh) {
		// Calls made while a request is running are dropped, refresh calls included.
		if (loading) {
			return;
		}
		loading = true;
		// Clearing before the request lets the list start empty; the footer removed here may be
		// the empty-result view from an earlier search.
		if (refresh) {
			pageNo = 1;
			doctors.clear();
			headerWrapper.removeFootView();
			showPleaseWait();
		}
		Observable
				.create(new Observable.OnSubscribe<FindDoctorsResp>() {
					@Override
					public void call(Subscriber<? super FindDoctorsResp> sub) {
						try {

							// The request is built inside the worker, so pageNo and the filters
							// are read when the request actually runs.
							FindDoctorsReq params = new FindDoctorsReq();
							Page page = new Page();
							page.setPageSize(10);
							page.setPageNo(pageNo);
							params.setPage(page);
							params.setOrderBy(orderBy);
							params.setComDeptId(comDeptId);
							// isConsulted is fixed at 1 for every request.
							params.setIsConsulted(1);
							params.setDocLevel(docLevel);
							FindDoctorsResp result = netService
									.getFindDoctorsResp(params);
							// A response whose header status is 0 is the only success path. A
							// missing header, any other status or a null response ends in onError,
							// which shows the network-error toast.
							if (result != null) {
								RespHeader header = result.getHeader();
								if (header != null && header.getStatus() == 0) {
									if (sub != null && !sub.isUnsubscribed()) {
										sub.onNext(result);
										sub.onCompleted();
									}
								} else if (!sub.isUnsubscribed()) {
									sub.onError(new Exception());
								}
							} else {
								if (!sub.isUnsubscribed()) {
									sub.onError(new Exception());
								} else {
									hideProgressDialog();
									Toast.makeText(getApplicationContext(),
											getString(R.string.neterr),
											Toast.LENGTH_SHORT).show();
									loading = false;
								}
							}
						} catch (Exception ex) {
							if (!sub.isUnsubscribed()) {
								sub.onError(ex);
							}
						}
					}
				}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<FindDoctorsResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
						loading = false;
					}

					@Override
					public void onError(Throwable arg0) {
						hideProgressDialog();
						Toast.makeText(getApplicationContext(),
								getString(R.string.neterr), Toast.LENGTH_SHORT)
								.show();
						loading = false;
					}

					@Override
					public void onNext(FindDoctorsResp result) {
						List<FindDoctorOutput> newDocs = result
								.getFindDoctorOutputs();
						// A non-empty page is appended and pageNo advanced. Exactly 10 items keeps
						// load more on, so a final full page leads to one more request; that
						// request comes back empty and sets load done.
						if (newDocs != null && newDocs.size() > 0) {
							headerWrapper.removeFootView();
							doctors.addAll(newDocs);
							pageNo++;
							if (newDocs.size() < 10) {
								loadMoreWrapper.setHasMore(false);
								footerTip
										.setText(R.string.load_done);
							} else {
								loadMoreWrapper.setHasMore(true);
								footerTip
										.setText(R.string.load_more);
							}
						} else {
							// pageNo still being 1 means the first page itself was empty, because
							// pageNo only advances on non-empty pages. The no-result view is then
							// added as a footer and the load-more tip is blanked.
							if (pageNo == 1) {
								headerWrapper.removeFootView();
								headerWrapper.addFootView(emptyView);
								footerTip.setText("");
								loadMoreWrapper.setHasMore(false);
							} else {
								footerTip
										.setText(getString(R.string.load_done));
								loadMoreWrapper.setHasMore(false);
							}
						}
						// The outermost wrapper is notified so that item, footer and load-more
						// positions are recomputed together with the data.
						loadMoreWrapper.notifyDataSetChanged();
						// 如果是刷新则重置RecyclerView页面到第一条
						if (refresh && doctors.size() > 0) {
							doctorList.scrollToPosition(0);
						}
						loading = false;
						hideProgressDialog();
					}
				});

	}

	/**
	 * Labels of the stage tag grid; pendingStage indexes into this list.
	 */
	private LA<String> stageTagAdapter;
	private List<String> stageTags;
	@ViewInject(R.id.search_doctor_gridview_one)
	private GridViewInScrollView gridViewOne;

	/**
	 * Builds the stage, doctor level and sort grids. Each getView callback marks the item whose
	 * position equals that grid's pending value with the selected background, the tick view and
	 * the highlight text colour. A notifyDataSetChanged after changing the pending value is
	 * therefore enough to redraw the selection.
	 */
	private void initFilterTags() {

		stageTags = new ArrayList<String>();
		stageTags.add(getString(R.string.image_text_consult));
		stageTags.add(getString(R.string.online_reading));
		stageTags.add(getString(R.string.video_consult));
		stageTagAdapter = new LA<String>(
				new LAI<String>() {
					@Override
					public View getView(VH holder,
							List<String> items, String item,
							final Context context, final int itemPosition,
							View convertView, LayoutInflater inflater,
							ViewGroup parent) {
						TextView output = (TextView) holder
								.get(R.id.item_tag_txt);
						output.setText(item);
						View layout = holder.get(R.id.tag_layout);
						String color;
						if (pendingStage == itemPosition) {
							layout.setBackgroundResource(R.drawable.item_tag_bg);
							holder.get(R.id.selected).setVisibility(View.VISIBLE);
							color = "#fc9e2d";
						} else {
							layout.setBackgroundResource(R.drawable.item_tag_bg_normal);
							holder.get(R.id.selected).setVisibility(View.INVISIBLE);
							color = "#333333";
						}
						output.setTextColor(Color.parseColor(color));
						return convertView;
					}
				}, stageTags, this, R.layout.item_doctor_tag);
		gridViewOne.setAdapter(stageTagAdapter);
		gridViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the selected stage again clears it to -2; the change stays pending until
				// a confirm button applies it.
				if (pendingStage == position) {
					pendingStage = -2;
				} else {
					pendingStage = position;
				}
				stageTagAdapter.notifyDataSetChanged();
			}
		});

		doctorTypes = new ArrayList<String>();
		doctorTypes.add(getString(R.string.main_doctor));
		doctorTypes.add(getString(R.string.second_main_doctor));
		doctorTypes.add(getString(R.string.attending_doctor));
		doctorTypes.add(getString(R.string.normal_doctor));
		doctorTypes.add(getString(R.string.assistant_doctor));
		doctorTypeAdapter = new LA<String>(
				new LAI<String>() {
					@Override
					public View getView(VH holder,
							List<String> items, String item,
							final Context context, final int itemPosition,
							View convertView, LayoutInflater inflater,
							ViewGroup parent) {
						TextView output = (TextView) holder
								.get(R.id.item_tag_txt);
						output.setText(item);
						View layout = holder.get(R.id.tag_layout);
						String color;
						if (pendingType == itemPosition) {
							layout.setBackgroundResource(R.drawable.item_tag_bg);
							holder.get(R.id.selected).setVisibility(View.VISIBLE);
							color = "#fc9e2d";
						} else {
							layout.setBackgroundResource(R.drawable.item_tag_bg_normal);
							holder.get(R.id.selected).setVisibility(View.INVISIBLE);
							color = "#333333";
						}
						output.setTextColor(Color.parseColor(color));
						return convertView;
					}
				}, doctorTypes, this, R.layout.item_doctor_tag);
		gridViewTwo.setAdapter(doctorTypeAdapter);
		gridViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle for doctor level, except that clearing sets -1.
				if (pendingType == position) {
					pendingType = -1;
				} else {
					pendingType = position;
				}
				doctorTypeAdapter.notifyDataSetChanged();
			}
		});

		// Positions 0 to 3 map to server codes 3, 4, 1 and 5 in the click listener below.
		sortOptions = new ArrayList<String>();
		sortOptions.add(getString(R.string.evaluate_num));
		sortOptions.add(getString(R.string.visits_num));
		sortOptions.add(getString(R.string.three_first));
		sortOptions.add(getString(R.string.by_price));

		sortAdapter = new LA<String>(
				new LAI<String>() {
					@Override
					public View getView(VH holder,
							List<String> items, String item,
							final Context context, final int itemPosition,
							View convertView, LayoutInflater inflater,
							ViewGroup parent) {
						TextView output = (TextView) holder
								.get(R.id.item_tag_txt);
						output.setText(item);
						View layout = holder.get(R.id.tag_layout);
						String color;
						if (pendingOrder == itemPosition) {
							layout.setBackgroundResource(R.drawable.item_tag_bg);
							holder.get(R.id.selected).setVisibility(View.VISIBLE);
							color = "#fc9e2d";
						} else {
							layout.setBackgroundResource(R.drawable.item_tag_bg_normal);
							holder.get(R.id.selected).setVisibility(View.INVISIBLE);
							color = "#333333";
						}
						output.setTextColor(Color.parseColor(color));
						return convertView;
					}
				}, sortOptions, this, R.layout.item_doctor_tag);
		gridViewThree.setAdapter(sortAdapter);
		gridViewThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Unlike the other grids, picking a sort option applies it at once: the pending
				// value is committed, mapped to orderBy and the first page reloaded. For example,
				// position 2 gives orderBy 1. Tapping the option that is already selected only
				// closes the panels.
				if (pendingOrder != position) {
					pendingOrder = position;
					sortAdapter.notifyDataSetChanged();

					committedOrder = pendingOrder;
					// map the selected sort option to the server's orderBy code
					switch (committedOrder) {
					case 0:
						orderBy = 3;
						break;
					case 1:
						orderBy = 4;
						break;
					case 2:
						orderBy = 1;
						break;
					case 3:
						orderBy = 5;
						break;
					default:
						orderBy = 4;
					}
					loadDoctors(true);
				}
				// Runs whether or not the order changed, so every tap on this grid closes the
				// panel.
				closeFilterPanels();
			}
		});

	}

	/**
	 * Reads the hospital extras and starts one of two department requests. The department panel
	 * stays blocked until comDeptLoadState leaves 0.
	 */
	private void init() {
		try {
			comDepts = new ArrayList<SortComDeptDto>();
			sortDepts = new ArrayList<SortDeptDto>();
			characterParser = CharacterParser.getInstance();
			Intent intent = this.getIntent();
			if (intent != null) {
				// getStringExtra returns null for a missing key, which TextUtils.isEmpty treats as
				// empty.
				hospId = intent.getStringExtra("hospId");
				hospName = intent.getStringExtra("hospName");
				intent.getStringExtra("latitude");
				intent.getStringExtra("longitude");
				isNetAppoint = intent.getBooleanExtra("isNetAppoint", false);
			}
			// With a hospital, that hospital's department tree is loaded. Without one, the common
			// department list is loaded and the search bar is hidden.
			if (!TextUtils.isEmpty(hospId)) {
				callGetDeptRespApis();
			} else {
				callGetComDeptApis();
				searchLayout.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			// A failure here marks the department load as failed, so the centre tab shows the
			// network-error toast instead of opening.
			logger3.e(TAG, "init of Activity, Error", ex);
			comDeptLoadState = -1;
		}
	}

	/**
	 * Sets the layout, injects the annotated views and click handlers, and builds the doctor list
	 * chain: doctorAdapter inside HeaderAndFooterWrapper inside LoadMoreWrapper.
	 */
	private void initView() {
		setContentView(R.layout.activity_search_doctor);
		// Injection must follow setContentView, because the annotated fields are looked up in that
		// layout.
		ViewUtils.inject(this);

		deptName = getIntent().getStringExtra("deptName");
		caseTwoText.setText(deptName);
		deptIdText = getIntent().getStringExtra("deptId");
		// A missing or non-numeric deptId throws here; the exception is swallowed and comDeptId
		// keeps 0.
		try {
			comDeptId = Integer.parseInt(deptIdText);
		} catch (Exception e) {
		}

		bitmapUtils = new BitmapUtils(this);
		doctors = new ArrayList<FindDoctorOutput>();
		doctorList.setLayoutManager(new LinearLayoutManager(this));
		// Binds one doctor row. Every view is set on each bind because rows are recycled, and a
		// value left unset would carry over from another doctor.
		doctorAdapter = new CommonAdapter<FindDoctorOutput>(this,
				R.layout.item_doctorlist, doctors) {

			@Override
			protected void convert(ViewHolder holder, final FindDoctorOutput doctor,
					int position) {
				headerWrapper.getHeadersCount();

				((TextView) holder.getView(R.id.item_doctlist_name))
						.setText(doctor.getDocName() == null ? "" : doctor
								.getDocName().trim());

				((TextView) holder.getView(R.id.item_myconsultation_d_department))
						.setText(doctor.getLevelName());

				((TextView) holder.getView(R.id.item_doctlist_count_no))
						.setText("" + doctor.getConsVisits());

				TextView tv_doctNativePlace = ((TextView) holder
						.getView(R.id.item_myconsultation_money));
				String goodAt = doctor.getRemark();
				tv_doctNativePlace
						.setText(TextUtils.isEmpty(goodAt) ? ""
								: getString(R.string.be_good_at) + goodAt);

				ImageView consPhoto = (ImageView) holder.getView(R.id.item_doctlist_money_one_photo);
				TextView consTxt = ((TextView) holder.getView(R.id.item_doctlist_money_one_txt));
				// Each of the three service columns shows its price only when its flag is the
				// string 1, with an empty price shown as 0. Any other flag, null included, shows
				// the not-open state.
				if ("1".equals(doctor.getIsConsulted())) {
					consPhoto.setImageResource(R.drawable.picture_con_have);
					consTxt.setText(getString(R.string.rmb_symbol) + orZeroPrice(doctor.getConsPrice()));
					consTxt.setTextColor(Color.parseColor("#3384d6"));
				} else {
					consPhoto.setImageResource(R.drawable.picture_con_not_have);
					consTxt.setText(getString(R.string.state_not_open));
					consTxt.setTextColor(Color.parseColor("#999999"));
				}

				ImageView revPhoto = (ImageView) holder.getView(R.id.item_doctlist_money_two_photo);
				TextView revPic = ((TextView) holder.getView(R.id.item_doctlist_money_two_txt));
				if ("1".equals(doctor.getIsReviewPic())) {
					revPhoto.setImageResource(R.drawable.picture_read_can);
					revPic.setText(getString(R.string.rmb_symbol) + orZeroPrice(doctor.getRevPrice()));
					revPic.setTextColor(Color.parseColor("#3384d6"));
				} else {
					revPhoto.setImageResource(R.drawable.picture_read_can_not);
					revPic.setText(getString(R.string.state_not_open));
					revPic.setTextColor(Color.parseColor("#999999"));
				}

                ImageView videoPhoto = (ImageView) holder.getView(R.id.item_doctlist_money_three_photo);
                TextView videoPic = ((TextView) holder.getView(R.id.item_doctlist_money_three_txt));
                if ("1".equals(doctor.getIsVideoCons())) {
                    videoPhoto.setImageResource(R.drawable.video_on);
                    videoPic.setText(getString(R.string.rmb_symbol) + orZeroPrice(doctor.getVideoPrice()));
                    videoPic.setTextColor(Color.parseColor("#3384d6"));
                } else {
                    videoPhoto.setImageResource(R.drawable.video_off);
                    videoPic.setText(getString(R.string.state_not_open));
                    videoPic.setTextColor(Color.parseColor("#999999"));
                }


				AppCompatRatingBar rb1 = (AppCompatRatingBar) holder.getView(R.id.item_doctlist_rb);
				// Ratings arrive as strings and are halved for the bar, so 7 becomes 3.5. A null
				// or non-numeric value throws, and the rating stays 0.
				float diamonds = 0F;
				try {
					diamonds = Float.parseFloat(doctor.getDiamonds()) / 2;
				} catch (Exception e) {
				}
				rb1.setRating(diamonds);

				AppCompatRatingBar rb2 = (AppCompatRatingBar) holder.getView(R.id.item_doctlist_count_star);
				float evaluation = 0F;
				try {
					evaluation = Float.parseFloat(doctor.getEvaluation()) / 2;
				} catch (Exception e) {
				}
				rb2.setRating(evaluation);

				ImageView vip = (ImageView) holder.getView(R.id.item_doctlist_photo_v);
				// The badge and title icons use INVISIBLE rather than GONE, so the row keeps their
				// space.
				if ("1".equals(doctor.getQualStatus())) {
					vip.setVisibility(View.VISIBLE);
				} else {
					vip.setVisibility(View.INVISIBLE);
				}

				ImageView title = (ImageView) holder.getView(R.id.item_myconsultation_d_department_icon);
				if ("1".equals(doctor.getTitleStatus())) {
					title.setVisibility(View.VISIBLE);
				} else {
					title.setVisibility(View.INVISIBLE);
				}

				final ImageView img = (ImageView) holder.getView(R.id.item_doctlist_photo);
				// The head image loads through BitmapUtils and is cropped round on success. On
				// failure, or when there is no image, a gender placeholder is shown, the female
				// one for gender 0.
				if (doctor.isSetHeadImg() && doctor.getHeadImg() != null) {
					bitmapUtils.display(img, doctor.getHeadImg(),
							new BitmapLoadCallBack<ImageView>() {
								@Override
								public void onLoadCompleted(ImageView imageView, String url, Bitmap bitmap, BitmapDisplayConfig displayConfig, BitmapLoadFrom arg3) {
									imageView.setImageBitmap(NXBitmapUtils
											.toRoundBitmap(bitmap));
								}

								@Override
								public void onLoadFailed(ImageView imageView, String arg1, Drawable arg2) {
									imageView
											.setImageResource("0".equals(doctor.getGender()) ? R.drawable.doctor_woman
													: R.drawable.doctor_man);
								}
							});
				} else {
					img.setImageResource("0".equals(doctor.getGender()) ? R.drawable.doctor_woman
							: R.drawable.doctor_man);
				}
			}
		};

		// Empty-result view, attached as a footer by loadDoctors only when the first page is
		// empty.
		emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_background_content, null, false);
		((TextView) emptyView.findViewById(R.id.tv_no_data_message)).setText(getResources().getString(R.string.no_search_result));
		headerWrapper = new HeaderAndFooterWrapper<FindDoctorOutput>(
				doctorAdapter);

		loadMoreWrapper = new LoadMoreWrapper<FindDoctorOutput>(headerWrapper);
		// Load-more footer whose tip text loadDoctors switches between load more, load done and
		// blank.
		footerView = LayoutInflater.from(this).inflate(R.layout.activity_treatment_footer_loadmore, null, false);
		footerView.setBackgroundColor(getResources().getColor(R.color.background_divider_color));
		footerView.findViewById(R.id.foot_line).setVisibility(View.GONE);
		footerView.findViewById(R.id.blank_view).setVisibility(View.GONE);
		footerTip = (TextView) footerView.findViewById(R.id.tv_foot_tip_message);
		loadMoreWrapper.setLoadMoreView(footerView);
		// Load more stays off until a full page arrives.
		loadMoreWrapper.setHasMore(false);
		loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadDoctors(false);
			}
		});
		doctorList.setAdapter(loadMoreWrapper);

		// The listener sits on the inner adapter, so position indexes doctors directly.
		doctorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				startActivity(new Intent(NXSearchDoctorsActivity.this, NXDoctorHomePageActivity.class)
						.putExtra("docId", doctors.get(position).getDocId()));
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

	}

	// -1: load failed, 0: still loading, 1: loaded
	private int comDeptLoadState = 0;

	/**
	 * Passed on to the schedule and department screens; it also selects the second argument of
	 * getDepts.
	 */
	private boolean isNetAppoint = false;

	/**
	 * Loads the common department list on an IO thread, builds an index letter from the pinyin of
	 * each name and shows the result as an alphabetic sticky list. The subscription is bound to
	 * the activity lifecycle. Success sets comDeptLoadState to 1; an error, or an exception while
	 * converting, sets -1.
	 */
	public void callGetComDeptApis() {
		singleLayout.setVisibility(View.VISIBLE);
		Observable
				.create(new Observable.OnSubscribe<GetComDeptsResp>() {
					@Override
					public void call(Subscriber<? super GetComDeptsResp> sub) {
						try {
							if (!sub.isUnsubscribed()) {
								GetComDeptsResp result = netService
										.getComDepts(true, 1);
								sub.onNext(result);
								sub.onCompleted();
							}

						} catch (Exception ex) {
							if (!sub.isUnsubscribed()) {
								sub.onError(ex);
							}

						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetComDeptsResp>bindToLifecycle())
				.subscribe(new Subscriber<GetComDeptsResp>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						comDeptLoadState = -1;
					}

					@Override
					public void onNext(GetComDeptsResp resp) {
						try {
							List<ComDeptDto> compDept = resp.getComDepts();

							// An entry's index letter is the upper-cased first pinyin letter when
							// it matches the a2z pattern, and the well_no string otherwise. Empty
							// names also get well_no plus an empty name, so the search filter can
							// call contains on every entry.
							for (int i = 0; i < resp.getComDepts().size(); i++) {
								SortComDeptDto sortComDeptDto = new SortComDeptDto();
								String ComDeptName = compDept.get(i)
										.getComDeptName();
								if (!TextUtils.isEmpty(ComDeptName)) {
									String pinyin = characterParser
											.getSelling(ComDeptName);
									String compDeptPy = pinyin.substring(0, 1)
											.toUpperCase();

									if (compDeptPy
											.matches(getString(R.string.a2z))) {
										sortComDeptDto
												.setSortLetters(compDeptPy
														.toUpperCase());
										// Letters are collected for the side bar in first-seen
										// order, each one once.
										addSortLetter(compDeptPy.toUpperCase());
									} else {
										sortComDeptDto
												.setSortLetters(getString(R.string.well_no));
										addSortLetter(getString(R.string.well_no));
									}
									sortComDeptDto.setComDeptName(ComDeptName);
								} else {
									sortComDeptDto
											.setSortLetters(getString(R.string.well_no));
									addSortLetter(getString(R.string.well_no));
									sortComDeptDto.setComDeptName("");
								}

								// The id is copied only when it is non-empty.
								if (!TextUtils.isEmpty(compDept.get(i)
										.getComDeptId())) {
									sortComDeptDto.setComDeptId(compDept.get(i)
											.getComDeptId());
								}
								TextUtils.isEmpty(compDept.get(i)
										.getComDeptDesc());
								comDepts.add(sortComDeptDto);
							}
							// The list is shown only when at least one department came back.
							// comDeptLoadState is still set to 1, so the panel can open with no
							// list.
							if (comDepts != null && comDepts.size() != 0) {
								showDepartmentList(true);
							}
							comDeptLoadState = 1;
						} catch (Exception ex) {
							comDeptLoadState = -1;
						}
					}
				});
	}

	/**
	 * Distinct index letters gathered while converting common departments, handed to the side bar.
	 */
	private List<String> sortLetters = new ArrayList<String>();

	// Records each side bar letter only once
	private void addSortLetter(String letter) {
		// The comparison uses equals, so case must already match; the callers upper-case letters
		// first.
		for (String existing : sortLetters) {
			if (existing.equals(letter)) {
				return;
			}
		}
		sortLetters.add(letter);
	}

	/**
	 * Shows either the common department list (true) or one hospital's flat department list
	 * (false). Each branch sorts its data, sets a sticky-header adapter and wires the side bar to
	 * jump to the first row of a letter. It also adds a text watcher that filters by name.
	 * Clicking a common department reloads doctors; clicking a hospital department opens its
	 * schedule.
	 */
	private void showDepartmentList(boolean hasCompDept) {

		if (hasCompDept) {
			sortComDepts();
			final NXSelectComDeptAdapter adapter = new NXSelectComDeptAdapter(
					this, comDepts);
			deptListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
			sideBar.cutHot(sortLetters);
			sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					// -1 means no row starts with that letter, so the list stays where it is.
					if (position != -1) {
						deptListView.setSelection(position);
					}
				}
			});
			sideBar.setVisibility(View.VISIBLE);

			searchEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Forwards the change to the field's own onTextChanged.
					searchEdit.onTextChanged(s, start, before, count);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Every change rebuilds an adapter. Non-empty trimmed text shows only names
					// containing it and hides the side bar; empty text restores the full list and
					// the side bar. Matching is a case-sensitive substring test over the sorted
					// list, so the results keep the sorted order.
					if (comDepts == null || comDepts.size() == 0) {
						return;
					}

					List<SortComDeptDto> searchComDepts = new ArrayList<SortComDeptDto>();
					for (int i = 0; i < comDepts.size(); i++) {
						if (comDepts
								.get(i)
								.getComDeptName()
								.contains(
										searchEdit.getText().toString().trim())) {
							searchComDepts.add(comDepts.get(i));
						}
					}
					logger3.d(TAG, searchComDepts.size() + " : size");
					if (!searchEdit.getText().toString().trim().equals("")) {
						NXSelectComDeptAdapter searchAdapter = new NXSelectComDeptAdapter(
								NXSearchDoctorsActivity.this, searchComDepts);
						deptListView.setAdapter(searchAdapter);
						searchAdapter.notifyDataSetChanged();
						SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
						sideBar.setVisibility(View.GONE);
					} else {
						NXSelectComDeptAdapter adapter = new NXSelectComDeptAdapter(
								NXSearchDoctorsActivity.this, comDepts);
						deptListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
						sideBar.setVisibility(View.VISIBLE);
					}
				}
			});
			deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					UmengClickAgentUtil.onEvent(NXSearchDoctorsActivity.this,
							R.string.choose_department_list);
					SortComDeptDto bean = (SortComDeptDto) parent
							.getItemAtPosition(position);
					// -99 marks an id that did not parse; such a pick only closes the panel and
					// leaves the tab name unchanged. A valid id that differs from comDeptId
					// reloads from page one, and the same id triggers nothing more.
					int localcomDeptId = -99;
					try {
						localcomDeptId = Integer.parseInt(bean.getComDeptId());
						deptName = bean.getComDeptName();
						caseTwoText.setText(deptName);
					} catch (Exception e) {
					}
					closeFilterPanels();
					if (comDeptId != localcomDeptId && localcomDeptId != -99) {
						comDeptId = localcomDeptId;
						loadDoctors(true);
					}
				}
			});

		} else {
			// Hospital branch: the same sorting, side bar and search, but a click opens the
			// department's doctor schedule.
			sortDepts();
			final NXSelectAllDeptAdapter adapter = new NXSelectAllDeptAdapter(
					this, sortDepts);
			deptListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
			sideBar.cutHot(null);
			sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

				@Override
				public void onTouchingLetterChanged(String s) {

					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						deptListView.setSelection(position);
					}

				}
			});
			sideBar.setVisibility(View.VISIBLE);

			searchEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (sortDepts == null || sortDepts.size() == 0) {
						return;
					}

					List<SortDeptDto> searchSortDepts = new ArrayList<SortDeptDto>();
					for (int i = 0; i < sortDepts.size(); i++) {
						if (sortDepts
								.get(i)
								.getDeptName()
								.contains(
										searchEdit.getText().toString().trim())) {
							searchSortDepts.add(sortDepts.get(i));
						}
					}
					logger3.d(TAG, searchSortDepts.size() + " : size");
					if (!searchEdit.getText().toString().trim().equals("")) {
						NXSelectAllDeptAdapter searchAdapter = new NXSelectAllDeptAdapter(
								NXSearchDoctorsActivity.this, searchSortDepts);
						deptListView.setAdapter(searchAdapter);
						searchAdapter.notifyDataSetChanged();
						SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
						sideBar.setVisibility(View.GONE);
					} else {
						NXSelectAllDeptAdapter adapter = new NXSelectAllDeptAdapter(
								NXSearchDoctorsActivity.this, sortDepts);
						deptListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
						sideBar.setVisibility(View.VISIBLE);
					}
				}
			});
			deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					SortDeptDto bean = (SortDeptDto) parent
							.getItemAtPosition(position);
					UmengClickAgentUtil.onEvent(NXSearchDoctorsActivity.this,
							R.string.choose_department_list);
					// Extras for the schedule screen. Ids are passed as strings, and fromHosp is
					// forwarded from this activity's own intent.
					Intent intent = new Intent(NXSearchDoctorsActivity.this,
							NXDoctorScheduleActivity.class);
					if (!TextUtils.isEmpty(bean.getDeptName())) {
						intent.putExtra("deptName", bean.getDeptName());
					}
					intent.putExtra("deptId", bean.getDeptId() + "");
					intent.putExtra("hospId", bean.getHospId() + "");
					intent.putExtra("hisDeptId", bean.getHisDeptId() + "");
					if (!TextUtils.isEmpty(hospName)) {
						intent.putExtra("hospName", hospName);
					}
					intent.putExtra("isNetAppoint", isNetAppoint);
					intent.putExtra("fromHosp", getIntent().getBooleanExtra("fromHosp", false));
					logger3.d(TAG, "deptId:" + bean.getDeptId() + " : hospId:"
							+ bean.getHospId()
							+ " : in NXSelectAllDeptActivity in setpage : "
							+ hospName);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Null or empty becomes "0", so the row reads as the currency symbol followed by 0.
	 */
	private String orZeroPrice(String price) {
		return TextUtils.isEmpty(price) ? "0" : price;
	}

	private List<String> doctorTypes;
	private LA<String> doctorTypeAdapter;
	@ViewInject(R.id.search_doctor_gridview_two)
	private GridViewInScrollView gridViewTwo;

	/**
	 * Sorts by index letter with # first, then A to Z. Collections.sort is stable, so departments
	 * that share a letter keep the server's order.
	 */
	private void sortComDepts() {
		// 根据a-z进行排序源数据
		Collections.sort(comDepts, new Comparator<SortComDeptDto>() {
			@Override
			public int compare(SortComDeptDto o1, SortComDeptDto o2) {
				if (o1.getSortLetters().equals(o2.getSortLetters())) {
					return 0;
				} else if (o1.getSortLetters().equals("#")) {
					return -1;
				} else if (o2.getSortLetters().equals("#")) {
					return 1;
				} else {
					return o1.getSortLetters().compareTo(o2.getSortLetters());
				}
			}
		});
	}

	/**
	 * Same ordering for the hospital's flat list, whose non-letter entries use # directly.
	 */
	private void sortDepts() {
		// 根据a-z进行排序源数据
		Collections.sort(sortDepts, new Comparator<SortDeptDto>() {
			@Override
			public int compare(SortDeptDto o1, SortDeptDto o2) {
				if (o1.getSortLetters().equals(o2.getSortLetters())) {
					return 0;
				} else if (o1.getSortLetters().equals("#")) {
					return -1;
				} else if (o2.getSortLetters().equals("#")) {
					return 1;
				} else {
					return o1.getSortLetters().compareTo(o2.getSortLetters());
				}
			}
		});
	}

	/**
	 * Hides whichever of the three panels is open, restores its tab styling and clears its flag.
	 * It returns how many panels it closed, and onBackPressed uses that count to decide whether
	 * back only closes panels.
	 */
	private int closeFilterPanels() {
		int result = 0;
		if (leftFilterOpen) {
			caseOneView.setBackgroundResource(R.drawable.order_not_selected);
			findViewById(R.id.search_doctor_layout_filter_left).setVisibility(
					View.GONE);
			result++;
			leftFilterOpen = !leftFilterOpen;
		}
		if (centerFilterOpen) {
			caseTwoIcon.setBackgroundResource(R.drawable.arrow_up);
			findViewById(R.id.search_doctor_layout_filter_center)
					.setVisibility(View.GONE);

			caseTwoText.setTextColor(Color.parseColor("#333333"));
			result++;
			centerFilterOpen = !centerFilterOpen;
		}
		if (rightFilterOpen) {
			caseThreeView.setBackgroundResource(R.drawable.filter_not_selected);
			findViewById(R.id.search_doctor_layout_filter_right).setVisibility(
					View.GONE);
			result++;
			rightFilterOpen = !rightFilterOpen;
		}
		return result;
	}

	@OnClick(R.id.search_doctor_back)
	public void back(View view) {
		finish();
	}

	/**
	 * Blank areas around the panels act as a tap outside that closes them.
	 */
	@OnClick({ R.id.search_doctor_blank_one, R.id.search_doctor_blank_two,
			R.id.search_doctor_blank_three })
	public void blankClick(View view) {
		closeFilterPanels();
	}

	/**
	 * Reset clears only the pending stage and level; nothing reloads until a confirm button
	 * commits them.
	 */
	@OnClick(R.id.btn_filter_reset)
	public void btnResetClick(View view) {
		pendingStage = -2;
		stageTagAdapter.notifyDataSetChanged();

		pendingType = -1;
		doctorTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Shared by both confirm buttons. search_doctor_sure applies stage and level, with docLevel =
	 * committedType + 1: no level gives 0, the first tag 1 and the fifth 5. btn_filter_sure
	 * applies the pending sort option through the same mapping as the sort grid.
	 */
	@OnClick({ R.id.btn_filter_sure, R.id.search_doctor_sure })
	public void btnSureClick(View view) {
		closeFilterPanels();
		// Both buttons stop here when stage and level equal the applied values, so the order
		// branch below runs only when one of those also differs.
		if (committedStage == pendingStage && committedType == pendingType) {
			return;
		}
		if (view.getId() == R.id.search_doctor_sure) {
			committedStage = pendingStage;
			committedType = pendingType;
			docLevel = committedType + 1;
		} else {
			committedOrder = pendingOrder;
			switch (committedOrder) {
			case 0:
				orderBy = 3;
				break;
			case 1:
				orderBy = 4;
				break;
			case 2:
				orderBy = 1;
				break;
			case 3:
				orderBy = 5;
				break;
			default:
				orderBy = 4;
			}
		}
		loadDoctors(true);
	}

	/**
	 * Lets position 0 of the left department column be highlighted on its first bind only; after
	 * that, touches decide the highlighting.
	 */
	boolean leftSelectPending = true;

	/**
	 * Opening the order panel closes any other open panel, then copies the applied order into
	 * pendingOrder so that an unapplied choice is not shown.
	 */
	@OnClick(R.id.search_doctor_layout_filter_one)
	public void filterLeftClick(View view) {
		if (!leftFilterOpen && (rightFilterOpen || centerFilterOpen)) {
			closeFilterPanels();
		}
		leftFilterOpen = !leftFilterOpen;
		if (leftFilterOpen) {
			pendingOrder = committedOrder;
			sortAdapter.notifyDataSetChanged();
			caseOneView.setBackgroundResource(R.drawable.order_selected);
			findViewById(R.id.search_doctor_layout_filter_left)
					.setVisibility(View.VISIBLE);
		} else {
			caseOneView.setBackgroundResource(R.drawable.order_not_selected);
			findViewById(R.id.search_doctor_layout_filter_left).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Open flags for the three panels. At most one is true, because each open path closes the
	 * others first.
	 */
	private boolean centerFilterOpen = false;
	private boolean rightFilterOpen = false;
	private boolean leftFilterOpen = false;

	@OnClick(R.id.search_doctor_layout_filter_two)
	public void filterTwoClick(View view) {
		if (!centerFilterOpen && (leftFilterOpen || rightFilterOpen)) {
			closeFilterPanels();
		}
		centerFilterOpen = !centerFilterOpen;
		if (centerFilterOpen) {
			// The centre panel opens only after the departments have loaded. A state of -1 shows
			// the network-error toast and 0 the loading toast; both undo the toggle, so the flag
			// stays false.
			if (comDeptLoadState == -1) {
				Toast.makeText(this,
						getString(R.string.msg_net_err),
						Toast.LENGTH_SHORT).show();
				centerFilterOpen = !centerFilterOpen;
				return;
			}
			if (comDeptLoadState == 0) {
				Toast.makeText(this,
						getString(R.string.msg_net_ing),
						Toast.LENGTH_SHORT).show();
				centerFilterOpen = !centerFilterOpen;
				return;
			}
			caseTwoIcon.setBackgroundResource(R.drawable.arrow_up);
			findViewById(R.id.search_doctor_layout_filter_center)
					.setVisibility(View.VISIBLE);
			caseTwoText.setTextColor(Color.parseColor("#3384d6"));
		} else {
			caseTwoIcon.setBackgroundResource(R.drawable.arrow_down);
			findViewById(R.id.search_doctor_layout_filter_center)
					.setVisibility(View.GONE);

			caseTwoText.setTextColor(Color.parseColor("#333333"));
		}
	}

	@OnClick(R.id.search_doctor_layout_filter_three)
	public void filterRightClick(View view) {
		if (!rightFilterOpen && (leftFilterOpen || centerFilterOpen)) {
			closeFilterPanels();
		}
		rightFilterOpen = !rightFilterOpen;
		if (rightFilterOpen) {
			// Opening the filter panel discards unconfirmed stage and level picks by copying the
			// applied values back.
			pendingStage = committedStage;
			stageTagAdapter.notifyDataSetChanged();

			pendingType = committedType;
			doctorTypeAdapter.notifyDataSetChanged();
			caseThreeView.setBackgroundResource(R.drawable.filter_selected);
			findViewById(R.id.search_doctor_layout_filter_right)
					.setVisibility(View.VISIBLE);
		} else {
			caseThreeView.setBackgroundResource(R.drawable.filter_not_selected);
			findViewById(R.id.search_doctor_layout_filter_right).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Opens the multi-dimension search with a flag saying it came from this screen.
	 */
	@OnClick(R.id.search_doctor_layout_search)
	public void searchClick(View view) {
		startActivity(new Intent(this, NXMultiDimensionSearchActivity.class)
				.putExtra("fromSearchDoctorActivity", true));
	}

	/**
	 * Fills the right column for the given top department. A top department with children lists
	 * them; one without children is shown as its own single entry. A new RightDeptAdapter is set
	 * each time because childDepts is replaced.
	 */
	public void initRight(int position) {
		if (topDepts.get(position).getChildDepts() != null
				&& topDepts.get(position).getChildDepts().size() > 0) {
			childDepts = topDepts.get(position).getChildDepts();
		} else {
			// a department without children is listed as its own entry
			childDepts = new ArrayList<DeptDto>();
			childDepts.add(topDepts.get(position));
		}
		rightAdapter = new RightDeptAdapter();
		secondStageList.setAdapter(rightAdapter);
	}

	/**
	 * Right column of the two-level department picker; it reads childDepts both at bind time and
	 * at click time.
	 */
	class RightDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemCount() {
			return childDepts.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			RightDeptViewHolder viewHolder = (RightDeptViewHolder) holder;
			viewHolder.deptNameView.setText(childDepts.get(position)
					.getDeptName());
			viewHolder.deptNameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An entry with its own children opens the third-level picker and passes that
					// list as third_dept. A leaf opens the doctor schedule with its ids and
					// hisDeptId.
					if (childDepts.get(position).getChildDepts() != null
							&& childDepts.get(position).getChildDepts().size() != 0) {
						Intent intent = new Intent(
								NXSearchDoctorsActivity.this,
								NXSelectAllDeptTripActivity.class);
						DeptDto bean = childDepts.get(position);
						if (!TextUtils.isEmpty(bean.getDeptName())) {
							intent.putExtra("deptName", bean.getDeptName());
						}
						intent.putExtra("deptId", bean.getDeptId() + "");
						intent.putExtra("hospId", bean.getHospId() + "");
						intent.putExtra("isNetAppoint", isNetAppoint);
						if (!TextUtils.isEmpty(hospName)) {
							intent.putExtra("hospName", hospName);
						}
						// The child list goes in as a Serializable extra, so the cast requires the
						// runtime list to be serializable.
						intent.putExtra("third_dept",
								(Serializable) childDepts.get(position)
										.getChildDepts());
						startActivity(intent);
					} else {

						DeptDto bean = childDepts.get(position);
						Intent intent = new Intent(
								NXSearchDoctorsActivity.this,
								NXDoctorScheduleActivity.class);
						if (!TextUtils.isEmpty(bean.getDeptName())) {
							intent.putExtra("deptName", bean.getDeptName());
						}
						intent.putExtra("deptId", bean.getDeptId() + "");
						intent.putExtra("hospId", bean.getHospId() + "");
						intent.putExtra("hisDeptId", bean.getHisDeptId() + "");
						intent.putExtra("isNetAppoint", isNetAppoint);
						if (!TextUtils.isEmpty(hospName)) {
							intent.putExtra("hospName", hospName);
						}
						intent.putExtra("fromHosp", getIntent().getBooleanExtra("fromHosp", false));
						logger3.d(TAG, "deptid:" + bean.getDeptId()
								+ " : hospId:" + bean.getHospId()
								+ " : in NXSelectAllDeptActivity in setpage : "
								+ hospName);
						startActivity(intent);
					}
				}
			});
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(NXSearchDoctorsActivity.this)
					.inflate(R.layout.item_dept_multi, parent, false);
			return new RightDeptViewHolder(view);
		}

		class RightDeptViewHolder extends RecyclerView.ViewHolder {

			TextView deptNameView;

			public RightDeptViewHolder(View view) {
				super(view);
				deptNameView = (TextView) view.findViewById(R.id.dept_name);
			}
		}
	}

	/**
	 * Left column of top departments. It records each bound row's view and icon by position, so a
	 * touch can un-highlight every other row.
	 */
	class LeftDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemCount() {
			return topDepts.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			final LeftDeptViewHolder viewHolder = (LeftDeptViewHolder) holder;
			viewHolder.deptNameView.setText(topDepts.get(position)
					.getDeptName());

			// The arrays are sized to topDepts at the same time as topDepts is set, which matches
			// getItemCount.
			leftItemViews[position] = viewHolder.itemView;
			leftItemIcons[position] = viewHolder.iconView;

			// The initial highlight on position 0 matches initRight(0), which the loader calls
			// right after setting this adapter.
			if (position == 0 && leftSelectPending) {
				leftItemViews[position].setBackgroundColor(Color.WHITE);
				viewHolder.iconView.setVisibility(View.VISIBLE);
				leftSelectPending = false;
			}
			// Fires on every touch event of the row, not only on a tap, and rebuilds the right
			// column each time. Returning false leaves the event to normal click handling.
			viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					initRight(position);
					viewHolder.itemView.setBackgroundColor(Color.WHITE);
					viewHolder.iconView.setVisibility(View.VISIBLE);
					for (int i = 0; i < topDepts.size(); i++) {
						// Rows that were never bound have null slots and are skipped.
						if (i != position && leftItemViews[i] != null) {
							leftItemIcons[i].setVisibility(View.INVISIBLE);
							leftItemViews[i]
									.setBackgroundColor(getResources().getColor(
											R.color.background_divider_color));
						}
					}
					return false;
				}
			});
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(NXSearchDoctorsActivity.this)
					.inflate(R.layout.item_dept_multi_left, parent, false);
			return new LeftDeptViewHolder(view);
		}

		class LeftDeptViewHolder extends RecyclerView.ViewHolder {

			TextView deptNameView;
			ImageView iconView;
			View itemView;

			public LeftDeptViewHolder(View view) {
				super(view);
				deptNameView = (TextView) view.findViewById(R.id.dept_name);
				iconView = (ImageView) view.findViewById(R.id.st);
				itemView = view;
			}
		}
	}

	/**
	 * Per-position row views and icons of the left column, null until a row is bound.
	 */
	View[] leftItemViews;
	ImageView[] leftItemIcons;

	LeftDeptAdapter leftAdapter;
	RightDeptAdapter rightAdapter;

	/**
	 * Loads one hospital's departments, passing 1 as the second getDepts argument for network
	 * appointments and 0 otherwise. If any top department has children, the two-level picker is
	 * shown; otherwise a flat alphabetic list is built from the pinyin of each name's first
	 * character. A non-zero status or a null list makes onNext return early with comDeptLoadState
	 * still 0, and onCompleted then turns that into -1.
	 */
	public void callGetDeptRespApis() {
		Observable
				.create(new Observable.OnSubscribe<GetDeptsResp>() {
					@Override
					public void call(Subscriber<? super GetDeptsResp> sub) {
						try {
							if (!sub.isUnsubscribed()) {
								GetDeptsResp result = null;
								// A non-numeric hospId makes parseInt throw, which reaches onError
								// and marks the load as failed.
								result = isNetAppoint ? netService.getDepts(
										Integer.parseInt(hospId), 1)
										: netService
												.getDepts(
														Integer.parseInt(hospId),
														0);
								sub.onNext(result);
								sub.onCompleted();
							}
						} catch (Exception ex) {

							if (!sub.isUnsubscribed()) {
								sub.onError(ex);

							}
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetDeptsResp>bindToLifecycle())
				.subscribe(new Subscriber<GetDeptsResp>() {
					@Override
					public void onCompleted() {
						// onCompleted follows onNext, so a state still at 0 here means onNext
						// returned without finishing.
						hideProgressDialog();
						if (comDeptLoadState == 0) {
							comDeptLoadState = -1;
						}
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						comDeptLoadState = -1;
					}

					@Override
					public void onNext(GetDeptsResp resp) {
						try {
							if (resp.getHeader() == null
									|| resp.getHeader().getStatus() != 0) {
								return;
							}
							if (resp.getDepts() == null) {
								return;
							}
						} catch (Exception ex) {
							logger3.e(TAG, "onNext, Error", ex);
							return;
						}
						try {
							List<DeptDto> deptList = resp.getDepts();
							Boolean haveChild = false;
							// A single top department with children is enough to choose the
							// two-level layout for the whole list.
							for (DeptDto tmpDept : deptList) {
								if (tmpDept.getChildDepts() != null
										&& tmpDept.getChildDepts().size() != 0) {
									haveChild = true;
								}
							}

							if (haveChild) {
								multiLayout.setVisibility(View.VISIBLE);
								topDepts = deptList;
								firstStageList
										.setLayoutManager(new LinearLayoutManager(
												NXSearchDoctorsActivity.this));
								secondStageList
										.setLayoutManager(new LinearLayoutManager(
												NXSearchDoctorsActivity.this));
								// The arrays are sized before the adapter binds any row.
								leftItemViews = new View[topDepts.size()];
								leftItemIcons = new ImageView[topDepts.size()];
								leftAdapter = new LeftDeptAdapter();
								firstStageList.setAdapter(leftAdapter);
								initRight(0);
							} else {
								singleLayout.setVisibility(View.VISIBLE);
								for (int i = 0; i < resp.getDepts().size(); i++) {
									SortDeptDto sortDeptDto = new SortDeptDto();
									String deptName = deptList.get(i)
											.getDeptName();
									if (!TextUtils.isEmpty(deptName)) {
										// The index letter is the first letter of the pinyin of
										// the name's first character when it is A to Z, and #
										// otherwise. Nameless departments get # and no name.
										String pinyin = Char2Pinyin
												.str2Pinyin(deptName.charAt(0));
										String deptNamePY = pinyin.substring(0,
												1).toUpperCase();

										if (deptNamePY.matches("[A-Z]")) {
											sortDeptDto
													.setSortLetters(deptNamePY
															.toUpperCase());
										} else {
											sortDeptDto.setSortLetters("#");
										}
										sortDeptDto.setDeptName(deptName);
									} else {
										sortDeptDto.setSortLetters("#");
									}

									if (deptList.get(i).isSetDeptId()) {
										sortDeptDto.setDeptId(deptList.get(i)
												.getDeptId());
									}
									if (!TextUtils.isEmpty(deptList.get(i)
											.getNotice())) {
										sortDeptDto.setNotice(deptList.get(i)
												.getNotice());
									}
									if (deptList.get(i).isSetHospId()) {
										sortDeptDto.setHospId(deptList.get(i)
												.getHospId());
									}

									if (deptList.get(i).isSetHisDeptId()) {
										sortDeptDto.setHisDeptId(deptList.get(i)
												.getHisDeptId());
										logger3.d(TAG, deptList.get(i).getHisDeptId());
									}
									sortDepts.add(sortDeptDto);
								}
								if (sortDepts != null && sortDepts.size() != 0) {
									showDepartmentList(false);
								}
							}
							// Reached only after one of the layouts is set up. An exception during
							// conversion leaves the state at 0, which onCompleted then marks -1.
							comDeptLoadState = 1;
						} catch (Exception ex) {
						}
					}
				});
	}

	/**
	 * Back first closes any open panel; only when none is open does the activity handle back
	 * normally.
	 */
	@Override
	public void onBackPressed() {
		int count = closeFilterPanels();
		if (count > 0) {
			return;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Analytics page timing: onPageEnd here pairs with onPageStart in onResume under the same page
	 * name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.online_consultation_doclist_page));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.online_consultation_doclist_page));
	}

}
