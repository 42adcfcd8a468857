/*
 * Plain holder for one chat message, namely its recipient, text, date string, numeric type and
 * read flag, with getters and setters and no parsing of its own.
 */
package com.neusoft.healthcarebao.entity;

import com.neusoft.healthcarebao.base.model.DtoBase;

/**
 * 聊天消息
 */
public class ChatMsgEntity extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String toUser;
	private String text;
	private String date;
	private int messageType;
	/**
	 * Starts as false until a setter changes it.
	 */
	private boolean readFlag;

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public boolean isReadFlag() {
		return readFlag;
	}

	public void setReadFlag(boolean readFlag) {
		this.readFlag = readFlag;
	}
}
