// Stand-in for the Tencent IM SDK (com.tencent.TIMManager), which no registry serves.
// The IM server can't be had, so this is a small in-process IM: it keeps one conversation per
// type and peer, remembers the logged-in user and hands every sent message to the registered
// listeners. Callbacks run on the main thread, as the callers expect.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

	private static final TIMManager INSTANCE = new TIMManager();
	private static Handler mainHandler;

	private final Map<String, TIMConversation> conversations = new HashMap<>();
	private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
	private String loginUser = "";

	public static TIMManager getInstance() {
		return INSTANCE;
	}

	/** Signs the user in; there is no server to check the signature against. */
	public void login(String identifier, String userSig, final TIMCallBack cb) {
		loginUser = identifier == null ? "" : identifier;
		post(new Runnable() {
			@Override
			public void run() {
				if (cb != null) cb.onSuccess();
			}
		});
	}

	public void logout(final TIMCallBack cb) {
		loginUser = "";
		post(new Runnable() {
			@Override
			public void run() {
				if (cb != null) cb.onSuccess();
			}
		});
	}

	public String getLoginUser() {
		return loginUser;
	}

	public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
		String key = type + "/" + peer;
		TIMConversation conversation = conversations.get(key);
		if (conversation == null) {
			conversation = new TIMConversation(type, peer);
			conversations.put(key, conversation);
		}
		return conversation;
	}

	public void addMessageListener(TIMMessageListener listener) {
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	public void removeMessageListener(TIMMessageListener listener) {
		listeners.remove(listener);
	}

	/** Hands a message to each listener in turn until one consumes it. */
	void deliver(TIMMessage msg) {
		final List<TIMMessage> msgs = Collections.unmodifiableList(new ArrayList<>(Collections.singletonList(msg)));
		post(new Runnable() {
			@Override
			public void run() {
				for (TIMMessageListener listener : listeners) {
					if (listener.onNewMessages(msgs)) break;
				}
			}
		});
	}

	static synchronized void post(Runnable r) {
		if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(r);
	}
}
