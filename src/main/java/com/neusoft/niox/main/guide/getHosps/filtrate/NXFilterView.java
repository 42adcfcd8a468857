/*
 * Builds the hospital filter panel for the find-hospitals fragment: it inflates a layout and wires
 * city, hospital-type and hospital-level tag rows plus reset and confirm buttons. getView is the
 * entry point. It inflates the view, fills the city and location texts from stored preferences,
 * then binds each row, and the bind methods rely on the text views found first. Selections update
 * header texts through setTextByValue. Confirm maps those texts back to numeric codes and a city
 * name through three maps, then calls setFiltrate on the fragment. The city list is fetched from
 * the server on an IO thread, and a one-shot location request refreshes the location text.
 */
package com.neusoft.niox.main.guide.getHosps.filtrate;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.guide.finddepartment.findHosps.NXFragmentFindHosps;
import com.neusoft.niox.ui.widget.NXTagLayout;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.CityDto;
import com.telralor.api1.tf.resp.GetCitiesResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 医院搜索条件View
 */
public class NXFilterView {
	private static LogUtils logger = LogUtils.getLog();
	/**
	 * Owning fragment; it supplies the activity, strings, resources and lifecycle binding, and
	 * receives the chosen filter through setFiltrate.
	 */
	private NXFragmentFindHosps fragment = null;
	private NXTagLayout cityLayout = null;
	private TextView locationText = null;
	private TextView cityText = null;
	private ImageView cityArrow = null;
	private TextView typeText;
	private NXTagLayout typeLayout;
	private ImageView typeArrow;
	private TextView levelText;
	private NXTagLayout levelLayout;
	private ImageView levelArrow;
	/**
	 * Id of the city picked from the tag list, set in the city tag callback and cleared to "" by
	 * reset or an empty selection; confirm passes it alongside the city name.
	 */
	private String cityId;
	/**
	 * Raw server city records kept so a tapped tag can be matched back to its id.
	 */
	private List<CityDto> cities;
	/** 城市列表 */
	private List<String> cityNames = null;
	/**
	 * Maps a displayed city label (name with the city suffix stripped) to the full server name;
	 * the all-cities label maps to "".
	 */
	private Map<String, String> cityIdMap = new HashMap<String, String>();
	/**
	 * Maps a type label to its code: the first entry of the type array maps to -1, the others to
	 * their index minus one.
	 */
	private Map<String, Integer> typeValueMap = new HashMap<String, Integer>();
	/**
	 * Maps a level label to its code: the no-limit label maps to 0 and the six level labels map to
	 * 1 through 6.
	 */
	private Map<String, Integer> levelValueMap = new HashMap<String, Integer>();

	private View contentView;
	private ViewGroup container;

	/**
	 * 高德-定位监听器
	 */
	private AMapLocationListener locationListener = new LocationListener();
	/** 高德-定位客户端 */
	private AMapLocationClient locationClient = null;

	public NXFilterView(NXFragmentFindHosps fragment) {
		this.fragment = fragment;
	}

	/**
	 * 数据初始化
	 */
	private void initCityAndLocation(View contentView) {
		// Takes the city name stored in preferences; an empty result leaves the header showing the
		// all-cities label.
		String city = NXThriftPrefUtils.getCityName(fragment.getActivity());
		if (!TextUtils.isEmpty(city)) {
			// Strips the city suffix string so the label matches the tag texts, which are stripped
			// the same way.
			city = city.replace(fragment.getString(R.string.city), "");
		}
		logger.d("NXFilterView", "in init(), city=" + city);
		cityText = (TextView) contentView.findViewById(R.id.tv_city);
		cityLayout = (NXTagLayout) contentView.findViewById(R.id.tl_city);
		setTextByValue(cityText, city,
				fragment.getString(R.string.hosps_all));
		// Highlights the tag whose text equals what the header now shows, either the stored city
		// or the all-cities label.
		cityLayout.setSelectedItem(cityText.getText().toString());

		locationText = (TextView) contentView.findViewById(R.id.tv_loc);
		// Shows the stored city, suffix stripped, as the current location until a relocation
		// replaces it.
		locationText.setText(city);
		typeText = (TextView) contentView.findViewById(R.id.tv_type);
		levelText = (TextView) contentView.findViewById(R.id.tv_level);

	}
	/**
	 * 根据值设置文本颜色
	 *
	 * @param defValue
	 *            筛选之前的值
	 */
	private void setTextByValue(TextView textView, String value,
			String defValue) {
		try {
			logger.d("NXFilterView", "in setTextColorByValue(), value="
					+ value + ", defaultValue=" + defValue);
			// A null view is skipped; any exception is only logged, so a failed color lookup
			// leaves the text unchanged.
			if (textView != null) {
				int color;
				// A non-empty value that differs from the default is shown in the selected color;
				// otherwise the default is shown in gray. For example, value "" with the no-limit
				// default displays the no-limit text in gray.
				if (!TextUtils.isEmpty(value) && !value.equals(defValue)) {
					textView.setText(value);
					color = ContextCompat.getColor(fragment.getActivity(),R.color.item_sort_selected);
				} else {
					textView.setText(defValue);
					color = ContextCompat.getColor(fragment.getActivity(),R.color.text_gray_color);
				}
				textView.setTextColor(color);
			}
		} catch (Exception e) {
			logger.e("NXFilterView", "in setTextColorByValue(), ERROR !!", e);
		}
	}
	/**
	 * 加载系统支持的城市列表
	 */
	private void loadCities() {
		try {
			// Runs the Thrift getCities call on an IO thread and delivers the result on the main
			// thread, bound to the fragment lifecycle so it stops with it.
			Observable
					.create(new Observable.OnSubscribe<GetCitiesResp>() {
						@Override
						public void call(
								Subscriber<? super GetCitiesResp> subscriber) {
							try {
								NetServiceImplByThrift thriftServiceImpl = NetServiceImplByThrift
										.getInstance(fragment.getActivity().getApplicationContext());
								GetCitiesResp resp = thriftServiceImpl
										.getCities();
								if (resp != null) {
									RespHeader header = resp.getHeader();
									// Only a response with a header status of 0 is emitted; any
									// other response completes with no item, so the city fields
									// stay as they were.
									if (header != null
											&& header.getStatus() == 0
											&& !subscriber.isUnsubscribed()) {
										subscriber.onNext(resp);
										subscriber.onCompleted();
										return;
									}
								}
								if (!subscriber.isUnsubscribed()) {
									subscriber.onCompleted();
								}
							} catch (Exception e) {
								logger.e("NXFilterView",
										"GetCities Observable ERROR !!", e);
								if (!subscriber.isUnsubscribed()) {
									// Errors reach onError, whose body is empty, so a failed
									// request leaves the city list unchanged.
									subscriber.onError(e);
								}
							}
						}
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(fragment.bindToLifecycle()).subscribe(new Subscriber<GetCitiesResp>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onNext(GetCitiesResp resp) {
							try {
								cities = resp.getCitys();
								if (cityNames == null) {
									cityNames = new ArrayList<String>();
								}
								// The name list is rebuilt on each response, and duplicates by
								// city name are kept once.
								cityNames.clear();
								for (int i = 0; i < cities.size(); i++) {
									String city = cities.get(i).getCity();
									logger.d("NXFilterView", "city = " + city);
									if (!cityNames.contains(city)) {
										cityNames.add(city);
									}
								}
								List<String> showCityList = new ArrayList<String>(
										cityNames);
								for (int i = 0; i < showCityList.size(); i++) {
									// Each display label is the full name without the city suffix,
									// and its index lines up with cityNames, so cityIdMap links
									// label to full name.
									showCityList.set(
											i,
											showCityList.get(i).replace(
													fragment.getString(R.string.city),
													""));
									cityIdMap.put(showCityList.get(i),
											cityNames.get(i));
								}
								// The all-cities label is prepended to the local list and mapped
								// to "" so confirm sends an empty city for it.
								showCityList.add(0, fragment.getString(R.string.hosps_all));
								cityIdMap.put(fragment.getString(R.string.hosps_all), "");
							} catch (Exception e) {
								logger.e("NXFilterView",
										"GetCitiesResp onNext(), ERROR !!", e);
							}
						}
					});
		} catch (Exception e) {
			logger.e("NXFilterView", "in getCityFromServer(), ERROR !!", e);
		}
	}
	/**
	 * 按钮绑定
	 */
	private void bindButtons(View contentView) {
		try {
			Button btnReset = (Button) contentView.findViewById(R.id.btn_reset);
			RxView.clicks(btnReset).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					resetFilters();
				}
			});
			Button btnConfirm = (Button) contentView
					.findViewById(R.id.btn_confirm);
			RxView.clicks(btnConfirm).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						// Translates the header texts back to codes. A text with no key in
						// typeValueMap or levelValueMap makes the unboxing throw, which is caught
						// and logged, and no filter is sent.
						String city = cityText.getText().toString();
						city = cityIdMap.get(city);
						int type_value = typeValueMap.get(typeText.getText()
								.toString());
						int level_value = levelValueMap.get(levelText.getText()
								.toString());
						logger.d("NXFilterView",
								"in clicks(btnConfirm), type=" + type_value
										+ ", level=" + level_value + ", city="
										+ city);
						// Sends type, level, the full city name, the selected city id, and -1 as
						// the last argument.
						fragment.setFiltrate(type_value, level_value,city, cityId,-1);
					} catch (Exception e) {
						logger.e("NXFilterView",
								"clicks(btnConfirm), ERROR !!", e);
					}
				}
			});
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4Btn(), ERROR !!", e);
		}
	}
	/**
	 * 高德-初始化一次性定位
	 */
	private void configureLocation() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// One-shot mode with address data, so getCity, getDistrict and getAdCode are filled in the
		// callback.
		option.setOnceLocation(true);
		option.setNeedAddress(true);
		locationClient.setLocationOption(option);
	}

	/**
	 * 城市项绑定
	 */
	private void bindCityViews(View contentView) {
		try {
			AutoScaleLinearLayout rlLoc = (AutoScaleLinearLayout) contentView
					.findViewById(R.id.ll_loc);
			RxView.clicks(rlLoc).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						String location = locationText.getText().toString();
						logger.d("NXFilterView", "in clicks(rlLoc), loc=" + location);
						// Copies the current location text into the city header and selects the
						// matching tag; an empty location falls back to the all-cities label.
						setTextByValue(cityText, location,
								fragment.getString(R.string.hosps_all));
						cityLayout.setSelectedItem(location);
					} catch (Exception e) {
						logger.e("NXFilterView", "in clicks(rlLoc), ERROR !!", e);
					}
				}
			});

			AutoScaleLinearLayout relocation = (AutoScaleLinearLayout) contentView.findViewById(R.id.ll_reloc);
			RxView.clicks(relocation)
                    .subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					// 开启定位
					startRelocate();
					// After starting a relocation, waits 1000 ms on the main thread, then rereads
					// the stored city name and updates the header and tag selection from it.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							String city = NXThriftPrefUtils
									.getCityName(fragment.getActivity());
							if (!TextUtils.isEmpty(city)) {
								city = city.replace(fragment
										.getString(R.string.city), "");
							}
							logger.d("NXFilterView", "in reset(), city="
									+ city);
							setTextByValue(cityText, city,
									fragment.getString(R.string.hosps_all));
							cityLayout.setSelectedItem(cityText.getText()
									.toString());
						}
					}, 1000);
				}
			});

			cityArrow = (ImageView) contentView.findViewById(R.id.iv_city);
			AutoScaleLinearLayout llCity = (AutoScaleLinearLayout) contentView
					.findViewById(R.id.ll_city);
			RxView.clicks(llCity).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					if (View.GONE == cityLayout.getVisibility()) {
						cityLayout.setVisibility(View.VISIBLE);
						cityArrow.setImageResource(R.drawable.arrow_up);
						// A zero height is taken to mean the tags were never laid out. With no
						// names yet, it triggers a load; tags are added only in the else branch,
						// so they appear on a later open once names exist.
						if (cityLayout.getHeight() == 0) {
							if (cityNames == null || cityNames.size() == 0) {
								loadCities();
							} else {
								logger.d("NXFilterView", "clicks(llCity), cityLst="
										+ String.valueOf(cityNames));
								List<String> showCityList = new ArrayList<String>(
										cityNames);
								for (int i = 0; i < showCityList.size(); i++) {
									showCityList.set(
											i,
											showCityList.get(i).replace(
                                                    fragment.getString(R.string.city),""));
									// Rebuilds the label-to-full-name mapping the same way the
									// load callback does, so the maps agree whichever path ran
									// last.
									cityIdMap.put(showCityList.get(i),cityNames.get(i));
								}
								showCityList.add(0,
                                        fragment.getString(R.string.hosps_all));
								cityIdMap.put(fragment
                                        .getString(R.string.hosps_all), "");
								// Allows as many lines as there are tags, including the all-cities
								// label, so the whole list can show.
								cityLayout.setMaxLines(showCityList.size());
								cityLayout.add(showCityList);
								cityLayout
										.setICallback(new NXTagLayout.ICallback() {
											@Override
											public void onItemSelected(
													String item) {
												String defValue = fragment
														.getString(R.string.hosps_all);
												if (!TextUtils.isEmpty(item)) {
													// Matches the tapped label plus the city suffix
													// against each server name; if several match, the
													// last one sets cityId.
													for (CityDto mCityDto : cities) {
														if((item+fragment
                                                                .getString(R.string.city)).equals(mCityDto.getCity())){
															cityId = mCityDto.getCityId();
														}
													}
													item = item
															.replace(
                                                                    fragment.getString(R.string.city),
																	"");
												} else {
													// An empty item resets to the all-cities label,
													// clears cityId, and passes null so setTextByValue
													// shows the default.
													cityLayout.setSelectedItem(defValue);
													cityId = "";
													item = null;
												}
												setTextByValue(cityText,item,defValue);
											}
										});
							}
						}
					} else {
						cityLayout.setVisibility(View.GONE);
						cityArrow.setImageResource(R.drawable.arrow_down);
					}
				}
			});
			// Starts fetching cities as soon as the panel is bound, so the names are usually ready
			// when the city row is first opened.
			loadCities();
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4City(), ERROR !!", e);
		}
	}

	/**
	 * 高德-开启定位
	 */
	private void startRelocate() {
		try {
			logger.d("NXFilterView", "startReloc");
			// A new client is created for each relocation and attached to the shared listener,
			// which stops it after a successful fix.
			locationClient = new AMapLocationClient(fragment.getActivity());
			locationClient.setLocationListener(locationListener);
			configureLocation();
			locationClient.startLocation();
		} catch (Exception e) {
			logger.e("NXFilterView", "in startReloc(), ERROR !!", e);
		}

	}

	/**
	 * 重置所有筛选条件
	 */
	private void resetFilters() {
		// 重置城市为默认地址
		String city = NXThriftPrefUtils.getCityName(fragment.getActivity());
		if (!TextUtils.isEmpty(city)) {
			city = city.replace(fragment.getString(R.string.city), "");
		}
		// Reset clears the chosen city id but keeps the stored city as the header text, and it
		// sets type and level back to the no-limit label.
		cityId = "";
		logger.d("NXFilterView", "in reset(), city=" + city);
		setTextByValue(cityText, city,
				fragment.getString(R.string.hosps_all));
		cityLayout.setSelectedItem(cityText.getText().toString());
		String noLimit = fragment.getString(R.string.dept_filter_no_limit);
		// 重置类型项
		setTextByValue(typeText, "", noLimit);
		typeLayout.setSelectedItem(typeText.getText().toString());
		// 重置等级项
		setTextByValue(levelText, "", noLimit);
		levelLayout.setSelectedItem(levelText.getText().toString());
	}

	/**
	 * 等级项绑定
	 */
	private void bindLevelViews(View contentView) {
		try {
			levelLayout = (NXTagLayout) contentView
					.findViewById(R.id.tl_level);
			Resources r = fragment.getResources();
			String level_three_top_ab = r
					.getString(R.string.level_three_top_ab);
			String level_three = r.getString(R.string.level_three);
			String level_two_top_ab = r.getString(R.string.level_two_top_ab);
			String level_two = r.getString(R.string.level_two);
			String level_one_top_ab = r.getString(R.string.level_one_top_ab);
			String level_one = r.getString(R.string.level_one);
			String[] levels = { level_three_top_ab, level_three,
					level_two_top_ab, level_two, level_one_top_ab, level_one };
			// The no-limit label is not added as a tag but maps to 0, so a reset level header
			// still converts on confirm.
			levelValueMap.put(fragment.getString(R.string.dept_filter_no_limit), 0);
			for (int i = 0; i < levels.length; i++) {
				// Codes follow array order: the first level label gives 1 and the last (sixth)
				// gives 6.
				levelValueMap.put(levels[i], i + 1);
			}
			levelLayout.add(Arrays.asList(levels));
			levelLayout.setMaxLines(1);
			levelLayout.setICallback(
                    new NXTagLayout.ICallback() {
				@Override
				public void onItemSelected(String item) {
					setTextByValue(
							levelText,
							item,
							fragment.getString(R.string.dept_filter_no_limit));
				}
			});
			levelArrow = (ImageView) contentView.findViewById(R.id.iv_level);
			View llType = contentView
					.findViewById(R.id.ll_level);
			RxView.clicks(llType).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						// Tapping the level header toggles the tag row between one line
						// (collapsed) and five lines (expanded), with the arrow icon following.
						if (1 == levelLayout.getMaxLines()) {
							levelLayout.setMaxLines(5);
							levelArrow.setImageResource(R.drawable.arrow_up);
						} else {
							levelLayout.setMaxLines(1);
							levelArrow.setImageResource(R.drawable.arrow_down);
						}
					} catch (Exception e) {
						logger.e("NXFilterView",
								"in clicks(llType), ERROR !!", e);
					}
				}
			});
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4Level(), ERROR !!", e);
		}
	}
	/**
	 * 类型绑定
	 */
	private void bindTypeViews(View contentView) {
		try {
			typeLayout = (NXTagLayout) contentView
					.findViewById(R.id.tl_type);
			String[] types = fragment.getResources()
					.getStringArray(R.array.type_list);
			logger.d("NXFilterView", "in setObserver4Type(), types="
					+ Arrays.toString(types));
			// The first entry of the type array is kept out of the tags and only mapped to -1;
			// with types [A,B,C], tags are B and C with codes 0 and 1.
			typeValueMap.put(types[0], -1);
			List<String> typeLst = new ArrayList<String>();
			for (int i = 1; i < types.length; i++) {
				typeLst.add(types[i]);
				typeValueMap.put(types[i], i - 1);
			}
			typeLayout.add(typeLst);
			typeLayout.setMaxLines(2);
			typeLayout.setICallback(
                    new NXTagLayout.ICallback() {
				@Override
				public void onItemSelected(String item) {
					setTextByValue(
							typeText,
							item,
							fragment.getString(R.string.dept_filter_no_limit));
				}
			});
			typeArrow = (ImageView) contentView.findViewById(R.id.iv_type);
			View ll_type = contentView
					.findViewById(R.id.ll_type);
			RxView.clicks(ll_type).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						// Tapping the type header toggles between two visible lines and 100 lines,
						// with the arrow icon following.
						if (2 == typeLayout.getMaxLines()) {
							typeLayout.setMaxLines(100);
							typeArrow.setImageResource(R.drawable.arrow_up);
						} else {
							typeLayout.setMaxLines(2);
							typeArrow
									.setImageResource(R.drawable.arrow_down);
						}
					} catch (Exception e) {
						logger.e("NXFilterView",
								"in clicks(llType), ERROR !!", e);
					}
				}
			});
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4Type(), ERROR !!", e);
		}
	}
	public View getView() {
		View contentView = null;
		try {
			if (fragment != null) {
				// Looks up the container from the activity; the layout is inflated without a
				// parent, so the caller attaches the returned view.
				container = (ViewGroup) fragment.getActivity().findViewById(R.id.fl_container);
				LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				contentView = layoutInflater.inflate(R.layout.dialog_hospital_filter, null);
				this.contentView = contentView;
				// 初始化城市信息
				initCityAndLocation(contentView);
				// 阴影层点击取消筛选
				View vFilter = contentView.findViewById(R.id.v_filter);
				RxView.clicks(vFilter).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Tapping the shadow area calls setFiltrate with -100 for type and level,
						// empty city strings, and 1 as the last argument.
						fragment.setFiltrate(-100, -100, "", "", 1);
					}
				});
				// 绑定城市项
				bindCityViews(contentView);
				// 绑定类型项
				bindTypeViews(contentView);
				// 绑定等级项
				bindLevelViews(contentView);
				// 绑定操作按钮
				bindButtons(contentView);
			}
			// Returns null when the fragment is null, or when an exception is thrown before the
			// layout is inflated; an exception during binding still returns the inflated view.
			return contentView;
		} catch (Exception e) {
			logger.e("NXFilterView", "in getView(), ERROR !!", e);
		}
		return contentView;
	}

	/**
	 * 高德-定位结果回调，保存位置并刷新当前城市
	 */
	private class LocationListener implements AMapLocationListener {

		@Override
		public void onLocationChanged(AMapLocation location) {
			// A null or failed result leaves the stored location untouched and does not stop the client.
			if (null == location || location.getErrorCode() != 0) {
				return;
			}
			String addr = location.getCity();
			String latitude = String.valueOf(location.getLatitude());
			String longitude = String.valueOf(location.getLongitude());
			String adCode = location.getAdCode();
			String district = location.getDistrict();
			// 保存城市信息
			Context context = NioxApplication.getInstance();
			NXThriftPrefUtils.putLocation(context, addr);
			NXThriftPrefUtils.putLatitude(context, latitude);
			NXThriftPrefUtils.putLongitude(context, longitude);
			NXThriftPrefUtils.putAdCode(context, adCode);
			NXThriftPrefUtils.putDistrict(context, district);
			// 加载当前城市位置信息
			String[] countryLevelCitiesCode = context.getResources().getStringArray(R.array.country_level_cities);
			// Adcodes in the country-level list show the district name; all others show the city
			// name. Either way the city suffix is stripped, and an empty name leaves the text as
			// it was.
			boolean isCountryLevelCity = ValidateIdentification.isCountryLevel(adCode, countryLevelCitiesCode);
			if (isCountryLevelCity) {
				if (!TextUtils.isEmpty(district)) {
					locationText.setText(district.replace(context.getString(R.string.city), ""));
				}
			} else {
				if (!TextUtils.isEmpty(addr)) {
					locationText.setText(addr.replace(context.getString(R.string.city), ""));
				}
			}
			if (locationClient != null) {
				// Stops the client only after a successful result, since failures return early
				// above.
				locationClient.stopLocation();
			}
		}
	}
}
