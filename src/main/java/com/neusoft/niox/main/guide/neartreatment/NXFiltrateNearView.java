/*
 * Builds and runs the hospital filter popup for the nearby-treatment screen, with a city choice, a
 * type choice and a level choice. getView inflates the layout, remembers the activity's container
 * and wires the tag lists and the reset and confirm buttons. Each choice is shown in a text view.
 * On confirm, those texts are mapped back to codes through three maps filled while the tag lists
 * are built, passed to activity.setFiltrate, and the popup is removed. City names come from
 * preferences, from a server call run on an IO thread, and from a one-shot AMap relocation whose
 * listener writes its results to preferences. getView must run first, because every other method
 * relies on the views and container it sets.
 */
package com.neusoft.niox.main.guide.neartreatment;

import android.annotation.SuppressLint;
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
 * 附近就医界面的筛选.
 */
public class NXFiltrateNearView {

	/**
	 * A single logger is shared by all instances; every message is tagged "NXFilterView".
	 */
	private static LogUtils logger = LogUtils.getLog();
	/** 当前的Activity对象 */
	private NXNearTreatmentActivity activity = null;
	/**
	 * Root of the inflated layout; both the background tap and the confirm button remove this view
	 * from the container.
	 */
	private View dialogView = null;
	/**
	 * The activity's fl_container, looked up in getView; every removeView call depends on it
	 * having been set there.
	 */
	private ViewGroup container = null;
	/** 城市列表的布局控件 */
	private NXTagLayout cityLayout = null;
	private TextView locationText = null;
	private TextView cityText = null;
	private ImageView cityIcon = null;
	/**
	 * Deduplicated city names as the server sends them; null until the first successful response.
	 * Its order must match the tag order built when the list is expanded, because index i is used
	 * to pair short and full names.
	 */
	private List<String> cityList = null;
	/**
	 * Maps the shown short city name (with the R.string.city text removed) to the full server
	 * name; the "all hospitals" label maps to an empty string, which confirm passes on as the
	 * city.
	 */
	private Map<String, String> cityCodes = new HashMap<>();
	private NXTagLayout typeLayout;
	private TextView typeText;
	/**
	 * Type label to code: the first array entry maps to -1 and later entries map to 0, 1, 2 and so
	 * on.
	 */
	private Map<String, Integer> typeCodes = new HashMap<>();
	private ImageView typeIcon;
	/**
	 * Level label to code: the no-limit label maps to 0 and the six levels map to 1 through 6.
	 */
	private Map<String, Integer> levelCodes = new HashMap<>();
	private NXTagLayout levelLayout;
	private TextView levelText;
	private ImageView levelIcon;

	/**
	 * One listener serves every location client that startRelocation creates.
	 */
	private AMapLocationListener locationListener = new NXLocationListener();
	/**
	 * Null until the first relocation tap; each tap replaces it with a new client.
	 */
	private AMapLocationClient locationClient = null;

	/**
	 * Stores only the activity; no views exist until getView is called.
	 */
	public NXFiltrateNearView(NXNearTreatmentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 初始化界面.
	 *
	 * @param view
	 *            对应xml的控件
	 */
	private void initViews(View view) {
		// 获取城市
		String loc = NXThriftPrefUtils.getCityName(activity);
		// Removes every occurrence of the R.string.city text, so a stored name that carries that
		// suffix matches the short names used in the city tags.
		if (!TextUtils.isEmpty(loc)) {
			loc = loc.replace(activity.getString(R.string.city), "");
		}
		logger.d("NXFilterView", "in init(), city=" + loc);
		cityText = (TextView) view.findViewById(R.id.tv_city);
		cityLayout = (NXTagLayout) view.findViewById(R.id.tl_city);
		// An empty saved city falls back to the "all hospitals" label, shown in grey.
		setTextByValue(cityText, loc, activity.getString(R.string.hosps_all));
		// The displayed text is read back instead of using loc, so an empty loc selects the "all
		// hospitals" tag.
		String str = cityText.getText().toString();
		cityLayout.setSelectedItem(str);
		// 重新定位的城市
		locationText = (TextView) view.findViewById(R.id.tv_loc);
		locationText.setText(loc);
		// 其他收缩View
		typeText = (TextView) view.findViewById(R.id.tv_type);
		levelText = (TextView) view.findViewById(R.id.tv_level);
	}

	/**
	 * 文本view显示别的字符串与默认字符串的样式不一致.
	 *
	 * @param textView
	 *            文本框
	 * @param value
	 *            别的字符串
	 * @param defaultStr
	 *            默认字符串
	 */
	private void setTextByValue(TextView textView, String value,
			String defaultStr) {
		try {
			logger.d("NXFilterView", "in setTextColorByValue(), value=" + value
					+ ", defaultValue=" + defaultStr);
			if (textView != null) {
				int color = 0;
				// A non-empty value that differs from the default is shown in the selected colour;
				// an empty value, or one equal to the default, shows the default text in grey. For
				// example, passing the no-limit string as the value still shows it in grey.
				if (!TextUtils.isEmpty(value) && !value.equals(defaultStr)) {
					textView.setText(value);
					color = ContextCompat.getColor(activity,
							R.color.item_sort_selected);
				} else {
					textView.setText(defaultStr);
					color = ContextCompat.getColor(activity,
							R.color.text_gray_color);
				}
				textView.setTextColor(color);
			}
		} catch (Exception e) {
			logger.e("NXFilterView", "in setTextColorByValue(), ERROR !!", e);
		}
	}

	/**
	 * 获取城市列表.
	 */
	private void loadCities() {
		try {
			Observable
					.create(new Observable.OnSubscribe<GetCitiesResp>() {
						@Override
						public void call(Subscriber<? super GetCitiesResp> sub) {
							// Runs on an IO thread. It emits only when the response header status
							// is 0; any other status just completes the stream, so onNext never
							// runs and cityList keeps its old contents.
							try {
								GetCitiesResp resp = NetServiceImplByThrift
										.getInstance(
												activity.getApplicationContext())
										.getCities();
								// 如果成功，发送数据，结束
								if (null != resp) {
									RespHeader header = resp.getHeader();
									if (null != header
											&& 0 == header.getStatus()) {
										// The lifecycle binding may already have unsubscribed when
										// the activity ended, so nothing is emitted in that case.
										if (!sub.isUnsubscribed()) {
											sub.onNext(resp);
											sub.onCompleted();
											return;
										}
									}
								}
								// 结束
								if (!sub.isUnsubscribed()) {
									sub.onCompleted();
								}
							} catch (Exception e) {
								logger.e("NXFilterView",
										"GetCities Observable ERROR !!", e);
								if (!sub.isUnsubscribed()) {
									sub.onError(e);
								}
							}
						}
					}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(activity.<GetCitiesResp> bindToLifecycle())
					.subscribe(new Subscriber<GetCitiesResp>() {
						// Completion and errors are ignored here; the producer above already logs
						// its exceptions.
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(GetCitiesResp resp) {
							try {
								List<CityDto> cites = resp.getCitys();
								// Created lazily, then cleared and refilled. Repeats are skipped
								// and first-seen order is kept, so [A, B, A] becomes [A, B].
								if (null == cityList) {
									cityList = new ArrayList<>();
								}
								cityList.clear();
								for (int i = 0; i < cites.size(); i++) {
									String city = cites.get(i).getCity();
									if (!cityList.contains(city)) {
										cityList.add(city);
									}
								}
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
	 * 设置重置、确定按钮的监听.
	 *
	 * @param view
	 *            弹窗布局
	 */
	private void setButtonObservers(View view) {
		try {
			Button rstButton = (Button) view.findViewById(R.id.btn_reset);
			RxView.clicks(rstButton).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					// Only restores the displayed defaults; nothing reaches the activity until
					// confirm is pressed.
					reset2();
				}
			});
			// 点击“确认”
			Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
			RxView.clicks(btnConfirm).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						// Maps the three displayed texts back to codes. If a type or level text
						// has no entry, unboxing the null throws; the exception is caught and
						// logged, and the popup stays open.
						String cityName = cityText.getText().toString();
						String city = cityCodes.get(cityName);
						String strType = typeText.getText().toString();
						int type = typeCodes.get(strType);
						String strLevel = levelText.getText().toString();
						int level = levelCodes.get(strLevel);
						logger.d("NXFilterView", "in clicks(btnConfirm), type="
								+ type + ", level=" + level + ", city=" + city);
						// The fourth argument is -1 here, while a background tap passes 1.
						activity.setFiltrate(type, level, city, -1);
						// 去掉自己
						container.removeView(dialogView);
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
	 * 配置定位参数.
	 */
	private void configureLocation() {
		// High-accuracy, single-shot and with address data, so one callback supplies city and
		// district, and the listener then stops the client.
		AMapLocationClientOption option = new AMapLocationClientOption();
		/**
		 * 设置定位模式：
		 * Battery_Saving，低功耗模式；
		 * Device_Sensors，仅设备模式；
		 * Hight_Accuracy，高精度模式
		 */
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		/**
		 * 设置是否单次定位
		 */
		option.setOnceLocation(true);
        /**
         * 设置是否返回地址信息
         */
        option.setNeedAddress(true);
		// locationClient must already exist; startRelocation creates it before calling this
		// method.
		locationClient.setLocationOption(option);
	}

	/**
	 * 设置城市的点击监听.
	 *
	 * @param view
	 *            对应城市的布局控件
	 */
	private void setCityObservers(View view) {
		try {
			// 重新定位的城市配置
			AutoScaleLinearLayout locLayout = (AutoScaleLinearLayout) view
					.findViewById(R.id.ll_loc);
			RxView.clicks(locLayout).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						// Tapping the located-city label copies it into the city text and selects
						// the matching tag.
						String loc = locationText.getText().toString();
						logger.d("NXFilterView", "in clicks(rlLoc), loc=" + loc);
						setTextByValue(cityText, loc,
								activity.getString(R.string.hosps_all));
						cityLayout.setSelectedItem(loc);
					} catch (Exception e) {
						logger.e("NXFilterView", "in clicks(rlLoc), ERROR !!",
								e);
					}
				}
			});
			// 重新定位的刷新按钮
			AutoScaleLinearLayout relocLayout = (AutoScaleLinearLayout) view
					.findViewById(R.id.ll_reloc);
			RxView.clicks(relocLayout).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					// Starts locating, then after 1000 ms reads the city name saved in
					// preferences. The delay does not wait for the location callback, so it shows
					// whatever value is stored at that moment.
					startRelocation();
					// Created inside a click callback on the main thread, so the delayed runnable
					// also runs on the main thread.
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
							try {
								String loc = NXThriftPrefUtils.getCityName(activity);
								logger.d("NXFilterView", "in clicks(rlLoc), loc=" + loc);
								if(!TextUtils.isEmpty(loc)){
									loc = loc.replace(activity.getString(R.string.city), "");
								}
								setTextByValue(cityText, loc,
										activity.getString(R.string.hosps_all));
								cityLayout.setSelectedItem(loc);
							} catch (Exception e) {
								logger.e("NXFilterView", "in clicks(rlLoc), ERROR !!",
										e);
							}
						}
					}, 1000);
				}
			});
			cityIcon = (ImageView) view.findViewById(R.id.iv_city);
			// This local shadows the field of the same name, which is why the field is reached
			// through NXFiltrateNearView.this below.
			AutoScaleLinearLayout cityLayout = (AutoScaleLinearLayout) view
					.findViewById(R.id.ll_city);
			RxView.clicks(cityLayout).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					if (View.GONE == NXFiltrateNearView.this.cityLayout
							.getVisibility()) {
						NXFiltrateNearView.this.cityLayout
								.setVisibility(View.VISIBLE);
						cityIcon.setImageResource(R.drawable.arrow_up);
						// Tags are built only while the tag layout reports zero height, so tags
						// added on an earlier expansion are not added again.
						if (0 == NXFiltrateNearView.this.cityLayout.getHeight()) {
							// 获取城市列表
							if (null == cityList || 0 == cityList.size()) {
								// With no cities yet, this expansion only starts a fetch and adds
								// no tags; a later expansion builds them from the fetched list.
								loadCities();
							} else {
								logger.d("NXFilterView", "clicks(llCity), cityLst="
										+ cityList);
								// 转换成简转格式，并显示成tag
								List<String> favoriteCities = new ArrayList<>(
										cityList);
								for (int i = 0; i < favoriteCities.size(); i++) {
									String city = favoriteCities.get(i);
									city = city
											.replace(
													activity.getString(R.string.city),
													"");
									favoriteCities.set(i, city);
									// 放入map
									cityCodes.put(favoriteCities.get(i),
											cityList.get(i));
								}
								// The "all hospitals" tag is inserted only after the loop, so
								// index i inside the loop still matches cityList.
								favoriteCities.add(0, activity
										.getString(R.string.hosps_all));
								cityCodes.put(
										activity.getString(R.string.hosps_all),
										"");
								// Allows one line per tag, so every city stays visible.
								NXFiltrateNearView.this.cityLayout
										.setMaxLines(favoriteCities.size());
								NXFiltrateNearView.this.cityLayout
										.add(favoriteCities);
								NXFiltrateNearView.this.cityLayout
										.setICallback(new NXTagLayout.ICallback() {
											@Override
											public void onItemSelected(String str) {
												// A picked city also replaces the located-city
												// label.
												if (!TextUtils.isEmpty(str)) {
													str = str
															.replace(
																	activity.getString(R.string.city),
																	"");
													setTextByValue(
															cityText,
															str,
															activity.getString(R.string.hosps_all));
													locationText
															.setText(cityText
																	.getText());
												}
											}
										});
							}
						}
					} else {
						NXFiltrateNearView.this.cityLayout
								.setVisibility(View.GONE);
						cityIcon.setImageResource(R.drawable.arrow_down);
					}
				}
			});
			// 首次进入筛选界面，初始化
			loadCities();
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4City(), ERROR !!", e);
		}
	}

	/**
	 * 重置数据.
	 */
	private void reset2() {
		// 获取城市
		String city = NXThriftPrefUtils.getCityName(activity);
		if (!TextUtils.isEmpty(city)) {
			city = city.replace(activity.getString(R.string.city), "");
		}
		logger.d("NXFilterView", "in reset(), city=" + city);
		setTextByValue(cityText, city, activity.getString(R.string.hosps_all));
		String str = cityText.getText().toString();
		// Selects the tag that matches the restored text; an empty saved city selects "all
		// hospitals".
		cityLayout.setSelectedItem(str);
		// 类型
		String noLimit = activity.getString(R.string.dept_filter_no_limit);
		// An empty value shows the no-limit label in grey, which is also the key that maps to
		// level code 0.
		setTextByValue(typeText, "", noLimit);
		String strType = typeText.getText().toString();
		typeLayout.setSelectedItem(strType);
		// 级别
		setTextByValue(levelText, "", noLimit);
		String strLevel = levelText.getText().toString();
		levelLayout.setSelectedItem(strLevel);
	}

	/**
	 * 设置医院的级别.
	 *
	 * @param view
	 *            对应医院的级别布局控件
	 */
	private void setLevelObservers(View view) {
		try {
			levelLayout = (NXTagLayout) view.findViewById(R.id.tl_level);
			Resources resources = activity.getResources();
			// 级别筛选项
			String[] levels = {
					resources.getString(R.string.level_three_top_ab),
					resources.getString(R.string.level_three),
					resources.getString(R.string.level_two_top_ab),
					resources.getString(R.string.level_two),
					resources.getString(R.string.level_one_top_ab),
					resources.getString(R.string.level_one) };
			// 存入map
			levelCodes.put(activity.getString(R.string.dept_filter_no_limit), 0);
			// Codes are the index plus one: levels[0] maps to 1 and levels[5] maps to 6.
			int i = 0;
			for (i = 0; i < levels.length; i++) {
				levelCodes.put(levels[i], i + 1);
			}
			levelLayout.add(Arrays.asList(levels));
			// Starts collapsed to one line; tapping the header switches between 1 and 5 lines and
			// flips the arrow.
			levelLayout.setMaxLines(1);
			levelLayout.setICallback(new NXTagLayout.ICallback() {
				// 点击，替换
				@Override
				public void onItemSelected(String level) {
					setTextByValue(levelText, level,
							activity.getString(R.string.dept_filter_no_limit));
				}
			});
			levelIcon = (ImageView) view.findViewById(R.id.iv_level);
			View llLevel = view.findViewById(R.id.ll_level);
			RxView.clicks(llLevel).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						if (1 == levelLayout.getMaxLines()) {
							levelLayout.setMaxLines(5);
							levelIcon.setImageResource(R.drawable.arrow_up);
						} else {
							levelLayout.setMaxLines(1);
							levelIcon.setImageResource(R.drawable.arrow_down);
						}
					} catch (Exception e) {
						logger.e("NXFilterView", "in clicks(llType), ERROR !!",
								e);
					}
				}
			});
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4Level(), ERROR !!", e);
		}
	}

	/**
	 * 开始重新定位.
	 */
	private void startRelocation() {
		try {
			logger.d("NXFilterView", "startReloc");
			// A new client is created on each tap and shares the same listener.
			locationClient = new AMapLocationClient(activity);
			locationClient.setLocationListener(locationListener);
			configureLocation();
			locationClient.startLocation();
		} catch (Exception e) {
			logger.e("NXFilterView", "in startReloc(), ERROR !!", e);
		}
	}

	/**
	 * 配置医院的类型筛选项.
	 *
	 * @param view
	 *            类型筛选项的对应布局
	 */
	private void setTypeObservers(View view) {
		try {
			typeLayout = (NXTagLayout) view.findViewById(R.id.tl_type);
			String[] types = activity.getResources().getStringArray(
					R.array.type_list);
			logger.d("NXFilterView",
					"in setObserver4Type(), types=" + Arrays.toString(types));

			// 存入map
			typeCodes.put(types[0], -1);
			List<String> fips = new ArrayList<>();
			for (int i = 1; i < types.length; i++) {
				fips.add(types[i]);
				typeCodes.put(types[i], i - 1);
			}
			typeLayout.add(fips);
			// Starts collapsed to two lines; tapping the header switches between 2 and 5 lines.
			typeLayout.setMaxLines(2);
			typeLayout.setICallback(new NXTagLayout.ICallback() {
				// 点击，替换
				@Override
				public void onItemSelected(String str) {
					setTextByValue(typeText, str,
							activity.getString(R.string.dept_filter_no_limit));
				}
			});
			typeIcon = (ImageView) view.findViewById(R.id.iv_type);
			View llType = view.findViewById(R.id.ll_type);
			RxView.clicks(llType).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						if (2 == typeLayout.getMaxLines()) {
							typeLayout.setMaxLines(5);
							typeIcon.setImageResource(R.drawable.arrow_up);
						} else {
							typeLayout.setMaxLines(2);
							typeIcon.setImageResource(R.drawable.arrow_down);
						}
					} catch (Exception e) {
						logger.e("NXFilterView", "in clicks(llType), ERROR !!",
								e);
					}
				}
			});
		} catch (Exception e) {
			logger.e("NXFilterView", "in setObserver4Type(), ERROR !!", e);
		}
	}

	/**
	 * 获取view视图.
	 * <ol>
	 * <li>获取弹窗布局
	 * <li>创建Filtrate筛选界面
	 * <li>设置背景点击监听，点击即消除弹窗
	 * </ol>
	 *
	 * @return 筛选弹窗视图
	 */
	@SuppressLint("InflateParams")
	public View getView() {
		View view = null;
		try {
			// With a null activity nothing is built and null is returned.
			if (null != activity) {
				container = (ViewGroup) activity
						.findViewById(R.id.fl_container);
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent, so the returned view is not yet attached to any
				// container.
				view = inflater.inflate(R.layout.dialog_hospital_filter, null);
				dialogView = view;
				// initViews runs before the setup methods because their callbacks use cityText,
				// typeText and levelText.
				initViews(view);
				// 背景点击监听
				View llBack = view.findViewById(R.id.v_filter);
				RxView.clicks(llBack).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						container.removeView(dialogView);
						// A background tap dismisses the popup and sends -100 for type and level,
						// an empty city and 1 as the fourth argument.
						activity.setFiltrate(-100, -100, "", 1);
					}
				});
				// 城市列表
				setCityObservers(view);
				// 类型
				setTypeObservers(view);
				// 级别
				setLevelObservers(view);
				// 重置、确定按钮
				setButtonObservers(view);
			}
		} catch (Exception e) {
			logger.e("NXFilterView", "in getView(), ERROR !!", e);
		}
		return view;
	}

	/**
	 * A non-static inner class, so it can update locationText and stop locationClient.
	 */
	public class NXLocationListener implements AMapLocationListener {

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// Failed or missing results are ignored, and nothing is saved or shown.
			if (amapLocation == null || amapLocation.getErrorCode() != 0) {
				return;
			}
			String loc = amapLocation.getCity();
			String lat = String.valueOf(amapLocation.getLatitude());
			String lon = String.valueOf(amapLocation.getLongitude());
			String adcode = amapLocation.getAdCode(); //地区代码
            String district = amapLocation.getDistrict(); //区县
			// Writes to preferences through the application context, not the activity.
			Context ctx = NioxApplication.getInstance();
			NXThriftPrefUtils.putLocation(ctx, loc);
			NXThriftPrefUtils.putLatitude(ctx, lat);
			NXThriftPrefUtils.putLongitude(ctx, lon);
			NXThriftPrefUtils.putAdCode(ctx, adcode);
			NXThriftPrefUtils.putDistrict(ctx, district);
            // When the area code is listed in country_level_cities, the district is shown instead
            // of the city; either one has the R.string.city text removed.
            if (ValidateIdentification.isCountryLevel(adcode,
                    ctx.getResources().getStringArray(R.array.country_level_cities))){
                if (!TextUtils.isEmpty(district)) {
                    locationText.setText(district.replace(ctx.getString(R.string.city), ""));
                }
            } else {
                if (!TextUtils.isEmpty(loc)) {
                    locationText.setText(loc.replace(ctx.getString(R.string.city), ""));
                }
            }
			// Stops the client after the first good update, matching the single-shot option.
			if (null != locationClient) {
				locationClient.stopLocation();
			}
		}
	}
}
