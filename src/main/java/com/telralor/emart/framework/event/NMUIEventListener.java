/*
 * Wraps a result listener so its owner can cut it off. Helper records each wrapper it creates, and
 * clear detaches them all, after which onEvent drops events.
 */
package com.telralor.emart.framework.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定在界面上的事件监听器：界面销毁后（Helper.clear）不再转发事件，
 * 以免回调落到已销毁的视图上。
 */
public class NMUIEventListener implements NMEventListener {

	private NMEventListener listener;

	private NMUIEventListener(NMEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(NMEventId id, NMEventArgs args) {
		// Reads the field once, so a detach between the check and the call cannot lead to a call
		// on null.
		NMEventListener l = listener;
		if (l != null) {
			l.onEvent(id, args);
		}
	}

	/**
	 * 断开，之后的事件被丢弃
	 */
	void detach() {
		listener = null;
	}

	/**
	 * 界面（Activity、Fragment）持有，记录它创建的监听器，销毁时一并断开
	 */
	public static class Helper {
		private Object host;
		private final List<NMUIEventListener> listeners = new ArrayList<NMUIEventListener>();

		public void setHost(Object host) {
			this.host = host;
		}

		public NMUIEventListener createUIEventListener(NMEventListener listener) {
			NMUIEventListener uiListener = new NMUIEventListener(listener);
			// The lock guards the list shared by creation and clear.
			synchronized (listeners) {
				listeners.add(uiListener);
			}
			return uiListener;
		}

		public void clear() {
			synchronized (listeners) {
				for (NMUIEventListener l : listeners) {
					l.detach();
				}
				// After clear the helper holds nothing and can still create new listeners.
				listeners.clear();
			}
		}
	}
}
