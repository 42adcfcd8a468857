/*
 * Holds the identifiers for a new visit binding: hospital id, user, patient and card, plus a
 * hospital name. getJsonValue fills it from a JSON object, and parse builds one from a JSON string
 * through the inherited generic parser. toNameValuePairs flattens it into form parameters for an
 * HTTP request.
 */
package com.neusoft.healthcarebao.outvisit.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVisitDto extends DtoBase implements NameValuePairAware{
   
	private static final long serialVersionUID = 1L;

    /**
     * Plain string fields, filled either through the setters or by getJsonValue from matching JSON
     * keys.
     */
    private String hospitalID;
    private String userID;
    private String patientID;
    private String card;
    private String hospital;
    
    public String getHospitalID() {
		return hospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

    public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}
	

    public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	/**
	 * Static accessor for the serialization id, which is always 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

    
    
	/**
	 * 从Json字符串中获取值放入到对象首选项以免拼写错误
	 * 
	 * @param json
	 *            Json
	 * @throws JSONException
	 *             Json解析异常
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		// Base-class fields are read first. Then each key present in the JSON overwrites its
		// field, while a missing key leaves the field's current value in place.
		super.getJsonValue(json);
		
		if (json.has("hospitalID")) {
			// getString also turns non-string JSON values such as numbers into text, so numeric
			// ids are stored as strings.
			this.setHospitalID(json.getString("hospitalID").toString());
		}
		if (json.has("userID")) {
			this.setUserID(json.getString("userID").toString());
		}
		if (json.has("patientID")) {
			this.setPatientID(json.getString("patientID").toString());
		}
		if (json.has("card")) {
			this.setCard(json.getString("card").toString());
		}
		if (json.has("hospital")) {
			this.setHospital(json.getString("hospital").toString());
		}
	}

	/**
	 * 根据Json字符串生成实体
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return NewVisitDto 实体
	 */
	public static NewVisitDto parse(String jsonString) {
		// Hands this class to the inherited generic parse so the result is typed as NewVisitDto.
		return parse(jsonString, NewVisitDto.class);
	}

	@Override
	public List<NameValuePair> toNameValuePairs() {
		// Only four pairs are produced, in a fixed order: hospitalID, userID, patientID, card. The
		// hospital name is read from JSON but never sent.
		List<NameValuePair> rtValue = new ArrayList<NameValuePair>();
		rtValue.add(new BasicNameValuePair("hospitalID", this.getHospitalID()));
		rtValue.add(new BasicNameValuePair("userID", this.getUserID()));
		rtValue.add(new BasicNameValuePair("patientID", this.getPatientID()));
		rtValue.add(new BasicNameValuePair("card", this.getCard()));
		return rtValue;
	}

	
	
}
