/*
 * Holds one expert entry: name, gender, birth date, level and head image URL, all strings.
 * getJsonValue copies these five keys after DtoBase reads its own. parseList builds a list of
 * these from JSON text through DtoBase.parseList.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家
 */
public class ExpertsDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String drName;
	private String gender;
	private String bornDate;
	private String levelName;
	private String headImg;

	public String getDrName() {
		return drName;
	}

	public void setDrName(String drName) {
		this.drName = drName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBornDate() {
		return bornDate;
	}

	public void setBornDate(String bornDate) {
		this.bornDate = bornDate;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setDrName(jsonValue.optString("drName"));
		setGender(jsonValue.optString("gender"));
		// The birth date is stored as received text. Nothing here parses it, so any age or date
		// arithmetic must parse it first.
		setBornDate(jsonValue.optString("bornDate"));
		setLevelName(jsonValue.optString("levelName"));
		// The URL is stored unchecked and may be "" when the key is absent, so image code should
		// treat empty as "no image".
		setHeadImg(jsonValue.optString("headImg"));
	}

	public static List<ExpertsDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, ExpertsDto.class);
	}
}
