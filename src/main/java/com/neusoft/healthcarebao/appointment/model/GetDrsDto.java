/*
 * Holds one department doctor or other object (kind given by objType) together with registration
 * level, fee parts, remaining count, date and its list of DocPointsDto. Unlike most DTOs in this
 * package it defines no getJsonValue or parse method, so its fields are only filled through its
 * setters or by code outside this class. Every value is a string, and the points list is stored by
 * reference.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

/**
 * 科室医生及其放号信息
 */
public class GetDrsDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String objId;
	/**
	 * objType is free text; no set of allowed values is enforced here.
	 */
	private String objType;
	private String docName;
	private String gender;
	private String headerUrl;
	private String hospName;
	private String desc;
	private String flowers;
	private String regLevelId;
	private String regLevelName;
	/**
	 * The fee parts and totalFee are separate fields. Nothing here sums regFee, diagnoseFee,
	 * inspectFee and spclFee into totalFee, so totalFee is only what a caller sets.
	 */
	private String regFee;
	private String diagnoseFee;
	private String inspectFee;
	private String spclFee;
	private String totalFee;
	/**
	 * The remaining count is text, so comparing it with zero needs a numeric parse first.
	 */
	private String rmngNum;
	/**
	 * date and dateValue are independent strings, and setting one does not update the other.
	 */
	private String date;
	private String dateValue;
	/**
	 * Null until setDocPointsArray is called. The getter returns the same list instance, so a
	 * caller that edits it changes this DTO.
	 */
	private List<DocPointsDto> docPointsArray;

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public void setHeaderUrl(String headerUrl) {
		this.headerUrl = headerUrl;
	}

	public String getHospName() {
		return hospName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFlowers() {
		return flowers;
	}

	public void setFlowers(String flowers) {
		this.flowers = flowers;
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

	public String getRegFee() {
		return regFee;
	}

	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}

	public void setDiagnoseFee(String diagnoseFee) {
		this.diagnoseFee = diagnoseFee;
	}

	public void setInspectFee(String inspectFee) {
		this.inspectFee = inspectFee;
	}

	public void setSpclFee(String spclFee) {
		this.spclFee = spclFee;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getRmngNum() {
		return rmngNum;
	}

	public void setRmngNum(String rmngNum) {
		this.rmngNum = rmngNum;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateValue() {
		return dateValue;
	}

	public void setDateValue(String dateValue) {
		this.dateValue = dateValue;
	}

	public List<DocPointsDto> getDocPointsArray() {
		return docPointsArray;
	}

	public void setDocPointsArray(List<DocPointsDto> docPointsArray) {
		this.docPointsArray = docPointsArray;
	}
}
