/*
 * Holds the detail of one registration: number, hospital, department, doctor, patient, gender,
 * card number, visit date, fee, order status, deadline, service code and symptom, all strings.
 * getJsonValue lets DtoBase read its keys first, then copies thirteen JSON keys that share the
 * field names. parse hands JSON text and this class to DtoBase.parse to build a single object.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号详情
 */
public class RegDetailDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String regNo;
	private String hospName;
	private String deptName;
	private String drName;
	private String patientName;
	private String gender;
	private String cardNo;
	/**
	 * Visit date and fee are stored as received text; any date or amount handling must parse them
	 * first.
	 */
	private String medDate;
	private String fee;
	/**
	 * orderStatus is raw text. No status values are defined or checked in this class, so display
	 * logic has to map the codes itself.
	 */
	private String orderStatus;
	/**
	 * The deadline is a string and is not compared with the current time anywhere in this class.
	 */
	private String outTime;
	private String serviceCode;
	private String symptom;

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDrName() {
		return drName;
	}

	public void setDrName(String drName) {
		this.drName = drName;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getMedDate() {
		return medDate;
	}

	public void setMedDate(String medDate) {
		this.medDate = medDate;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	/**
	 * Every one of the thirteen keys goes through optString, so a key missing from the response
	 * leaves "" in that field instead of null. For example, a response without "symptom" gives
	 * getSymptom() == "".
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setRegNo(jsonValue.optString("regNo"));
		setHospName(jsonValue.optString("hospName"));
		setDeptName(jsonValue.optString("deptName"));
		setDrName(jsonValue.optString("drName"));
		setPatientName(jsonValue.optString("patientName"));
		setGender(jsonValue.optString("gender"));
		setCardNo(jsonValue.optString("cardNo"));
		setMedDate(jsonValue.optString("medDate"));
		setFee(jsonValue.optString("fee"));
		setOrderStatus(jsonValue.optString("orderStatus"));
		setOutTime(jsonValue.optString("outTime"));
		setServiceCode(jsonValue.optString("serviceCode"));
		setSymptom(jsonValue.optString("symptom"));
	}

	/**
	 * Single-object parse; no list form is defined for registration details.
	 */
	public static RegDetailDto parse(String jsonString) {
		return DtoBase.parse(jsonString, RegDetailDto.class);
	}
}
