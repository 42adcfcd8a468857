/*
 * Holds one entry of a city's hospital list. getJsonValue reads it from JSON, and parse and
 * parseList build it singly or as a list through DtoBase. Every field is a string read with
 * optString, so a missing key yields an empty string. Only the logo reference is changed on the
 * way in: it gains a .png suffix.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @ClassName: HospitalListDto
* @Description: 城市医院列表
*/

public class HospitalListDto extends DtoBase {

	private String name;
	private String hospId;
	private String imgUrl;
	private String level;
	private String serviceCode;
	private String opened;
	private String hospLogo;
	private String remark;
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getHospLogo() {
		return hospLogo;
	}

	public void setHospLogo(String hospLogo) {
		this.hospLogo = hospLogo;
	}

	public String getOpened() {
		return opened;
	}

	public void setOpened(String opened) {
		this.opened = opened;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		// Each call overwrites every field, so no earlier value survives a parse.
		setName(jsonValue.optString("name"));
		setHospId(jsonValue.optString("hospId"));
		setImgUrl(jsonValue.optString("imgUrl"));
		setLevel(jsonValue.optString("level"));
		setServiceCode(jsonValue.optString("serviceCode"));
		setOpened(jsonValue.optString("opened"));
		setHospLogo("");
		// Appends the file suffix to whatever arrives: a logo of "a1" becomes "a1.png", and a
		// missing key yields ".png" alone.
		setHospLogo(jsonValue.optString("hospLogo")+".png");
		setRemark(jsonValue.optString("remark"));
	}
	public static HospitalListDto parse(String jsonString) {
		return DtoBase.parse(jsonString, HospitalListDto.class);
	}

	public static List<HospitalListDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, HospitalListDto.class);
	}
}
