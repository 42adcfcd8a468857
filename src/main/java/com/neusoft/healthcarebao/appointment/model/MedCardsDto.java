/*
 * Represents a patient's medical card at a hospital. It is used both to read card records from
 * JSON and to send a card request as form pairs. Every string field starts as an empty string, and
 * getJsonValue overwrites only the keys present in the JSON. So getters return empty text rather
 * than null unless a setter was given null. userId is never read from JSON and must be set by the
 * caller before toNameValuePairs is called.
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

public class MedCardsDto extends DtoBase implements NameValuePairAware {
	/**
	 * A fixed serialization id. Changing it stops instances serialized earlier from deserializing
	 * into this class.
	 */
	private static final long serialVersionUID = 2332831558030461363L;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Not among the keys getJsonValue reads; only the setter assigns it.
	 */
	private String userId = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String hospId = "";
	private String patientId = "";
	private String hospName = "";
	private String markTypeId = "";
	private String markTypeName = "";
	private String markNo = "";
	private String cardNo = "";
	private String inpatientNo = "";
	/**
	 * id and name are filled from keys of the same names and are not sent by toNameValuePairs.
	 */
	private String id = "";
	private String name = "";
	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getMarkTypeId() {
		return markTypeId;
	}

	public void setMarkTypeId(String markTypeId) {
		this.markTypeId = markTypeId;
	}

	public String getMarkTypeName() {
		return markTypeName;
	}

	public void setMarkTypeName(String markTypeName) {
		this.markTypeName = markTypeName;
	}

	public String getMarkNo() {
		return markNo;
	}

	public void setMarkNo(String mark_no) {
		this.markNo = mark_no;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getInpatientNo() {
		return inpatientNo;
	}

	public void setInpatientNo(String inpatientNo) {
		this.inpatientNo = inpatientNo;
	}

	/**
	 * Reads ten keys, each only when present. A value of another JSON type is stored as its text
	 * form by optString.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);

		if (jsonValue.has("hospId")) {
			setHospId(jsonValue.optString("hospId"));
		}
		if (jsonValue.has("patientId")) {
			setPatientId(jsonValue.optString("patientId"));
		}
		if (jsonValue.has("hospName")) {
			setHospName(jsonValue.optString("hospName"));
		}
		if (jsonValue.has("markTypeId")) {
			setMarkTypeId(jsonValue.optString("markTypeId"));
		}
		if (jsonValue.has("markTypeName")) {
			setMarkTypeName(jsonValue.optString("markTypeName"));
		}
		if (jsonValue.has("markNo")) {
			setMarkNo(jsonValue.optString("markNo"));
		}
		if (jsonValue.has("cardNo")) {
			setCardNo(jsonValue.optString("cardNo"));
		}
		if (jsonValue.has("inpatientNo")) {
			setInpatientNo(jsonValue.optString("inpatientNo"));
		}
		if (jsonValue.has("id")) {
			setId(jsonValue.optString("id"));
		}
		if (jsonValue.has("name")) {
			setName(jsonValue.optString("name"));
		}
	}

	public static MedCardsDto parse(String jsonString) {
		return DtoBase.parse(jsonString, MedCardsDto.class);
	}

	public static List<MedCardsDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, MedCardsDto.class);
	}

	/**
	 * Sends six pairs in a fixed order. The card type id goes out under the key markType, not
	 * markTypeId. hospName, markTypeName, cardNo, id and name are not sent.
	 */
	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();

		valuePairs.add(new BasicNameValuePair("hospId", getHospId()));
		valuePairs.add(new BasicNameValuePair("userId", getUserId()));
		valuePairs.add(new BasicNameValuePair("patientId", getPatientId()));
		valuePairs.add(new BasicNameValuePair("markType", getMarkTypeId()));
		valuePairs.add(new BasicNameValuePair("markNo", getMarkNo()));
		valuePairs.add(new BasicNameValuePair("inpatientNo", getInpatientNo()));

		return valuePairs;
	}
}
