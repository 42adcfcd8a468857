/*
 * Alternate search screen with a plain history list and no hint row. onInit loads the stored
 * history and shows it; the keyboard search action or an Enter key press records the text, saves
 * it at once and opens SearchResultActivity. History uses the same "search_history" preferences
 * and "history" key as SearchActivity, stored as comma-joined entries, newest first. onLoadData
 * and onHandleMessage do nothing.
 */
package com.neusoft.healthcarebao.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchNewActivity extends HealthcarebaoNetworkActivity {
	private EditText search;
	private Button cancel;
	private ListView history_search;
	private LinearLayout history;
	private TextView clean_all;
	private String text;
	/**
	 * No hint row here, so all 11 slots hold searches.
	 */
	private int MAX_HISTORY_ITEMS = 11;
	/**
	 * Index 0 is the newest entry, and writeHistory saves from here.
	 */
	private int FIRST_POS = 0;
	private List<String> historyList = new ArrayList<String>();
	private String PREF = "search_history";
	
	@Override
	protected int onGetLayout() {
		return R.layout.search_new;
	}

	@Override
	protected void onInit() {
		cancel = (Button) findViewById(R.id.cancel);
		search = (EditText) findViewById(R.id.search);
		history_search = (ListView) findViewById(R.id.history_search);
		history = (LinearLayout) findViewById(R.id.history);
		clean_all = (TextView) findViewById(R.id.clean_all);

		readHistory();
		showHistory();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean result = false;
				// Accepts the search action or Enter. When a key event is present, only
				// ACTION_DOWN counts, so a single press is not handled twice. Blank text is not
				// filtered here and gets recorded and submitted.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
					// Concatenation turns the Editable into a String.
					text = "" + search.getText();
					updateHistory(text);
					// Saved right away because displaySearchResult finishes the screen next.
					writeHistory();
					displaySearchResult(text);
					result = true;
				}
				return result;
			}
		});
		clean_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list is replaced with an empty one and the adapter rebuilt over it before
				// the stored value is cleared. Since the new list is not null, the panel stays
				// visible with no rows.
				historyList = new ArrayList<String>();
				showHistory();
				cleanHistory();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The panel starts hidden when readHistory found no entries.
		if (historyList.size()==0) {
			history.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * @Description: 更新搜索内容历史
	 * @param item
	 * @return void
	 * @throws
	 */
	private void updateHistory(String item) {
		if (historyList != null) {
			historyList.add(FIRST_POS, item);

			if (MAX_HISTORY_ITEMS < historyList.size()) {
				for (int i = historyList.size() - MAX_HISTORY_ITEMS; i > 0; i--) {
					historyList.remove(MAX_HISTORY_ITEMS);
				}
			}
		}
	}

	/**
	 * @Description: 显示搜索历史
	 * @return void
	 * @throws
	 */
	protected void showHistory() {
		if (historyList != null) {
			SearchHistoryAdapter adapter = new SearchHistoryAdapter(this,historyList);
			history_search.setAdapter(adapter);

			history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (view != null && (view instanceof Button)) {
						Button tv = (Button) view;
						String text = tv.getText().toString();
						displaySearchResult(text);
					}
				}
			});

		}else{
			history.setVisibility(View.GONE);//没有历史记录时，隐藏历史显示
		}
	}
	private void displaySearchResult(String text) {
		// Finishing first means going back from the results skips this screen.
		this.finish();// 搜索结束，避免切换搜索内容时过度跳转过多

		Intent intent = new Intent(SearchNewActivity.this,
				SearchResultActivity.class);
		intent.putExtra("search_target", text);
		this.startActivity(intent);
	}
	
	
	/**
	 * @Description: 清除历史记录
	 * @return void
	 * @throws
	 */
	private void cleanHistory() {
		SharedPreferences sp = this.getSharedPreferences(PREF,
				Context.MODE_PRIVATE);
		String str = sp.getString("history", "");
		// The stored value is overwritten only when it holds non-blank text.
		if (StringUtils.isNotBlank(str)) {
			sp.edit().putString("history", "").commit();
		}
	}
	
	/**
	 * @Description: 从shared preferences读取历史记录
	 * @return 读取成功失败标志
	 * @throws
	 */
	private boolean readHistory() {
		boolean isReaded = false;

		SharedPreferences sp = this.getSharedPreferences(PREF,
				Context.MODE_PRIVATE);
		if (sp != null) {
			String str = sp.getString("history", "");
			// An empty stored string splits into one empty element, which is skipped.
			String[] hisArrays = str.split(",");
			if (hisArrays != null) {
				for (int i = 0; i < hisArrays.length; i++) {
					if (StringUtils.isNotBlank(hisArrays[i])) {
						historyList.add(hisArrays[i]);
						isReaded = true;
					}
				}
			}
		}

		return isReaded;
	}

	/**
	 * @Description: 写到shared preferences
	 * @return void
	 * @throws
	 */
	private void writeHistory() {
		SharedPreferences sp = this.getSharedPreferences(PREF,
				Context.MODE_PRIVATE);
		if (sp != null) {
			StringBuilder sb = new StringBuilder("");
			if (historyList != null) {
				for (int i = FIRST_POS; i < historyList.size(); i++) {
					sb.append(historyList.get(i) + ",");
				}
				// The list must have at least one entry here, or the builder is empty. The only
				// caller runs updateHistory first, which always adds one.
				sb.deleteCharAt(sb.length() - 1);// 去掉行尾,
			}
			sp.edit().putString("history", sb.toString()).commit();
		}
	}

}
