// Stand-in for the Tencent IM SDK (com.tencent.TIMMessage), which no registry serves:
// a message of the in-process IM, a list of elements with its sender, time, status and the
// conversation that keeps it.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

	private static final AtomicLong NEXT_ID = new AtomicLong(1);

	private final List<TIMElem> elems = new ArrayList<>();
	private final long uniqueId = NEXT_ID.getAndIncrement();
	private long timestamp = System.currentTimeMillis() / 1000;
	private TIMMessageStatus status = TIMMessageStatus.Sending;
	private TIMConversation conversation;
	private String sender;
	private boolean self;
	private int customInt;

	/** Adds an element; returns 0, or 1 when the element is null. */
	public int addElement(TIMElem elem) {
		if (elem == null) return 1;
		elems.add(elem);
		return 0;
	}

	public int getElementCount() {
		return elems.size();
	}

	public TIMElem getElement(int i) {
		return i >= 0 && i < elems.size() ? elems.get(i) : null;
	}

	public TIMConversation getConversation() {
		return conversation;
	}

	public String getSender() {
		return sender;
	}

	/** The sender's profile, null while the message has not been sent. */
	public TIMUserProfile getSenderProfile() {
		return sender == null ? null : TIMFriendshipManager.getInstance().profile(sender);
	}

	/** Sent here, or handed in by the server as the logged-in user's own (e.g. a consult's description). */
	public boolean isSelf() {
		return self || TIMManager.getInstance().getLoginUser().equals(sender);
	}

	/** Seconds since the epoch: the time of sending, or of creation before that. */
	public long timestamp() {
		return timestamp;
	}

	public TIMMessageStatus status() {
		return status;
	}

	public String getMsgId() {
		return String.valueOf(uniqueId);
	}

	public long getMsgUniqueId() {
		return uniqueId;
	}

	public int getCustomInt() {
		return customInt;
	}

	public void setCustomInt(int value) {
		customInt = value;
	}

	/** Deletes the message from its conversation. */
	public boolean remove() {
		status = TIMMessageStatus.HasDeleted;
		return conversation != null && conversation.delete(this);
	}

	/** Called by the conversation that sends the message. */
	void sent(TIMConversation conversation, String sender) {
		this.conversation = conversation;
		this.sender = sender;
		this.self = true;
		this.timestamp = System.currentTimeMillis() / 1000;
		this.status = TIMMessageStatus.SendSucc;
	}

	/** Called by the conversation that receives the message from another member. */
	void received(TIMConversation conversation, String sender, long timestamp) {
		this.conversation = conversation;
		this.sender = sender;
		this.self = false;
		this.timestamp = timestamp;
		this.status = TIMMessageStatus.SendSucc;
	}
}
