/*
 * Hospital service categories, each pairing an id from 0 to 8 with a display name; parseById maps
 * an id back to its constant through EnumUtils.
 */
package com.neusoft.niox.utils;

/**
 * 医院简介的二级项目中的医院服务的分类
 * 
 */

public enum HospSerInfo implements IdNameEnumable {

    QUANSHEN(0, "挂号"),

    TOUBU(1, "医院简介"),

    JINGBU(2, "就医指南"),

    SIZHI(3, "医院导航"),

    XIONGBU(4, "取报告"),

    BEIBU(5, "缴费"),

    FUBU(6, "知名专家"),

    YAOBU(7, "候诊排队"),

    PENQIANG(8, "住院");

    private int    serviceId;

    private String serviceName;

    private HospSerInfo(int code, String name) {
        serviceId = code;
        serviceName = name;
    }

    /**
     * Throws IllegalArgumentException for any id outside 0 to 8.
     */
    public static HospSerInfo parseById(int id) {
        return (HospSerInfo) EnumUtils.parseById(id, HospSerInfo.class);
    }

    @Override
    public int getId() {
        return serviceId;
    }

    @Override
    public String getName() {
        return serviceName;
    }
}
