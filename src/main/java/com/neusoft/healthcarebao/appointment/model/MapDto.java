/*
 * Holds one hospital map's title and image URL. getJsonValue copies "title" and "mapUrl" after
 * DtoBase reads its own keys. parseList builds the list from JSON text. AllHospMapsActivity reads
 * intent extras with these same two names.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院地图
 */
public class MapDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String title;
	private String mapUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setTitle(jsonValue.optString("title"));
		setMapUrl(jsonValue.optString("mapUrl"));
	}

	public static List<MapDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, MapDto.class);
	}
}
