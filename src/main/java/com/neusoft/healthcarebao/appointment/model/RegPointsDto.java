/*
 * Serves as both a date group and a single appointment point, using the same type for each. A
 * group object uses dateKey and the nested regPoints list. A leaf object uses the point fields:
 * id, name, type, date, start and end time and remaining count. It has no JSON reading of its own,
 * so all fields are filled through setters.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

/**
 * 号源：按日期(dateKey)分组，每组含当天的号点
 */
public class RegPointsDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String dateKey;
	private String pointId;
	private String pointName;
	private String pointType;
	private String pointDate;
	private String startTime;
	private String endTime;
	/**
	 * Remaining count is text, so checking whether a point is bookable needs a numeric parse.
	 */
	private String rmngNum;
	/**
	 * Nested list of the same type. It is null until set and is stored and returned by reference,
	 * so caller edits change this group.
	 */
	private List<RegPointsDto> regPoints;

	public String getDateKey() {
		return dateKey;
	}

	public void setDateKey(String dateKey) {
		this.dateKey = dateKey;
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

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getPointDate() {
		return pointDate;
	}

	public void setPointDate(String pointDate) {
		this.pointDate = pointDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRmngNum() {
		return rmngNum;
	}

	public void setRmngNum(String rmngNum) {
		this.rmngNum = rmngNum;
	}

	public List<RegPointsDto> getRegPoints() {
		return regPoints;
	}

	public void setRegPoints(List<RegPointsDto> regPoints) {
		this.regPoints = regPoints;
	}
}
