/*
 * Hospital categories, each carrying an int id and a display name exposed through IdNameEnumable.
 */
package com.neusoft.util;

public enum HospType implements IdNameEnumable {
	COMPREHENSIVE(0, "综合"),
	MATERNITY(1, "妇产"),
	CHILDREN(2, "儿童"),
	WOMEN_OR_CHILDREN(3, "妇幼"),
	CHINESE_MEDICINE(4, "中医"),
	TUMOR(5, "肿瘤"),
	SKIN(6, "皮肤"),
	ORAL(7, "口腔"),
	OPHTHALMOLOGY_DEPT(8, "眼科");
	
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
	
	private HospType(int id, String name){
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Looks the id up through EnumUtils.parseById and casts the result back to HospType.
	 */
	public static HospType parseById(int id){
		return (HospType)EnumUtils.parseById(id, HospType.class);
	}

}
