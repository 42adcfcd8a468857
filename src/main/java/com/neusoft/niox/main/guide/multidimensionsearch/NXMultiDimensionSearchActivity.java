/*
 * Shows a search box above a list of past searches. Submitting non-empty text from the keyboard
 * opens NXGdSearchActivity with that text under the "searchName" extra, and tapping a history row
 * does the same with the stored term. Every onResume rebuilds the history from a comma-separated
 * preference string, taking up to ten entries from its end first. It also asks for the soft
 * keyboard after a short delay. The text watcher tracks the current keyword and shows the search
 * button only while the box is empty.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索界面
 */
public class NXMultiDimensionSearchActivity extends NXBaseActivity {
    @ViewInject(R.id.et_search)
    private NXClearEditText searchEdit;

    @ViewInject(R.id.tv_search)
    private TextView searchButton;

    @ViewInject(R.id.lst_search_history)
    private RecyclerView historyList;

    private static LogUtils LOG = LogUtils.getLog();
    private NXMultiDimensionSearchAdapter adapter;

    /**
     * Rebuilt on every resume and passed to the adapter by reference, so the adapter's
     * clear-history footer empties this same list.
     */
    ArrayList<HashMap<String, String>> historyItems = new ArrayList<HashMap<String, String>>();
    private String keyword;

    /**
     * Assigned the current instance in onCreate, so other code can reach the live search screen
     * through the class.
     */
    public static NXMultiDimensionSearchActivity nxMultiDimensionSearchActivity = null;

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_dimension_search);
        // Injection has to come before the listener calls below, because searchEdit is filled in
        // here.
        ViewUtils.inject(this);
        nxMultiDimensionSearchActivity = this;
        searchEdit.addTextChangedListener(textWatcher);
        // Only installs the editor action listener; no search runs at creation.
        search();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can return null when no view holds focus, so it is checked before its
        // window token is requested.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void search() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or the Enter key. When a key event is present,
                // only its ACTION_DOWN counts, so a single press does not fire twice for down and
                // up.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                        keyword = searchEdit.getText().toString();
                        hideKeyboard();
                        Intent intent = new Intent(NXMultiDimensionSearchActivity.this, NXGdSearchActivity.class);
                        intent.putExtra("searchName", keyword);
                        showPleaseWait();
                        startActivity(intent);
                    }
                    // Returns true for every accepted action, even with empty text, so the editor
                    // consumes it; empty text just opens nothing.
                    return true;
                }
                return false;
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes each change on to NXClearEditText's own onTextChanged.
            searchEdit.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            keyword = s.toString();
            if (!TextUtils.isEmpty(s)) {
                // The search button is visible only while the box is empty.
                searchButton.setVisibility(View.GONE);
                LOG.d("NXMultiDimensionSearchActivity", "tvSearch is GONE");
            }
            else {
                searchButton.setVisibility(View.VISIBLE);
                LOG.d("NXMultiDimensionSearchActivity", "tvSearch is VISIBLE");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the soft keyboard on searchEdit after 499 ms. A new Timer is started on each
        // resume, and its task runs on that Timer's thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        }, 499);

        String gdSearchHistory = NXThriftPrefUtils.getGdSearch(getApplicationContext());

        // String.split on an empty preference returns one empty element, so an empty history goes
        // to the length-1 branch and adds a blank entry. The checks below test the raw preference,
        // which keeps that entry off screen. A string made only of commas splits to length 0 and
        // adds nothing.
        String[] arr = gdSearchHistory.split(",");
        historyItems.clear();

        if (arr.length == 0) {
        }
        else if (arr.length == 1){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("history", arr[0]);
            historyItems.add(map);
        }
        else {
            // Takes up to ten entries, walking back from the end of the array, so the last stored
            // term comes first. For example, "a,b,c" lists c, b, a, and twelve entries keep the
            // last ten.
            int i;
            if (arr.length > 10) {
                i = 10;
            }
            else {
                i = arr.length;
            }

            for (int a = 0; a < i; a++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("history", arr[arr.length - 1 - a]);
                historyItems.add(map);
            }
        }

        if (TextUtils.isEmpty(NXThriftPrefUtils.getGdSearch(getApplicationContext()))) {
            historyList.setVisibility(View.GONE);
        }
        else {
            historyList.setVisibility(View.VISIBLE);
        }

        // The adapter and click listener are installed only when stored history exists. Otherwise
        // the list keeps any adapter set on an earlier resume, while staying hidden by the check
        // above.
        if (historyItems.size() != 0 && !TextUtils.isEmpty(NXThriftPrefUtils.getGdSearch(getApplicationContext()))){
            adapter = new NXMultiDimensionSearchAdapter(NXMultiDimensionSearchActivity.this, historyItems);
            historyList.setHasFixedSize(true);
            historyList.setAdapter(adapter);
            historyList.setLayoutManager(new LinearLayoutManager(this));
            historyList.setItemAnimator(new DefaultItemAnimator());

            adapter.setOnRecyclerViewItemClickListener(new NXMultiDimensionSearchAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClicked(NXMultiDimensionSearchAdapter adapter, int position) {
                    // The adapter reports positions that count its header row, so one is
                    // subtracted to index historyItems.
                    HashMap<String, String> item = historyItems.get(position - 1);
                    if (item != null) {
                        Intent intent = new Intent(NXMultiDimensionSearchActivity.this, NXGdSearchActivity.class);
                        intent.putExtra("searchName", item.get("history").toString());
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
