/*
 * Holds one medical-record message payload as plain fields with getters and setters, and
 * MedicalRecordMessage reads it to draw and route the chat card.
 */
package com.telralor.tim.timchat.model;

public class MedicalRecordModel {

	/**
	 * Birth date as a digit string, where 8 characters means a date only and longer strings carry
	 * a time too.
	 */
	private String bornDate;
	private String dept;
	/**
	 * The value "1" selects the male icon, and every other value shows the female icon.
	 */
	private String gender;
	private String patient;
	private String hospName;
	/**
	 * Stored as text but parsed into a long when the card is tapped, like hospId, which is parsed
	 * into an int.
	 */
	private String regId;
	private String hospId;
	private String msgSign;
	/**
	 * Sent to the activity only when it is greater than 0, so the default of 0 means no patient
	 * id.
	 */
	private long patientId;

	public  String getBornDate(){
		return bornDate;
	}
	
	public  String getDept(){
		return dept;
	}
	
	public  String getGender(){
		return gender;
	}
	
	public  String getPatient(){
		return patient;
	}
	
	public  String getHospName(){
		return hospName;
	}
	
	public  String getRegId(){
		return regId;
	}
	
	public  String getHospId(){
		return hospId;
	}
	
	public  String getMsgSign(){
		return msgSign;
	}
	
	public long getPatientId() {
		return patientId;
	}

	public void setBornDate(String bornDate) {
		this.bornDate = bornDate;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public void setMsgSign(String msgSign) {
		this.msgSign = msgSign;
	}

	public void setPatientId(long patientId) {
		this.patientId = patientId;
	}


}
