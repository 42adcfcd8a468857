/*
 * Hospital grade constants, each pairing a numeric id with a display name so that an id can be
 * mapped back through EnumUtils.
 */
package com.neusoft.niox.utils;

/**
 * 医院级别信息
 * 
 */

public enum HospLevel implements IdNameEnumable {

    THREE_GRADE_A(1, "三级甲等"),

    THREE_GRADE(2, "三级"),

    TWO_GRADE_A(3, "二级甲等"),

    TWO_GRADE(4, "二级"),

    ONE_GRADE_A(5, "一级甲等"),

    ONE_GRADE(6, "一级");

    private int    levelId;
    private String levelName;

    private HospLevel(int id, String g) {
        levelId = id;
        levelName = g;
    }

    /**
     * Throws IllegalArgumentException for any id outside 1 to 6.
     */
    public static HospLevel parseById(int id) {
        return (HospLevel) EnumUtils.parseById(id, HospLevel.class);
    }

    @Override
    public int getId() {
        return levelId;
    }

    @Override
    public String getName() {
        return levelName;
    }
}
