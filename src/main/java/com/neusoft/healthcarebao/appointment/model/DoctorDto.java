/*
 * Holds one doctor's details, all kept as strings: hospital, department, level, gender, head image
 * URL, description, special note, flowers and isFavor. getJsonValue lets DtoBase read its own keys
 * first, then copies nine JSON keys that share the field names. parse hands JSON text and this
 * class to DtoBase.parse to build a single object. No list parser is defined here.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生详情
 */
public class DoctorDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String hospName;
	private String deptName;
	private String levelName;
	private String gender;
	private String headImg;
	private String description;
	private String specialNote;
	/**
	 * flowers and isFavor stay as raw text; callers must interpret the strings themselves, for
	 * example by comparing isFavor's text.
	 */
	private String flowers;
	private String isFavor;

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSpecialNote() {
		return specialNote;
	}

	public void setSpecialNote(String specialNote) {
		this.specialNote = specialNote;
	}

	public String getFlowers() {
		return flowers;
	}

	public void setFlowers(String flowers) {
		this.flowers = flowers;
	}

	public String getIsFavor() {
		return isFavor;
	}

	public void setIsFavor(String isFavor) {
		this.isFavor = isFavor;
	}

	/**
	 * The base call comes first so DtoBase reads its keys before these nine setters run. Each
	 * optString gives "" for an absent key, so every field set here ends up non-null even when the
	 * response is partial.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setHospName(jsonValue.optString("hospName"));
		setDeptName(jsonValue.optString("deptName"));
		setLevelName(jsonValue.optString("levelName"));
		setGender(jsonValue.optString("gender"));
		setHeadImg(jsonValue.optString("headImg"));
		setDescription(jsonValue.optString("description"));
		setSpecialNote(jsonValue.optString("specialNote"));
		setFlowers(jsonValue.optString("flowers"));
		setIsFavor(jsonValue.optString("isFavor"));
	}

	/**
	 * Single-object counterpart of the parseList methods that the search-result DTOs here use.
	 */
	public static DoctorDto parse(String jsonString) {
		return DtoBase.parse(jsonString, DoctorDto.class);
	}
}
