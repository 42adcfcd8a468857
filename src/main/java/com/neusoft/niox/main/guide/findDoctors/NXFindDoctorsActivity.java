/*
 * Shows a paged, sortable and filterable list of doctors for the chosen city and search keyword,
 * and opens a doctor's home page when a row is tapped. Sort taps, keyboard search, the filter and
 * city screens' results and scrolling to the bottom each set shared query fields (orderType,
 * pageNo, searchKeyword, the filter selections, adCode, cityName) and then call callHospsApi.
 * findDoctors builds the request from those same fields, so they must be set before callHospsApi
 * runs. The isRecommend and isExpert flags are also kept in shared preferences, which this
 * activity rereads after the filter and city screens return. A page-1 response replaces the list
 * and later pages are appended to it.
 */
package com.neusoft.niox.main.guide.findDoctors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.citylist.NXSelectCityActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.guide.findDoctors.filtrate.NXFindDoctorsFiltrateActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public class NXFindDoctorsActivity extends NXBaseActivity {

    private static LogUtils logger = LogUtils.getLog();
    @ViewInject(R.id.tv_title)
    private TextView titleText;

    @ViewInject(R.id.tv_find_doctors_top)
    private TextView topText;

    @ViewInject(R.id.lst_find_doctors)
    private ListView listView;

    @ViewInject(R.id.tv_no_message)
    private TextView noMessageText;

    @ViewInject(R.id.et_search_doctors)
    private NXClearEditText searchEdit;

    @ViewInject(R.id.tv_search)
    private TextView searchText;

    @ViewInject(R.id.iv_search)
    private ImageView searchIcon;

    @ViewInject(R.id.tv_city)
    private TextView cityText;

    @ViewInject(R.id.iv_city)
    private ImageView cityIcon;

    @ViewInject(R.id.iv_order)
    private ImageView orderIcon;

    @ViewInject(R.id.tv_order)
    private TextView orderText;

    @ViewInject(R.id.layout_get_hosps_sort)
    private LinearLayout sortLayout;

    @ViewInject(R.id.iv_no_limit_sort)
    private ImageView noLimitSortIcon;

    @ViewInject(R.id.iv_level_sort)
    private ImageView levelSortIcon;

    @ViewInject(R.id.iv_number_sort)
    private ImageView numberSortIcon;

    @ViewInject(R.id.layout_hosps_bottom)
    private LinearLayout bottomLayout;

    @ViewInject(R.id.iv_filtrate)
    private ImageView filtrateIcon;

    @ViewInject(R.id.tv_filtrate)
    private TextView filtrateText;

    /**
     * City code sent with every query; it is read from preferences in onCreate and replaced by the
     * city picker's result.
     */
    private String adCode;
    /**
     * Number of doctors currently held; it is compared with totalCount both to decide whether
     * scrolling loads another page and whether the end-of-list footer is shown.
     */
    private int listSize;
    /**
     * Total number of matches reported in the response's page info; it is only updated when the
     * response carries a page.
     */
    private int totalCount;
    /**
     * Both flags at 1 select the suggested-doctor title in titleName; otherwise the find-doctor
     * title is shown.
     */
    private int isRecommend = 0;
    private int isExpert = 0;

    private String cityName;
    private String searchKeyword;
    private NXFindDoctorAdapter adapter;
    private View footerView;
    /**
     * -1 means no filter for each of these selections; intent() turns the filter screen's 0 into
     * -1 before they are sent.
     */
    public int levelSelected = -1;// 职称等级的选择
    public int typeSelected = -1;// 选择的医院类型
    public int fieldSeleced = -1;// 所在地区
    public int deptSelected = -1;

    /**
     * Extra keys that intent() reads from the filter screen's result data.
     */
    public static final String LEVELSELECTED = "levelSelected";
    public static final String TYPESELECTED = "typeSelected";
    public static final String DEPTSELECTED = "deptSelected";
    /**
     * Sort order sent to the server: -1 for the default sort, 1 for the recommended sort and 0 for
     * the booking-count sort, set by the matching click handlers.
     */
    private int orderType = -1;
    /**
     * 1-based page to request; every new query resets it to 1 and the scroll listener increments
     * it to load the next page of pageSize rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    protected TaskScheduler.Builder taskBuilder;
    /**
     * Backing list shared with the adapter and the item click listener; it is cleared and filled
     * in place so that notifyDataSetChanged reflects each response.
     */
    private List<FindDoctorOutput> doctors = new ArrayList<FindDoctorOutput>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_doctors);
        ViewUtils.inject(this);
        // Resets the filter selections stored in preferences to 0 so the filter screen starts with
        // nothing chosen.
        NXThriftPrefUtils.putDeptSelected(getApplicationContext(), 0);
        NXThriftPrefUtils.putLevelSeleced(getApplicationContext(), 0);
        NXThriftPrefUtils.putTypeSelected(getApplicationContext(), 0);
        // 查询界面传参是否
        Intent intent = getIntent();
        // Flags from the calling screen default to 0 when absent; they are stored in preferences
        // so later rereads after the filter and city screens begin from the same values.
        isRecommend = intent.getIntExtra("isRecommend", 0);
        isExpert = intent.getIntExtra("isExpert", 0);
        NXThriftPrefUtils.putIsRecommend(getApplicationContext(), isRecommend);
        NXThriftPrefUtils.putIsExpert(getApplicationContext(), isExpert);
        titleName();

        logger.d("NXFindDoctorsActivity", "get isRecommend= isExpert" + isRecommend
            + " : " + isExpert);

        // The footer is only attached once all matches have been loaded, which the response
        // handler checks.
        footerView = getLayoutInflater().inflate(R.layout.activity_load_footer, null);
        // Must run after ViewUtils.inject, because it attaches the scroll listener to the injected
        // listView.
        onLoadMore();

        searchEdit.addTextChangedListener(searchWatcher);

        adCode = NXThriftPrefUtils.getAdCode(this);
        cityName = NXThriftPrefUtils.getCityName(getApplicationContext());
        logger.d("NXFindDoctorsActivity", "cityname = " + cityName);

        String subCityName = "";
        // An empty city name shows the "all" label; otherwise the city suffix string is removed
        // and names longer than four characters are cut, so a six-character name shows as its
        // first four characters plus "...".
        if (TextUtils.isEmpty(cityName)) {
            subCityName = getResources().getString(R.string.hosps_all);
            cityText.setText(subCityName);
        } else {
            subCityName = cityName.replace(getResources().getString(R.string.city), "");
            if (subCityName.length() > 4) {
                if (subCityName.length() > 4) {
                    // 把城市名截取为前4个字符再加上“...”
                    subCityName = subCityName.substring(0, 4) + "...";
                    cityText.setText(subCityName);
                }
            } else {
                cityText.setText(subCityName);
            }
        }

        // Registers the keyboard search action, then loads page 1 with the default order and no
        // keyword.
        searchDoctors();
        callHospsApi("findDoctors");

    }

    /** 监听搜索编辑框输入改变，输入字符右侧显示图标发生改变 */
    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards each change to the clear-edit widget so it can react to the text itself.
            searchEdit.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The keyword is updated on every edit, so a later sort, filter or scroll query also
            // uses the typed text even if search was never pressed.
            searchKeyword = s.toString();
            // The placeholder search label and icon are hidden while the box has text and shown
            // again when it is emptied.
            if (!TextUtils.isEmpty(s)) {
                searchText.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);
                logger.d("NXFindDoctorsActivity", "tvSearch is GONE");
            } else {
                searchText.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
                logger.d("NXFindDoctorsActivity", "tvSearch is VISIBLE");
            }
        }
    };

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) this
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden through the focused view's window token, so nothing happens
        // when no view has focus or the view is not attached to a window.
        if (inputMethodManager.isActive() && getCurrentFocus() != null
            && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 默认排序
     */
    @OnClick(2131297245)
    public void onClickSort(View view) {
        // Default sort: only the no-limit row shows its check, the sort panel closes, the order
        // control is highlighted, and page 1 is reloaded so the result replaces the list.
        noLimitSortIcon.setVisibility(View.VISIBLE);
        levelSortIcon.setVisibility(View.GONE);
        numberSortIcon.setVisibility(View.GONE);

        bottomLayout.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.GONE);

        orderText.setTextColor(getResources().getColor(R.color.primary_color));
        orderIcon.setBackgroundResource(R.drawable.order_on);
        orderType = -1;
        pageNo = 1;
        callHospsApi("findDoctors");
        scrollToTop();

    }

    /**
     * 点击隐藏按钮事件
     */

    @OnClick(R.id.layout_hosps_sort)
    public void onClickOrder(View view) {
        // Swaps the bottom bar for the sort panel; each sort handler and the back handling swap
        // them back.
        bottomLayout.setVisibility(View.GONE);
        sortLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.layout_hosps_city)
    public void onClickCity(View view) {
        // Request code 1 is what onActivityResult uses to take the chosen city code.
        Intent intent = new Intent(NXFindDoctorsActivity.this, NXSelectCityActivity.class);
        startActivityForResult(intent, 1);

    }

    /**
     * 推荐排序
     */

    @OnClick(R.id.rl_hosp_level_sort)
    public void onClickLevel(View view) {
        // Recommended sort sends orderType 1 and reloads page 1 from the top.
        noLimitSortIcon.setVisibility(View.GONE);
        levelSortIcon.setVisibility(View.VISIBLE);
        numberSortIcon.setVisibility(View.GONE);

        bottomLayout.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.GONE);

        orderText.setTextColor(getResources().getColor(R.color.primary_color));
        orderIcon.setBackgroundResource(R.drawable.order_on);
        orderType = 1;
        pageNo = 1;
        callHospsApi("findDoctors");
        scrollToTop();
    }

    /**
     * 预约量排序
     */

    @OnClick(R.id.rl_hosp_number_sort)
    public void onClickNumber(View view) {
        // Booking-count sort sends orderType 0 and reloads page 1 from the top.
        noLimitSortIcon.setVisibility(View.GONE);
        levelSortIcon.setVisibility(View.GONE);
        numberSortIcon.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.GONE);

        orderText.setTextColor(getResources().getColor(R.color.primary_color));
        orderIcon.setBackgroundResource(R.drawable.order_on);
        orderType = 0;
        pageNo = 1;
        callHospsApi("findDoctors");
        scrollToTop();
    }

    /**
     * 返回按钮事件
     */
    @OnClick(R.id.ll_pre)
    public void onClickPre(View view) {
        // Back first closes an open sort panel and only finishes the activity when the panel is
        // already gone; an INVISIBLE panel leads to neither action.
        if (sortLayout.getVisibility() == View.VISIBLE) {
            sortLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (sortLayout.getVisibility() == View.GONE) {
            finish();
        }
    }

    /** 搜索医生监听事件接口 */
    public void searchDoctors() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME search action, or on an Enter key press, but only on key down
                // or when no event is given, so the key-up of the same Enter does not send a
                // second query.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Takes the keyword from the box, hides the keyboard and reloads page 1;
                    // returning true consumes the action.
                    searchKeyword = searchEdit.getText().toString();
                    hideKeyboard();
                    pageNo = 1;
                    callHospsApi("findDoctors");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats from a held back key; the panel-then-finish
        // rule matches onClickPre.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按下的如果是BACK，同时没有重复
            if (sortLayout.getVisibility() == View.VISIBLE) {
                sortLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else if (sortLayout.getVisibility() == View.GONE) {
                finish();
            }
        }
        return false;
    }

    /**
     * 滑动加载更多
     */
    public void onLoadMore() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when scrolling stops with the last row visible; getCount includes an
                // added footer, so with the footer present that is the footer's position.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                // 判断滚动到最底部
                    view.getLastVisiblePosition() == (view.getCount() - 1)) {

                    logger.d("NXFindDoctorsActivity", "listSize = " + listSize + " and toTal = "
                        + totalCount);
                    // Another page is requested only while listSize differs from totalCount; with
                    // 10 of 25 loaded, 10 - 25 = -15 is below pageSize, so page 2 is requested.
                    if (listSize != totalCount) {
                        if ((listSize - totalCount) < pageSize) {
                            pageNo = pageNo + 1;
                            callHospsApi("findDoctors");
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * listview滑动到顶部
     */
    public void scrollToTop() {
        // Switching stack-from-bottom on and then off makes the list lay out again from its first
        // row.
        if (!listView.isStackFromBottom()) {
            listView.setStackFromBottom(true);
        }
        listView.setStackFromBottom(false);

    }

    @OnClick(R.id.rl_hosps_level)
    public void onClickFiltrate(View view) {
        // Request code 0 opens the filter screen; its result is read in onActivityResult through
        // intent() and the result code.
        Intent intent = new Intent(NXFindDoctorsActivity.this, NXFindDoctorsFiltrateActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker hands back the chosen city's code (it keeps only the name); onResume
        // then reloads with both.
        if (requestCode == 1) {
            if (data != null) {
                adCode = data.getStringExtra("adCode");
            }
            return;
        }
        // Filter extras are read before the result code is checked, so the new selections are in
        // place before the refresh query is sent.
        intent(data);
        // Only FILTRATE_DOCTOR_RESULT_CODE refreshes the list and marks the filter control as
        // active.
        if (resultCode == ActivityResultCode.FILTRATE_DOCTOR_RESULT_CODE) {
            // Rereads the flags from preferences, where the filter screen's choices are expected
            // to be.
            isRecommend = NXThriftPrefUtils.getIsRecommend(getApplicationContext(), 0);
            isExpert = NXThriftPrefUtils.getIsExpert(getApplicationContext(), 0);
            pageNo = 1;
            filtrateText.setTextColor(getResources().getColor(R.color.primary_color));
            filtrateIcon.setBackgroundResource(R.drawable.filtrate_on);
            callHospsApi("findDoctors");
            logger.d("NXFindDoctorsActivity", "levelSelected = " + levelSelected
                + "||typeSelected+ " + typeSelected + "||fieldSeleced+ " + fieldSeleced);
            scrollToTop();
        }

    }

    /**
     * Copies the filter screen's choices into the selection fields and refreshes the title; with
     * null data the fields keep their values and are only logged.
     */
    public void intent(Intent data) {
        if (data != null) {
            // A missing extra gives -1 and an explicit 0 is also mapped to -1, so level 0 is sent
            // as -1 while level 3 is sent as 3.
            levelSelected = data.getIntExtra(LEVELSELECTED, -1);
            if (levelSelected == 0) {
                levelSelected = -1;
            }
            typeSelected = data.getIntExtra(TYPESELECTED, -1);
            if (typeSelected == 0) {
                typeSelected = -1;
            }
            deptSelected = data.getIntExtra(DEPTSELECTED, -1);
            if (deptSelected == 0) {
                deptSelected = -1;
            }
            // The flags come from preferences rather than from the result extras.
            isRecommend = NXThriftPrefUtils.getIsRecommend(getApplicationContext(), 0);
            isExpert = NXThriftPrefUtils.getIsExpert(getApplicationContext(), 0);
            logger.d("NXFindDoctorsActivity", "isRecommen and is Expert are = " + isRecommend
                + " and " + isExpert);
            titleName();

        }
        logger.d("NXFindDoctorsActivity", "get levelSelected=" + levelSelected);
        logger.d("NXFindDoctorsActivity", "get typeSelected=" + typeSelected);
        logger.d("NXFindDoctorsActivity", "get fieldSeleced=" + fieldSeleced);
        logger.d("NXFindDoctorsActivity", "get deptSelected=" + deptSelected);

    }

    /**
     * 请求服务器，获取符合筛选条件的医生信息
     */
    public void callHospsApi(String taskName) {

        // Shows a wait dialog, then runs a task under the given name; its listener reads the
        // result and applies it on the UI thread because it changes views.
        showPleaseWait();
        taskBuilder =
            new TaskScheduler.Builder(this, taskName, new TaskScheduler.OnResultListener() {
                @Override
                public void onResultCreated(final TaskScheduler scheduler) {
                    final Object result = scheduler.getResult();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            // A null result only dismisses the dialog and leaves the list
                            // unchanged.
                            if (result == null) {
                                return;
                            }
                            FindDoctorsResp findDoctorsResp = (FindDoctorsResp) result;
                            logger.d("NXFindDoctorsActivity", "doctors in FindDoctors="
                                + findDoctorsResp);
                            if (result instanceof FindDoctorsResp) {
                                RespHeader respHeader = findDoctorsResp.getHeader();
                                Page page = findDoctorsResp.getPage();
                                logger.d("NXFindDoctorsActivity", "page = " + page);
                                // The title shows the server's total between the prefix and suffix
                                // strings, with an empty middle when the response has no page.
                                String listLength = page != null ? String.valueOf(page.getTotal()) : "";
                                if (page != null) {
                                    totalCount = (int) page.getTotal();
                                    logger.d("NXFindDoctorsActivity",
                                        "listLength = " + listLength);
                                }

                                // Only status 0 updates the list; any other status leaves the list
                                // and the title unchanged.
                                if (respHeader.getStatus() == 0) {

                                    List<FindDoctorOutput> itemDoctors = findDoctorsResp.getFindDoctorOutputs();
                                    logger.d("NXFindDoctorsActivity","dtos for list= "+itemDoctors);

                                    // Page 1 replaces the list whether or not it was empty, and a
                                    // later page is appended to a non-empty list.
                                    if (doctors.size() == 0 && pageNo == 1) {
                                        doctors.addAll(findDoctorsResp.getFindDoctorOutputs());
                                    } else if (doctors.size() > 0 && pageNo == 1) {
                                        doctors.clear();
                                        doctors.addAll(findDoctorsResp.getFindDoctorOutputs());
                                    } else if (doctors.size() > 0 && pageNo > 1) {
                                        doctors.addAll(findDoctorsResp.getFindDoctorOutputs());
                                    }
                                    logger.d("NXFindDoctorsActivity",
                                        "findDoctorList final is =" + String.valueOf(doctors));
                                    String length1 =
                                        getResources().getString(R.string.lengthPre);
                                    String length2 =
                                        getResources().getString(R.string.lengthAfter);
                                    titleText.setText(length1 + listLength + length2);

                                    // An empty result hides the list and shows the no-message text
                                    // instead.
                                    listSize = doctors.size();
                                    if (listSize != 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        noMessageText.setVisibility(View.GONE);

                                        // 判断查询到的数据是否全部加载完毕，若是则添加footerView
                                        if (listSize == totalCount
                                            && listView.getFooterViewsCount() == 0) {
                                            listView.addFooterView(footerView, null, false);
                                            logger.d("NXFindDoctorsActivity",
                                                "lstFindDoctors has added footerView");
                                        }
                                    } else if (listSize == 0) {
                                        listView.setVisibility(View.GONE);
                                        noMessageText.setVisibility(View.VISIBLE);
                                    }
                                    logger.d("NXFindDoctorsActivity",
                                        "pageNo = " + pageNo);
                                    // The adapter and click listener are created on the first
                                    // successful response with the shared list and totalCount;
                                    // later responses only notify, since the same list is mutated.
                                    if (adapter == null) {
                                        adapter =
                                            new NXFindDoctorAdapter(NXFindDoctorsActivity.this,
                                                doctors, totalCount);
                                        listView.setAdapter(adapter);

                                        listView
                                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent,
                                                                        View view, int position,
                                                                        long id) {
                                                    // The row position indexes the shared list directly,
                                                    // which holds because no header views are added.
                                                    FindDoctorOutput doctorObject =
                                                        doctors.get(position);

                                                    if (doctorObject != null) {
                                                        Intent intent =
                                                            new Intent(
                                                                NXFindDoctorsActivity.this,
                                                                NXDoctorHomePageActivity.class);
                                                        intent.putExtra("docId",
                                                            doctorObject.getDocId());
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });
                }
            });
        // The request itself is not sent from this method; execute hands it to the scheduler.
        taskBuilder.execute();
    }

    /**
     * Builds the query from the current field values; the literal arguments are passed the same on
     * every call.
     */
    public FindDoctorsResp findDoctors() {
        logger.d("NXFindDoctorsActivity", "isExpert = " + isExpert + " isRecommend = " + isRecommend);
        logger.d("NXFindDoctorsActivity", "typeSelected = " + typeSelected);
        return netService.findDoctors(adCode, cityName, fieldSeleced, typeSelected, levelSelected,
            deptSelected, isExpert, isRecommend,  orderType, 1, searchKeyword, -1, 0, pageNo, pageSize);
    }

    /**
     * Posts to the UI thread so it can be called from any thread; with isRecommend 1 and isExpert
     * 0, for example, the find-doctor title is shown.
     */
    public void titleName() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String name = "";
                if (1 == isRecommend && 1 == isExpert) {
                    name = getResources().getString(R.string.suggest_doc);
                } else {
                    name = getResources().getString(R.string.find_doc);
                }
                topText.setText(name);
            }
        });
    }

    @Override
    protected void onPause() {
        // Ends the analytics page started in onResume under the same page name.
        super.onPause();
        MobclickAgent.onPause(NXFindDoctorsActivity.this);
        MobclickAgent.onPageEnd(getString(R.string.nx_find_doctors_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(NXFindDoctorsActivity.this);
        MobclickAgent.onPageStart(getString(R.string.nx_find_doctors_activity));


        // Inflates a new footer view each time the activity resumes.
        footerView = getLayoutInflater().inflate(R.layout.activity_load_footer, null);

        // The city screen stores its choice in preferences, so a stored name that differs from
        // cityName means the city changed; just after onCreate both names come from the same
        // preference, so no second request is sent.
        if (!cityName.equals(NXThriftPrefUtils.getCityName(getApplicationContext()))) {

            // Rereads the flags, switches to the new city, highlights the city control and reloads
            // page 1 from the top.
            isRecommend = NXThriftPrefUtils.getIsRecommend(getApplicationContext(), 0);
            isExpert = NXThriftPrefUtils.getIsExpert(getApplicationContext(), 0);
            titleName();

            cityName = NXThriftPrefUtils.getCityName(getApplicationContext());
            pageNo = 1;
            cityText.setTextColor(getResources().getColor(R.color.primary_color));
            cityIcon.setBackgroundResource(R.drawable.city_on);
            callHospsApi("findDoctors");
            scrollToTop();
        }

        logger.d("NXFindDoctorsActivity", "cityname = " + cityName);

        // Applies the same label rule as onCreate on every resume, so a changed city shows its
        // shortened name.
        String subCityName="";
        if (TextUtils.isEmpty(cityName)) {
            subCityName = getResources().getString(R.string.hosps_all);
        } else {
            subCityName = cityName.replace(getResources().getString(R.string.city), "");
            if (subCityName.length() > 4) {
                if (subCityName.length() > 4) {
                    // 把城市名截取为前4个字符再加上“...”
                    subCityName = subCityName.substring(0, 4) + "...";
                } else {
                    return;
                }
            }
        }
        cityText.setText(subCityName);

    }

}
