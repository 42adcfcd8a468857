/*
 * Contract that lets EnumUtils find an enum constant by its numeric id.
 */
package com.neusoft.niox.utils;

public interface IdNameEnumable {

    public int getId();

    public String getName();
}
