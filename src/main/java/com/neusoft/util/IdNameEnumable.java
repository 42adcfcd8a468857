package com.neusoft.util;

/**
 * 包含 int 类型 id 和 String 类型 name 属性的枚举接口
 */
public interface IdNameEnumable {
	
	/**
	 * The numeric key used when looking a constant up by id.
	 */
	int getId();
	
	/**
	 * The display text of the constant.
	 */
	String getName();

}
