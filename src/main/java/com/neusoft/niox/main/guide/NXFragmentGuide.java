/*
 * Drives the guide tab of the home screen: a city label, recommended department tiles, up to five
 * recommended doctors in a grid and a hospital list sized to show every row. The chosen city lives
 * in the cityName and isCityLocated fields and in NXThriftPrefUtils. A located city carries the
 * search_city_ending suffix, and initView uses that suffix to tell located cities from manually
 * picked ones. loadData starts both remote requests through TaskScheduler. It runs from initView,
 * from refresh, on pull-to-refresh and, through initView, after a city is picked. initView must
 * run before clicks are handled, because it creates the shared intent, the image loader and the
 * location receiver that onDestroy unregisters.
 */
package com.neusoft.niox.main.guide;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.guide.citylist.NXSelectCityActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorMainPageActivity;
import com.neusoft.niox.main.guide.finddepartment.NXFindDepartmentActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsAdapter;
import com.neusoft.niox.main.guide.multidimensionsearch.NXMultiDimensionSearchActivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.main.user.collection.NXCollection;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.utils.DisplayUtils;
import com.neusoft.niox.utils.EllipsizeUtils;
import com.neusoft.niox.utils.LogUtils;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;

import java.util.List;

/**
 * 首页-导诊
 */

public class NXFragmentGuide extends NXBaseFragment implements View.OnClickListener {
    public static final String TAG = "NXFragmentGuide";

    public static final String FROM_MORE = "fromMore";

    // 打开列表
    public static final int REQUEST_CODE = 0x1000;

    public static final String CITY_NAME = "";
    /**
     * This is the extra key for the boolean the city page returns; true means a located city,
     * which setCity then marks with the city suffix.
     */
    public static final String IS_HAVE_CITY = "ISHAVECITY";

    LogUtils log = LogUtils.getLog();

    int[] deptIcons = {R.drawable.dept_bg_medical_1, R.drawable.dept_bg_medical_2,
                       R.drawable.dept_bg_medical_3, R.drawable.dept_bg_health_3,
                       R.drawable.dept_bg_oral_1, R.drawable.dept_bg_health_4,
                       R.drawable.dept_bg_oral_4, R.drawable.dept_bg_health_2};

    /**
     * onClick picks a tile's title by the tag 0–6 of the clicked tile, in the same order as
     * deptIds. The eighth entry has no deptIds partner, because tag 7 opens the full department
     * list instead.
     */
    int[] deptNames = {R.string.guide_name_medical_1, R.string.guide_name_medical_2,
                       R.string.guide_name_medical_3, R.string.guide_name_health_3,
                       R.string.guide_name_oral_1, R.string.guide_name_health_4,
                       R.string.guide_name_oral_4, R.string.guide_name_health_2};

    // 图片加载工具
    private DisplayUtils displayUtils = null;

    // 方便界面跳转
    private Intent intent;

    // 推荐科室条目跳转tag
    private String[] deptIds = {"54", "64", "5", "7", "66", "12", "10"};

    @ViewInject(R.id.guide_recommend_dept_container)
    GridLayout deptGrid;
    @ViewInject(R.id.guide_recommend_dept_container_doctor)
    GridLayout doctorGrid;
    @ViewInject(R.id.fg_guide_swipe)
    NXSwipeRefreshLayout swipeRefresh;
    @ViewInject(2131558930)
    TextView cityText;
    @ViewInject(R.id.guide_nearby_hosp_listview)
    private ListView hospitalList;

    // 请求界面数据类和结果保留
    List doctors = null;

    // 相应的adapter
    private NXGetHospsAdapter hospAdapter;

    /**
     * Set by setCity from the city page's result and restored by initView from the suffix on the
     * stored name.
     */
    private boolean isCityLocated = false;

    String cityName = "";

    /**
     * The longest city label allowed before EllipsizeUtils shortens it; used by setCity, refresh
     * and initView.
     */
    int maxNameLength = 4;

    /**
     * findHosps fills these from preferences, and the hospital "more" buttons forward them. They
     * stay null until findHosps has run.
     */
    String latitude = null;
    String longitude = null;

    private NioxApplication app;

    /**
     * initView registers this once and onDestroy unregisters it.
     */
    LocationReceiver receiver;

    /**
     * Pulling down reloads both the doctor section and the hospital section.
     */
    private NXSwipeRefreshLayout.OnRefreshListener onRefreshListener = new NXSwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onStart() {
            // 执行刷新操作，如加载数据等。
            loadData();
        }
    };

    public void callFindDoctorsApi() {
        (new TaskScheduler.Builder(this, "findDoctors", new DoctorsCallback(this))).execute();
    }

    public void callFindHospsApis() {
        (new TaskScheduler.Builder(this, "findHosps", new ExpertImageLoadCallback(this))).execute();
    }

    /**
     * Chooses the city filter. A located city, or any name that does not contain the country
     * label, is sent with its whitespace removed, so "A B" becomes "AB". A name that contains the
     * country label sends null as the city. Because isCityLocated is checked first, a located name
     * goes through the first branch even if it contains the country label.
     */
    public FindDoctorsResp findDoctors() {
        FindDoctorsResp doctorResp = null;
        log.d(TAG, cityName + " :findDoctors");
        // 定位到城市
        if (isCityLocated) {
            doctorResp = netService.findDoctors(null, cityName.replaceAll("\\s*",
            						""), -1, -1, -1, -1, 1, 1, -1, 1, null, -1, 1, 5);
            // 直接切换城市，或者选全国
        } else if (cityName.contains(getString(R.string.guide_country))) {

            doctorResp = netService.findDoctors(null, null, -1, -1, -1, -1, 1, 1, -1, 1, null, -1, 1, 5);
            // 直接切换城市
        } else {
            doctorResp = netService.findDoctors(null, cityName.replaceAll("\\s*", ""),
                					-1, -1, -1, -1, 1, 1, -1, 1, null, -1, 1, 5);
        }
        return doctorResp;
    }

    public FindHospsResp findHosps() {
        FindHospsResp hospResp = null;
        log.d(TAG, cityName + " :findHosps");
        // Re-read on every call, with "" as the default, so each request uses the latest stored
        // position; the fields also feed the "more" buttons.
        latitude = NXThriftPrefUtils.getLatitude(getActivity(), "");
        longitude = NXThriftPrefUtils.getLongitude(getActivity(), "");
        // Uses the same city choice as findDoctors: the whitespace-stripped name, or null for the
        // country label.
        if (isCityLocated) {
            hospResp = netService.findHosps(null, cityName.replaceAll("\\s*", ""), -1, -1, -1, -1, "", 1,
            					 -1, 1, 5, latitude, longitude);
        } else if (cityName.contains(getString(R.string.guide_country))) {
            log.d(TAG, "全国 in findHosps");
            // 直接切换城市，或者选全国
            hospResp = netService.findHosps(null, null, -1, -1, -1, -1, "", 1, -1, 1, 5, latitude, longitude);
        } else {
            hospResp = netService.findHosps(null, cityName.replaceAll("\\s*", ""), -1, -1, -1, -1, "", 1,
            						-1, 1, 5, latitude, longitude);
        }
        return hospResp;
    }

    /**
     * 首页-导诊
     */
    @Override
    protected View createContentView(View convertView, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_fg_guide, container, false);
        ViewUtils.inject(this, view);
        app = NioxApplication.getInstance(getActivity());
        return view;
    }

    // 设置城市
    void setCity(String cityName, boolean isHaveCityCode) {
        // The label gets the bare name. The suffix is added only to the stored copy below, and
        // only for a located city, so that initView can recognise it later.
        cityText.setText(EllipsizeUtils.getEllipsizeString(cityName, maxNameLength));
        isCityLocated = isHaveCityCode;
        // 如果是定位到的城市，加上城市后缀
        if (isHaveCityCode)
            cityName = cityName + getString(R.string.search_city_ending);
        // Kept both in the field and in preferences, so refresh and initView read the same value.
        this.cityName = cityName;
        NXThriftPrefUtils.putCityName(getActivity(), cityName);
        // initView registers the receiver only on its first run, so calling it again here adds no
        // second registration.
        initView();
    }

    void showHospitals(List hospList) {
        try {
            // A null hospList throws here at size(), and the catch below swallows it, leaving the
            // list as it was.
            hospAdapter = new NXGetHospsAdapter(getActivity(), hospList, hospitalList, false, 0, hospList.size());
            // 默认取第一个作为hospId
            if (null != hospList && hospList.size() != 0 && hospList.get(0) != null) {
                // The first hospital becomes the default hospital id only when none is stored yet,
                // so an id stored earlier is kept.
                if (TextUtils.isEmpty(NXThriftPrefUtils.getHospId(getActivity()))) {
                    NXThriftPrefUtils.putHospId(getActivity(), ((FindHospOutput) hospList.get(0)).getHospId());
                }
            }
            hospitalList.setAdapter(hospAdapter);
            // Sizes the ListView to fit all its rows so it shows every row at full height. With
            // three rows 100 px high and a 2 px divider, the height is 300 + 2 × 2 = 304.
            int totalHeight = 0;
            for (int i = 0; i < hospAdapter.getCount(); i++) {
                View listItem = hospAdapter.getView(i, null, hospitalList);
                if (listItem.getLayoutParams() == null) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));// 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = hospitalList.getLayoutParams();
            params.height = totalHeight
                            + (hospitalList.getDividerHeight() * (hospAdapter.getCount() - 1));
            hospitalList.setLayoutParams(params);
            hospitalList.requestLayout();
            hospAdapter.notifyDataSetChanged();
            hospitalList.setOnItemClickListener(new HospitalItemClickListener(this, hospList));
        } catch (Exception e) {

        }
    }

    /** 显示推荐专家 */
    void showDoctors(List doctors, GridLayout doctorsContainer) {
        // Old cards are cleared first so that a reload does not add a second set.
        doctorsContainer.removeAllViews();// 清空所有子视图
        LayoutInflater inflater = getActivity().getLayoutInflater();// 通过inflate加载
        try {
            // Draws at most five cards. With a shorter list, get throws once the list runs out and
            // the catch ends the loop, so three doctors give three cards. A null list draws none.
            for (int i = 0; i < 5; i++) {
            FindDoctorOutput doctor = (FindDoctorOutput) doctors.get(i);
            View sybView = inflater.inflate(R.layout.item_guide_doctor, null);
            ImageView imageImageView = (ImageView) sybView.findViewById(R.id.ivImage);
            TextView nameTxv = (TextView) sybView.findViewById(R.id.txvName);
            TextView deptTxv = (TextView) sybView.findViewById(R.id.txvDept);
            TextView hospTxv = (TextView) sybView.findViewById(R.id.txvHosp);
            // Tags 100–104 let onClick tell a doctor card from a department tile and map it back
            // to list index tag − 100.
            sybView.setTag(new Integer(i + 100));
            sybView.setOnClickListener(this);

            // ".png" is appended to the head image path, and the default avatar serves as the
            // placeholder.
            displayUtils.loadImage(doctor.getHeadImg() + ".png", imageImageView,
                    R.drawable.ic_default_avatar);

            if (!TextUtils.isEmpty(doctor.getDocName())) {
                    nameTxv.setText(displayUtils.getInterceptedString(doctor.getDocName(), 4));
            } else {
                nameTxv.setText(getActivity().getString(R.string.messsage_no_name_doctor));
            }
            if (!TextUtils.isEmpty(doctor.getDeptName())) {
                    deptTxv.setText(displayUtils.getInterceptedString(doctor.getDeptName(), 4));
            } else {
                deptTxv.setText(getActivity().getString(R.string.expert_dept));
            }
            if (!TextUtils.isEmpty(doctor.getHospName())) {
                    hospTxv.setText(displayUtils.getInterceptedString(doctor.getHospName(), 4));
            } else {
                // INVISIBLE, unlike GONE, keeps the row's space, so cards without a hospital keep
                // the same layout.
                hospTxv.setVisibility(View.INVISIBLE);
                hospTxv.setText(getActivity().getString(R.string.messsage_no_name_doctor));
            }
            doctorsContainer.addView(sybView);
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        } catch (NullPointerException e) {

        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // 返回选城市页面
        case REQUEST_CODE:
            // The city page must finish with REQUEST_CODE as its result code as well. Any other
            // result, such as a cancelled page, is ignored.
            if (resultCode == REQUEST_CODE) {
                log.d(TAG, data.getStringExtra(CITY_NAME) + " :onActivityResult in " + TAG);
                try {
                    setCity(data.getStringExtra(CITY_NAME),
                                                data.getBooleanExtra(IS_HAVE_CITY, false));
                } catch (Exception e) {
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {// 推荐科室
        Intent intent = new Intent();
        // A view without an Integer tag leaves tag at −1, which falls through to default and does
        // nothing.
        int tag = -1;
        try {
            tag = (Integer) v.getTag();
        } catch (ClassCastException e) {

        } catch (Exception e) {

        }
        switch (tag) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
            intent.setClass(getActivity(), NXFindDepartmentActivity.class);
            intent.putExtra("deptId", deptIds[tag]);// 传送deptId给下个界面
            intent.putExtra("deptName", getActivity().getString(deptNames[tag]));
            startActivity(intent);
            break;
        // 全部科室
        case 7:
            openAllDepts();
            break;
        // Reads the field doctors, which must hold the same list, in the same order, that
        // showDoctors drew its cards from.
        case 100:
        case 101:
        case 102:
        case 103:
        case 104:
            intent.setClass(getActivity(),// 打开推荐专家界面
                            NXDoctorMainPageActivity.class);
            intent.putExtra("docId", ((FindDoctorOutput) doctors.get(tag - 100)).getDocId());

            startActivity(intent);
            break;
        default:

            break;
        }
    }

    @OnClick({R.id.guide_select_city, R.id.title_right_res_container,
              R.id.guide_recommend_dept_container2, R.id.guide_recommend_dept_container_doctor_more,
              R.id.guide_recommend_dept_container_more})
    public void guideOnClick(View view) {
        // These cases use the intent field created by initView. Before initView runs that field is
        // null, and the catch swallows the throw, so the click does nothing. The same Intent is
        // reused, so extras put by one click stay on it for later ones.
        try {
            switch (view.getId()) {
            case R.id.guide_select_city:
                openCitySelect();
                break;
            case R.id.title_right_res_container:
                openSearch();
                break;
            case R.id.guide_recommend_dept_container_doctor_more:
                intent.setClass(getActivity(), NXGetHospsActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("distance", "1");
                startActivity(intent);
                break;
            case R.id.guide_recommend_dept_container_more:// 推荐医院
                intent.setClass(getActivity(), NXGetHospsActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("isRecommend", 0);
                intent.putExtra("distance", "2");
                startActivity(intent);
                break;
            case R.id.guide_recommend_dept_container2:// 我的收藏
                // Without a login, a broadcast asks for the login screen instead of opening the
                // collection.
                if (app.isLogin()) {
                    intent.setClass(getActivity(), NXCollection.class);
                    startActivity(intent);
                } else {
                    sendLoginBroadcast();
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
        }

    };

    void sendLoginBroadcast() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.ShowLogin.BroadcastReceiver");
        getActivity().sendBroadcast(intent);
    }

    private void openAllDepts() {
        // 全部科室
        intent.setClass(getActivity(), NXSelectAllDeptActivity.class);
        intent.putExtra("showDesc", true);
        startActivity(intent);
    }

    private void openCitySelect() {
        intent.setClass(getActivity(), NXSelectCityActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void openSearch() {
        intent.setClass(getActivity(), NXMultiDimensionSearchActivity.class);
        startActivity(intent);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 初始化
        super.onActivityCreated(savedInstanceState);
        try {
            initView();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Matches the single registration made in initView.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.umeng_guide_page));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (app == null) {
            app = NioxApplication.getInstance(getActivity());
        }
        MobclickAgent.onPageStart(getString(R.string.umeng_guide_page));
        try {
            // Picks up a city that was stored while this page was not showing.
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only when preferences hold a city whose text does not contain the label's current
     * text, for example after another screen stored a new city. When the label already matches,
     * resuming sends no request. The suffix is stripped for the label, as in initView.
     */
    public void refresh() {
        String city = NXThriftPrefUtils.getCityName(getActivity());
        if (cityText != null && !TextUtils.isEmpty(city) && !city.contains(cityText.getText())) {
            cityName = city;
            log.d(TAG, cityName + " : in refresh in resume");
            // 刷新布局
            cityText.setText(EllipsizeUtils.getEllipsizeString(cityName.replace(
                                                 getString(R.string.search_city_ending), ""), maxNameLength));
            loadData();
        }
    }


    void initView() {
        IntentFilter intentFilter = new IntentFilter("com.action.location");
        // Only the first call registers the receiver, so onDestroy always has exactly one
        // registration to remove.
        if (receiver == null) {
            receiver = new LocationReceiver(this);
            getActivity().registerReceiver(receiver, intentFilter);
        }

        // 初始化图片加载工具
        displayUtils = DisplayUtils.getInstance(getActivity());
        // A fresh Intent is made on each run, and all the click handlers share it.
        intent = new Intent();
        String city = NXThriftPrefUtils.getCityName(getActivity());



        log.d(TAG, cityName + " :city in init in " + TAG);
        // With no stored city, the label shows the country label while cityName keeps its old
        // value, which starts as empty.
        if (TextUtils.isEmpty(city)) {
            cityText.setText(getString(R.string.guide_country));
        } else {
            cityName = city;
            cityText.setText(EllipsizeUtils.getEllipsizeString(city.replace(
            						getString(R.string.search_city_ending), ""), maxNameLength));
            // The suffix that setCity adds marks a located city, so its presence restores
            // isCityLocated.
            isCityLocated = city.contains(getString(R.string.search_city_ending)) ? true : false;
        }



        // 下拉刷新listener
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        // Runs on every initView call, so each city change reloads both sections.
        loadData();
        getActivity().runOnUiThread(new InitUiRunnable(this));

    }

    /**
     * Starts the doctor request, then the hospital request, each with its own callback object
     * holding this fragment.
     */
    final void loadData() {
        callFindDoctorsApi();
        callFindHospsApis();
    }
}
