/*
 * Plain mutable holder for a department's numeric id, its display name and a sort-letter string,
 * read and written only through getters and setters, with no checks or derived values.
 */
package com.neusoft.niox.main.hospital.register.model;

public class DeptsDto {
	
	private String sortLetters;  //显示数据拼音的首字母

	private long deptId;
	private String deptName;
	
	public long getDeptId() {
		return deptId;
	}
	public String getSortLetters() {
		return sortLetters;
	}

	public String getDeptName() {
		return deptName;
	}
	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}
 
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

}
