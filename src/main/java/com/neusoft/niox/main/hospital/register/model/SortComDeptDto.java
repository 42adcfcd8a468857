/*
 * Plain mutable holder for a department's id, name, notice text and sort-letter string, set and
 * read through getters and setters with no validation.
 */
package com.neusoft.niox.main.hospital.register.model;

public class SortComDeptDto {

	private String sortLetters;  //显示数据拼音的首字母

	/**
	 * This holder keeps its id as a String, while the other department holders use a long.
	 */
	private String comDeptId;
	private String comDeptName;
	private String notice;

	public String getComDeptId() {
		return comDeptId;
	}
	public String getComDeptName() {
		return comDeptName;
	}
	public String getNotice() {
		return notice;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setComDeptId(String comDeptId) {
		this.comDeptId = comDeptId;
	}
	public void setComDeptName(String comDeptName) {
		this.comDeptName = comDeptName;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	


}
