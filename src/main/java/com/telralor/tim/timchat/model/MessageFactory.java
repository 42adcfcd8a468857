/*
 * Chooses the Message subclass for a TIMMessage, mainly from the type of its first element. A
 * voice element followed only by text or face elements becomes an AnswerMessage instead.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;

import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

/**
 * 消息创建工厂
 */
public class MessageFactory {

	/**
	 * Only static use; no instances.
	 */
	private MessageFactory() {
	}

	/**
	 * 创建Message
	 *
	 * @param data 创建的消息对应的数据载体
	 * @return 返回最终创建好的数据载体
	 */
	public static Message getMessage(TIMMessage data, Context context) {

		// Example: Sound, Text, Face becomes an AnswerMessage. Sound, Image and a lone Sound both
		// fall through to VoiceMessage.
		if (data.getElementCount() > 1 && data.getElement(0).getType() == TIMElemType.Sound) {
			boolean right = true;
			for (int i = 1; i < data.getElementCount(); ++i) {
				if (data.getElement(i).getType() == TIMElemType.Text
						|| data.getElement(i).getType() == TIMElemType.Face) {
					continue;
				}
				right = false;
				break;
			}

			if (right) {
				return new AnswerMessage(data, context);
			}
		}
		// Element types not listed return null, so callers must handle null. GroupTips and File
		// both map to FileMessage.
		Message message = null;
		switch (data.getElement(0).getType()) {
			case Text:
			case Face:
				message = new TextMessage(data, context);
				break;
			case Image:
				message = new ImageMessage(data, context);
				break;
			case Sound:
				message = new VoiceMessage(data, context);
				break;
			case Video:
				message = new VideoMessage(data, context);
				break;
			case Custom:
			    message = new CustomMessage(data,context);
			    break;
			case GroupTips:
			case File:
				message = new FileMessage(data, context);
			break;
		}

		return message;
	}
}
