/*
 * Names four population groups with ids 0 to 3.
 */
package com.neusoft.util;

public enum CrowdLevel implements IdNameEnumable{
	
	WOMEN(0,"女性"),
	MEN(1,"男性"),
	OLDMEN(2,"老人"),
	CHILD(3,"儿童");
	
	private int id;
	
	private String name;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
	private CrowdLevel(int id, String name) {
		this.id = id;
		this.name = name;
	}
	/**
	 * Any id outside 0 to 3 throws IllegalArgumentException.
	 */
	public static CrowdLevel parseById(int id) {
		return (CrowdLevel) EnumUtils.parseById(id, CrowdLevel.class);
	}
}
