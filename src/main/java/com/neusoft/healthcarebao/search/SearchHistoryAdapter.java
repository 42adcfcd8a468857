/*
 * Shows each history string as a Button built in code. The buttons are neither focusable nor
 * clickable, so taps reach the ListView's item click listener. A recycled view is reused only when
 * it is a Button.
 */
package com.neusoft.healthcarebao.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

/**
 * 搜索历史列表，每条历史以按钮显示，点击由列表的点击事件处理
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<String> historyList;

	public SearchHistoryAdapter(Context context, List<String> historyList) {
		this.context = context;
		this.historyList = historyList;
	}

	@Override
	public int getCount() {
		return historyList == null ? 0 : historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Button button;
		// instanceof is false for null, so the first bind of a row creates a new button.
		if (convertView instanceof Button) {
			button = (Button) convertView;
		} else {
			button = new Button(context);
			button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			// 不抢焦点和点击，交给ListView的OnItemClickListener
			button.setFocusable(false);
			button.setClickable(false);
		}
		// Text is set on every bind, so a reused button shows the current entry.
		button.setText(historyList.get(position));
		return button;
	}
}
