/*
 * Builds the doctor search filter panel, which offers a choice of city and doctor type, and
 * reports the choice back to the owning fragment. getView inflates the layout and then calls the
 * setup methods in a fixed order: initCityViews, then bindCityListeners, bindTypeListeners and
 * bindButtons, because the later methods use the text views that initCityViews finds. City names
 * come from the server on an io thread. Suffix-stripped labels go to the tag layout, and cityCodes
 * maps each label back to the server name. typeCodes maps each type label to an int code. Confirm
 * looks up both maps and calls fragment.setFiltrate. Tapping relocate starts an AMap one-shot
 * location whose listener saves the result to preferences and updates locText.
 */
package com.neusoft.niox.main.guide.getHosps.filtrate;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.neusoft.niox.main.guide.finddepartment.findDoctors.NXFragmentFindDoctors;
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

public class NXFilterDrView {

	private ViewGroup containerView;
	private View dialogView;
	private static LogUtils log= LogUtils.getLog();
	private NXFragmentFindDoctors fragment=null;
	private NXTagLayout typeLayout, cityLayout;
	private TextView cityText, locText, typeText;
	private ImageView cityArrow, typeArrow;
	private List<String> cityNames=null;
	/**
	 * Maps a displayed label (suffix removed) to the server city name, and maps the "all" label to
	 * "". It is filled only after a successful server load, so until then any lookup returns null.
	 */
	private Map<String, String> cityCodes=new HashMap<>();
	/**
	 * Maps a type label to its code: the first array entry maps to -1 and entry i maps to i-1. For
	 * example, an array of [no-limit, A, B] gives no-limit=-1, A=0, B=1.
	 */
	private Map<String, Integer> typeCodes=new HashMap<>();

	public NXFilterDrView(NXFragmentFindDoctors frag){
		this.fragment = frag;
	}

	/**
	 * Reads the saved city from preferences and strips the city suffix from it. This must run
	 * before the bind methods, which dereference cityText, cityLayout, locText and typeText.
	 */
	private void initCityViews(View view){
		// 城市信息
		String cityName = NXThriftPrefUtils.getCityName(fragment.getActivity());
		if (!TextUtils.isEmpty(cityName)) {
			cityName = cityName.replace(fragment.getString(R.string.city), "");
		}
		log.d("NXFilterView", "in init(), city="+cityName);
		cityText = (TextView) view.findViewById(R.id.tv_city);
		cityLayout = (NXTagLayout) view.findViewById(R.id.tl_city);
		setTextWithDefault(cityText, cityName, fragment.getString(R.string.hosps_all));
		// Selects the tag that matches the shown text, which is the "all" label when no city is
		// saved.
		cityLayout.setSelectedItem(cityText.getText().toString());
		locText = (TextView) view.findViewById(R.id.tv_loc);
		// locText gets the stripped name as is, even when it is empty or null, because no default
		// applies here.
		locText.setText(cityName);
		typeText = (TextView) view.findViewById(R.id.tv_type);
	}

	/**
	 * Shows {@code value} in the selected color, or {@code defaultValue} in gray
	 * when {@code value} is empty or equal to {@code defaultValue}.
	 * @param tv the text view; ignored if {@code null}
	 * @param value a value
	 * @param defaultValue the default value
	 */
	private void setTextWithDefault(TextView tv, String value, String defaultValue){
		try{
			log.d("NXFilterView", "in setTextColorByValue(), value="+value+", defaultValue="+defaultValue);
			if(null!=tv){
				int color=0;
				// A value equal to the default counts as "no selection", so choosing the "all" tag
				// also turns the text gray.
				if(TextUtils.isEmpty(value)||value.equals(defaultValue)){
					tv.setText(defaultValue);
					color=ContextCompat.getColor(fragment.getActivity(), R.color.text_gray_color);
				}else{
					tv.setText(value);
					color=ContextCompat.getColor(fragment.getActivity(), R.color.item_sort_selected);
				}
				// If a color lookup throws, the text has already changed but the color has not;
				// the catch below only logs.
				tv.setTextColor(color);
			}
		}catch(Exception e){
			log.e("NXFilterView", "in setTextColorByValue(), ERROR !!", e);
		}
	}

	/**
	 * Get cities from server.
	 */
	private void loadCitiesFromServer() {
		try {
			// Emits the response only when the header status is 0. Any other status, or a null
			// response, completes with no item, so onNext never runs and the city tags stay empty.
			Observable<GetCitiesResp> observable = Observable.create(new Observable.OnSubscribe<GetCitiesResp>() {
				@Override
				public void call(Subscriber<? super GetCitiesResp> subscriber) {
					try {
						NetServiceImplByThrift service = NetServiceImplByThrift.getInstance(fragment.getActivity().getApplicationContext());
						GetCitiesResp resp = service.getCities();
						if (null != resp) {
							RespHeader header = resp.getHeader();
							// Checking isUnsubscribed avoids delivering to a subscriber that the
							// lifecycle binding has already dropped.
							if (null != header && 0 == header.getStatus()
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
						log.e("NXFilterView", "GetCities Observable ERROR !!", e);
						if (!subscriber.isUnsubscribed()) {
							// Errors reach onError below, which ignores them, so a failed load
							// leaves the panel without any feedback.
							subscriber.onError(e);
						}
					}
				}
			});

			// The network call runs on an io thread and the result is delivered on the main
			// thread, where the tag layout can be touched. bindToLifecycle ends the subscription
			// with the fragment.
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(fragment.<GetCitiesResp>bindToLifecycle())
					.subscribe(new Subscriber<GetCitiesResp>() {

						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(GetCitiesResp citiesResp) {
							try {
								List<CityDto> cities = citiesResp.getCitys();
								if (cityNames == null) {
									cityNames = new ArrayList<>();
								}

								// Each load rebuilds the list: duplicates are dropped and server
								// order is kept.
								cityNames.clear();
								for (int i = 0; i < cities.size(); i++) {
									String city = cities.get(i).getCity();
									if (!cityNames.contains(city)) {
										cityNames.add(city);
									}
								}

								// 去掉“市”后展示
								List<String> narrowNames = new ArrayList<>(cityNames);
								int size=narrowNames.size();
								for(int i=0; i<size; ++i){
									// The indices of narrowNames match cityNames here, because
									// "all" is inserted only after this loop. For example, a
									// server name "X" plus the suffix becomes the label "X", which
									// maps back to the full name. If two names strip to the same
									// label, the later one wins.
									narrowNames.set(i, narrowNames.get(i).replace(fragment.getString(R.string.city), ""));
									cityCodes.put(narrowNames.get(i), cityNames.get(i));
								}
								// "all" goes first in the tags and maps to "" in cityCodes, so
								// confirming it sends an empty city.
								narrowNames.add(0, fragment.getString(R.string.hosps_all));
								cityCodes.put(fragment.getString(R.string.hosps_all), "");
								// The line limit equals the number of distinct cities, so every
								// tag can be shown.
								cityLayout.setMaxLines(size);
								cityLayout.add(narrowNames);
								cityLayout.setICallback(new NXTagLayout.ICallback() {
									@Override
									public void onItemSelected(String item) {
										if(!TextUtils.isEmpty(item)){
											// Selecting a tag copies its stripped label into
											// cityText, which is what confirm later looks up.
											String tmp=item.replace(fragment.getString(R.string.city), "");
											setTextWithDefault(cityText, tmp, fragment.getString(R.string.hosps_all));
										}
									}
								});
							}catch (Exception e){
								log.e("NXFilterView", "GetCitiesResp onNext(), ERROR !!", e);
							}
						}
					});

		} catch (Exception e) {
			log.e("NXFilterView", "in getCityFromServer(), ERROR !!", e);
		}
	}

	private void bindButtons(View view){
		try {
			Button btnReset = (Button) view.findViewById(R.id.btn_reset);

			Observable<Void> observableClick = RxView.clicks(btnReset);
			observableClick.subscribe(new Action1<Void>() {
				@Override
				public void call(Void v) {
					resetFilter();
				}
			});

			Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

			Observable<Void> observableClickConfirm = RxView.clicks(btnConfirm);
			observableClickConfirm.subscribe(new Action1<Void>() {
				@Override
				public void call(Void v) {
					try {
						String cityS = cityText.getText().toString();
						// This is null when the shown label is missing from cityCodes, for example
						// a located city that the server list lacks, or a list that has not
						// loaded.
						String city = cityCodes.get(cityS);
						String typeS = typeText.getText().toString();
						// Unboxing the Integer from a missing type label throws
						// NullPointerException. The catch below only logs it, so setFiltrate is
						// not called.
						int type = typeCodes.get(typeS);
						log.d("NXFilterView", "in clicks(btnConfirm), type="+type+", city="+city);
						// Confirm passes -1 as the third argument, while the background tap in
						// getView passes 1.
						fragment.setFiltrate(type, city, -1);
					}catch(Exception e){
						log.e("NXFilterView", "clicks(btnConfirm), ERROR !!", e);
					}
				}
			});
		}catch(Exception e){
			log.e("NXFilterView", "in setObserver4Btn(), ERROR !!", e);
		}
	}

	private void startRelocation(){
		try{
			log.d("NXFilterView", "startReloc");
			// A new client is created on every call and stored in the field, so the listener stops
			// whichever client was created last.
			locationClient = new AMapLocationClient(fragment.getActivity());
			locationClient.setLocationListener(locationListener);
			// The options must be applied before startLocation, because they are what makes the
			// request a single shot.
			applyLocationOption();
			locationClient.startLocation();
		}catch(Exception e){
			log.e("NXFilterView", "in startReloc(), ERROR !!", e);
		}
	}

	private void applyLocationOption(){
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setNeedAddress(true);
		// This is a one-shot location. The listener also stops the client after the first successful
		// result.
		option.setOnceLocation(true);
		locationClient.setLocationOption(option);
	}

	private void bindCityListeners(View view){
		try{
			AutoScaleLinearLayout rlLoc = (AutoScaleLinearLayout) view.findViewById(R.id.ll_loc);
			Observable<Void> clickLoc = RxView.clicks(rlLoc);
			clickLoc.subscribe(new Action1<Void>() {
				@Override
				public void call(Void v) {
					try{
						// Tapping the location row copies the last located label into the city
						// selection without asking for a new fix.
						String loc = locText.getText().toString();
						log.d("NXFilterView", "in clicks(rlLoc), loc="+loc);
						setTextWithDefault(cityText, loc, fragment.getString(R.string.hosps_all));
						cityLayout.setSelectedItem(loc);
					}catch(Exception e){
						log.e("NXFilterView", "in clicks(rlLoc), ERROR !!", e);
					}
				}
			});
			AutoScaleLinearLayout rlReloc = (AutoScaleLinearLayout) view.findViewById(R.id.ll_reloc);
			Observable<Void> clickReloc = RxView.clicks(rlReloc);
			clickReloc.subscribe(new Action1<Void>() {
				@Override
				public void call(Void v) {
					startRelocation();
					// The delay is not tied to the listener. After 1000 ms, whatever city name
					// preferences hold at that moment is shown, and a fix that arrives later does
					// not update cityText.
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
							try {
								String loc = NXThriftPrefUtils.getCityName(fragment.getActivity());
								log.d("NXFilterView", "in clicks(rlLoc), loc=" + loc);
								if(!TextUtils.isEmpty(loc)) {
									loc = loc.replace(fragment.getString(R.string.city), "");
								}
								setTextWithDefault(cityText, loc, fragment.getString(R.string.hosps_all));
								cityLayout.setSelectedItem(loc);
							}catch(Exception e){
								log.e("NXFilterView", "in clicks(rlLoc), ERROR !!", e);
							}
						}
					}, 1000);
				}
			});

			cityArrow=(ImageView) view.findViewById(R.id.iv_city);
			AutoScaleLinearLayout rlCity=(AutoScaleLinearLayout) view.findViewById(R.id.ll_city);
			Observable<Void> clickCity=RxView.clicks(rlCity);
			clickCity.subscribe(new Action1<Void>() {
				@Override
				public void call(Void v) {
					// Tapping the city row toggles the tag area. The first expand retries the
					// server load if the area has zero height and no names, which covers an empty
					// or failed first load.
					if(View.GONE == cityLayout.getVisibility()){
						cityLayout.setVisibility(View.VISIBLE);
						cityArrow.setImageResource(R.drawable.arrow_up);
						if(cityLayout.getHeight()==0 && (cityNames==null || cityNames.size()==0)){
							loadCitiesFromServer();
						}
					}else{
						cityLayout.setVisibility(View.GONE);
						cityArrow.setImageResource(R.drawable.arrow_down);
					}
				}
			});
			// Loading starts as soon as the listeners are bound, so the list is usually ready
			// before the first expand.
			loadCitiesFromServer();
		}catch(Exception e){
			log.e("NXFilterView", "in setObserver4City(), ERROR !!", e);
		}
	}

	/**
	 * Resets the city to the saved preference city, or "all" if none is saved. It resets the type
	 * to the no-limit label by passing an empty value. It needs typeLayout, which
	 * bindTypeListeners sets.
	 */
	private void resetFilter(){
		// 城市
		String cityName = NXThriftPrefUtils.getCityName(fragment.getActivity());
		if (!TextUtils.isEmpty(cityName)) {
			cityName = cityName.replace(fragment.getString(R.string.city), "");
		}
		log.d("NXFilterView", "in reset(), city=" + cityName);
		setTextWithDefault(cityText, cityName, fragment.getString(R.string.hosps_all));
		cityLayout.setSelectedItem(cityText.getText().toString());
		String defVal=fragment.getString(R.string.dept_filter_no_limit);
		setTextWithDefault(typeText, "", defVal);
		typeLayout.setSelectedItem(typeText.getText().toString());
	}

	private void bindTypeListeners(View view){
		try{
			// 初始化类型信息
			typeLayout = (NXTagLayout) view.findViewById(R.id.tl_type);
			String[] types = fragment.getResources().getStringArray(R.array.type_list_dr);
			log.d("NXFilterView", "in setObserver4Type(), types="+Arrays.toString(types));
			// The first array entry is the no-limit label. It gets code -1 and is not added as a
			// tag, so it is reached only through the default text.
			typeCodes.put(types[0], -1);
			List<String> typeStr = new ArrayList<>();
			for(int i = 1; i < types.length; i++){
				typeStr.add(types[i]);
				typeCodes.put(types[i], i-1);
			}
			typeLayout.add(typeStr);
			// The list starts collapsed at 2 lines. The llType click switches between 2 and 5
			// lines, and any count other than 2 collapses it back to 2.
			typeLayout.setMaxLines(2);
			typeLayout.setICallback(new NXTagLayout.ICallback() {
				@Override
				public void onItemSelected(String item) {
					String defVal=fragment.getString(R.string.dept_filter_no_limit);
					setTextWithDefault(typeText, item, defVal);
				}
			});
			typeArrow=(ImageView) view.findViewById(R.id.iv_type);
			View llType=view.findViewById(R.id.ll_type);
			Observable<Void> clickType=RxView.clicks(llType);
			clickType.subscribe(new Action1<Void>() {
				@Override
				public void call(Void v) {
					try{
						if(2 == typeLayout.getMaxLines()){
							typeLayout.setMaxLines(5);
							typeArrow.setImageResource(R.drawable.arrow_up);
						}else{
							typeLayout.setMaxLines(2);
							typeArrow.setImageResource(R.drawable.arrow_down);
						}
					}catch(Exception e){
						log.e("NXFilterView", "in clicks(llType), ERROR !!", e);
					}
				}
			});
		}catch(Exception e){
			log.e("NXFilterView", "in setObserver4Type(), ERROR !!", e);
		}
	}

	/**
	 * The listener exists from construction, while locationClient stays null until the first
	 * relocation tap.
	 */
	private AMapLocationListener locationListener=new LocationReceiver();
	private AMapLocationClient locationClient=null;
	// 定位监听器
	private class LocationReceiver implements AMapLocationListener{

		/**
		 * 定位回调函数
		 * @param location 返回一个AMapLocation对象，代表定位结果，可获取城市、国家、街道等具体信息
		 */
		@Override
		public void onLocationChanged(AMapLocation location) {
			// Only successful fixes (error code 0) are saved and shown. Other results are ignored,
			// and the client is not stopped for them.
			if(null!=location && 0==location.getErrorCode()){
				String cityName=location.getCity(), latitude=String.valueOf(location.getLatitude()),
						longitude=String.valueOf(location.getLongitude()), adCode=location.getAdCode(),
						district=location.getDistrict();

				Context context=NioxApplication.getInstance();

				// 保存地理坐标
				NXThriftPrefUtils.putLocation(context, cityName);
				NXThriftPrefUtils.putLatitude(context, latitude);
				NXThriftPrefUtils.putLongitude(context, longitude);
				NXThriftPrefUtils.putAdCode(context, adCode);
				NXThriftPrefUtils.putDistrict(context, district);

				// 展示城市名称
				String[] mCityLevelCityArrays = context.getResources().getStringArray(R.array.country_level_cities);
				// Uses the area code and a resource list to decide whether to show the district or
				// the city, stripping the city suffix either way.
				boolean isCL=ValidateIdentification.isCountryLevel(adCode, mCityLevelCityArrays);
				if (isCL) { // 显示区县
					if(!TextUtils.isEmpty(district)){
						locText.setText(district.replace(context.getString(R.string.city), ""));
					}
				}else{ // 显示市级
					if(!TextUtils.isEmpty(cityName)){
						locText.setText(cityName.replace(context.getString(R.string.city), ""));
					}
				}

				if (null != locationClient) {
					// Stops the client after the first success, on top of the once-only option.
					locationClient.stopLocation();
				}
			}
		}
	}

	@SuppressLint("InflateParams")
	public View getView() {
		View view = null;
		try {
			if (fragment != null) {
				containerView=(ViewGroup)fragment.getActivity().findViewById(R.id.fl_container_dr);
				LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflates with a null parent, which is why the InflateParams lint check is
				// suppressed. The view is kept in dialogView.
				view = layoutInflater.inflate(R.layout.dialog_doctor_filter, null);
				dialogView=view;

				// Must precede the other setup calls because they rely on the views found here.
				initCityViews(view);

				Observable<Void> clickBg=RxView.clicks(view.findViewById(R.id.v_filter));
				clickBg.subscribe(new Action1<Void>() {
					@Override
					public void call(Void v) {
						// A tap on the background area sends the fixed values -100, "" and 1
						// rather than the current selection.
						fragment.setFiltrate(-100, "", 1);
					}
				});

				bindCityListeners(view);

				bindTypeListeners(view);

				bindButtons(view);
			}
		} catch (Exception e) {
			log.e("NXFilterView", "in getView(), ERROR !!", e);
		}

		// Returns null when fragment is null or inflation fails. If a later step throws, the
		// inflated view is still returned with whatever listeners were bound before the failure.
		return view;
	}
}
