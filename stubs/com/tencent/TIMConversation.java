// Stand-in for the Tencent IM SDK (com.tencent.TIMConversation), which no registry serves:
// a conversation of the in-process IM. It keeps its messages, hands each sent one to the
// message listeners and returns stored ones, newest first. receive() is the server's side: a
// message of another member arrives, is counted unread and handed to the listeners.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {

	private final TIMConversationType type;
	private final String peer;
	private final List<TIMMessage> messages = new ArrayList<>();
	private long unread;

	TIMConversation(TIMConversationType type, String peer) {
		this.type = type;
		this.peer = peer;
	}

	public TIMConversationType getType() {
		return type;
	}

	public String getPeer() {
		return peer;
	}

	/** Stores the message as sent by the logged-in user and delivers it to the listeners. */
	public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
		if (msg == null || msg.getElementCount() == 0) {
			TIMManager.post(new Runnable() {
				@Override
				public void run() {
					if (cb != null) cb.onError(6001, "message has no elements");
				}
			});
			return;
		}
		msg.sent(this, TIMManager.getInstance().getLoginUser());
		synchronized (messages) {
			messages.add(msg);
		}
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				if (cb != null) cb.onSuccess(msg);
			}
		});
		TIMManager.getInstance().deliver(msg);
	}

	/** Delivers the message to the listeners without storing it (e.g. a typing notice). */
	public void sendOnlineMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
		msg.sent(this, TIMManager.getInstance().getLoginUser());
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				if (cb != null) cb.onSuccess(msg);
			}
		});
		TIMManager.getInstance().deliver(msg);
	}

	/**
	 * Returns up to count stored messages older than last (the newest ones when last is null),
	 * newest first.
	 */
	public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
		final List<TIMMessage> result = new ArrayList<>();
		synchronized (messages) {
			int end = last == null ? messages.size() : messages.indexOf(last);
			for (int i = end - 1; i >= 0 && result.size() < count; i--) {
				result.add(messages.get(i));
			}
		}
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				cb.onSuccess(Collections.unmodifiableList(result));
			}
		});
	}

	/**
	 * Hands in a message that another member sent at timestamp (seconds), as the IM server does:
	 * it is stored, counted unread and delivered to the listeners.
	 */
	public void receive(TIMMessage msg, String sender, long timestamp) {
		msg.received(this, sender, timestamp);
		synchronized (messages) {
			messages.add(msg);
			unread++;
		}
		TIMManager.getInstance().deliver(msg);
	}

	/** The number of received messages not yet marked read. */
	public long getUnreadMessageNum() {
		synchronized (messages) {
			return unread;
		}
	}

	/** Marks the messages read. */
	public void setReadMessage() {
		synchronized (messages) {
			unread = 0;
		}
	}

	boolean delete(TIMMessage msg) {
		synchronized (messages) {
			return messages.remove(msg);
		}
	}
}
