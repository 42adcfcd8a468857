/*
 * Carries one symptom together with the common department it is linked to. getJsonValue fills it
 * from JSON after the DtoBase fields, and the static parse and parseList helpers pass this class
 * to the DtoBase parsers, which is how ComService.getSymptom produces its typed list.
 */
package com.neusoft.healthcarebao.guidDiagnosis.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 症状信息传输对象
 */
public class SymptomDto extends DtoBase {
	
	private static final long serialVersionUID = 1L;

	private String symptomId;

	private String symptomName;

	private String comDeptId;
	
	private String comDeptName;

	public String getComDeptName() {
		return comDeptName;
	}

	public void setComDeptName(String comDeptName) {
		this.comDeptName = comDeptName;
	}

	public String getSymptomId() {
		return symptomId;
	}

	public void setSymptomId(String symptomId) {
		this.symptomId = symptomId;
	}

	public String getSymptomName() {
		return symptomName;
	}

	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}

	public String getComDeptId() {
		return comDeptId;
	}

	public void setComDeptId(String comDeptId) {
		this.comDeptId = comDeptId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public void getJsonValue(JSONObject obj) throws JSONException {
		// Each key is copied only when present, so missing keys leave the field null. Unlike
		// ComDeptDto, no sort letter is derived; the four values are stored as plain strings.
		super.getJsonValue(obj);
		if(obj.has("symptomId")){
			setSymptomId(obj.getString("symptomId"));
		}
		if(obj.has("symptomName")){
			setSymptomName(obj.getString("symptomName"));
		}
		if(obj.has("comDeptId")){
			setComDeptId(obj.getString("comDeptId"));
		}
		if(obj.has("comDeptName")){
			setComDeptName(obj.getString("comDeptName"));
		}

	}

	/**
	 * Passing SymptomDto.class lets the generic DtoBase parsers return this type directly.
	 */
	public static SymptomDto parse(String jsonStr) {
		return parse(jsonStr, SymptomDto.class);
	}
	
	public static List<SymptomDto> parseList(String jsonStr) {
		return parseList(jsonStr, SymptomDto.class);
	}
	
	
}
