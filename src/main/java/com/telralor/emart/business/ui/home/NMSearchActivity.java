/*
 * Search screen for merchants and products: the user types a key or picks a saved one, and
 * searchKey hides the lists, saves the key to history and asks NMLogic.callFindMerPro for one page
 * of results. The reply arrives asynchronously in switchResultView. On page 1 it replaces the
 * result lists, and on later pages it appends products. Search history is held in keySet, which is
 * persisted to SharedPreferences, and in keyList, which feeds the history adapter; each change
 * rebuilds keyList from keySet and calls updateList. The shared page field is reset to 1 by every
 * new search and by pull-to-refresh, and load-more advances it.
 */
package com.telralor.emart.business.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMSearchArgs;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.ui.commodity.NMCommodityDetailActivity;
import com.telralor.emart.business.ui.home.adapter.NMSearchHistoryAdapter;
import com.telralor.emart.business.ui.home.adapter.NMSearchResultAdapter;
import com.telralor.emart.business.ui.merchant.NMMerchantActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * 搜索Activity
 */
public class NMSearchActivity extends NMBaseActivity {


    /**
     * Current results page. Its page number is reset to 1 for a new search or refresh and raised
     * by one on load-more, and switchResultView reads it to choose between replacing and
     * appending.
     */
    private Page page;
    /**
     * Last key passed to storeSearchKeyToSP, which pull-to-refresh and load-more search again. It
     * stays null until the first search, so a refresh before then only shows the nothing-to-search
     * toast.
     */
    private String searchKey;
    private RecyclerView rvSearchResult;
    private EditText etSearchKey;       //搜索框
    private ImageView ivSearchKeyClear;     //清空文字图标
    private ListView searchHistoryListView;     //历史纪录列表
    private NXSwipeRefreshLayout refreshLayout;
    private NMSearchHistoryAdapter searchHistoryAdapter;
    /**
     * Ordered by KeyComparator, so the most recently added key comes first when iterating.
     */
    private TreeSet<String> keySet;     //用来做存储，去重复
    /**
     * Holds the same keys as keySet, in keySet's iteration order. The history adapter keeps this
     * list, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<String> keyList;  //用来做显示
    private LinearLayout footerView;


    /**
     * These merchant and product lists are handed to resultAdapter in initSearchResult and are
     * changed in place so the adapter keeps seeing them.
     */
    private ArrayList<MerDto> mers;
    private ArrayList<ProDto> pros;


    private NMSearchResultAdapter resultAdapter;

    /**
     * 相等的key返回0视为重复，其余一律返回-1
     */
    private class KeyComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            // Any unequal pair compares as less, so TreeSet places a newly added key to the left
            // of every node it is compared with, and it ends up first in iteration order. For
            // example, adding "b" to a set holding "a" gives the order b, a.
            if(lhs.equals(rhs)){
                return 0;
            }
            return -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emart_search_layout);

        // This set is replaced by the one loaded from SharedPreferences at the end of onCreate.
        keySet = new TreeSet<>(new NMSearchActivity.KeyComparator());
        keyList = new ArrayList<>();
        page = new Page(1, 20);

        ivSearchKeyClear = (ImageView) findViewById(R.id.iv_search_key_clear);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        searchHistoryListView = (ListView) findViewById(R.id.lv_search_history);
        refreshLayout = (NXSwipeRefreshLayout) findViewById(R.id.search_result_refresh);

        TextView cancelTextView = (TextView) findViewById(R.id.tv_search_control);
        // The footer row is the clear-history control. It is added before setAdapter and is
        // counted in the list's item count, which the item click listener relies on.
        RelativeLayout footerViewLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.footerview_search_history, null);
        footerView = (LinearLayout) footerViewLayout.findViewById(R.id.footer_view);

        searchHistoryListView.addFooterView(footerViewLayout);
        searchHistoryAdapter = new NMSearchHistoryAdapter(keyList, NMSearchActivity.this);
        searchHistoryListView.setAdapter(searchHistoryAdapter);

        //清空输入框
        ivSearchKeyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchKey.getText().clear();
            }
        });

        /**
         * 搜索框监听
         */
        etSearchKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout; the icon shows
                // only while there is text.
                ivSearchKeyClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });


        /**
         * 搜索
         */
        etSearchKey.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the editor
                // handles it as usual.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A new search starts again at page 1.
                        page.setPageNo(1);
                        searchKey(etSearchKey.getText().toString(), page);
                        return true;
                }
                return false;
            }
        });


        etSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field goes back to the history list and hides the results.
                searchHistoryListView.setVisibility(View.VISIBLE);
                rvSearchResult.setVisibility(View.GONE);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finish();
            }
        });

        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is the last position, so a click there clears all history. With three
                // saved keys the count is four, and position 3 is the footer.
                if (position == parent.getCount() - 1) {
                    NMAlertUtil.Toast(NMSearchActivity.this, getString(R.string.search_history_clear));
                    clearSearchHistory();
                    return;
                } else {
                    // Other positions are history keys. The key is copied into the field and
                    // searched from page 1, which also moves it to the front of the history.
                    String searchKey = (String) parent.getAdapter().getItem(position);
                    etSearchKey.getText().clear();
                    etSearchKey.setText(searchKey);
                    page.setPageNo(1);
                    searchKey(searchKey, page);
                }
            }
        });

        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                // Refresh repeats the last stored key from page 1.
                page.setPageNo(1);
                searchKey(searchKey, page);
            }
        });

        initSearchResult();

        //ListView填充历史纪录数据
        keySet = getSearchHistoryFromSp();
        keyList.addAll(keySet);
        updateList();
    }


    /**
     * 更新历史纪录列表
     */
    private void updateList() {
        // The clear-history footer is shown only while there is at least one key.
        if (keyList.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else if (keyList.size() == 0) {
            footerView.setVisibility(View.GONE);
        }
        searchHistoryAdapter.notifyDataSetChanged();

    }

    /**
     * 清除搜索历史记录
     */
    private void clearSearchHistory() {
        // Clears the whole emart_search_history preferences file, not just the key set, then
        // empties both in-memory copies.
        SharedPreferences sp = getSharedPreferences("emart_search_history", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        keySet.clear();
        keyList.clear();
        updateList();
    }

    /**
     * 从Sp里取出Key
     *
     * @return TreeSet<String>
     */
    private TreeSet<String> getSearchHistoryFromSp() {
        TreeSet<String> keySet = new TreeSet<>(new NMSearchActivity.KeyComparator());
        SharedPreferences sp = getSharedPreferences("emart_search_history", Context.MODE_PRIVATE);
        // The empty set also serves as the default value, so with nothing stored the result is
        // empty. Each stored key passes through KeyComparator and lands first, so the loaded order
        // is the reverse of the stored set's iteration order.
        keySet.addAll(sp.getStringSet("search_history_key", keySet));
        return keySet;
    }

    /**
     * 初始化搜索结果
     */
    private void initSearchResult() {
        mers = new ArrayList<>();
        pros = new ArrayList<>();


        rvSearchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearchResult.setHasFixedSize(true);
        resultAdapter = new NMSearchResultAdapter(mers, pros, NMSearchActivity.this);
        rvSearchResult.setAdapter(resultAdapter);

        resultAdapter.setOnItemClickedListener(new NMSearchResultAdapter.onItemClickedListener() {
            @Override
            public void onMerItemClicked(long merId, String merName) {
                Intent merIntent = new Intent(NMSearchActivity.this, NMMerchantActivity.class);
                // The extra key is the Thrift field name of MER_ID, with the merchant id as its
                // value.
                merIntent.putExtra(MerDto._Fields.MER_ID.getFieldName(), merId);
                startActivity(merIntent);
            }

            @Override
            public void onProItemClicked(long proId, String proName) {
                Intent proIntent = new Intent(NMSearchActivity.this, NMCommodityDetailActivity.class);
                proIntent.putExtra(ProDto._Fields.PRO_ID.getFieldName(), proId);
                startActivity(proIntent);
            }

            @Override
            public void onLoadMore(boolean hasMore) {
                // When hasMore is true, the page number is raised and the same key is searched
                // again, so switchResultView appends the new page.
                if (hasMore) {
                    page.setPageNo(page.getPageNo() + 1);
                    searchKey(searchKey, page);
                } else {
                    NMAlertUtil.Toast(NMSearchActivity.this, getString(R.string.toast_no_more_data));
                }
            }
        });
    }

    /**
     * 存储搜索记录到Sp里
     *
     * @param searchKey String
     */
    private void storeSearchKeyToSP(String searchKey) {
        //判断TreeSet中是否已经存在相等searchKey
        this.searchKey = searchKey;
        // Removing and re-adding an existing key lets it be placed again relative to the others.
        // KeyComparator only finds keys on the leftmost path, so the old entry is looked for one by one.
        Iterator<String> keys = keySet.iterator();
        while (keys.hasNext()) {
            if (keys.next().equals(searchKey)) {
                keys.remove();
            }
        }
        // The add places the key first. keyList is then rebuilt so the newest key shows at the top
        // of the history list.
        keySet.add(searchKey);
        keyList.clear();
        keyList.addAll(keySet);
        updateList();

        SharedPreferences sp = getSharedPreferences("emart_search_history", Context.MODE_PRIVATE);
        // The whole set is written under one preference key after each search.
        sp.edit().putStringSet("search_history_key", keySet).apply();
    }

    /**
     * 搜索API
     * @param searchKey String
     * @param page Page
     */
    private void searchKey(String searchKey, Page page) {
        // An empty or null key only shows a toast: no request is sent and no history entry is
        // added.
        if (TextUtils.isEmpty(searchKey)) {
            NMAlertUtil.Toast(NMSearchActivity.this, getString(R.string.toast_nothing_to_search));
        } else {
            hideKeyBoard();
            // Both lists stay hidden until the reply arrives. Storing the key first also sets the
            // searchKey field used by refresh and load-more.
            searchHistoryListView.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.GONE);
            storeSearchKeyToSP(searchKey);
            NMLogic.getInstance().callFindMerPro(searchKey, page, new NMEventListener() {
                @Override
                public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                    // Stops whichever indicator was started. Status 0 means success, and only then
                    // is eventArgs read as search results.
                    refreshLayout.setRefreshing(false);
                    stopLoading();
                    if (eventArgs.getStatus() == 0) {
                        switchResultView(eventArgs);
                    } else {
                        NMAlertUtil.Toast(NMSearchActivity.this, eventArgs.getErrorMsg());
                    }
                }
            });

            // The loading indicator starts only when the request did not come from
            // pull-to-refresh, which already shows its refreshing state.
            if (!refreshLayout.isRefreshing()) {
                startLoading();

            }
        }
    }


    /**
     * 展示搜索结果页
     *
     * @param eventArgs NMEventArgs
     */
    private void switchResultView(NMEventArgs eventArgs) {
        // The cast relies on callFindMerPro delivering NMSearchArgs on success.
        NMSearchArgs nmSearchArgs = (NMSearchArgs) eventArgs;

        List<ProDto> tempPros = nmSearchArgs.getPros();
        List<MerDto> tempMers = nmSearchArgs.getMers();

        rvSearchResult.setVisibility(View.VISIBLE);
        resultAdapter.setPage(page);
        // Page 1 replaces both merchants and products. Later pages append only products and report
        // how many were inserted.
        if (page.getPageNo() == 1) {
            this.mers.clear();
            this.mers.addAll(tempMers);
            this.pros.clear();
            this.pros.addAll(tempPros);
            resultAdapter.notifyDataSetChanged();
        } else {
            this.pros.addAll(tempPros);
            resultAdapter.notifyItemInsertedFrom(tempPros.size());
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause for the search page's analytics.
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_SearchPage));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_SearchPage));
    }
}
