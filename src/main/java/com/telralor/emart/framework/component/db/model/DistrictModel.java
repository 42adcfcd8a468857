/*
 * Plain holder for a district's ID, code and name strings.
 */
package com.telralor.emart.framework.component.db.model;

/**
 * Javabean of DISTRICT
 *
  */
public class DistrictModel {
    public String ID;
    public String CODE;
    public String NAME;
}
