/*
 * Fetches a patient's waiting-queue entries by calling the remote getQue method through the
 * inherited executor with the user, patient and hospital ids. The reply is parsed into a
 * ResultDto. Only when its status is 0 is the result data string parsed into NewWaitingInfoDto
 * objects.
 */
package com.neusoft.healthcarebao.invisit.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.model.NewWaitingInfoDto;
import com.neusoft.healthcarebao.net.HttpServiceBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WaitingService extends HttpServiceBase implements IWaitingService {
	public WaitingService(Context context) {
		super(context);
	}

	@Override
	public List<NewWaitingInfoDto> getQue(String userId, String patientId,
			String hospId) throws NetworkException {
		String methodName = "getQue";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("patientId", patientId));
		params.add(new BasicNameValuePair("hospId", hospId));
		String result = executor.executeMethod(methodName, params, true);
		ResultDto<String> resultDto = (ResultDto<String>) ResultDto
				.parse(result);
		// Any non-zero status returns null instead of an empty list or an error entry, so callers
		// cannot tell the cause and must null-check before iterating.
		return resultDto.getStatus() != 0 ? null
				: NewWaitingInfoDto.parseList(resultDto.getResultDataString());
	}

}
