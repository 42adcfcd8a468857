/*
 * Plain holder for a city's ID, name and code strings.
 */
package com.telralor.emart.framework.component.db.model;

/**
 * Javabean of CITY
 *
 */
public class CityModel {
    public String ID;
    public String NAME;
    public String CODE;
}
