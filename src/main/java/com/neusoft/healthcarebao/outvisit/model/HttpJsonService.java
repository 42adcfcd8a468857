/*
 * Sends a request to the server and turns the reply into a visit-binding record. getVisitMessage
 * copies each entry of the caller's map into a name-value pair list and hands that list, with the
 * action name, to the inherited executor. It parses the reply text into a ResultDto, then builds a
 * UserVisitDto from that result's data string.
 */
package com.neusoft.healthcarebao.outvisit.model;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP供服务
 * 
 * 
 */
public class HttpJsonService extends HttpServiceBase{
	public HttpJsonService(Context context) {
		super(context);
	}


	/**
	 * Defers to the base class, so requests go to the same controller that HttpServiceBase
	 * chooses.
	 */
	@Override
	protected String getControllerName() {
		return super.getControllerName();
	}


	/**
	 * 获取门诊绑定信息
	 * @param actionName
	 * @param getMap
	 * @return 门诊绑定信息
	 */
	public UserVisitDto getVisitMessage(String actionName, Map<String, String> getMap) throws NetworkException{
		Map<String, Object> sMap = new HashMap<String, Object>();
		Set<String> key = getMap.keySet();
		String httpString = "";
		ResultDto<String> dto = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// Parameters are sent in whatever order the given map's key set yields them, so ordering
		// is not fixed for a HashMap.
		for (Iterator it = key.iterator(); it.hasNext();) {
			String s = (String) it.next();
	        String value = getMap.get(s);
	        param.add(new BasicNameValuePair(s, value));
		}
		// The action name and the pair list go to the executor shared through HttpServiceBase; the
		// reply comes back as raw text.
		httpString = this.executor.executeMethod(actionName, param, true);
		if (!httpString.equals("")) {
			dto= ResultDto.parse(httpString, ResultDto.class);
		}
		if(dto.getStatus()==0){
			httpString = dto.getResultDataString();
		}else if(dto.getStatus()==1){
			sMap.put("Rn", dto.getStatus()+"");
			sMap.put("Rd", "无数据");
			}else{
				sMap.put("Rn", dto.getMsg()+"");
				sMap.put("Rd",MessageUtil.showExceptionMessage(dto.getStatus()+""));
			}
		// Whatever the status branch above, the record is built from the result's data string
		// through UserVisitDto.parse.
		return UserVisitDto.parse(dto.getResultDataString());
	}

	
	
	
}
