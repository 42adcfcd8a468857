package com.telralor.tim.timchat.model;

import android.content.Context;

/**
 * 会话界面最近消息的界面元素和响应
 */
public interface ProfileSummary {

	/**
	 * 获取用户头像
	 */
	String getAvatarUrl();

	/**
	 * 获取用户头像资源 id
	 */
	int getAvatarRes();

	/**
	 * 获取用户昵称
	 */
	String getName();

	/**
	 * 获取汇话描述
	 */
	String getDescription();


	/**
	 * 用来标识 该条消息对应的
	 * 多人群聊中 群聊的id
	 */
	String getGroupId();


	/**
	 * 用来标识对象
	 * 单聊中 该条消息的identify
	 */
	String getIdentify();


	/**
	 * 自定义 点击事件
	 *
	 * @param ctx 上下文
	 */
	void onClick(Context ctx);
}
