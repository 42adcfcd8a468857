/*
 * Carries a user id, a registration record id and symptom text in both directions. getJsonValue
 * fills the three fields from JSON keys of the same names, and toNameValuePairs turns them into
 * form parameters in the order userId, regId, symptom.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientSymptomDto extends DtoBase implements NameValuePairAware {

	private static final long serialVersionUID = 1L;

	private String userId;//用户ID
	
	private String regId;//挂号记录ID
	
	private String symptom;//症状描述

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		
		// Each key is optional; a missing one keeps the earlier value, which is null on a new
		// object.
		if (json.has("userId")) {
			this.setUserId((json.getString("userId")));
		}
		if (json.has("regId")) {
			this.setRegId(json.getString("regId"));
		}
		if (json.has("symptom")) {
			this.setSymptom(json.getString("symptom"));
		}
		
	}
	public static PatientSymptomDto parse(String jsonString) {
		return parse(jsonString,PatientSymptomDto.class); 
	}

	public static List<PatientSymptomDto> parseList(String jsonString) {
		return parseList(jsonString,PatientSymptomDto.class); 
	}
	
	@Override
	public List<NameValuePair> toNameValuePairs() {
		// String.valueOf turns an unset field into the four-letter text "null", so a user id that
		// was never set is sent as userId=null rather than left out. The StringBuilder wrapping
		// only copies the text.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", new StringBuilder(
				String.valueOf(getUserId())).toString()));
		params.add(new BasicNameValuePair("regId", new StringBuilder(
				String.valueOf(getRegId())).toString()));
		params.add(new BasicNameValuePair("symptom", new StringBuilder(
				String.valueOf(getSymptom())).toString()));
		return params;
	}
	
}
