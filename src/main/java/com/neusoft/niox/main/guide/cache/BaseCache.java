/*
 * Serializable base for the guide caches, holding a city value and two cache-type key constants.
 */
package com.neusoft.niox.main.guide.cache;

import java.io.Serializable;

public class BaseCache implements Serializable{
	
	private String city;
	
	public static final String CACHE_TYPE_HOSP = "hosp";
	
	public static final String CACHE_TYPE_DORT = "dort";

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	
}
