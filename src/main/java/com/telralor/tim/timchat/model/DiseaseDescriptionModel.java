/*
 * Plain bean filled from a disease description payload. The message shows patientInfo and
 * patientDescribe, and uses patientId to look up the patient when the card is tapped.
 */
package com.telralor.tim.timchat.model;

import java.util.List;

public class DiseaseDescriptionModel {

	/**
	 * 患者信息
	 */
	private String patientInfo;
	
	/**
	 * 病情说明,以文字描述
	 */
	private String patientDescribe;
	
	/**
	 * 电话列表
	 */
	private List<String> phoneList;
	
	/**
	 * Defaults to zero when the payload lacks it, and the lookup still sends that value.
	 */
	private long patientId;

	/**
	 * @return 患者信息
	 */
	public String getPatientInfo() {
		return patientInfo;
	}

	/**
	 * @param patientInfo 患者信息
	 */
	public void setPatientInfo(String patientInfo) {
		this.patientInfo = patientInfo;
	}

	public String getPatientDescribe() {
		return patientDescribe;
	}

	public void setPatientDescribe(String patientDescribe) {
		this.patientDescribe = patientDescribe;
	}

	/**
	 * 获取电话list
	 */
	public List<String> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(List<String> phoneList) {
		this.phoneList = phoneList;
	}

	public void setPatientId(long patientId) {
		this.patientId = patientId;
	}

	public long getPatientId() {
		return patientId;
	}

	
}
