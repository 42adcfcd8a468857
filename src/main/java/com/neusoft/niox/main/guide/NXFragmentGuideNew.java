/*
 * Shows a hospital-guide home screen with a city selector, scan and search entries, a header of
 * banners and shortcut tiles, and a paged list of hospitals. Three RxJava pipelines call
 * netService on background threads and deliver results on the main thread: hospitals
 * (callFindHospsApis, then findHosps, then onHospsLoaded), the latest activity title, and banners.
 * The fields page, totalCount, hosps, cityName, cityHasSuffix and adCode are shared state that
 * decides which query runs. Every path that switches city or refreshes sets page back to 1 first,
 * so the next response replaces the list instead of appending to it. init must run after
 * createContentView has injected the views, because it uses them and builds the adapter that every
 * loader writes into.
 */
package com.neusoft.niox.main.guide;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.guide.citylist.NXSelectCityActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.guide.livebroadcast.NXLiveBroadcastDetailActivity;
import com.neusoft.niox.main.guide.livebroadcast.NXLiveBroadcastEmptyActivity;
import com.neusoft.niox.main.guide.livebroadcast.NXLiveBroadcastListActivity;
import com.neusoft.niox.main.guide.livebroadcast.NXLiveBroadcastWebActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.NXMultiDimensionSearchActivity;
import com.neusoft.niox.main.guide.neartreatment.NXNearTreatmentActivity;
import com.neusoft.niox.main.guide.qrCode.NXQRCodeScanActivity;
import com.neusoft.niox.main.guide.selfdiagnosis.NXSelfDiagnosisActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.user.collection.NXCollectionActivity;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerViewHolder;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.utils.NXNumberUtil;
import com.neusoft.niox.utils.ToastUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.BannerDto;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.telralor.api1.tf.resp.GetBannersResp;
import com.telralor.api1.tf.resp.GetLastestActResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.EllipsizeUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.bannerview.CircleFlowIndicater;
import com.telralor.ui.bannerview.ViewFlow;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 就医引导
 */
public class NXFragmentGuideNew extends NXBaseFragment {
    /**
     * Logger for the debug traces in this class, all tagged "NXFragmentGuideNew".
     */
    public LogUtils logUtils = LogUtils.getLog();
    /**
     * 上一次刷新列表时请求所要求的页数
     */
    int lastPage;
    /**
     * One Intent shared by several click handlers, which retarget it with setClass. Extras that
     * one handler adds stay on the object, so they are also sent with later launches made through
     * it.
     */
    private Intent intent;
    /**
     * Request code used to open the city picker. onActivityResult accepts a result only when the
     * result code also equals this value.
     */
    public static final int REQUEST_CODE = 0x1000;
    /**
     * Starting value of cityName, and the extra key under which onActivityResult reads the chosen
     * city name.
     */
    public static final String CITY_NAME = "";
    /**
     * Extra key for the boolean from the city picker that tells setCity whether to append the
     * R.string.city suffix.
     */
    public static final String IS_HAVE_CITY = "ISHAVECITY";
    public static final String FROM_MORE = "fromMore";
    /**
     * The fields marked with ViewInject are filled by ViewUtils.inject in createContentView and
     * are null before that call.
     */
    @ViewInject(R.id.iv_qrscan)
    private ImageView qrScanButton;
    @ViewInject(R.id.layout_city)
    private AutoScaleLinearLayout cityLayout;
    @ViewInject(R.id.city)
    private TextView cityText;
    @ViewInject(R.id.layout_search)
    private AutoScaleLinearLayout searchLayout;
    @ViewInject(R.id.swipe_refresh)
    private NXSwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    /**
     * Set in createContentView, and set again in onResume if still null. The collection tile reads
     * it to check login.
     */
    private NioxApplication app;
    /********* 医院信息  ***********/
    HospAdapter adapter = null;//用于填充list数据

    /**
     * Coordinates are read from prefs in init and again on every findHosps call, and are
     * overwritten by LocationReceiver. The appointment and nearby tiles also pass them on.
     */
    private String latitude = null;
    private String longitude = null;
    /**
     * Area code taken from the city picker result or from a location broadcast. findHosps sends it
     * only when isCountryLevel accepts it; otherwise it sends null.
     */
    private String adCode = null;
    private String district = null;
    /**
     * Place name from the latest location broadcast. For a country-level code it is replaced by
     * the district.
     */
    private String location = null;
    /**
     * City offered in the location dialog, and applied as cityName if the user accepts.
     */
    private String pendingCity = null;
    /**
     * True when cityName ends with the R.string.city suffix. It selects the first branch in
     * findHosps and is restored in init from the saved name.
     */
    private boolean cityHasSuffix = false;
    /**
     * Full city name used in the query. The header shows a shortened form with the suffix removed.
     */
    private String cityName = CITY_NAME;
    /**
     * Maximum length passed to EllipsizeUtils whenever the city name is shown in the header.
     */
    int ellipsizeLength = 4;
    List<FindHospOutput> hosps = new ArrayList<>();
    /********* BANNER信息  ***********/
    private List<BannerDto> banners = new ArrayList<>();
    /**
     * Banner that the single-banner tile opens when clicked. showBanners replaces it only when
     * exactly one banner arrives.
     */
    private BannerDto selectedBanner = new BannerDto();
    /****************footview and pagination ************/
    long totalCount = 0;
    /**
     * Next 1-based page to request. It rises by one after each accepted response, so a failed
     * request asks for the same page again. When it is 1, the next response first clears hosps.
     */
    int page = 1;
    /**
     * Rows per request. For example, with totalCount 12 the pages return 5, 5 and 2 rows, and page
     * reaches 4.
     */
    int pageSize = 5;
    /**
     * Image loader and options, both set only on the single-banner path of showBanners.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Id of the last clicked hospital. It is stored in prefs before the hospital screen opens, and
     * an empty id is stored as "".
     */
    String hospId;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    LocationReceiver locationReceiver;
    /**
     * Extra key, sent as true when the web-hospital tile opens the hospital list.
     */
    public static final String ISOPENNET = "isOpenNet";

    /**
     * The banner views live in the list header, which exists only once convertHeader binds it. So
     * the response is parked in the adapter and bannerPending is raised. notifyDataSetChanged then
     * rebinds the header, and convertHeader calls showBanners.
     */
    private void onBannersLoaded(GetBannersResp resp) {

        adapter.setBannerPending(true);
        adapter.setBanners(resp);
        adapter.notifyDataSetChanged();

    }


    /**
     * A non-null response with an empty title returns early and leaves the previous title and the
     * adapter untouched. A null response sets the live_continued text instead.
     */
    private void onLatestActLoaded(GetLastestActResp resp) {
        if (resp != null) {

            String title = resp.getTitle();

            if (TextUtils.isEmpty(title)) {
                return;
            }

            adapter.title = title;
        } else {
            adapter.title = this.getResources().getString(R.string.live_continued);

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Value "1" marks a live-broadcast banner's funcCode. The single-banner click handler compares
     * against the same literal.
     */
    public final class FuncCode {
        public static final String LIVE = "1";
    }

    /**
     * bizId values of a live banner: 1 opens the placeholder screen and 2 opens the live list. Any
     * other bizId is treated as one broadcast's id in bannerIntent.
     */
    public final class liveType {
        public static final int Live_TO_CONTINUED = 1;
        public static final int LIVE_TO_LIST = 2;
    }

    /**
     * 横幅打开的页面：网页横幅（banType 1）的 bizId 是网址；直播横幅的 bizId 是 liveType（敬请期待、
     * 直播列表）或一场直播的编号。
     */
    static Intent bannerIntent(Context context, BannerDto banner) {
        // banType is tested before bizId, so a web banner always opens its URL. For example,
        // banType 0 with bizId "2" opens the list, bizId "1" opens the empty screen, and bizId
        // "37" opens the detail screen with ACT_ID "37".
        if (1 == banner.getBanType()) {
            return new Intent(context, NXLiveBroadcastWebActivity.class).putExtra(NXLiveBroadcastWebActivity.LINK_URL, banner.getBizId());
        } else if (String.valueOf(liveType.Live_TO_CONTINUED).equals(banner.getBizId())) {
            return new Intent(context, NXLiveBroadcastEmptyActivity.class);
        } else if (String.valueOf(liveType.LIVE_TO_LIST).equals(banner.getBizId())) {
            return new Intent(context, NXLiveBroadcastListActivity.class);
        }
        return new Intent(context, NXLiveBroadcastDetailActivity.class).putExtra(NXLiveBroadcastDetailActivity.ACT_ID, banner.getBizId());
    }


    /**
     * Called with the city picker's result. The stored name gains the suffix when isHaveCity is
     * true: a name "X" with true becomes "X" plus the suffix, and cityHasSuffix becomes true. The
     * header always shows the name without the suffix, shortened to ellipsizeLength.
     */
    private void setCity(String cityName, boolean isHaveCity) {
        // String.replace removes every occurrence of the suffix before ellipsizing, not only a
        // trailing one.
        cityText.setText(EllipsizeUtils.getEllipsizeString(cityName.replace(getString(R.string.city), ""), ellipsizeLength));
        cityHasSuffix = isHaveCity;
        this.cityName = isHaveCity ? cityName + getString(R.string.city) : cityName;
        // Saving the name lets init restore it later. It also means refresh in onResume finds the
        // shown text inside the saved name and does not reload a second time.
        NXThriftPrefUtils.putCityName(getActivity(), this.cityName);
        // page is reset to 1 so the response that callFindHospsApis delivers clears the old city's
        // rows before adding new ones.
        page = 1;
        adapter.setCanNotReadBottom(false);
        callFindHospsApis();
    }

    /**
     * Compares the whole current list with the incoming page through toString. It is true only
     * when both render identically, for example when hosps holds exactly one page and the same
     * page arrives again. Either side being null gives false.
     */
    private boolean isSameHosps(List<FindHospOutput> hospInfoList) {
        if (hosps == null || hospInfoList == null) {
            return false;
        } else {
            return hosps.toString().equals(hospInfoList.toString());
        }
    }

    /**
     * Appends the page unless isSameHosps matches, then sets the footer state. For example, with
     * totalCount 12, after the third page hosps has 12 rows and loadDone is true; after the second
     * it has 10 and stays false.
     */
    private void onHospsLoaded(List<FindHospOutput> hospInfoList) {
        adapter.setCanNotReadBottom(false);
        if (!isSameHosps(hospInfoList)) {
            hosps.addAll(hospInfoList);
        }

        // This is an exact equality test. A list that ends up longer than totalCount still counts
        // as not done.
        if (hosps.size() == totalCount) {
            adapter.setLoadDone(true);
        } else {
            adapter.setLoadDone(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the hospital list, the latest activity title and the banners, all at once.
     */
    private void refreshData() {
        // The three requests run on separate threads and finish in any order. Each one updates its
        // own part of the adapter.
        callFindHospsApis();
        loadLatestAct();
        loadBanners();
    }


    /**
     * Reads the area code from prefs. Codes that isCountryLevel rejects are cut to their first
     * four characters plus "00", so "370212" becomes "370200". A code shorter than four characters
     * throws inside the inner try and is sent unchanged. With nothing saved, "" is sent.
     */
    private void loadBanners() {
        Observable.create(new Observable.OnSubscribe<GetBannersResp>() {
            @Override
            public void call(Subscriber<? super GetBannersResp> observer) {
                try {
                    String adCode = "";
                    if (!TextUtils.isEmpty(NXThriftPrefUtils.getAdCode(getActivity()))) {
                        adCode = NXThriftPrefUtils.getAdCode(getActivity());
                        logUtils.d("NXFragmentGuideNew", "banner adCode share = " + adCode);
                        if (!ValidateIdentification.isCountryLevel(adCode, getResources().getStringArray(R.array.country_level_cities))) {
                            try {
                                adCode = adCode.substring(0, 4);
                                adCode = adCode + "00";
                            } catch (Exception e) {

                            }

                        }
                    }
                    // Only a response whose header status is 0 is emitted. Any other outcome just
                    // completes, which leaves the previously shown banners as they are.
                    GetBannersResp resp = netService.getBanners(adCode);
                    logUtils.d("NXFragmentGuideNew", "banner adCode = " + adCode);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            // When the lifecycle binding has already unsubscribed, nothing is
                            // emitted and onBannersLoaded never runs.
                            if (!observer.isUnsubscribed()) {
                                observer.onNext(resp);
                                observer.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!observer.isUnsubscribed()) {
                        observer.onCompleted();
                    }
                } catch (Exception e) {
                    if (!observer.isUnsubscribed()) {
                        observer.onError(e);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .compose(NXFragmentGuideNew.this.<GetBannersResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBannersResp>() {
                    // Completion and errors are only logged, so a failed banner request leaves the
                    // header unchanged.
                    @Override
                    public void onCompleted() {
                        logUtils.d("NXFragmentGuideNew", "banner complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        logUtils.d("NXFragmentGuideNew", "banner error");
                    }

                    @Override
                    public void onNext(GetBannersResp resp) {
                        onBannersLoaded(resp);
                    }
                });
    }

    /**
     * Same pattern as loadBanners but without parameters. Errors are ignored silently.
     */
    private void loadLatestAct() {
        Observable.create(new Observable.OnSubscribe<GetLastestActResp>() {
            @Override
            public void call(Subscriber<? super GetLastestActResp> observer) {
                try {
                    GetLastestActResp resp = netService.getLastestAct();
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!observer.isUnsubscribed()) {
                                observer.onNext(resp);
                                observer.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!observer.isUnsubscribed()) {
                        observer.onCompleted();
                    }
                } catch (Exception e) {
                    if (!observer.isUnsubscribed()) {
                        observer.onError(e);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .compose(NXFragmentGuideNew.this.<GetLastestActResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetLastestActResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetLastestActResp resp) {
                        // An exception raised while applying the title is caught and printed, so
                        // it does not reach the Rx error path.
                        try {
                            onLatestActLoaded(resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the scanner with "from" set to 1 and request code 0x4. onActivityResult acts only on
     * REQUEST_CODE, so the scanner's result is not handled here. A failure to start the activity
     * shows the camera_fail_msg toast.
     */
    private void openScanner() {
        try {
            Intent intentzxing = new Intent(getActivity(), NXQRCodeScanActivity.class);
            intentzxing.putExtra("from", 1);
            startActivityForResult(intentzxing, 0x4);

        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.camera_fail_msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up everything that needs the injected views. The receiver, the click streams, the
     * adapter and the first load all depend on it running once after createContentView.
     */
    private void init() {

        // Prefs supply the starting coordinates, with "" when none are saved.
        latitude = NXThriftPrefUtils.getLatitude(getActivity(), "");
        longitude = NXThriftPrefUtils.getLongitude(getActivity(), "");
        // Only senders holding the given permission can deliver "com.action.location" to this
        // receiver.
        IntentFilter filter = new IntentFilter("com.action.location");
        locationReceiver = new LocationReceiver();
        getActivity().registerReceiver(locationReceiver, filter, "com.neusoft.niox.RECEIVE_NET_INFO", null);
        intent = new Intent();
        // A saved name restores both the header text and cityHasSuffix. Without one, the header
        // shows hosps_all while cityName keeps its default.
        String savedCityName = NXThriftPrefUtils.getCityName(getActivity());
        logUtils.d("NXFragmentGuideNew", cityName + " :city in init in NXFragmentGuideNew");
        if (!TextUtils.isEmpty(savedCityName)) {
            cityName = savedCityName;
            cityText.setText(EllipsizeUtils.getEllipsizeString(savedCityName.replace(getString(R.string.city), ""), ellipsizeLength));
            cityHasSuffix = savedCityName.contains(getString(R.string.city)) ? true : false;
        } else {
            cityText.setText(getString(R.string.hosps_all));
        }

        // Pull-to-refresh records the current page in lastPage, restarts at page 1 and reloads all
        // three sources. The first hospital response then clears the list.
        swipeRefresh.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                lastPage = page;
                page = 1;
                adapter.setCanNotReadBottom(false);
                refreshData();
            }
        });

        /**
         *        选择城市
         */
        RxView.clicks(cityLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    // throttleFirst passes only the first click in each 500 ms window, so a double
                    // tap opens the picker once. bindToLifecycle ends the stream with the
                    // fragment.
                    @Override
                    public void call(Void aVoid) {
                        UmengClickAgentUtil.onEvent(getActivity(), R.string.click_location_guide);
                        intent.setClass(getActivity(), NXSelectCityActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });

        /**
         *      扫码就医
         */
        RxView.clicks(qrScanButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // On API 23 and above it checks camera, then write storage, then read
                        // storage. The first missing permission shows a toast and stops. No
                        // permission is requested here.
                        if (Build.VERSION.SDK_INT >= 23) {
                            /*动态判断权限*/
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showLongToast(getActivity(), "未获取到相机权限，请到设置里打开权限后使用");
                                return;
                            }
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showLongToast(getActivity(), "未获取到存储权限，请到设置里打开权限后使用");
                                return;
                            }
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showLongToast(getActivity(), "未获取到存储权限，请到设置里打开权限后使用");
                                return;
                            }
                        }
                        openScanner();
                    }
                });
        /**
         *          搜索医院
         */
        RxView.clicks(searchLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens search through the shared intent, so any extras left on it by
                        // earlier tile clicks go along.
                        UmengClickAgentUtil.onEvent(getActivity(), R.string.click_search_guide);
                        intent.setClass(getActivity(), NXMultiDimensionSearchActivity.class);
                        startActivity(intent);
                    }
                });

        // The adapter wraps the same hosps list object, so additions and clears show up after
        // notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HospAdapter(getActivity(), hosps, R.layout.item_get_hosps_new);
        // The header layout holds the banner views and the shortcut tiles that convertHeader
        // binds.
        adapter.setHeadViewId(R.layout.guide_head_view);
        adapter.setOnItemClickListener(new ComRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {

                // position is used directly as an index into hosps.
                FindHospOutput hospInfo = hosps.get(position);
                UmengClickAgentUtil.onEvent(getActivity(), R.string.click_hos_guide);
                hospId = hospInfo.getHospId();
                if (TextUtils.isEmpty(hospId)) {
                    hospId = "";
                }
                NXThriftPrefUtils.putHospId(getActivity(), hospId);
                Intent intent = new Intent(getActivity(), NXHospitalActivity.class);
                intent.putExtra("hospId", hospId);
                startActivity(intent);
            }
        });
        adapter.setOnRecyclerViewBottomListener(new ComRecyclerAdapter.OnRecyclerViewBottomListener() {
            @Override
            public void OnBottom() {
                // The flag is raised before a possible load. onCompleted and onError of
                // callFindHospsApis clear it, as do onHospsLoaded, setCity and pull-to-refresh.
                adapter.setCanNotReadBottom(true);

                // A new page is requested only while fewer rows are held than the server reported.
                // Once all rows are loaded, reaching the bottom does nothing.
                if (hosps.size() < totalCount) {
                    callFindHospsApis();
                    logUtils.d("NXFragmentGuideNew", "OnBottom: " + page + ":" + hosps.size() + ":" + totalCount);
                }
            }
        });

        adapter.setFootViewId(R.layout.activity_load_footer);
        adapter.setCanNotReadBottom(false);

        recyclerView.setAdapter(adapter);

        // First load. page is still 1 here, so the first hospital response fills an empty list.
        refreshData();
    }

    @Override
    protected View createContentView(View baseView, LayoutInflater baseInflater,
                                     ViewGroup baseParent) {
        // Only inflates and injects. The remaining setup waits for onActivityCreated, which calls
        // init.
        View rootView = baseInflater.inflate(R.layout.fragment_guide_new,
                baseParent, false);
        ViewUtils.inject(this, rootView);
        // The app instance is taken here so the collection tile's login check can use it.
        app = NioxApplication.getInstance(getActivity());

        return rootView;
    }

    /**
     * findHosps runs on an io thread and reads page, cityName and adCode at that moment. The
     * result comes back on the main thread, and bindToLifecycle drops it if the fragment has
     * ended. Both completion and error stop the refresh spinner and clear the bottom flag.
     */
    public void callFindHospsApis() {

        Observable.create(new Observable.OnSubscribe<FindHospsResp>() {
            @Override
            public void call(Subscriber<? super FindHospsResp> observer) {
                try {

                    if (!observer.isUnsubscribed()) {
                        observer.onNext(findHosps());
                        observer.onCompleted();
                    }
                } catch (Exception e) {

                    if (!observer.isUnsubscribed()) {
                        observer.onError(e);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FindHospsResp>bindToLifecycle())
                .subscribe(new Subscriber<FindHospsResp>() {
                    @Override
                    public void onCompleted() {
                        swipeRefresh.setRefreshing(false);
                        adapter.setCanNotReadBottom(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefresh.setRefreshing(false);
                        adapter.setCanNotReadBottom(false);
                    }

                    @Override
                    public void onNext(FindHospsResp findHospsResp) {

                        // A null response, or a header that is missing or has a non-zero status,
                        // returns before anything changes. hosps, page and totalCount stay as they
                        // were.
                        if (findHospsResp == null) {
                            onCompleted();
                            return;
                        } else if (findHospsResp.getHeader() == null || findHospsResp.getHeader().getStatus() != 0) {
                            return;
                        }

                        // page 1 means a fresh query, so the old rows go before this page is
                        // appended. The increment happens only after the status check, so only
                        // accepted pages advance it.
                        if (page == 1) {
                            hosps.clear();
                        }
                        page++;

                        // totalCount is replaced on every accepted response. After a city change
                        // it reflects the new query.
                        totalCount = findHospsResp.getPage().getTotal();
                        List<FindHospOutput> outputs = findHospsResp.getFindHospOutputs();
                        if (findHospsResp != null) {

                            List<FindHospOutput> hospInfos = findHospsResp.getFindHospOutputs();

                            onHospsLoaded(hospInfos);
                        }

                    }
                });

    }

    /**
     * Builds the hospital query from the current state. A suffixed city name and any other name go
     * through the same call. A name containing hosps_all sends null for both area and city, giving
     * a nationwide search. Whitespace is removed from the city name, so "A B" is sent as "AB".
     * Coordinates are re-read from prefs on each call.
     */
    public FindHospsResp findHosps() {
        // The area code is sent only when isCountryLevel accepts it; otherwise null goes in its
        // place.
        String adCodeToSend = (ValidateIdentification.isCountryLevel(this.adCode, getResources().getStringArray(R.array.country_level_cities))) ? this.adCode : null;
        logUtils.d("NXFragmentGuideNew", cityName + " :findHosps");
        latitude = NXThriftPrefUtils.getLatitude(getActivity(), "");
        longitude = NXThriftPrefUtils.getLongitude(getActivity(), "");
        if (cityHasSuffix) {
            return netService.findHosps(adCodeToSend, cityName.replaceAll("\\s*", ""), -1, -1, -1, -1, "", 1, -1, page, pageSize, latitude, longitude, -1, 0);

        } else if (cityName.contains(getString(R.string.hosps_all))) {
            logUtils.d("NXFragmentGuideNew", "全国" + " in findHosps");
            return netService.findHosps(null, null, -1, -1, -1, -1, "", 1, -1, page, pageSize, latitude, longitude, -1, 0);
        }
        return netService.findHosps(adCodeToSend, cityName.replaceAll("\\s*", ""), -1, -1, -1, -1, "", 1, -1, page, pageSize, latitude, longitude, -1, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && requestCode == resultCode) {
            logUtils.d("NXFragmentGuideNew", data.getStringExtra(CITY_NAME) + " :onActivityResult in NXFragmentGuideNew");
            try {
                adCode = data.getStringExtra("adCode");
                logUtils.d("NXFragmentGuideNew", "banner this.adcode = " + adCode);
                NXThriftPrefUtils.putAdCode(getActivity(), adCode);
                adapter.setCanNotReadBottom(false);
                setCity(data.getStringExtra(CITY_NAME), data.getBooleanExtra(IS_HAVE_CITY, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds hospital rows, the header and the footer. Header view references are captured in
     * convertHeader and used later by showBanners, so showBanners must not run before the header
     * has been bound.
     */
    class HospAdapter extends ComRecyclerAdapter<FindHospOutput> {
        String title;
        /**
         * Supported services use values 40, 30, 20 and 10, which pick the "_b" drawables.
         * Unsupported ones use 4, 3, 2 and 1, which pick the "_g" drawables. insertIntoView
         * overwrites all four fields for every row.
         */
        int registrationLevel = 40;
        int reportLevel = 30;
        int payLevel = 20;
        int inpatientLevel = 10;
        private AutoScaleFrameLayout bannerLayout = null;
        private AutoScaleFrameLayout singleBannerLayout = null;
        private AutoScaleFrameLayout webHospLayout;
        private ViewFlow bannerViewFlow = null;
        private CircleFlowIndicater bannerIndicator = null;
        private ImageView singleBannerImage = null;
        /**
         * Chooses the footer text: load_done when true, load_more otherwise.
         */
        boolean loadDone = false;
        /**
         * Raised by onBannersLoaded and cleared by convertHeader after one showBanners call, so
         * later header rebinds do not restart the carousel.
         */
        boolean bannerPending = false;
        GetBannersResp banners = null;
        List<BannerDto> bannerList = null;


        public HospAdapter(Context context, List<FindHospOutput> datas, int layoutId) {
            super(context, datas, layoutId);

            NXThriftPrefUtils.getHospId(context);

        }

        /**
         * Maps one of the eight values to its drawable. Any other value leaves the view's
         * background unchanged.
         */
        private void setLevelBackground(ImageView levelImgv, int level) {
            if (40 == level) {
                levelImgv.setBackgroundResource(R.drawable.gua_b);
            } else if (30 == level) {
                levelImgv.setBackgroundResource(R.drawable.bao_b);
            } else if (20 == level) {
                levelImgv.setBackgroundResource(R.drawable.jiao_b);
            } else if (10 == level) {
                levelImgv.setBackgroundResource(R.drawable.zhu_b);
            } else if (4 == level) {
                levelImgv.setBackgroundResource(R.drawable.gua_g);
            } else if (3 == level) {
                levelImgv.setBackgroundResource(R.drawable.bao_g);
            } else if (2 == level) {
                levelImgv.setBackgroundResource(R.drawable.jiao_g);
            } else if (1 == level) {
                levelImgv.setBackgroundResource(R.drawable.zhu_g);
            }
        }


        // sort levels in descending order , target array is from the top to bottom
        private int[] sortDescending(int[] target) {

            // Sorts in place by swapping larger values forward and returns the same array. For
            // example, {4, 30, 2, 10} becomes {30, 4, 2, 10} after i = 0, {30, 10, 2, 4} after i =
            // 1, and {30, 10, 4, 2} after i = 2.
            for (int i = 0; i < target.length; i++) {
                for (int j = i + 1; j < target.length; j++) {
                    if (target[i] < target[j]) {
                        int tmp = target[i];
                        target[i] = target[j];
                        target[j] = tmp;
                    }
                }
            }
            return target;
        }


        /**
         * With no banners, the carousel is hidden and the single-banner view is left as it was.
         * Exactly one banner shows a single image with banner_no as the loading, empty and fail
         * placeholder, and makes it the clickable selectedBanner. Two or more fill the looping
         * carousel.
         */
        public void showBanners() {
            if (banners == null || banners.getBannerDtos() == null || banners.getBannerDtos().size() == 0) {
                bannerLayout.setVisibility(View.GONE);
                return;
            }
            bannerList = banners.getBannerDtos();
            logUtils.d("NXFragmentGuideNew", "banner list = " + String.valueOf(NXFragmentGuideNew.this.banners));
            if (bannerList.size() == 1) {
                bannerLayout.setVisibility(View.GONE);
                singleBannerLayout.setVisibility(View.VISIBLE);
                imageLoader = ImageLoader.getInstance();
                // The loader is initialised with default configuration each time this path runs.
                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
                DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
                optionsBuilder.showImageOnLoading(R.drawable.banner_no);
                optionsBuilder.showImageForEmptyUri(R.drawable.banner_no);
                optionsBuilder.showImageOnFail(R.drawable.banner_no);
                optionsBuilder.cacheInMemory(true);
                optionsBuilder.cacheOnDisk(true);
                displayOptions = optionsBuilder.build();
                // An empty image URL skips the load, so the view keeps whatever it showed before.
                if (!TextUtils.isEmpty(bannerList.get(0).getImage())) {
                    imageLoader.displayImage(bannerList.get(0).getImage(), singleBannerImage, displayOptions);
                }
                selectedBanner = bannerList.get(0);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                singleBannerLayout.setVisibility(View.GONE);
                // The starting selection is a large multiple of the list size, for example 3000
                // for 3 banners, which leaves room to scroll backwards. The carousel advances on
                // its own every 4500 ms.
                bannerViewFlow.setAdapter(new NXGuidBannerAdapter(getActivity(), bannerList).setInfiniteLoop(true));
                bannerViewFlow.setmSideBuffer(bannerList.size());
                bannerViewFlow.setFlowIndicator(bannerIndicator);
                bannerViewFlow.setTimeSpan(4500);
                bannerViewFlow.setSelection(bannerList.size() * 1000);
                bannerViewFlow.startAutoFlowTimer();
            }
        }


        void setClickListener(View v, View.OnClickListener listener) {
            v.setOnClickListener(listener);
        }

        @Override
        public void convert(ComRecyclerViewHolder holder, FindHospOutput hospInfo) {
            // grade
            if (!TextUtils.isEmpty(hospInfo.getEvaluation())) {
                // The evaluation is parsed as a float and halved for the rating bar, so "8" shows
                // 4 stars. A non-numeric value makes Float.parseFloat throw NumberFormatException.
                float rating = Float.parseFloat(hospInfo.getEvaluation());
                AppCompatRatingBar mAppCompatRatingBar = (AppCompatRatingBar) holder.getView(R.id.rb_evaluate);
                mAppCompatRatingBar.setRating(rating / 2);
            } else {
                AppCompatRatingBar mAppCompatRatingBar = (AppCompatRatingBar) holder.getView(R.id.rb_evaluate);
                mAppCompatRatingBar.setRating(0);
            }
            if (!TextUtils.isEmpty(hospInfo.getName())) {
                holder.setText(R.id.tv_hosp_name, hospInfo.getName());
            }
            // Non-empty counts are formatted with NXNumberUtil using "0.0" for the daily count and
            // "0.00" for patients. Empty values show zero_integer.
            holder.setText(R.id.tv_daily_count, !TextUtils.isEmpty(hospInfo.getDailyVisitCount())
                    ? NXNumberUtil.format(mContext, hospInfo.getDailyVisitCount(), "0.0") : mContext.getString(R.string.zero_integer));
            holder.setText(R.id.tv_patient_count, !TextUtils.isEmpty(hospInfo.getPatientCount())
                    ? NXNumberUtil.format(mContext, hospInfo.getPatientCount(), "0.00") : mContext.getString(R.string.zero_integer));
            // hospital grade
            if (TextUtils.isEmpty(hospInfo.getHospType()) && TextUtils.isEmpty(hospInfo.getHospLevel())
                    && TextUtils.isEmpty(hospInfo.getIsInsurAssigned())) {
                // The grade row is hidden only when type, level and insurance flag are all empty.
                holder.getView(R.id.ll_grade).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_grade).setVisibility(View.VISIBLE);
            }
            // level
            String level = hospInfo.getHospLevel();
            // Level codes "1" to "6" map to the six grade strings. Any other non-empty code leaves
            // grade null, yet the label is still made visible.
            if (!TextUtils.isEmpty(level)) {
                String grade = null;
                if (level.equals("1")) {
                    grade = mContext.getResources().getString(R.string.level_three_top_ab);
                } else if (level.equals("2")) {
                    grade = mContext.getResources().getString(R.string.level_three);
                } else if (level.equals("3")) {
                    grade = mContext.getResources().getString(R.string.level_two_top_ab);
                } else if (level.equals("4")) {
                    grade = mContext.getResources().getString(R.string.level_two);
                } else if (level.equals("5")) {
                    grade = mContext.getResources().getString(R.string.level_one_top_ab);
                } else if (level.equals("6")) {
                    grade = mContext.getResources().getString(R.string.level_one);
                }
                holder.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_level, grade);
            } else {
                holder.getView(R.id.tv_level).setVisibility(View.GONE);
            }
            // hospital type
            if (!TextUtils.isEmpty(hospInfo.getHospType())) {

                // Type codes "0" to "22" each map to one type string. An unknown non-empty code
                // sets null text on a visible label.
                String type = null;
                if (hospInfo.getHospType().equals("0")) {
                    type = mContext.getResources().getString(R.string.general);
                } else if (hospInfo.getHospType().equals("1")) {
                    type = mContext.getResources().getString(R.string.gynaecology);
                } else if (hospInfo.getHospType().equals("2")) {
                    type = mContext.getResources().getString(R.string.childrend);
                } else if (hospInfo.getHospType().equals("3")) {
                    type = mContext.getResources().getString(R.string.women_child);
                } else if (hospInfo.getHospType().equals("4")) {
                    type = mContext.getResources().getString(R.string.traditional);
                } else if (hospInfo.getHospType().equals("5")) {
                    type = mContext.getResources().getString(R.string.tumour);
                } else if (hospInfo.getHospType().equals("6")) {
                    type = mContext.getResources().getString(R.string.skin);
                } else if (hospInfo.getHospType().equals("7")) {
                    type = mContext.getResources().getString(R.string.mouths);
                } else if (hospInfo.getHospType().equals("8")) {
                    type = mContext.getResources().getString(R.string.eyes);
                } else if (hospInfo.getHospType().equals("9")) {
                    type = mContext.getResources().getString(R.string.nerve);
                } else if (hospInfo.getHospType().equals("10")) {
                    type = mContext.getResources().getString(R.string.chest);
                } else if (hospInfo.getHospType().equals("11")) {
                    type = mContext.getResources().getString(R.string.orthopedics);
                } else if (hospInfo.getHospType().equals("12")) {
                    type = mContext.getResources().getString(R.string.skin_disease);
                } else if (hospInfo.getHospType().equals("13")) {
                    type = mContext.getResources().getString(R.string.blood);
                } else if (hospInfo.getHospType().equals("14")) {
                    type = mContext.getResources().getString(R.string.angiocardiopathy);
                } else if (hospInfo.getHospType().equals("15")) {
                    type = mContext.getResources().getString(R.string.tuberculosis);
                } else if (hospInfo.getHospType().equals("16")) {
                    type = mContext.getResources().getString(R.string.infection);
                } else if (hospInfo.getHospType().equals("17")) {
                    type = mContext.getResources().getString(R.string.occupational);
                } else if (hospInfo.getHospType().equals("18")) {
                    type = mContext.getResources().getString(R.string.integrative_medical);
                } else if (hospInfo.getHospType().equals("19")) {
                    type = mContext.getResources().getString(R.string.otorhinolaryngology);
                } else if (hospInfo.getHospType().equals("20")) {
                    type = mContext.getResources().getString(R.string.recovered);
                } else if (hospInfo.getHospType().equals("21")) {
                    type = mContext.getResources().getString(R.string.national);
                } else if (hospInfo.getHospType().equals("22")) {
                    type = mContext.getResources().getString(R.string.others);
                }
                holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_type, type);
            } else {
                holder.getView(R.id.tv_type).setVisibility(View.GONE);
            }
            // medical insurance
            if (!TextUtils.isEmpty(hospInfo.getIsInsurAssigned()) && "1".equals(hospInfo.getIsInsurAssigned())) {
                // The insurance label shows only for the exact value "1". Every other value hides
                // it.
                holder.getView(R.id.tv_medical).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_medical, mContext.getString(R.string.tv_assigned));
            } else {
                holder.getView(R.id.tv_medical).setVisibility(View.GONE);
            }

            //open information
            int openness = 0;
            // An unset or zero openness shows open_g. Values 1 to 10 go in pairs to five
            // drawables, so 7 gives open_g4. Values outside 1 to 10 match no branch and set
            // nothing.
            if (hospInfo.isSetOpenness() && (openness = hospInfo.getOpenness()) != 0) {
                if (1 == openness || 2 == openness) {
                    holder.setBackgroundResource(R.id.iv_open, R.drawable.open_g1);
                } else if (3 == openness || 4 == openness) {
                    holder.setBackgroundResource(R.id.iv_open, R.drawable.open_g2);
                } else if (5 == openness || 6 == openness) {
                    holder.setBackgroundResource(R.id.iv_open, R.drawable.open_g3);
                } else if (7 == openness || 8 == openness) {
                    holder.setBackgroundResource(R.id.iv_open, R.drawable.open_g4);
                } else if (9 == openness || 10 == openness) {
                    holder.setBackgroundResource(R.id.iv_open, R.drawable.open_g5);
                }
            } else {
                holder.setBackgroundResource(R.id.iv_open, R.drawable.open_g);
            }

            // The default picture is set and the bitmap cleared before the image load starts, so a
            // reused row does not keep the previous hospital's image meanwhile.
            holder.setBackgroundResource(R.id.iv_hosp_image, R.drawable.hospital_picture_default);
            ((ImageView) holder.getView(R.id.iv_hosp_image)).setImageBitmap(null);
            if (hospInfo.isSetImageUrl()) {
                // ".png" is appended when the URL lacks it, so "a/b" becomes "a/b.png". The tag
                // records the URL requested for this row; a row without an image is tagged "null".
                String finalhosImgUrl = hospInfo.getImageUrl().endsWith(".png") ? hospInfo.getImageUrl() : hospInfo.getImageUrl() + ".png";
                holder.getView(R.id.iv_hosp_image).setTag(finalhosImgUrl);
                holder.loadImageToBackByTag(R.id.iv_hosp_image, finalhosImgUrl);
            } else {
                holder.getView(R.id.iv_hosp_image).setTag("null");
            }

            insertIntoView(((ImageView) holder.getView(R.id.iv_registration)),
                    ((ImageView) holder.getView(R.id.iv_report)),
                    ((ImageView) holder.getView(R.id.iv_pay)),
                    ((ImageView) holder.getView(R.id.iv_inhosp)),
                    hospInfo);
            String distance = hospInfo.getDistance();
            // Distance is hidden first and shown again only when non-empty, so a reused row never
            // keeps an old distance.
            holder.getView(R.id.tv_distance).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(distance)) {
                holder.setText(R.id.tv_distance, distance);
                holder.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            }
        }

        public void setBanners(GetBannersResp banners) {
            this.banners = banners;
        }

        public void setLoadDone(boolean loadDone) {
            this.loadDone = loadDone;
        }

        /**
         * Only receivers holding the same permission string receive this login request.
         */
        void sendLoginBroadcast() {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.ShowLogin.BroadcastReceiver");
            getActivity().sendBroadcast(intent, "com.neusoft.niox.RECEIVE_NET_INFO");

        }

        public void setBannerPending(boolean bannerPending) {
            this.bannerPending = bannerPending;
        }

        @Override
        public void convertFooter(ComRecyclerViewHolder holder) {
            // Footer text follows loadDone, which onHospsLoaded sets after every accepted page.
            holder.setText(R.id.load_more, loadDone ? mContext.getString(R.string.load_done) : mContext.getString(R.string.load_more));
        }

        @Override
        public void convertHeader(ComRecyclerViewHolder holder) {
            // Header views are looked up on every header bind, so the adapter fields always point
            // at the header currently on screen.
            bannerLayout = (AutoScaleFrameLayout) holder.getView(R.id.layout_pager);
            singleBannerLayout = (AutoScaleFrameLayout) holder.getView(R.id.fl_one);
            bannerViewFlow = (ViewFlow) holder.getView(R.id.viewflow);
            bannerIndicator = (CircleFlowIndicater) holder.getView(R.id.viewflowindic);
            singleBannerImage = (ImageView) holder.getView(R.id.iv_one);
            webHospLayout = (AutoScaleFrameLayout) holder.getView(R.id.fl_web_hosp);
            // This is where banners parked by onBannersLoaded are finally shown, once the views
            // above exist.
            if (bannerPending) {
                showBanners();
                bannerPending = false;
            }

            // A single banner with banType 0, funcCode "1" and a bizId logs a click event and opens
            // the live broadcast it names; a banner of banType 1 opens its web page; other banners
            // do nothing.
            setClickListener(holder.getView(R.id.fl_one), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedBanner.isSetBanType()) {
                        if (selectedBanner.getBanType() == 0) {
                            if ("1".equals(selectedBanner.getFuncCode())) {//直播信息
                                if (!TextUtils.isEmpty(selectedBanner.getBizId())) {
                                    UmengClickAgentUtil.onEvent(getActivity(), R.string.broadcast_click_banner);
                                    startActivity(bannerIntent(getActivity(), selectedBanner));
                                }
                            }
                        } else if (1 == selectedBanner.getBanType()) {
                            startActivity(bannerIntent(getActivity(), selectedBanner));
                        }
                    } else {
                        return;
                    }
                }


            });


            // Uses a fresh Intent rather than the shared one. ISOPENNET is true and "from" is 4.
            setClickListener(holder.getView(R.id.fl_web_hosp), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengClickAgentUtil.onEvent(getActivity(), R.string.internet_hospital_list_event);
                    Intent intent = new Intent(getActivity(), NXGetHospsActivity.class);
                    intent.putExtra(ISOPENNET, true);
                    intent.putExtra("from", 4);
                    startActivity(intent);
                }
            });

            setClickListener(holder.getView(R.id.ll_self_diagnosis), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengClickAgentUtil.onEvent(getActivity(), R.string.click_self_guide);
                    // Uses the shared intent, so it carries any extras left on it by earlier
                    // clicks.
                    intent.setClass(getActivity(), NXSelfDiagnosisActivity.class);
                    startActivity(intent);
                }
            });

            setClickListener(holder.getView(R.id.ll_appointment), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengClickAgentUtil.onEvent(getActivity(), R.string.click_book_guide);
                    intent.setClass(getActivity(), NXGetHospsActivity.class);
                    // Sends the coordinates held in the fields at click time with distance "1".
                    // These extras stay on the shared intent.
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("distance", "1");
                    startActivity(intent);

                }
            });

            setClickListener(holder.getView(R.id.ll_nearest_doctor), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the appointment tile but targets the nearby screen with isRecommend
                    // 0 and distance "2". The "2" overwrites any distance left by the appointment
                    // tile.
                    intent.setClass(getActivity(), NXNearTreatmentActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("isRecommend", 0);
                    intent.putExtra("distance", "2");
                    startActivity(intent);

                }
            });

            setClickListener(holder.getView(R.id.ll_consult_doctor), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tile only shows a short "coming soon" toast.
                    Toast.makeText(NXFragmentGuideNew.this.getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                }
            });

            setClickListener(holder.getView(R.id.ll_my_collection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users open their collection. Otherwise a broadcast asks for the
                    // login screen.
                    if (app.isLogin()) {
                        intent.setClass(getActivity(), NXCollectionActivity.class);
                        startActivity(intent);
                    } else {
                        sendLoginBroadcast();
                    }
                }
            });
        }

        public void insertIntoView(ImageView registerFlag, ImageView reportFlag, ImageView payFlag, ImageView inpatientFlag, FindHospOutput hospInfo) {
            // The hospital id is parsed as an int. A non-numeric or empty id makes Integer.valueOf
            // throw NumberFormatException.
            int id = Integer.valueOf(hospInfo.getHospId());
            // For an unopened hospital, all four icons show the grey drawables in fixed order and
            // the service checks are skipped.
            if ("0".equals(hospInfo.getIsOpened())) {//0:未开通
                setLevelBackground(registerFlag, 4);
                setLevelBackground(reportFlag, 3);
                setLevelBackground(payFlag, 2);
                setLevelBackground(inpatientFlag, 1);
                return;
            }

            // Registration counts as supported when isSupportReg is "1" or the service code says
            // so. The other three services rely on NXHospServiceCode alone.
            if ("1".equals(hospInfo.getIsSupportReg()) || NXHospServiceCode.REG_REGISTER.isSupport(id)) {
                registrationLevel = 40;
            } else {
                registrationLevel = 4;
            }

            if (NXHospServiceCode.REPORT.isSupport(id)) {
                reportLevel = 30;
            } else {
                reportLevel = 3;
            }
            if (NXHospServiceCode.RECIPE_PAY.isSupport(id)) {
                payLevel = 20;
            } else {
                payLevel = 2;
            }
            if (NXHospServiceCode.IN_PATIENT.isSupport(id)) {
                inpatientLevel = 10;
            } else {
                inpatientLevel = 1;
            }

            // Sorting puts supported icons first. For example, registration and payment supported
            // give {40, 3, 20, 1}, which sorts to {40, 20, 3, 1}. The first two views then show
            // gua_b and jiao_b, and the last two show bao_g and zhu_g.
            int[] tempArray = new int[]{registrationLevel, reportLevel, payLevel, inpatientLevel};
            tempArray = sortDescending(tempArray);
            setLevelBackground(registerFlag, tempArray[0]);
            setLevelBackground(reportFlag, tempArray[1]);
            setLevelBackground(payFlag, tempArray[2]);
            setLevelBackground(inpatientFlag, tempArray[3]);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init.
        getActivity().unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume starts with the same page name.
        MobclickAgent.onPageEnd(getString(R.string.nx_fragment_guide));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1 with the first result granted, the scanner opens. Other codes and
        // denials do nothing.
        switch (requestCode) {
            case 1:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   openScanner();
                    break;
                } else {
                    break;
                }
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // app is set again here in case this runs with it still null.
        if (app == null) {
            app = NioxApplication.getInstance(getActivity());
        }
        MobclickAgent.onPageStart(getString(R.string.nx_fragment_guide));
        try {
            // Exceptions from refresh are caught and printed, so resuming continues.
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        String savedCityName = NXThriftPrefUtils.getCityName(getActivity());
        // Reloads only when a saved city exists and does not contain the shown text, meaning the
        // saved city was changed elsewhere. For example, shown "X" and saved "X" plus suffix
        // match, so nothing reloads.
        if (cityText != null && !TextUtils.isEmpty(savedCityName) && !savedCityName.contains(cityText.getText())) {
            cityName = savedCityName;
            logUtils.d("NXFragmentGuideNew", cityName + " : in refresh in resume");
            // page is reset to 1 so the reload replaces the list instead of appending to it.
            page = 1;
            cityText.setText(EllipsizeUtils.getEllipsizeString(cityName.replace(getString(R.string.city), ""), ellipsizeLength));
            refreshData();
        }
    }

    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast overwrites the location, coordinates, adCode and district fields,
            // even when no dialog follows. So the next findHosps uses the new adCode whether or
            // not the user switches city.
            location = intent.getStringExtra("location");
            latitude = intent.getStringExtra("latitude");
            longitude = intent.getStringExtra("longitude");
            adCode = intent.getStringExtra("adCode");
            district = intent.getStringExtra("district");

            String savedLocation = NXThriftPrefUtils.getLocation(getActivity(), "");
            // For a country-level area code the district is offered; otherwise the location name
            // is offered.
            if (ValidateIdentification.isCountryLevel(adCode, getResources().getStringArray(R.array.country_level_cities))) {//区县
                pendingCity = district;
                location = district;
            } else {
                pendingCity = location;
            }
            // The dialog is considered only when the place differs from both the current city and
            // the saved location.
            if (!location.equals(cityName) && !location.equals(savedLocation)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.dialog_title));
                // The offered city is saved as the last location before the dialog shows, even if
                // the dialog is then not shown. The same place will not prompt again.
                NXThriftPrefUtils.putLocation(getActivity(), pendingCity);
                builder.setMessage(getString(R.string.dialog_content, pendingCity));
                builder.setPositiveButton(getString(R.string.dialog_change), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The switch applies only while the fragment is visible. The list is
                        // cleared and page reset before the three reloads.
                        if (isVisible()) {

                            cityText.setText(EllipsizeUtils.getEllipsizeString(pendingCity.replace(getString(R.string.city), ""), ellipsizeLength));
                            cityName = pendingCity;
                            NXThriftPrefUtils.putCityName(getActivity(), cityName);
                            page = 1;
                            hosps.clear();
                            refreshData();
                        }
                    }
                });

                builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The dialog shows only while the fragment is visible, so a broadcast that arrives
                // in the background produces no prompt.
                if (isVisible()) {
                    builder.create().show();
                }
            }
        }

    }
}
