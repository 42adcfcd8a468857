/*
 * Used both to describe a registration target and as the booking request. The target fields are
 * type, doctor and department ids, level, gender, header URL, description, fee and flowers. The
 * request fields are user, patient, point and visit time. toNameValuePairs sends eleven of these
 * as request parameters. It has no JSON reading of its own, so all values come from setters.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 挂号对象（医生或普通号）及预约请求
 */
public class RegTargetsDto extends DtoBase implements NameValuePairAware {

	private static final long serialVersionUID = 1L;

	/**
	 * targetType is free text; this class defines no allowed values.
	 */
	private String targetType;
	private String drId;
	private String deptId;
	private String regLevelId;
	/**
	 * regLevelName and levelName are separate fields, and only regLevelName is sent in the
	 * request.
	 */
	private String regLevelName;
	private String levelName;
	private String gender;
	private String headerUrl;
	private String desc;
	private String fee;
	private String flowers;
	/**
	 * Request-only fields, which a caller sets before calling toNameValuePairs.
	 */
	private String userId;
	private String patientId;
	private String pointId;
	private String pointName;
	private String pointDate;
	private String visitTime;

	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public String getDrId() {
		return drId;
	}

	public void setDrId(String drId) {
		this.drId = drId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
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

	public void setLevelName(String levelName) {
		this.levelName = levelName;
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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFlowers() {
		return flowers;
	}

	public void setFlowers(String flowers) {
		this.flowers = flowers;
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

	public String getPointId() {
		return pointId;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getPointDate() {
		return pointDate;
	}

	public void setPointDate(String pointDate) {
		this.pointDate = pointDate;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	@Override
	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("userId", getUserId()));
		valuePairs.add(new BasicNameValuePair("patientId", getPatientId()));
		valuePairs.add(new BasicNameValuePair("targetType", getTargetType()));
		valuePairs.add(new BasicNameValuePair("drId", getDrId()));
		valuePairs.add(new BasicNameValuePair("deptId", getDeptId()));
		valuePairs.add(new BasicNameValuePair("regLevelId", getRegLevelId()));
		valuePairs.add(new BasicNameValuePair("regLevelName", getRegLevelName()));
		valuePairs.add(new BasicNameValuePair("pointId", getPointId()));
		valuePairs.add(new BasicNameValuePair("pointName", getPointName()));
		valuePairs.add(new BasicNameValuePair("pointDate", getPointDate()));
		valuePairs.add(new BasicNameValuePair("visitTime", getVisitTime()));
		return valuePairs;
	}
}
