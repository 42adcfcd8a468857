/*
 * Plain province record holding its code and name.
 */
package com.neusoft.niox.main.user.familydoctor.model;

/**
 *省的model
 */
public class ProvinceModel {
    public String ID;
    public String CODE;
    public String NAME;
}
