/*
 * Shows a city picker whose cities come from the server, grouped under pinyin initials, with a
 * letter sidebar for jumping and a search box that filters the list. init starts the getCities
 * task and wires the search and location views. When the task returns, the result callback turns
 * each CityDto into a SortCityDto, adds a hot-city header entry, sorts the entries and binds an
 * NXSelectCityAdapter. Typing in the search box rebuilds the adapter from sortedCities on each
 * change. Picking the located city saves its name in NXThriftPrefUtils and finishes with RESULCODE
 * plus the name and adCode extras.
 */
package com.neusoft.niox.main.guide.citylist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;
import com.neusoft.niox.main.guide.citylist.model.SortCityDto;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.InputMethodUtils;
import com.telralor.api1.tf.resp.CityDto;
import com.telralor.api1.tf.resp.GetCitiesResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择城市界面
 */
public class NXSelectCityActivity extends NXBaseActivity {


    /**
     * Result code given to setResult when the located city is picked, so the caller can tell that
     * case apart. It is hex 0x1000, which is 4096.
     */
    public static final int RESULCODE = 0x1000;
    @ViewInject(R.id.localcity)
    private TextView localCityView;

    @ViewInject(R.id.location_layout)
    private AutoScaleLinearLayout locationLayout;

    @ViewInject(R.id.et_select_city)
    private NXClearEditText searchEditText;

    @ViewInject(R.id.tv_city_no_content)
    private TextView emptyView;

    @ViewInject(R.id.list)
    private StickyListHeadersListView cityListView;

    /**
     * Turns city names into pinyin so each entry can get its section letter.
     */
    private CharacterParser characterParser;


    /**
     * Holds the display entries, with the hot-city header at index 0 until sortCities reorders
     * them. The search filter reads this list as its source.
     */
    private List<SortCityDto> sortedCities;
    /**
     * Raw server list, passed next to sortedCities when the unfiltered adapter is built.
     */
    private List<CityDto> cities;

    TaskScheduler.Builder taskBuilder;
    /**
     * Set once in onCreate to a third of the display width, e.g. 1080 px gives 360.
     */
    int thirdWidth;

    public NXSelectCityActivity() {
        LogUtils.getLog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_citiy);
        // Injection has to follow setContentView so the ids resolve, and precede init, which uses
        // the injected views.
        ViewUtils.inject(this);
        // Any exception during setup is caught and dropped, so the screen stays open with whatever
        // was set up before it.
        try {


            thirdWidth=getWindowManager().getDefaultDisplay().getWidth() /3;

            characterParser = CharacterParser.getInstance();
            // Both lists are created before init starts the task, so the result callback and the
            // text watcher never see null lists.
            sortedCities = new ArrayList<SortCityDto>();
            cities=new ArrayList<CityDto>();
            init();
        } catch (Exception e) {

        }
    }

    /**
     * 按首字母排序城市列表
     */
    private void sortCities() {
        // Orders entries so that "#" comes first, then the "*" hot-city header, then letters A to
        // Z. Entries with the same marker compare as equal, so the sort keeps their original order.
        Collections.sort(sortedCities, new Comparator<SortCityDto>() {
            @Override
            public int compare(SortCityDto o1, SortCityDto o2) {
                // Worked cases: "#" against "A" gives -1, "*" against "B" gives -1, "#" against
                // "*" gives -1 because "#" is tested first, and "C" against "B" falls through to
                // compareTo and comes out positive.
                if (o1.getSortLetters().equals("#")) {
                    return o2.getSortLetters().equals("#") ? 0 : -1;
                } else if (o2.getSortLetters().equals("#")) {
                    return 1;
                } else if (o1.getSortLetters().equals("*")) {
                    return o2.getSortLetters().equals("*") ? 0 : -1;
                } else if (o2.getSortLetters().equals("*")) {
                    return 1;
                }
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        });
    }

    /*
     *点击关闭键和定位城市布局
     */
    @OnClick({R.id.layout_previous, R.id.location_layout})
    public void NXSelectCityOnclick(View v) {
        // The back button finishes with no result set, while the location row returns the stored
        // location.
        switch (v.getId()) {

            case R.id.layout_previous:
                finish();
                break;

            case R.id.location_layout:
                // Reads the name and adcode from preferences at click time and saves the name as
                // the chosen city. It returns the same extras as the local-city click in init.
                String cityName = NXThriftPrefUtils.getLocation(getApplicationContext());
                String adcode=NXThriftPrefUtils.getLocAdCode(getApplicationContext());
                NXThriftPrefUtils.putCityName(getApplicationContext(), cityName);
                Intent intent = new Intent();
                intent.putExtra("", cityName);
                intent.putExtra("adCode",adcode);
                setResult(RESULCODE, intent);
                finish();
                break;


        }

    }


    /**
     * Builds a scheduler for the given task id and starts it. The listener handles whatever result
     * comes back, and hideProgressDialog then closes the wait dialog that init opened, whatever
     * the outcome.
     */
    public void callApis(String taskId) {
        taskBuilder = (new TaskScheduler.Builder(this,

                taskId, new TaskScheduler.OnResultListener() {

            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                final Object result = taskScheduler.getResult();
                // Only a GetCitiesResp with a header and status 0 fills the list. Any other result
                // just closes the dialog, and nothing on the screen changes.
                if (result instanceof GetCitiesResp) {
                    final GetCitiesResp resp = ((GetCitiesResp) result);
                    if (resp.getHeader() != null) {
                        if (resp.getHeader().getStatus() == 0) {
                            // All view changes go through runOnUiThread, so the listener never
                            // touches views directly.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<CityDto> citys = resp.getCitys();
                                    // The loop runs size + 1 times: i == 0 makes the hot-city
                                    // header, and i - 1 indexes the cities. Three cities give four
                                    // entries.
                                    cities = citys;
                                    //1、初始化城市数据
                                    for (int i = 0; i < citys.size() + 1; i++) {
                                        SortCityDto sortmodel = new SortCityDto();
                                        if (i == 0) {
                                            sortmodel.setSortLetters("*");
                                            sortmodel.setCity(getString(R.string.hot_city));
                                            sortmodel.setHotCity(1);
                                        } else {
                                            if (citys.get(i - 1) != null) {
                                                String cityname = citys.get(i - 1).getCity();
                                                if (!TextUtils.isEmpty(cityname)) {
                                                    // Only the shown name has gut_replaced swapped for
                                                    // gut. The pinyin below is still computed from the
                                                    // original name.
                                                    if(cityname.contains(getString(R.string.gut_replaced))){
                                                        sortmodel.setCity(cityname.replace(getString(R.string.gut_replaced), getString(R.string.gut)));
                                                    }else{
                                                        sortmodel.setCity(cityname);
                                                    }
                                                    // 汉字转换成拼音
                                                    String pinyin = characterParser.getSelling(cityname);
                                                    // Takes the first pinyin letter in upper case, e.g.
                                                    // "beijing" gives "B". Anything that is not A to Z
                                                    // goes to the "#" section.
                                                    String sortString = pinyin.substring(0, 1).toUpperCase();
                                                    if (sortString.matches("[A-Z]")) {
                                                        sortmodel.setSortLetters(sortString.toUpperCase());
                                                    } else {
                                                        sortmodel.setSortLetters("#");
                                                    }
                                                } else {
                                                    // A city with an empty name is still added, under
                                                    // "#".
                                                    sortmodel.setCity(cityname);
                                                    sortmodel.setSortLetters("#");
                                                }
                                                // Copies an optional field only when the response
                                                // marked it as set; otherwise the SortCityDto keeps
                                                // its own default.
                                                if(citys.get(i - 1).isSetCityId()) sortmodel.setCityId(citys.get(i - 1).getCityId());
                                                if(citys.get(i - 1).isSetHotCity()) sortmodel.setHotCity(citys.get(i - 1).getHotCity());
                                                if(citys.get(i - 1).isSetOnline()) sortmodel.setOnline(citys.get(i - 1).getOnline());
                                                if(citys.get(i - 1).isSetOpened())  sortmodel.setOpened(citys.get(i - 1).getOpened());
                                                if(!TextUtils.isEmpty(citys.get(i - 1).getProvince())) sortmodel.setProvince(citys.get(i - 1).getProvince());
                                                if(citys.get(i - 1).isSetProvinceId()) sortmodel.setProvinceId(citys.get(i - 1).getProvinceId());

                                            }
                                        }
                                        sortedCities.add(sortmodel);
                                    }

                                    // Sorts sortedCities by section letter; this must happen
                                    // before the adapter is built.
                                    sortCities();
                                    //2.3初始化城市列表
                                    locationLayout.setVisibility(View.VISIBLE);
                                    // The unfiltered adapter gets the sorted entries, the raw list
                                    // and false. The search path passes true and no raw list.
                                    final NXSelectCityAdapter adapter = new NXSelectCityAdapter(NXSelectCityActivity.this, sortedCities, NXSelectCityActivity.this.cities, false);
                                    emptyView.setVisibility(View.GONE);
                                    cityListView.setVisibility(View.VISIBLE);


                                    cityListView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    //初始化右侧边栏视图
                                    SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
                                    // The sidebar looks up where the touched letter's section
                                    // starts; -1 means the letter has no section, and the list
                                    // stays where it is.
                                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                                        @Override
                                        public void onTouchingLetterChanged(String s) {
                                            //该字母首次出现的位置
                                            int position = adapter.getPositionForSection(s.charAt(0));
                                            // Skipping -1 matters because setSelection would
                                            // otherwise get a position outside the list.
                                            if (position != -1) {
                                                cityListView.setSelection(position);
                                            }
                                        }
                                    });
                                    sideBar.setVisibility(View.VISIBLE);

                                }
                            });
                        }
                    }
                }
                //4.隐藏进度条
                hideProgressDialog();


            }

        }));

        // The builder stays in taskBuilder after execute starts the task.
        this.taskBuilder.execute();
    }

    public GetCitiesResp getCities() {
        // Returns the cities response straight from netService, with no checks of its own.
        return netService.getCities();
    }

    /**
     * 初始化城市选项
     */
    protected void init() {
        //显示progressDialog
        showPleaseWait();

        //调取接口
        callApis("getCities");


        // Shows the soft keyboard while the search box has focus and hides it when focus leaves.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText t = (EditText) v;
                if (hasFocus) {
                    InputMethodUtils.show(t);
                } else {
                    InputMethodUtils.hide(t);
                }
            }
        });


        /**
         * 地址栏显示以及点击事件
         */
        final String location = NXThriftPrefUtils.getLocation(getApplicationContext());
        // With no stored location, the row shows the no-location text in gray and gets no click
        // listener, so it cannot return a result.
        if (!TextUtils.isEmpty(location)) {
            // The city resource string is removed only from the shown text; the click returns the
            // full stored location.
            localCityView.setText(location.replace(getString(R.string.city), ""));
            localCityView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Uses the location read when init ran, while the adCode is read from
                    // preferences at click time.
                    intent.putExtra("", location);
                    intent.putExtra("adCode", NXThriftPrefUtils.getLocAdCode(getApplicationContext()));
                    NXThriftPrefUtils.putCityName(getApplicationContext(), location);
                    setResult(RESULCODE, intent);
                    finish();
                }
            });
        } else {

            localCityView.setText(getString(R.string.nolocation));
            localCityView.setTextColor(getResources().getColor(R.color.text_gray_color));
        }

        /**
         * 输入监听
         */


        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes each change on to searchEditText's own onTextChanged handler.
                searchEditText.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Each edit builds a new filtered list whose first entry is a header with letter
                // "#". The full list uses "*" for its header instead.
                if (NXSelectCityActivity.this.sortedCities != null) {
                    List<SortCityDto> filterDateList = new ArrayList<>();
                    SortCityDto hotCity = new SortCityDto();
                    hotCity.setCity(getString(R.string.hot_city));
                    hotCity.setSortLetters("#");
                    filterDateList.add(hotCity);
                    for (int i = 0; i < NXSelectCityActivity.this.sortedCities.size(); i++) {
                        String cityName = NXSelectCityActivity.this.sortedCities.get(i).getCity();
                        // An entry is kept when its name contains the trimmed query, with
                        // gut_replaced changed to gut. An empty query matches every entry.
                        if (cityName.contains(searchEditText.getText().toString().trim().replace(getString(R.string.gut_replaced), getString(R.string.gut))))
                            filterDateList.add(NXSelectCityActivity.this.sortedCities.get(i));

                    }
                    if (!searchEditText.getText().toString().trim().equals("")) {
                        locationLayout.setVisibility(View.GONE);
                        final NXSelectCityAdapter adapter = new NXSelectCityAdapter(NXSelectCityActivity.this, filterDateList, null, true);
                        // More than one entry means at least one city matched on top of the added
                        // header. A query that matches nothing leaves size 1, so the empty view
                        // shows.
                        if (1 < filterDateList.size()) {
                            emptyView.setVisibility(View.GONE);
                            cityListView.setVisibility(View.VISIBLE);
                            cityListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            cityListView.setVisibility(View.GONE);
                        }
                        //初始化右侧边栏视图
                        SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
                        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                //该字母首次出现的位置
                                int position = adapter.getPositionForSection(s.charAt(0));
                                if (position != -1) {
                                    cityListView.setSelection(position);
                                }
                            }
                        });
                        // A listener is attached, but the sidebar is hidden while a query is
                        // active.
                        sideBar.setVisibility(View.GONE);
                    } else {
                        // Clearing the query rebuilds the full adapter and shows the location row
                        // and the sidebar again.
                        locationLayout.setVisibility(View.VISIBLE);
                        final NXSelectCityAdapter adapter = new NXSelectCityAdapter(NXSelectCityActivity.this, NXSelectCityActivity.this.sortedCities, NXSelectCityActivity.this.cities, false);
                        emptyView.setVisibility(View.GONE);
                        cityListView.setVisibility(View.VISIBLE);
                        cityListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        //初始化右侧边栏视图
                        SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
                        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                //该字母首次出现的位置
                                int position = adapter.getPositionForSection(s.charAt(0));
                                if (position != -1) {
                                    cityListView.setSelection(position);
                                }
                            }
                        });
                        sideBar.setVisibility(View.VISIBLE);

                    }

                }
            }


        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume started, under the same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_select_city_activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page session that onPause ends.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_select_city_activity));
    }
}
