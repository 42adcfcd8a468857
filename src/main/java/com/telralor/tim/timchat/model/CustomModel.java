/*
 * Holds the fields Gson fills from a custom message payload. One bean serves every card kind, and
 * msgSign decides which fields the renderer reads. An empty msgSign uses patientInfo,
 * patientDescribe and patientId. MedicalRecord uses patient, bornDate, gender, hospName, dept,
 * regId, hospId and patientId. VisitCard uses drName, hospName, deptName, iconUrl and drNo.
 */
package com.telralor.tim.timchat.model;

import java.util.List;

public class CustomModel {
	/**
	 * 所在医院
	 */
	private String hospName;
	/**
	 * 职位
	 */
	private String deptName;
	/**
	 * 名字
	 */
	private String drName;
	
	/**
	 * Card selector: empty means a disease description, otherwise "MedicalRecord" or "VisitCard".
	 * Any other value draws no card.
	 */
	private String msgSign;
	
	/**
	 * 患者信息
	 */
	private String patientInfo;
	
	/**
	 * 病情说明
	 */
	private String patientDescribe;
	
	/**
	 * 电话列表
	 */
	private List<String> phoneList;
	
	/**
	 * 头像图片
	 */
	private String iconUrl;
	
	/**
	 * 医生id
	 */
	private String drNo;
	
	/**
	 * Kept as a string but parsed to long when the medical record card is tapped, so it must hold
	 * digits when present.
	 */
	private String regId;
	
	/**
	 * 医院id
	 */
	private String hospId;
	
	/**
	 * 科室
	 */
	private String dept;
	
	/**
	 * 患者出生日期
	 */
	private String bornDate;
	
	/**
	 * 患者名字
	 */
	private String patient;

	/**
	 * 患者id
	 */
	private long patientId;
	
	/**
	 * 患者性别
	 */
	private String gender;

	
	/**
	 * Zero, the default when the key is absent, tells the medical record click not to pass a
	 * patient id.
	 */
	public long getPatientId() {
		return patientId;
	}
	/**
	 * Either eight characters (date only) or a longer string parsed with a date-and-time pattern.
	 * The renderer shows no age when the value is empty or does not parse.
	 */
	public String getBornDate() {
		return bornDate;
	}
	public void setBornDate(String bornDate) {
		this.bornDate = bornDate;
	}
	public String getPatient() {
		return patient;
	}
	public void setPatient(String patient) {
		this.patient = patient;
	}
	
	public void setPatientId(long patientId) {
		this.patientId = patientId;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	/**
	 * Parsed to int by the medical record click, so it must be numeric when non-empty.
	 */
	public String getHospId() {
		return this.hospId;
	}
	public void setHospId(String hospId) {
		this.hospId = hospId;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getRegId() {
		return regId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}
	public String getDrNo() {
		return drNo;
	}
	public void setDrNo(String drNo) {
		this.drNo = drNo;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getMsgSign() {
		return msgSign;
	}
	public void setMsgSign(String msgSign) {
		this.msgSign = msgSign;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getHospName() {
		return hospName;
	}
	public void setHospName(String hospName) {
		this.hospName = hospName;
	}
	public String getPatientInfo() {
		return patientInfo;
	}
	public void setPatientInfo(String patientInfo) {
		this.patientInfo = patientInfo;
	}
	public String getPatientDescribe() {
		return patientDescribe;
	}
	public void setPatientDescribe(String patientDescribe) {
		this.patientDescribe = patientDescribe;
	}
	public List<String> getPhoneList() {
		return phoneList;
	}
	public void setPhoneList(List<String> phoneList) {
		this.phoneList = phoneList;
	}
	public String getDrName() {
		return drName;
	}
	public void setDrName(String drName) {
		this.drName = drName;
	}
}
