/*
 * Plain city record holding its code, name and parent province code.
 */
package com.neusoft.niox.main.user.familydoctor.model;

/**
 *城市model
 */
public class CityModel {
    public String ID;
    public String CODE;
    public String NAME;
    public String PROVINCE_CODE;
}
