/*
 * Plain mutable holder for one department entry used in sorted lists, combining numeric ids, a
 * name, notice text, a hot flag and a second text id, all set and read through plain accessors
 * with no checks.
 */
package com.neusoft.niox.main.hospital.register.model;

public class SortDeptDto {
	
	private String sortLetters;  //显示数据拼音的首字母

	private long deptId;
	private String deptName;
	private String notice;
	/**
	 * Stored as an int rather than a boolean, so callers set and compare numeric values.
	 */
	private int isHot;
	private int hospId;
	/**
	 * A second id kept as text beside the numeric deptId, so one department carries two ids of
	 * different types.
	 */
	private String hisDeptId;

	public long getDeptId() {
		return deptId;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getHisDeptId() {
		return hisDeptId;
	}
	public int getHospId() {
		return hospId;
	}
	public int getIsHot() {
		return isHot;
	}
	public String getNotice() {
		return notice;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public void setHisDeptId(String hisDeptId) {
		this.hisDeptId = hisDeptId;
	}
	public void setHospId(int hospId) {
		this.hospId = hospId;
	}
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
