/*
 * Carries an appointment time point in two directions. Parsing through getJsonValue, parse or
 * parseList fills only the display side: point name, remaining count, date and time text, and
 * pointId. The request side (hospital, doctor, date, user, patient, department, registration level
 * and visit time) is set by callers and sent out by toNameValuePairs as form pairs. pointId is the
 * one field both paths share, so a parsed point can be fed back into a request. isDept, pointDate,
 * dateDate and dateArray are touched by neither path and are set only through their setters.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DocPointsDto extends DtoBase implements NameValuePairAware{

	private static final long serialVersionUID = 1L;
	
	private String hospId;
	private String drId;
	/**
	 * A numeric date sent as its decimal text; a value that was never set goes out as "0".
	 */
	private long date;
	/**
	 * Filled from the response by getJsonValue and also sent by toNameValuePairs.
	 */
	private String pointId;
	private String userId;
	private String patientId;
	private String deptId;
	private String regLevelId;
	private String regLevelName;
	private String visitTime;
	
	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getRegLevelId() {
		return regLevelId;
	}

	public void setRegLevelId(String regLevelId) {
		this.regLevelId = regLevelId;
	}

	public String getRegLevelName() {
		return regLevelName;
	}

	public void setRegLevelName(String regLevelName) {
		this.regLevelName = regLevelName;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getDrId() {
		return drId;
	}

	public void setDrId(String drId) {
		this.drId = drId;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	private String dateValue;
	private String pointName;
	/**
	 * Kept as the JSON text, not parsed into a number.
	 */
	private String rmngNum;
	private String timeValue;
	
	private String isDept;
	private String pointDate;
	/**
	 * Parsing does not set it; only setDateDate assigns it.
	 */
	private Date dateDate;

	public Date getDateDate() {
		return dateDate;
	}

	public void setDateDate(Date dateDate) {
		this.dateDate = dateDate;
	}

	/**
	 * Holds further DocPointsDto objects. Nothing in this class fills or reads it except its
	 * accessors.
	 */
	private List<DocPointsDto> dateArray;
	
	public String getIsDept() {
		return isDept;
	}

	public void setIsDept(String isDept) {
		this.isDept = isDept;
	}

	public List<DocPointsDto> getDateArray() {
		return dateArray;
	}

	public void setDateArray(List<DocPointsDto> dateArray) {
		this.dateArray = dateArray;
	}

	public String getDateValue() {
		return dateValue;
	}

	public void setDateValue(String dateValue) {
		this.dateValue = dateValue;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getRmngNum() {
		return rmngNum;
	}

	public void setRmngNum(String rmngNum) {
		this.rmngNum = rmngNum;
	}

	public String getTimeValue() {
		return timeValue;
	}

	public void setTimeValue(String timeValue) {
		this.timeValue = timeValue;
	}

	public String getPointId() {
		return pointId;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	/**
	 * A static accessor for the serialization constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Copies each of the five keys only when it is present, so an absent key keeps its earlier
	 * value. Values are read with getString, whose JSONException propagates to the caller.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		
		if(jsonValue.has("dateValue")){
			setDateValue(jsonValue.getString("dateValue"));
		}
		if(jsonValue.has("pointName")){
			setPointName(jsonValue.getString("pointName"));
		}
		if(jsonValue.has("rmngNum")){
			setRmngNum(jsonValue.getString("rmngNum"));
		}
		if(jsonValue.has("timeValue")){
			setTimeValue(jsonValue.getString("timeValue"));
		}
		if(jsonValue.has("pointId")){
			setPointId(jsonValue.getString("pointId"));
		}
	}
	
	public static DocPointsDto parse(String jsonString) {
		return DtoBase.parse(jsonString, DocPointsDto.class);
	}

	public static List<DocPointsDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, DocPointsDto.class);
	}

	/**
	 * Builds the request form as ten pairs in a fixed order. A string field that was never set is
	 * passed as a null value. Only date is converted, e.g. a date of 0 becomes "0".
	 */
	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();

		valuePairs.add(new BasicNameValuePair("hospId", getHospId()));
		valuePairs.add(new BasicNameValuePair("drId", getDrId()));
		valuePairs.add(new BasicNameValuePair("date", String.valueOf(getDate())));

		valuePairs.add(new BasicNameValuePair("pointId",
				getPointId()));
		
		valuePairs.add(new BasicNameValuePair("userId",
				getUserId()));
		valuePairs.add(new BasicNameValuePair("patientId",
				getPatientId()));
		valuePairs.add(new BasicNameValuePair("deptId",
				getDeptId()));
		
		valuePairs.add(new BasicNameValuePair("regLevelId",
				getRegLevelId()));
		valuePairs.add(new BasicNameValuePair("regLevelName",
				getRegLevelName()));
		valuePairs.add(new BasicNameValuePair("visitTime",
				getVisitTime()));
		return valuePairs;
	}

	/**
	 * pointDate, like isDept, is assigned only through its setter.
	 */
	public String getPointDate() {
		return pointDate;
	}

	public void setPointDate(String pointDate) {
		this.pointDate = pointDate;
	}
}
