/*
 * Calls the remote getInpatientInfoList method through the inherited executor and turns its reply
 * into inpatient records. The four ids go out as name-value pairs. The reply string is parsed into
 * a ResultDto, and its status decides the shape of the result. Status 0 gives the parsed list,
 * while any other status gives a one-element list that carries the error code and message, so this
 * method never returns null for a parsed reply.
 */
package com.neusoft.healthcarebao.invisit.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.model.InpatientListDto;
import com.neusoft.healthcarebao.net.HttpServiceBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InPatientService extends HttpServiceBase implements
		IInPatientService {
	public InPatientService(Context context){
		super(context);
	}
	@Override
	public List<InpatientListDto> getInpatientInfoList(String userId,
			String patientId, String hospId, String inpatientNo)
			throws NetworkException {
		  String methodName = "getInpatientInfoList";		  
		  List<NameValuePair> params = new ArrayList<NameValuePair>();
		  params.add(new BasicNameValuePair("userId", userId));
		  params.add(new BasicNameValuePair("patientId", patientId));
		  params.add(new BasicNameValuePair("hospId", hospId));
		  params.add(new BasicNameValuePair("inpatientNo", inpatientNo));
		  String object = executor.executeMethod(methodName,params, true);
		  ResultDto<String> resultDto =  ResultDto.parse(object,ResultDto.class);
		  List<InpatientListDto> listDto = new ArrayList<InpatientListDto>();
		  // Status 0 means success. Any other status becomes a single error entry: status 5 with
		  // message m gives one dto whose errCode is "5" and errMsg is m. Callers must check
		  // errCode before treating entries as records.
		  if(resultDto.getStatus()==0){
			  listDto = InpatientListDto.parseList(resultDto.getResultDataString());
		  } else { 
			  InpatientListDto dto = new InpatientListDto();
			  dto.setErrCode(resultDto.getStatus()+"");
			  dto.setErrMsg(resultDto.getMsg());
			  listDto.add(dto);
		  }		 
		  return listDto;
	}
}
