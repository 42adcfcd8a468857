/*
 * Connects one chat screen to a TIM conversation: it loads history pages, sends messages and
 * forwards incoming ones through ChatListener. The constructor looks up the conversation and
 * registers as a global message listener. stop() marks the conversation read and unregisters once
 * the activity is finishing. In consult mode, custom elements of outgoing messages get the consult
 * description before sending.
 */
package com.telralor.tim.presentation.presenter;

import android.app.Activity;
import android.content.Context;

import com.telralor.tim.presentation.viewfeatures.ChatListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 聊天的逻辑：取会话、收发消息、分页读取历史消息
 */
public class ChatPresenter implements TIMMessageListener {

	private static final int PAGE_SIZE = 20;
	// 只看医生时一次多取一些，过滤后仍能填满一屏
	private static final int DOCTOR_PAGE_SIZE = 100;

	private final ChatListener view;
	private final Context context;
	private TIMConversation conversation;
	private boolean consultMode = false;
	private String consultDescription;

	public ChatPresenter(ChatListener view, Context context, String identify, TIMConversationType type) {
		this.view = view;
		this.context = context;
		initConversation(type, identify);
	}

	/**
	 * 取得会话并开始接收新消息（登录IM后再调用一次）
	 */
	public void initConversation(TIMConversationType type, String identify) {
		// Fetching again replaces the conversation used by every later load, send and stop.
		conversation = TIMManager.getInstance().getConversation(type, identify);
		TIMManager.getInstance().addMessageListener(this);
	}

	public void setConsultMode(boolean consultMode) {
		this.consultMode = consultMode;
	}

	/**
	 * 咨询中发出的自定义消息带上这段描述
	 */
	public void setConsultDescription(String consultDescription) {
		this.consultDescription = consultDescription;
	}

	public void loadMessages() {
		load(PAGE_SIZE, null);
	}

	public void loadDoctorMessages() {
		load(DOCTOR_PAGE_SIZE, null);
	}

	/**
	 * 读取比last更早的一页；还没有任何消息时不读
	 */
	public void loadMoreMessages(TIMMessage last) {
		// With no oldest message there is nothing to page back from.
		if (last == null) {
			return;
		}
		load(PAGE_SIZE, last);
	}

	private void load(int count, TIMMessage last) {
		// A null last reads the newest messages; otherwise it reads messages before last. Errors
		// are dropped and an empty page is not passed on, so the view only ever gets non-empty
		// pages.
		conversation.getMessage(count, last, new TIMValueCallBack<List<TIMMessage>>() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			public void onSuccess(List<TIMMessage> messages) {
				if (messages.size() > 0) {
					view.showHistoryMessages(messages);
				}
			}
		});
	}

	public void sendMessage(TIMMessage message, Context context) {
		if (consultMode && consultDescription != null) {
			for (int i = 0; i < message.getElementCount(); i++) {
				// Every custom element gets the description; text and other elements are left as
				// they are.
				if (message.getElement(i) instanceof TIMCustomElem) {
					((TIMCustomElem) message.getElement(i)).setDesc(consultDescription);
				}
			}
		}
		conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
			@Override
			public void onError(int code, String desc) {
				// Failure reports the message that was passed in; success reports the one the SDK
				// returns.
				view.onMessageSendError(code, desc, message);
			}

			@Override
			public void onSuccess(TIMMessage msg) {
				view.onNewMessage(msg);
			}
		});
	}

	/**
	 * 发送不保存的在线消息（正在输入）
	 */
	public void sendOnlineMessage(TIMMessage message) {
		// No callback, so a failed typing notice is not reported.
		conversation.sendOnlineMessage(message, null);
	}

	/**
	 * 离开界面：标记已读；界面关闭时不再接收新消息
	 */
	public void stop() {
		conversation.setReadMessage();
		// Only a finishing Activity unregisters; a paused one keeps receiving and forwarding
		// messages.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			TIMManager.getInstance().removeMessageListener(this);
		}
	}

	/**
	 * 只显示本会话中别人发来的消息（自己发的在发送成功时已显示），显示了即为已读；不拦下消息，别的监听者照样收到
	 */
	@Override
	public boolean onNewMessages(List<TIMMessage> messages) {
		for (TIMMessage message : messages) {
			TIMConversation from = message.getConversation();
			// Own messages are skipped because sendMessage already showed them on success; both
			// type and peer must match this conversation.
			if (from != null && !message.isSelf() && from.getType() == conversation.getType()
					&& from.getPeer().equals(conversation.getPeer())) {
				view.onNewMessage(message);
				// Marks the conversation read for each matching message, so messages shown here
				// are not left unread.
				conversation.setReadMessage();
			}
		}
		return false;
	}
}
