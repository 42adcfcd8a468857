/*
 * Contract for DTOs that turn into JSON text and fill themselves from a JSONObject.
 */
package com.neusoft.healthcarebao.base.controller;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJsonObject {
	public String toJsonString();
	public void getJsonValue(JSONObject aJsonObject) throws JSONException;
}
