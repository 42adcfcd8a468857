/*
 * Shows hospitals near the device on a map and in a paged list, with search, sort and filter
 * controls. In onCreate the activity sets up the map and starts a one-shot location request. The
 * fix lands in onLocationChanged, which stores the coordinates, area code and city and calls
 * loadHospitals. loadHospitals runs the request on a new thread and hands the result to the main
 * thread, which appends the rows to the shared hospitals list and redraws markers and list through
 * showHospitals. A search, a sort or filter callback, or result code 5 resets pageNo to 1, clears
 * the list and reloads; scrolling to the bottom loads the next page while loadedCount is below
 * totalCount.
 */
package com.neusoft.niox.main.guide.neartreatment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.ui.widget.NXDragLinearLayout;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The drag layout calls onAnimationUp/onAnimationDown through ViewAnimation, the map calls
 * activate/deactivate through LocationSource, and the location client reports fixes through
 * onLocationChanged.
 */
public class NXNearTreatmentActivity extends NXBaseActivity implements NXDragLinearLayout.ViewAnimation,
		LocationSource, AMapLocationListener {

	private static LogUtils log = LogUtils.getLog();

	// 标题
	@ViewInject(R.id.tv_find_hosps_top)
	private TextView topTitleView;
	// 筛选条件
	@ViewInject(R.id.ll_filtrate)
	private AutoScaleLinearLayout filtrateLayout;
	// 综合排序
	@ViewInject(R.id.ll_near_order)
	private AutoScaleLinearLayout orderLayout;
	// 返回按钮
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;
	// 搜索框的标识
	@ViewInject(R.id.layout_search_father)
	private AutoScaleFrameLayout searchFatherLayout;
	// 搜索框的标识
	@ViewInject(R.id.et_search_hospital)
	private NXClearEditText searchEditText;
	// 搜索的提示文字
	@ViewInject(R.id.tv_search)
	private TextView searchTextView;
	// 搜索的图标
	@ViewInject(R.id.iv_search)
	private ImageView searchIcon;
	// 再放大镜与医院搜索中间
	@ViewInject(R.id.search_layout)
	private AutoScaleRelativeLayout searchLayout;
	// 地图控件
	@ViewInject(R.id.bmapView)
	private MapView mapView;
	// title 上部的高度
	@ViewInject(R.id.title_layout)
	private AutoScaleRelativeLayout titleLayout;
	// Title标题
	@ViewInject(R.id.normal_action_bar_title)
	private TextView actionBarTitle;
	// 伸缩区域医院搜索的位置
	@ViewInject(R.id.sort_layout)
	private AutoScaleRelativeLayout sortLayout;
	// 拉动这层，里面包含，地图，标题，搜索
	@ViewInject(R.id.ll_list)
	private NXDragLinearLayout listLayout;

	// 综合排序的图标
	@ViewInject(R.id.iv_sort)
	private ImageView sortIcon;
	// 筛选条件的图标
	@ViewInject(R.id.iv_filtrate)
	private ImageView filtrateIcon;
	/**
	 * Holds the sort and filter dropdown views, which the click handlers add here at full size and
	 * remove again.
	 */
	@ViewInject(R.id.fl_container)
	private ViewGroup container;
	// 地图控键
	private AMap aMap;
	// 综合排序的下拉布局
	private View sortView;
	// 筛选条件的下拉布局
	private View filtrateView;
	// 定位参数
	private AMapLocationClientOption locationOption;
	// 位置变化的监听
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Obtained in onCreate and called only from the background thread in loadHospitals.
	 */
	protected NetServiceImplByThrift netService2;
	@ViewInject(R.id.tv_nodata)
	private TextView noDataView;
	@ViewInject(R.id.list_get_hosps)
	private ListView hospListView;
	// 医院集合
	private List<FindHospOutput> hospitals = new ArrayList<>();
	/**
	 * Built lazily in showHospitals on the first non-empty result; search and onActivityResult set
	 * it to null so the next result builds a fresh one.
	 */
	private NXNearHospsAdapter adapter;
	// 地图上的医院标记
	private List<Marker> hospMarkers = new ArrayList<>();

	/**
	 * Filled from the location fix; cityName starts as a default label set in onCreate and
	 * setFiltrate can overwrite it.
	 */
	private String adCode, cityName;
	// 科室名称
	private String deptName;
	// 科室id
	private String deptId;
	/**
	 * Page total reported by the last response, or -1 right after a sort or filter change;
	 * onLoadMore compares it with loadedCount to stop paging.
	 */
	private int totalCount;
	/**
	 * Size of the accumulated hospitals list after the last non-empty page.
	 */
	private int loadedCount;

	private String hospId;

	/**
	 * -1 until the intent supplies deptId or comDeptId; sent as is in the request.
	 */
	private int comDeptId = -1;
	/**
	 * init sets this to 2 before the first load; setOrderBy replaces it.
	 */
	private int orderBy = -1;
	/**
	 * 1-based page index; every reset sets it back to 1 and onLoadMore increments it.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private int isRecommend = 1;

	/**
	 * Intent extra keys read by intent() when a child screen returns.
	 */
	public static final String LEVELSELECTED = "levelSelected";
	public static final String TYPESELECTED = "typeSelected";
	public static final String FIELDSELECTED = "fieldSelected";
	/**
	 * -1 means no filter; intent() also maps a returned 0 to -1.
	 */
	public int levelSelected = -1;
	public int typeSelected = -1;
	public int fieldSeleced = -1;

	// 医院名称
	private String hospName = null;
	// 当前位置的经纬度
	private String latitude = null;
	private String longitude = null;
	/**
	 * When true, tapping a hospital only stores it and finishes, instead of opening the hospital
	 * screen.
	 */
	private boolean fromHospTitle = false;

	// 综合的下拉框
	private int sortState = -1;
	// 筛选条件的下拉时的选中框
	private int filtrateState = -1;

	/**
	 * 绘制地图中心区域医院的标记
	 * 
	 * @param latLng
	 *            经纬度
	 * @param title
	 *            标题（医院名称）
	 */
	private void addHospMarker(LatLng latLng, String title) {
		// Anchor (0.5, 0.5) centres the marker icon on the hospital's coordinates.
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.anchor(0.5f, 0.5f).position(latLng).title(title)
				.draggable(false);

		// The returned marker is kept so showHospitals can remove it before the next redraw.
		hospMarkers.add(aMap.addMarker(markerOption));
	}

	/**
	 * 显示所有的数据
	 * 
	 * @param hospitals
	 *            医院
	 */
	private void showHospitals(List<FindHospOutput> hospitals) {
		// Markers are rebuilt from the whole accumulated list on each call, so after two full
		// pages of 10 rows with coordinates there are 20 markers, not 10 added twice.
		hideProgressDialog();
		for (Marker marker : hospMarkers) {
			marker.remove();
		}
		hospMarkers.clear();
		if (hospitals != null && hospitals.size() > 0) {
			if (hospitals.size() > 0) {
				hospListView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);

				for (FindHospOutput detail : hospitals) {
					String strLat = detail.getLat();
					String strLng = detail.getLng();

					// Rows missing latitude or longitude stay in the list but get no marker.
					if (!TextUtils.isEmpty(strLat)
							&& !TextUtils.isEmpty(strLng)) {
						double lat = Double.parseDouble(strLat);
						double lng = Double.parseDouble(strLng);
						LatLng latLng = new LatLng(lat, lng);

						addHospMarker(latLng, detail.getName());
					}

				}

				// The adapter wraps this same hospitals list, so later pages appended to it show
				// up through notifyDataSetChanged without a new adapter; the flag passed is the
				// negated "fromMore" extra.
				if (adapter == null) {
					adapter = new NXNearHospsAdapter(this, hospitals,
							hospListView, !getIntent().getBooleanExtra("fromMore", false), 1, totalCount);
					hospListView.setAdapter(adapter);
				}

				// The total is pushed on every redraw because each response may report a new one.
				adapter.setToTal(totalCount);
				adapter.notifyDataSetChanged();
			}
		} else {
			// A null or empty list hides the list and shows the empty view.
			showNoData();
		}

	}

	/**
	 * initMap runs first and uses aMap, so onCreate must have set aMap before calling this; an
	 * exception at any step skips the steps after it and is only logged.
	 */
	private void init() {

		try {
			initMap();
			hospitals.clear();
			listLayout.setAnimation(this);
			// Resets the stored level and type selections to 0 each time the screen opens.
			NXThriftPrefUtils.putLevelHospSelected(getApplicationContext(), 0);
			NXThriftPrefUtils.putTypeHospSelected(getApplicationContext(), 0);
			Intent intent = getIntent();
			deptId = intent.getStringExtra("deptId");
			deptName = intent.getStringExtra("deptName");

			if (!TextUtils.isEmpty(deptId)) {
				comDeptId = Integer.parseInt(deptId);
			}
			log.d("NXGetHospsActivity", "deptId = " + deptId + " comDeptId = "
					+ comDeptId);
			fromHospTitle = intent.getBooleanExtra("fromHospTitle", false);
			orderBy = 2;

			// A "comDeptId" extra overrides the value parsed from deptId, e.g. deptId "12" with
			// comDeptId "30" ends as 30.
			String string = intent.getStringExtra("comDeptId");
			if (!TextUtils.isEmpty(string)) {
				comDeptId = Integer.parseInt(string);
			}
		} catch (Exception e) {
			log.d("NXGetHospsActivity", e.getMessage());
		}

	}

	/**
	 * Sends every current filter field plus pageNo and pageSize, so callers must set those fields
	 * before calling; the progress dialog is shown here and hidden by each callback.
	 */
	private void loadHospitals() {
		log.d("NXGetHospsActivity", "getData is running");
		showPleaseWait();

		Observable
				.create(new Observable.OnSubscribe<FindHospsResp>() {
					@Override
					public void call(Subscriber<? super FindHospsResp> subscriber) {
						try {
							log.d("NXGetHospsActivity", "cityName = " + cityName);
							FindHospsResp netResp = netService2
									.findHosps(adCode, cityName, fieldSeleced,
											typeSelected, levelSelected,
											comDeptId, hospName,
											isRecommend, orderBy, pageNo,
											pageSize, latitude, longitude, 1, 0);
							if (netResp != null) {

								RespHeader header = netResp.getHeader();
								Page nxRespPage = netResp.getPage();
								if (nxRespPage != null) {

									// The total is recorded even when the header status later
									// turns out to be a failure.
									totalCount = (int) nxRespPage.getTotal();
								}
								// 返回成功的代码
								if (header != null
										&& header.getStatus() == 0) {
									log.d(
											"NXGetHospsActivity",
											"netResp.getFindHospOutputs() = "
													+ netResp.getFindHospOutputs());
									// The rows are appended in onNext on the main thread, right
									// before showHospitals.
									// On success the early return skips the second onCompleted
									// below. Any other response, including a null one, ends with
									// onCompleted alone, which shows the empty view if nothing was
									// loaded before.
									if (!subscriber.isUnsubscribed()) {
										subscriber.onNext(netResp);
										subscriber.onCompleted();
										return;
									}
								} 
							} 
							if (!subscriber.isUnsubscribed()) {
								subscriber.onCompleted();
							}
						} catch (Exception e) {
							// Any exception reaches onError, which shows the empty view and hides
							// the list even if earlier pages were loaded.
							log.e("NXGetHospsActivity", "error", e);
							if (!subscriber.isUnsubscribed()) {
								subscriber.onError(e);
							}
						}
					}
				}).subscribeOn(Schedulers.newThread()) // 指定 subscribe() 发生在新的线程
				.observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
				.subscribe(new Subscriber<FindHospsResp>() {
					@Override
					public void onNext(FindHospsResp hospsResp) {
						// An empty page leaves the list and loadedCount unchanged but still
						// redraws; the row list must be non-null here.
						if (hospsResp.getFindHospOutputs().size() > 0) {
							hospitals.addAll(hospsResp
									.getFindHospOutputs());
							loadedCount = hospitals.size();
						}
						showHospitals(hospitals);
					}

					@Override
					public void onCompleted() {
						hideProgressDialog();
						log.d("NXGetHospsActivity", "onCompleted");

						// The empty view appears only when nothing has been loaded at all, so a
						// failed later page keeps the rows already shown.
						if (hospitals == null || hospitals.size() <= 0)
							showNoData();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						log.d("NXGetHospsActivity", "onError1");
						showNoData();
					}

				});
	}

	/**
	 * Hides the keyboard only when the input method is active and a focused view has a window
	 * token.
	 */
	private void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			if (getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(
							NXNearTreatmentActivity.this.getCurrentFocus()
									.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	/*
	 * 输入医院名称时切换搜索提示的显示
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Forwards each change to the edit text's own onTextChanged handler.
			searchEditText.onTextChanged(s, start, before, count);
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// hospName follows every keystroke, so a scroll or filter reload also uses the
				// typed text, even before the search key is pressed.
				hospName = s.toString();
				log.d("NXGetHospsActivity", "hospName when typing = "
						+ s.toString());

				// The hint text and magnifier icon are shown only while the box is empty.
				if (!TextUtils.isEmpty(s)) {
					searchTextView.setVisibility(View.GONE);
					searchIcon.setVisibility(View.GONE);
					log.d("NXGetHospsActivity", "tvSearch is Visible");
				} else {
					searchTextView.setVisibility(View.VISIBLE);
					searchIcon.setVisibility(View.VISIBLE);
					log.d("NXGetHospsActivity", "tvSearch is GONE");
				}
			} catch (Exception e) {
				log.d("NXGetHospsActivity", e.getMessage()
						+ " :exception occur");
			}

		}
	};

	// 按钮点击事件
	private void bindViewClicks() {
		try {
			// throttleFirst drops repeat taps within 500 ms, and bindToLifecycle ends each
			// subscription with the activity lifecycle.
			RxView.clicks(previousLayout)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<Void> bindToLifecycle())
					.subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							log.d("NXGetHospsActivity", "ivPrevious");
							NXNearTreatmentActivity.this.finish();
						}
					});

			RxView.clicks(actionBarTitle)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<Void> bindToLifecycle())
					.subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							log.d("NXGetHospsActivity", "startScrollDown");
							listLayout.startScrollDown();
						}
					});

			// 综合排序和筛选条件布局
			final NXSortNearView sortVIew = new NXSortNearView(this);
			// Both dropdown views are built once and reused, so each opening re-adds the same view
			// instance to the container.
			final NXFiltrateNearView filtrateVIew = new NXFiltrateNearView(this);
			// 下拉布局
			final View sortContent = sortVIew.getView();
			final View filtrateContent = filtrateVIew.getView();

			// 综合排序
			RxView.clicks(orderLayout)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<Void> bindToLifecycle())
					.subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							log.d("NXGetHospsActivity",
									"llOrder is clicked");
							try {
								// Toggles the sort dropdown and then closes the filter dropdown if
								// it is open, e.g. filtrateState 0 plus a sort tap ends with
								// sortState 0 and filtrateState -1, so at most one dropdown is
								// attached.
								if (-1 == sortState) {
									sortIcon.setBackgroundResource(R.drawable.sort_checked);
									ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT);
									container.addView(sortContent, layoutParams);
									// Kept so the filter handler can remove the sort dropdown.
									sortView = sortContent;
									sortState = 0;
								} else {
									sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
									container.removeView(sortContent);
									sortState = -1;
								}

								if (filtrateState == 0) {
									container.removeView(filtrateView);
									filtrateIcon
											.setBackgroundResource(R.drawable.filtrate_unchecked);
									filtrateState = -1;
								}
							} catch (Exception e) {
								log.e("NXGetHospsActivity", "", e);
							}
						}
					});

			// 筛选条件
			
			RxView.clicks(filtrateLayout)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<Void> bindToLifecycle())
					.subscribe(new Action1<Void>() {
						@Override
						public void call(Void aVoid) {
							try {
								// Mirrors the sort handler: toggles the filter dropdown, then
								// closes an open sort dropdown.
								if (-1 == filtrateState) {
									filtrateIcon
											.setBackgroundResource(R.drawable.filtrate_checked);
									ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT);
									container.addView(filtrateContent,
											layoutParams);
									filtrateView = filtrateContent;
									filtrateState = 0;
								} else {
									filtrateIcon
											.setBackgroundResource(R.drawable.filtrate_unchecked);
									container.removeView(filtrateContent);
									filtrateState = -1;
								}

								if (sortState == 0) {
									container.removeView(sortView);
									sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
									sortState = -1;
								}
							} catch (Exception e) {
								log.e("NXGetHospsActivity", "", e);
							}
						}
					});

			// 医院点击事件
			RxAdapterView.itemClickEvents(hospListView)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<AdapterViewItemClickEvent>bindToLifecycle())
					.subscribe(new Action1<AdapterViewItemClickEvent>() {
						@Override
						public void call(AdapterViewItemClickEvent itemClickEvent) {
							try {
								// The row comes from the adapter the list holds at click time, not
								// from the adapter field.
								AdapterView<?> listView = (AdapterView<?>) itemClickEvent.view();
								NXNearHospsAdapter ad = (NXNearHospsAdapter) listView
										.getAdapter();
								FindHospOutput detail = ad
										.getItem(itemClickEvent.position());
								// The clicked hospital's level and type are stored in preferences
								// before leaving.
								NXThriftPrefUtils.putSavedLevel(NXNearTreatmentActivity.this,
										detail.getHospLevel());
								NXThriftPrefUtils.putSavedType(NXNearTreatmentActivity.this,
										detail.getHospType());
								// 存入偏好文件
								if (!TextUtils.isEmpty(detail.getHospId())) {
									hospId = detail.getHospId();
									NXThriftPrefUtils.putHospId(
											getApplicationContext(), hospId);
								}
								if (fromHospTitle) {
									finish();
								} else {
									Intent intent1 = new Intent(NXNearTreatmentActivity.this,
											NXHospitalActivity.class);
									intent1.putExtra("hospId", detail.getHospId());
									intent1.putExtra("hospName", detail.getName());
									startActivity(intent1);
								}
							} catch (Exception e) {
								log.e("NXGetHospsActivity",
										"lstPart itemClickEvents !! ERROR !!", e);
							}

						}
					});
		} catch (Exception ex) {
			log.e("NXGetHospsActivity", "in init()", ex);
		}
	}

	/**
	 * Shared by startLocation, activate, deactivate and onLocationChanged; deactivate sets it back
	 * to null.
	 */
	public AMapLocationClient mLocationClient = null;

	/**
	 * Runs before the map is given this activity as location source, so when activate runs the
	 * client already exists and its high-accuracy branch is skipped; that branch runs only if
	 * activate is called again after deactivate.
	 */
	private void startLocation() {
		mLocationClient = new AMapLocationClient(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		option.setOnceLocation(true);
		option.setNeedAddress(true);
		option.setOnceLocation(true);
		mLocationClient.setLocationOption(option);
		mLocationClient.setLocationListener(this);
		mLocationClient.startLocation();
	}

	// 软键盘搜索键触发搜索
	private void bindSearchEditor() {
		// Fires on the keyboard search action or on Enter; with a key event it acts only on
		// ACTION_DOWN, so one Enter press (down then up) starts one search.
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if ((actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
					// A new search restarts at page 1 with an empty list and no adapter, so
					// showHospitals builds a fresh adapter for the new results.
					hospName = searchEditText.getText().toString();
					pageNo = 1;
					hospitals.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					adapter = null;
					loadHospitals();
					hideSoftKeyboard();
					return true;
				}
				return false;
			}
		});

	}

	private void showNoData() {
		noDataView.setVisibility(View.VISIBLE);
		hospListView.setVisibility(View.GONE);
	}

	// 初始化位置
	private void initMap() {

		// Starts locating before the map is configured; the fix is delivered asynchronously to
		// onLocationChanged.
		startLocation();
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);
		// A semi-transparent blue fill for the accuracy circle, with the camera zoomed to level
		// 18.
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
		myLocationStyle.strokeWidth(1.0f);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		// Makes the map call activate with its listener, which onLocationChanged needs before it
		// will act on a fix.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Without this stored listener onLocationChanged ignores every fix.
		locationListener = listener;
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			mLocationClient.setLocationListener(this);
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationOption.setOnceLocation(true);
			mLocationClient.setLocationOption(locationOption);
			mLocationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		// Called from onPause, so fixes arriving after a pause are dropped, and the client is
		// stopped, destroyed and cleared.
		locationListener = null;
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	/**
	 * Copies the three selections from a returned intent; both a missing extra and 0 become -1,
	 * e.g. level 3 stays 3 but 0 becomes -1.
	 */
	public void intent(Intent intent) {

		if (intent != null) {
			try {
				levelSelected = intent.getIntExtra(LEVELSELECTED, -1);
				if (levelSelected == 0) {
					levelSelected = -1;
				}
				typeSelected = intent.getIntExtra(TYPESELECTED, -1);
				if (typeSelected == 0) {
					typeSelected = -1;
				}
				fieldSeleced = intent.getIntExtra(FIELDSELECTED, -1);
				if (fieldSeleced == 0) {
					fieldSeleced = -1;
				}

				titleName();
				log.d("NXGetHospsActivity", "get levelSelected="
						+ levelSelected);
				log.d("NXGetHospsActivity", "get typeSelected="
						+ typeSelected);
				log.d("NXGetHospsActivity", "get fieldSeleced="
						+ fieldSeleced);
				log.d("NXGetHospsActivity", "isRecommend = " + isRecommend);

			} catch (Exception e) {
				log.e("NXGetHospsActivity", "", e);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		intent(data);
		if (resultCode == 5) {
			try {
				hospitals.clear();
				adapter = null;
				pageNo = 1;
				loadHospitals();
				scrollToTop();
			} catch (Exception e) {
				log.e("NXGetHospsActivity", "", e);
			}
		}
	}

	@Override
	public void onAnimationDown() {
		log.d("NXGetHospsActivity", " fmSearch =  "
				+ searchFatherLayout.getY());

		int fmSort = sortLayout.getMeasuredHeight();
		int fmSearch = titleLayout.getMeasuredHeight();

		ViewCompat.animate(sortLayout)
				.translationY(-(fmSort + fmSearch)).setDuration(500);
		ViewCompat.animate(searchLayout).translationY(0)
				.setDuration(500);
	}

	@Override
	public void onAnimationUp() {
		log.d("NXGetHospsActivity", " fmSearch =  "
				+ searchFatherLayout.getY());
		int fmSort = sortLayout.getMeasuredHeight();
		int flSearch = searchLayout.getMeasuredHeight();
		int fmSearch = titleLayout.getMeasuredHeight();

		ViewCompat.animate(sortLayout).translationY(fmSort + fmSearch)
				.setDuration(500);
		ViewCompat.animate(searchLayout)
				.translationY(-(flSearch + fmSearch)).setDuration(500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_treatment);

		// 控件解析
		ViewUtils.inject(this);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		netService2 = NetServiceImplByThrift.getInstance(getApplicationContext());
		// cityName is still null at this point, so the default label holds until a location fix or
		// the filter callback replaces it.
		if (TextUtils.isEmpty(cityName))
			cityName = getString(R.string.hosps_all);
		log.d("NXGetHospsActivity", "cityName = " + cityName);

		actionBarTitle.setText(R.string.nearest_doctor);
		try {
			init();
			// Only registers the scroll listener; the first page loads after the location fix.
			onLoadMore();
			titleName();
			searchEditText.addTextChangedListener(textWatcher);
			bindSearchEditor();
			bindViewClicks();
		} catch (Exception e) {
			log.e("NXGetHospsActivity", "", e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any running location request and releases the map view.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
		}
		mapView.onDestroy();
	}

	/**
	 * When scrolling stops with the last row visible and loadedCount is below totalCount, loads
	 * the next page, e.g. total 25 with 20 loaded fetches page 3, then stops at 25; while
	 * totalCount is -1 after a reset, no paging happens.
	 */
	public void onLoadMore() {
		hospListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				try {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							if (loadedCount >= totalCount) {
								return;
							}
							pageNo = pageNo + 1;
							loadHospitals();
						}
					}
				} catch (Exception e) {
					log.e("NXGetHospsActivity", "", e);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Acts only while the map has an active listener; error code 0 means success, and other
		// codes are only logged with no load.
		if (locationListener != null && amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {

				if (mLocationClient != null) {
					// Stopping here makes one fix trigger exactly one load.
					mLocationClient.stopLocation();
				}
				locationListener.onLocationChanged(amapLocation);
				// Coordinates are kept as strings because the request takes them in that form.
				longitude = String.valueOf(amapLocation.getLongitude());
				latitude = String.valueOf(amapLocation.getLatitude());
				adCode = amapLocation.getAdCode();
				cityName = amapLocation.getCity();

				loadHospitals();

			} else {
				String errText = getResources().getString(R.string.gps_fail) + amapLocation.getErrorCode()
						+ ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Releases the location client while paused; see deactivate.
		deactivate();

		MobclickAgent.onPause(this);
		MobclickAgent
				.onPageEnd(getString(R.string.nx_get_hosps_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();

		MobclickAgent.onResume(this);
		MobclickAgent
				.onPageStart(getString(R.string.nx_get_hosps_activity));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	// 让ListView回到顶部
	public void scrollToTop() {
		// Switches stack-from-bottom on and back off so the list is laid out again from its first
		// row.
		if (!hospListView.isStackFromBottom()) {
			hospListView.setStackFromBottom(true);
		}
		hospListView.setStackFromBottom(false);
	}

	// 筛选条件的回调
	public void setFiltrate(int typeSelected1, int levelSelected1, String cityName1,
							int fixState) {
		// fixState 1 leaves the filter and data unchanged and only updates the icon; any other
		// value applies the values and reloads from page 1, and only 0 marks the dropdown open,
		// e.g. 2 applies and marks it closed.
		if (1 != fixState) {
			typeSelected = typeSelected1;
			levelSelected = levelSelected1;
			cityName = cityName1;
			hospitals.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			pageNo = 1;
			// -1 blocks onLoadMore until the new response sets the real total; unlike a search,
			// the existing adapter is reused.
			totalCount = -1;
			loadHospitals();
		}
		if (fixState == 0) {
			filtrateIcon.setBackgroundResource(R.drawable.filtrate_checked);
			filtrateState = 0;
		} else {
			filtrateIcon
					.setBackgroundResource(R.drawable.filtrate_unchecked);
			filtrateState = -1;
		}
	}

	// 综合排序的回调
	public void setOrderBy(int orderBy1, int sortFixState) {
		// Same contract as setFiltrate: sortFixState 1 only updates the icon, and any other value
		// sets orderBy and reloads from page 1.
		if (1 != sortFixState) {
			orderBy = orderBy1;
			hospitals.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			pageNo = 1;
			totalCount = -1;
			loadHospitals();
		}
		if (sortFixState == 0) {
			sortIcon.setBackgroundResource(R.drawable.sort_checked);
			sortState = 0;
		} else {
			sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
			sortState = -1;
		}
	}

	// 更改title的名字
	public void titleName() {
		// Posts to the UI thread and shows the department name only when both deptId and deptName
		// are non-empty; otherwise the title keeps its layout text.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 从科室界面跳转过来时显示科室名称
					if (!TextUtils.isEmpty(deptId) && !TextUtils.isEmpty(deptName)) {
						topTitleView.setText(deptName);
					}
				} catch (Exception e) {
					log.e("NXGetHospsActivity", "", e);
				}
			}
		});
	}

}
