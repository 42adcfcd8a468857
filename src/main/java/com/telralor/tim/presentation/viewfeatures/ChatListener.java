/*
 * Callbacks a chat screen implements, called by ChatPresenter for messages and by the input bar
 * for user actions.
 */
package com.telralor.tim.presentation.viewfeatures;

import com.tencent.TIMMessage;

import java.util.List;

/**
 * 聊天界面：展示消息，并响应输入栏的操作
 */
public interface ChatListener {

	/**
	 * 收到或发出一条新消息；为null时只刷新界面
	 */
	void onNewMessage(TIMMessage message);

	/**
	 * 显示历史消息，新的在前
	 */
	void showHistoryMessages(List<TIMMessage> messages);

	void clearMessages();

	/**
	 * Called by ChatPresenter with the same message object that was given to sendMessage.
	 */
	void onMessageSendError(int code, String desc, TIMMessage message);

	void sendText();

	void sendVideo(String path);

	void sendTypingStatus();

	void pickImage();

	void takePhoto();

	void pickFile();

	void onVoiceRecordStart();

	void onVoiceRecordFinish();

	void onVoiceRecordCancel();
}
