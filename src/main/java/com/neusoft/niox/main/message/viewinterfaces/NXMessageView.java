/*
 * Callbacks a message screen implements so that clicks and long clicks on mall message rows, with
 * their adapter and position, reach it, along with requests to reset the view or show that nothing
 * is selected.
 */
package com.neusoft.niox.main.message.viewinterfaces;

import com.neusoft.niox.main.message.adapters.NXMallMessageAdapter;

public interface NXMessageView {
	void onMessageClick(NXMallMessageAdapter messageListAdapter, int position);
	
	void onMessageLongClick(NXMallMessageAdapter messageListAdapter, int position);
	
	void resetView();
	
	void noneSelected();
}
