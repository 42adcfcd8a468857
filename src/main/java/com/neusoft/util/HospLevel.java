/*
 * Ranks hospital grades with ids 1 to 6, from the top grade to the lowest.
 */
package com.neusoft.util;

public enum HospLevel implements IdNameEnumable{
	THREE_GRADE_A(1, "三级甲等"),
	THREE_GRADE(2, "三级"),
	TWO_GRADE_A(3, "二级甲等"),
	TWO_GRADE(4, "二级"),
	ONE_GRADE_A(5, "一级甲等"),
	ONE_GRADE(6, "一级");
	
	private int id;
	
	private String name;
	
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	private HospLevel(int id, String name) {
		this.id =id;
		this.name =name; 
	}
	
	/**
	 * Ids start at 1, so parseById(0) throws IllegalArgumentException.
	 */
	public static HospLevel parseById(int id) {
		return (HospLevel) EnumUtils.parseById(id, HospLevel.class);
	}

}
