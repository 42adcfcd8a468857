/*
 * Plain district record holding its code, name and parent city code.
 */
package com.neusoft.niox.main.user.familydoctor.model;

/**
 *区model
 */
public class DistrictModel {
    public String ID;
    public String CODE;
    public String NAME;
    public String CITY_CODE;
}
