/*
 * Calls the server's bindMedCard and getMedCard methods through the executor inherited from
 * HttpServiceBase and parses each JSON reply with ResultDto. bindMedCard posts the whole
 * NewVisitDto and reports success as status 0; getMedCard sends hospId, userId and patientId as
 * form pairs and parses the result data into a NewVisitDto.
 */
package com.neusoft.healthcarebao.outvisit.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.healthcarebao.outvisit.model.NewVisitDto;
import com.neusoft.healthcarebao.outvisit.model.UserVisitDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OutVisitService extends HttpServiceBase implements
		IOutVisitService {

	public OutVisitService(Context context) {
		super(context);
	}

	@Override
	public boolean bindMedCard(NewVisitDto newVisitDto)
			throws NetworkException {
		String methodName = "bindMedCard";
		String json = this.executor.postMapObject(methodName, newVisitDto, true);
			ResultDto<UserVisitDto> dto = ResultDto.parse(json);
			// Any nonzero status, e.g. 1, returns false rather than throwing; NetworkException is
			// only passed on, never caught here.
			return dto.getStatus()==0; 
	}

	@Override
	public NewVisitDto getMedCard(String hospId, String userId,
			String patientId) throws NetworkException {
		String methodName = "getMedCard";
		// These three pairs form the request body, named as the server method expects.
		List<NameValuePair> body =new ArrayList<NameValuePair>();
		body.add(new BasicNameValuePair("hospId",hospId));
		body.add(new BasicNameValuePair("userId", userId));
		body.add(new BasicNameValuePair("patientId", patientId));
		
			String json = this.executor.executeMethod(methodName, body, true);
			ResultDto<NewVisitDto> dto = ResultDto.parse(json);
			return NewVisitDto.parse(dto.getResultDataString());

	}

}
