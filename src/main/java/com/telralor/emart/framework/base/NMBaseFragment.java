/*
 * Fragment base that records whether its activity has been created, resetting the flag when the
 * view is destroyed. It owns a UI event listener helper that is bound to the fragment in onCreate
 * and cleared in onDestroyView. It also forwards loading-indicator calls to a host NMBaseActivity.
 */
package com.telralor.emart.framework.base;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.event.NMUIEventListener;

@SuppressLint("HandlerLeak")
public class NMBaseFragment extends Fragment {
	private boolean mActivityCreated = false;
	private NMUIEventListener.Helper mEventListenerHelper = new NMUIEventListener.Helper();
	private Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			// Message 0 keeps re-sending itself with the same obj until the activity is created,
			// and then syncInitData runs once for it.
			if (msg.what == 0) {
				if (NMBaseFragment.this.mActivityCreated) {
					NMBaseFragment.this.syncInitData();
				} else {
					sendMessage(NMBaseFragment.this.mHandler.obtainMessage(0, msg.obj));
				}
			}
		}
	};

	/**
	 * 返回一个UI事件监听器
	 */
	public NMUIEventListener createUIEventListener(NMEventListener listener) {
		return mEventListenerHelper.createUIEventListener(listener);
	}

	public NMBaseFragment getFragment() {
		return this;
	}

	public boolean isActivityCreated() {
		return mActivityCreated;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivityCreated = true;
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		mEventListenerHelper.setHost(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Cleared before the view goes, so a pending message 0 keeps re-queuing until the next
		// onActivityCreated.
		mActivityCreated = false;
		mEventListenerHelper.clear();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void startLoading() {
		// The host activity must be an NMBaseActivity; while the fragment is detached, the call
		// does nothing.
		if (getActivity() != null) {
			((NMBaseActivity) getActivity()).startLoading();
		}
	}

	public void startLoading(String mess) {
		if (getActivity() != null) {
			((NMBaseActivity) getActivity()).startLoading(mess, true);
		}
	}

	public void stopLoading() {
		if (getActivity() != null) {
			((NMBaseActivity) getActivity()).stopLoading();
		}
	}

	/**
	 * Hook for subclasses, empty by default; it runs on the handler's thread once message 0 finds
	 * the activity created.
	 */
	protected void syncInitData() {
	}
}
