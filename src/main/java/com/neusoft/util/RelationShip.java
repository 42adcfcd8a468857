/*
 * Relationships of a person to the account holder, each with an int id and a display name.
 */
package com.neusoft.util;

public enum RelationShip implements IdNameEnumable {
	
	MOTHER(2, "妈妈"),
	FATHER(3, "爸爸"),
	BROTHER(4, "兄弟"),
	SISTER(5, "姐妹"),
	SON(6, "儿子"),
	DAUGHTR(7, "女儿"),
	KINSFOLK(8, "亲属"),
	FRIEND(9, "朋友"),
	OTHERS(10, "其他"),
	SPOUSE(11, "配偶"),
	/**
	 * SELF has id 1 but is declared last, so its ordinal and its position in values() do not
	 * follow the ids.
	 */
	SELF(1, "我");
	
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
	
	private RelationShip(int id, String name){
		this.id = id;
		this.name = name;
	}
	
	public static RelationShip parseById(int id){
		return (RelationShip)EnumUtils.parseById(id, RelationShip.class);
	}

}
