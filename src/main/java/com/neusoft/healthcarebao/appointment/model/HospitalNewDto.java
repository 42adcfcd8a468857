/*
 * Holds one hospital from a search list: level, image URL, daily visit count and remark, all
 * strings. getJsonValue copies these four keys after DtoBase reads its own. parseList turns JSON
 * text into a list through DtoBase.parseList.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院（搜索结果）
 */
public class HospitalNewDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String hospLevel;
	private String imageUrl;
	/**
	 * The visit count is kept as text, and sorting or comparing hospitals by it needs a numeric
	 * parse.
	 */
	private String dailyVisitCount;
	private String remark;

	public String getHospLevel() {
		return hospLevel;
	}

	public void setHospLevel(String hospLevel) {
		this.hospLevel = hospLevel;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDailyVisitCount() {
		return dailyVisitCount;
	}

	public void setDailyVisitCount(String dailyVisitCount) {
		this.dailyVisitCount = dailyVisitCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The base call comes first so DtoBase reads its keys before these. optString returns "" for
	 * absent keys, so none of the four fields set here is left null.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setHospLevel(jsonValue.optString("hospLevel"));
		setImageUrl(jsonValue.optString("imageUrl"));
		setDailyVisitCount(jsonValue.optString("dailyVisitCount"));
		setRemark(jsonValue.optString("remark"));
	}

	public static List<HospitalNewDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, HospitalNewDto.class);
	}
}
