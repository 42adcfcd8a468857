/*
 * Turns close-system-dialogs broadcasts into home-key callbacks. The inner receiver reads the
 * "reason" extra and calls onHomePressed for "homekey" or onHomeLongPressed for "recentapps",
 * ignoring any other reason. setOnHomePressedListener must run before startWatch, because it
 * creates the receiver that startWatch registers and stopWatch unregisters.
 */
package com.neusoft.healthcarebao.base.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键（短按、长按）
 */
public class HomeWatcher {
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

	private Context mContext;
	private IntentFilter mFilter;
	private OnHomePressedListener mListener;
	private InnerRecevier mRecevier;

	public interface OnHomePressedListener {
		public void onHomePressed();

		public void onHomeLongPressed();
	}

	public HomeWatcher(Context context) {
		mContext = context;
		// One filter for the single action; the reason extra is what tells the keys apart.
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
		// Each call makes a new receiver; startWatch and stopWatch act on whichever one is
		// current.
		mRecevier = new InnerRecevier();
	}

	public void startWatch() {
		mContext.registerReceiver(mRecevier, mFilter);
	}

	public void stopWatch() {
		mContext.unregisterReceiver(mRecevier);
	}

	class InnerRecevier extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives null, which matches neither reason, so nothing is called.
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
				mListener.onHomePressed();
			} else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
				mListener.onHomeLongPressed();
			}
		}
	}
}
