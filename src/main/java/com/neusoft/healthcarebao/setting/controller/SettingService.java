/*
 * Sends user feedback to the server and reduces the reply to one string. feedback wraps the user
 * id and text in a FeedDetailDto, posts it through the inherited executor under the method name
 * "feedback", then maps the reply: null gives "", status 0 gives "OK", status 47 gives "47", and
 * any other status gives the server's message.
 */
package com.neusoft.healthcarebao.setting.controller;

import android.content.Context;
import android.util.Log;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.healthcarebao.setting.model.FeedDetailDto;

public class SettingService extends HttpServiceBase implements ISettingService {

	public SettingService(Context context) {
		super(context);
	}

	/**
	 * 用户反馈
	 */
	@Override
	public String feedback(String userid, String feedback)
			throws NetworkException {
		String methodName = "feedback";

		FeedDetailDto dto = new FeedDetailDto();
		dto.setUserId(userid);
		dto.setContent(feedback);
		String result = executor.postMapObject(methodName, dto, true);
		// 判断结果
		String results = "";
		Log.i("info", String.valueOf(result));
		if (result == null) {
			results = "";
		} else {
			ResultDto<String> parse = ResultDto.parse(result, ResultDto.class);
			// Callers compare against "OK" and "47", so these literal values are part of the
			// contract.
			if (parse.getStatus() == 0) {
				results = "OK";
			} else if (parse.getStatus() == 47) {
				results = "47";
			} else if (parse.getStatus() != 0) {
				results = parse.getMsg();
			}
		}
		return results;
	}
}
