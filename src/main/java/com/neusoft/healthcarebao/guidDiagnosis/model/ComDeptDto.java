/*
 * Holds one common department (name, id and description) read from JSON, plus a one-letter group
 * key derived from the name for alphabetical grouping. getJsonValue fills the fields and computes
 * the key through CharacterParser. The static parse helpers hand this class to the DtoBase
 * parsers, which is how ComService.getComDepts builds its list.
 */
package com.neusoft.healthcarebao.guidDiagnosis.model;

import com.neusoft.niox.main.guide.citylist.model.CharacterParser;
import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComDeptDto extends DtoBase{
	
	private static final long serialVersionUID = 1L;

	private String comDeptName;
	
	private String comDeptId;
	
	private String comDeptDesc;
	
	/**
	 * Assigned from the CharacterParser singleton on every getJsonValue call, not in a
	 * constructor.
	 */
	private CharacterParser characterParser;
	
	/**
	 * Holds one uppercase letter A-Z or "#". It stays null when the JSON has no comDeptName.
	 */
	private String sortLetters;  //显示数据拼音的首字母

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getComDeptName() {
		return comDeptName;
	}

	public void setComDeptName(String comDeptName) {
		this.comDeptName = comDeptName;
	}

	public String getComDeptId() {
		return comDeptId;
	}

	public void setComDeptId(String comDeptId) {
		this.comDeptId = comDeptId;
	}

	public String getComDeptDesc() {
		return comDeptDesc;
	}

	public void setComDeptDesc(String comDeptDesc) {
		this.comDeptDesc = comDeptDesc;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	@Override
	public void getJsonValue(JSONObject obj) throws JSONException {
		// Base fields are read first, then this class's keys. Each key is applied only when
		// present, so absent keys leave the current values untouched.
		super.getJsonValue(obj);
		characterParser = CharacterParser.getInstance();
		if(obj.has("comDeptName")){
			setComDeptName(obj.optString("comDeptName"));
			String pinyin = characterParser.getSelling(obj.optString("comDeptName"));
			// Takes the first pinyin character; an empty name gives an empty pinyin string, which
			// falls into the "#" group.
			String sortString = (pinyin == null || pinyin.length() == 0) ? "" : pinyin.substring(0, 1).toUpperCase();
			// Example: if the converted name starts with "x" the key is "X"; a leading digit or
			// any other non-A-Z character gives "#".
			if(sortString.matches("[A-Z]")){
				setSortLetters(sortString.toUpperCase());
			}else{
				setSortLetters("#");
			}
		}
		if(obj.has("comDeptId")){
			setComDeptId(obj.optString("comDeptId"));
		}
		if(obj.has("comDeptDesc")){
			setComDeptDesc(obj.optString("comDeptDesc"));
		}
	}
	
	public static ComDeptDto parse(String jsonStr) {
		return parse(jsonStr, ComDeptDto.class);
	}
	
	public static List<ComDeptDto> parseList(String jsonStr) {
		return parseList(jsonStr, ComDeptDto.class);
	}

}
