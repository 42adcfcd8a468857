package com.neusoft.healthcarebao.setting.controller;

import com.neusoft.healthcarebao.exception.NetworkException;

/**
 * 设置模块 Service 接口
 */
public interface ISettingService {

	/**
	 * 用户反馈
	 */
	public String feedback(String userid, String feedback)
			throws NetworkException;
}
