/*
 * One entry in the report list, holding ids, name, type, patient, date, status and error fields,
 * all strings. getJsonValue runs DtoBase's parsing first, then copies each key with optString.
 * parseList turns JSON text into a list through DtoBase.parseList. errorCode has a setter but no
 * getter in this class.
 */
package com.neusoft.healthcarebao.report.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告单列表项
 */
public class NewReportInfoDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String reportID;
	private String reportName;
	private String reportType;
	private String patient;
	private String patientID;
	private String date;
	private String status;
	/**
	 * Filled from the "error" key, alongside errorCode.
	 */
	private String error;
	private String errorCode;

	public String getReportID() {
		return reportID;
	}

	public void setReportID(String reportID) {
		this.reportID = reportID;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getPatient() {
		return patient;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Set from JSON, but nothing in this class reads it back.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		// DtoBase reads its own fields before the report keys.
		super.getJsonValue(jsonValue);
		// Missing keys give "" because optString defaults to the empty string, so getters return
		// "" rather than null after parsing.
		setReportID(jsonValue.optString("reportID"));
		setReportName(jsonValue.optString("reportName"));
		setReportType(jsonValue.optString("reportType"));
		setPatient(jsonValue.optString("patient"));
		setPatientID(jsonValue.optString("patientID"));
		setDate(jsonValue.optString("date"));
		setStatus(jsonValue.optString("status"));
		setError(jsonValue.optString("error"));
		setErrorCode(jsonValue.optString("errorCode"));
	}

	/**
	 * JSON text is turned into a list by the generic DtoBase parser for this class.
	 */
	public static List<NewReportInfoDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, NewReportInfoDto.class);
	}
}
