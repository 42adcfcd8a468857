/*
 * Holds the detail record of one hospital, read from JSON by getJsonValue: level, description,
 * name, address, departments, image and logo references, service code, contact number, visitor
 * counts and a static map reference. Every field is a string, and every key is read each time with
 * optString. So an absent key becomes an empty string rather than null, and any value set earlier
 * is overwritten. parse and parseList hand this class to DtoBase for single objects and for lists.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalInfoDto extends DtoBase {
	
	private static final long serialVersionUID = 1L;
	
	private String level;
	private String desc;
	private String name;
	private String address;
	/**
	 * Holds the text of the departments value; nothing here parses it further.
	 */
	private String departments;
	private String hospImg;
	private String hospLogo;
	private String serviceCode;
	private String contactNo;
	/**
	 * Counts are kept as strings exactly as given, so callers that need numbers must convert them.
	 */
	private String patientCount;
	private String dailyVisitCount;

	public String getHospStaticMap() {
		return hospStaticMap;
	}

	public void setHospStaticMap(String hospStaticMap) {
		this.hospStaticMap = hospStaticMap;
	}

	/**
	 * Declared after its accessors, but filled in getJsonValue like the other fields.
	 */
	private String hospStaticMap;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDepartments() {
		return departments;
	}

	public void setDepartments(String departments) {
		this.departments = departments;
	}

	public String getHospImg() {
		return hospImg;
	}

	public void setHospImg(String hospImg) {
		this.hospImg = hospImg;
	}

	public String getHospLogo() {
		return hospLogo;
	}

	public void setHospLogo(String hospLogo) {
		this.hospLogo = hospLogo;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getPatientCount() {
		return patientCount;
	}

	public void setPatientCount(String patientCount) {
		this.patientCount = patientCount;
	}

	public String getDailyVisitCount() {
		return dailyVisitCount;
	}

	public void setDailyVisitCount(String dailyVisitCount) {
		this.dailyVisitCount = dailyVisitCount;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		// A value of another JSON type, such as a number, is stored as its text form, e.g. a level
		// of 3 becomes "3".
		setLevel(jsonValue.optString("level"));
		setDesc(jsonValue.optString("desc"));
		setName(jsonValue.optString("name"));
		setAddress(jsonValue.optString("address"));
		setDepartments(jsonValue.optString("departments"));
		setHospImg(jsonValue.optString("hospImg"));
		setHospLogo(jsonValue.optString("hospLogo"));
		setServiceCode(jsonValue.optString("serviceCode"));
		setContactNo(jsonValue.optString("contactNo"));
		setPatientCount(jsonValue.optString("patientCount"));
		setDailyVisitCount(jsonValue.optString("dailyVisitCount"));
		setHospStaticMap(jsonValue.optString("hospStaticMap"));
	}
	
	public static HospitalInfoDto parse(String jsonString) {
		return DtoBase.parse(jsonString, HospitalInfoDto.class);
	}

	public static List<HospitalInfoDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, HospitalInfoDto.class);
	}
}
