/*
 * Implements IExpertService through the inherited executor. GetFavorites sends userId as a request
 * parameter, and favorDr posts a DoctorCollectionDto, each naming a remote method. Both parse the
 * reply as a ResultDto, where status 0 means success.
 */
package com.neusoft.healthcarebao.expert.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.model.DoctorCollectionDto;
import com.neusoft.healthcarebao.net.HttpServiceBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExpertService extends HttpServiceBase implements IExpertService {

	public ExpertService(Context context) {
		super(context);
	}

	@Override
	public List<DoctorCollectionDto> GetFavorites(String userId)
			throws NetworkException {
		String methodName = "getFavorDrs";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));

		String object = executor.executeMethod(methodName, params, true);

		List<DoctorCollectionDto> pList = null;
		// A null reply returns null here, while favorDr returns an empty string.
		if (object == null)
			return null;

		ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
		if (resultDto.getStatus() == 0)// 请求JSON成功
		{
			pList = DoctorCollectionDto.parseList(resultDto.getResultDataString());
		} else {
			// On failure the list holds a single DTO whose error code and message come from the
			// reply, so callers must check errCode before treating entries as doctors.
			pList = new ArrayList<DoctorCollectionDto>();
			DoctorCollectionDto patDto = new DoctorCollectionDto();
			patDto.setErrCode(resultDto.getStatus() + "");
			patDto.setErrMsg(resultDto.getMsg());
			pList.add(patDto);
		}
		return pList;
	}

	@Override
	public String favorDr(String userId, String drid, String operType)
			throws NetworkException {
		String methodName = "favorDr";

		DoctorCollectionDto dto = new DoctorCollectionDto();
		dto.setUserId(userId);
		dto.setDrId(drid);
		dto.setOperType(operType);
		
		String object = executor.postMapObject(methodName, dto, true);

		if (object == null) {
			return "";
		}
		ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
		String returnValue = "";
		if (resultDto.getStatus() == 0)// 请求JSON成功
		{
			returnValue = "OK";
		} else {
			// Statuses -3 and -4 both map to the fixed string "Token"; other failures return the
			// reply's error message.
			if (resultDto.getStatus() == -3 || resultDto.getStatus() == -4) {
				returnValue = "Token";
			} else {
				returnValue = resultDto.getErrMsg();
			}
		}
		return returnValue;
	}
}
