/*
 * Plain holder for a province's ID, name and code strings.
 */
package com.telralor.emart.framework.component.db.model;

/**
 * Javabean of PROVINCE
 *
 */
public class ProvinceModel {
    public String ID;
    public String NAME;
    public String CODE;
}
