/*
 * Search entry screen that keeps a history of searched texts, stores it in the "search_history"
 * shared preferences and opens SearchResultActivity with the chosen text. historyList keeps a hint
 * string at index 0 and the entries after it, newest first, and updateHistory, readHistory,
 * writeHistory and showHistory all depend on that layout. History is read through TaskScheduler
 * the first time the input gains focus while the list is empty, and the panel is shown only if the
 * read found entries. The list is written back through TaskScheduler in onPause. Submitting with
 * the keyboard search action adds the text to history before leaving, while tapping a history row
 * only leaves.
 */
package com.neusoft.healthcarebao.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.telralor.logic.utils.TaskScheduler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @Description: 搜索
 * <p> SearchActivity
 *     com.neusoft.healthcarebao.search.SearchActivity.java
 */
public class SearchActivity extends Activity  {

	private static final String TAG = "SearchActivity";
	private static final boolean DEBUG = true;
	/**
	 * This limit counts the hint row too, so 11 means the hint plus up to 10 searches.
	 */
	private static final int MAX_HISTORY_ITEMS = 11;
    /**
     * New entries are inserted here and writeHistory starts here, so the hint is never stored.
     */
    private static final int FIRST_POS = 1;//index 0 保存hit
	/**
	 * SearchNewActivity uses the same file name and "history" key, so both screens read and write
	 * one stored history.
	 */
	private static final String PREF = "search_history";

	/**
	 * Starts empty, and the focus listener treats empty as "not read yet".
	 */
	private List<String> historyList = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    @Override
	protected void onResume() {
    	super.onResume();
        // Analytics calls run only when the isRelease string resource is "true".
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageStart("搜索"); //统计页面
            MobclickAgent.onResume(this);
        }	
    }

    @Override
	protected void onPause() {
    	super.onPause();
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageEnd("搜索"); //统计页面
            MobclickAgent.onPause(this);
        } 
        // setFunc names the method as a string, so it must keep matching writeHistory.
        TaskScheduler scheduler = new TaskScheduler();
        scheduler.setTarget(this);
        scheduler.setFunc("writeHistory");
        scheduler.execute();

        // init keeps the keyboard always visible, so it is hidden explicitly when the screen
        // pauses.
        EditText etSearchInput = (EditText) findViewById(R.id.et_search_input);

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), 0);
	}
	
	/**
	 * 初始化环境
	 * 
     */
	private void init() {
	    // Called before any TaskScheduler here executes, whether in onPause or in the focus
	    // listener.
	    TaskScheduler.start();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
	
	/**
	 * @Description: 取消搜索
	 * @param v
	 * @return void
	 * @throws
	 */
	public void onClickCancel(View v) {
		finish();
	}
	
	/**
	 * @Description: 清除搜索历史
	 * @param view
	 * @return void
	 * @throws
	 */
	public void onClickClear(View view) {
		final View layoutSearchHistory = findViewById(R.id.layout_search_history);
		// The list is cleared only while the panel is showing, by removing index 0 once per
		// element, which also removes the hint. The next onPause then stores an empty string,
		// because writeHistory finds nothing after FIRST_POS.
		if (layoutSearchHistory != null && layoutSearchHistory.getVisibility() == View.VISIBLE) {
			layoutSearchHistory.setVisibility(View.GONE);
			int cnt = historyList.size();
			for (int i=0; i < cnt; i++) {
				historyList.remove(0);
			}
			if (DEBUG) Log.d(TAG, "in onClickClear(), historyList=" + historyList);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Listeners are set each time the window gains focus, and each call replaces the previous
		// listener.
		if (hasFocus) {
			try {
				ImageView ivSearchIcon = (ImageView)this.findViewById(R.id.iv_search_icon);
				final EditText etSearchInput = (EditText)this.findViewById(R.id.et_search_input);
				
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivSearchIcon.getLayoutParams();
				// Left padding equals the icon width plus both horizontal margins, so typed text
				// starts to the right of the icon.
				int paddingLeft = ivSearchIcon.getWidth() + lp.rightMargin + lp.leftMargin;
				etSearchInput.setPadding(paddingLeft,
										 etSearchInput.getPaddingTop(),
										 etSearchInput.getPaddingRight(),
										 etSearchInput.getPaddingBottom());
				
				etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean result = false;

						// Only the search action with non-blank text is handled. Otherwise false
						// is returned so the editor's default handling continues.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								&& null != v
								&& StringUtils.isNotBlank(v.getText()
										.toString())) {
							// 搜索
							String text = v.getText().toString();

							updateHistory(text);
							displaySearchResult(text);

							result = true;
						}

						return result;
					}
				});
				
				etSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							//没读写过
							if (historyList != null && 0 == historyList.size()) {
								TaskScheduler scheduler = new TaskScheduler();
						        scheduler.setTarget(SearchActivity.this);
						        scheduler.setFunc("readHistory");
						        scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
						            
						            @Override
						            public void onResultCreated(TaskScheduler scheduler) {
						                Object result = scheduler.getResult();
						                // readHistory returns true only when it found at least one
						                // non-blank entry. showHistory touches views, so it is run
						                // on the UI thread.
						                if (result instanceof Boolean) {
						                    boolean isReaded = (Boolean) result;
						                    if (isReaded) {
						                        runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        showHistory();
                                                    }
                                                    
                                                });
						                    }
						                }
						            }
						        });
						        scheduler.execute();
							}
							
							InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					        imm.showSoftInput(etSearchInput, InputMethodManager.SHOW_FORCED);
						}
					}
				});
				// Gaining focus triggers the listener above, which loads history and shows the
				// keyboard.
				etSearchInput.requestFocus();//SHOW SOFT KEYBORAD
				
				if (DEBUG) Log.d(TAG, "in onWindowFocusChanged(), iv_search_icon.rightMargin=" + lp.rightMargin
									+ ", et_search_input.paddingLeft=" + paddingLeft);
			} catch (Exception e) {
				// Any exception, such as layout params that are not RelativeLayout params, is only
				// logged, and the super call below still runs.
				Log.e(TAG, "in onWindowFocusChanged()", e);
			}
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * @Description: 更新搜索内容历史
	 * @param item
	 * @return void
	 * @throws
	 */
	private void updateHistory(String item) {
		if (DEBUG) Log.d(TAG, "in updateHistory(item=" + item + ")");
        if (historyList != null) {
            // The hint is added first when the list is empty, so that entries begin at FIRST_POS.
            if (0 == historyList.size()) {
                historyList.add(getResources().getString(R.string.search_history_hit));//index 0 保存hit
            }
            // The newest entry goes just after the hint. Equal texts are not merged, so repeating
            // a search stores it again.
            historyList.add(FIRST_POS, item);
            
            // Trims back to the limit: at size 12 the loop runs once and removes index 11, leaving
            // the hint plus 10 entries.
            if (MAX_HISTORY_ITEMS < historyList.size()) {
                for (int i=historyList.size() - MAX_HISTORY_ITEMS; i > 0; i--) {
                    historyList.remove(MAX_HISTORY_ITEMS);
                    if (DEBUG) Log.d(TAG, "i=" + i + ", historyList=" + historyList);
                }
            }
        }
	}
	
    /**
     * @Description: 显示搜索历史
     * @return void
     * @throws
     */
    void showHistory() {
        final View layoutSearchHistory = findViewById(R.id.layout_search_history);
        // The adapter is set up only when the panel is gone, so calling this while it is visible
        // does nothing.
        if (layoutSearchHistory != null && View.GONE == layoutSearchHistory.getVisibility()) {
            layoutSearchHistory.setVisibility(View.VISIBLE);
            
            SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, historyList);
            final ListView list = (ListView) layoutSearchHistory.findViewById(R.id.lv_search_history);
            list.setAdapter(adapter);
            
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Only a row view that is a Button starts a search, and its label is used as
                    // the search text.
                    if (view != null && (view instanceof Button)) {
                        Button tv = (Button) view;
                        String text = tv.getText().toString();
                        displaySearchResult(text);
                        if (DEBUG) Log.d(TAG, "in lv_search_history.onItemClick(), text=" + text);
                    }
                }
            });
            
            ViewTreeObserver vto = list.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) list.getLayoutParams();
                    // -1 is MATCH_PARENT. Once setListViewHeightBasedOnChildren stores a real
                    // height, this branch no longer runs on later draws.
                    if (-1 == lp.height) {//总高度超屏，等于匹配父元素高度限制
                        int listHeight = setListViewHeightBasedOnChildren(list);
                        
                        lp = (RelativeLayout.LayoutParams) layoutSearchHistory.getLayoutParams();
                        // Panel height is the list height plus the clear button's height and
                        // vertical margins.
                        lp.height = listHeight + getViewHeight(findViewById(R.id.btn_clear_history));
                        layoutSearchHistory.setLayoutParams(lp);
                    }
                    // Returning true lets the current draw go ahead.
                    return true;
                }

            });//ListView has been inited asynchronously, so use OnPreDrawListener to AWAIT!
        }
    }
    
    /**
     * @Description: listView中item为wrap_content，高度不能撑满，只能根据item数目动态设置
     * @return 返回listView最终高度
     * @throws
     */
	int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
        	return 0;
        }

        int totalHeight = 0;
        for (int pos=0; pos < listAdapter.getCount(); pos++) {
            // Each row is built and measured with unspecified size specs, since measure(0, 0)
            // passes mode UNSPECIFIED for both dimensions.
            View listItem = listAdapter.getView(pos, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        
        // The result is discarded; the call only produces a log line.
        getViewHeight(this.findViewById(R.id.layout_top_bar));
        int bottomHeight = getViewHeight(this.findViewById(R.id.btn_clear_history));
    	DisplayMetrics metric = new DisplayMetrics();
    	this.getWindowManager().getDefaultDisplay().getMetrics(metric);
    	int maxHeight = metric.heightPixels - bottomHeight;
       
    	ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        // Dividers sit between rows, so there are count - 1 of them: 3 rows of 40 px with 1 px
        // dividers give 120 + 2 = 122.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        if (DEBUG) Log.d(TAG, "in setListViewHeightBasedOnChildren, params.height=" + params.height + ", maxHeight=" + maxHeight);
        if (maxHeight < params.height) {
        	params.height = maxHeight;
        }
        listView.setLayoutParams(params);
        
        return params.height;
    }
	
	private int getViewHeight(View v) {
	    int height = 0;
	    if (v != null) {
	        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
	        // Returns height plus vertical margins, or 0 for a null view. The cast requires
	        // RelativeLayout params.
	        height = v.getHeight() + lp.bottomMargin + lp.topMargin;
	    }
	    if (DEBUG) Log.d(TAG, "in getViewHeight(), height=" + height);
	    return height;
	}
	
	/**
	 * @Description: 跳入搜索结果界面
	 * @param text
	 * @return void
	 * @throws
	 */
	private void displaySearchResult(String text) {
		// Finishing before starting the result screen means going back from the results skips this
		// screen.
		this.finish();//搜索结束，避免切换搜索内容时过度跳转过多
		
		Intent intent = new Intent(SearchActivity.this,
				SearchResultActivity.class);
		intent.putExtra("search_target", text);
		this.startActivity(intent);
	}
	
	/**
	 * @Description: 从shared preferences读取历史记录
	 * @return 读取成功失败标志
	 * @throws
	 */
    boolean readHistory( ) {
        boolean isReaded = false;
        
        SharedPreferences sp = getSharedPreferences(PREF, Context.MODE_PRIVATE);
        if (sp != null) {
            String str = sp.getString("history", "");
            // Splitting an empty string yields one empty element, which isNotBlank skips. A stored
            // entry containing a comma comes back as several entries.
            String[] hisArrays = str.split(",");
            if (hisArrays != null) {
                // The hint is added even when nothing is stored, so the list is no longer empty
                // and the focus listener will not read again.
                historyList.add(getResources().getString(R.string.search_history_hit));//index 0 保存hit
                for (int i=0; i < hisArrays.length; i++) {
                    if (StringUtils.isNotBlank(hisArrays[i])) {
                        historyList.add(hisArrays[i]);
                        isReaded = true;
                    }
                }
            }
        }
        if (DEBUG) Log.d(TAG, "in readHistory(), historyList=" + historyList);
        
        return isReaded;
    }
    
    /**
     * @Description: 写到shared preferences
     * @return void
     * @throws
     */
    void writeHistory() {
        SharedPreferences sp = getSharedPreferences(PREF, Context.MODE_PRIVATE);
        if (sp != null) {
            StringBuilder sb = new StringBuilder("");
            if (historyList != null) {
                // Entries from index 1 are joined with commas, and the trailing comma is dropped
                // only when something was appended.
                for (int i=FIRST_POS; i < historyList.size(); i++) {//index 0 保存hit
                    sb.append(historyList.get(i) + ",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);//去掉行尾,
                }
                if (DEBUG) Log.d(TAG, "in writeHistory(), sb=" + sb);
            }
            // commit writes the value synchronously.
            sp.edit().putString("history", sb.toString()).commit();
        }
    }


    
}
