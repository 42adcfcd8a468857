/*
 * Blood types, each carrying a numeric id and a display name through IdNameEnumable; parseById
 * turns an id back into its constant through EnumUtils.
 */
package com.neusoft.util;

/**
 * 血型，id与服务器的bloodType取值一致
 */
public enum BloodType implements IdNameEnumable {

	UNKNOWN(0, "不详"),
	A(1, "A型"),
	B(2, "B型"),
	O(3, "O型"),
	AB(4, "AB型"),
	OTHERS(5, "其他");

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

	private BloodType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public static BloodType parseById(int id) {
		return (BloodType) EnumUtils.parseById(id, BloodType.class);
	}
}
