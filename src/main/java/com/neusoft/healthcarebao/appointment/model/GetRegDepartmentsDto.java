/*
 * Holds one registration department parsed from JSON, with an index letter derived from the
 * department name so lists can be grouped alphabetically. It works the same way CityDto does for
 * cities, but without any character replacement. getJsonValue does all the work, and parse and
 * parseList hand this class to DtoBase for single objects and for lists.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;

public class GetRegDepartmentsDto extends DtoBase{

	private static final long serialVersionUID = 1L;
	private String deptName;
	/**
	 * Filled from the JSON key deptId; the field and its accessors spell it deptID.
	 */
	private String deptID;
	/**
	 * Read with optInt, so a value that is present but not numeric becomes 0; enable behaves the
	 * same way.
	 */
	private int isHot;
	private String notice;
	private String sortLetters;
	private CharacterParser characterParser ;
	private String hospId;
	private int enable;
	/**
	 * Kept as text here, unlike the long timestamp in CityDto.
	 */
	private String timeStamp;
	
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
		
	}

	public String getDeptID() {
		return deptID;
	}

	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		characterParser = CharacterParser.getInstance();
		if (jsonValue.has("deptName")) {
			setDeptName(jsonValue.optString("deptName"));
			String pinyin = characterParser.getSelling(jsonValue.optString("deptName"));
			// Takes the first character of the reading, upper-cased, so the reading must be
			// non-empty for substring(0, 1). Anything outside A–Z, e.g. a leading digit, is filed
			// under '#'.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if(sortString.matches("[A-Z]")){
				setSortLetters(sortString.toUpperCase());
			}else{
				setSortLetters("#");
			}
		}else{
			// Without a deptName key, the name becomes an empty string rather than null and the
			// department sorts under '#'.
			setDeptName("");
			setSortLetters("#");
		}
		// The remaining keys are copied only when present; otherwise the fields keep their earlier
		// values, which are null or 0 on a new object.
		if (jsonValue.has("deptId")) {
			setDeptID(jsonValue.optString("deptId"));
		}
		if (jsonValue.has("isHot")) {
			setIsHot(jsonValue.optInt("isHot"));
		}
		if (jsonValue.has("notice")) {
			setNotice(jsonValue.optString("notice"));
		}
		if (jsonValue.has("hospId")) {
			setHospId(jsonValue.optString("hospId"));
		}
		if (jsonValue.has("enable")) {
			setEnable(jsonValue.optInt("enable"));
		}
		if (jsonValue.has("timeStamp")) {
			setTimeStamp(jsonValue.optString("timeStamp"));
		}
	}

	public static GetRegDepartmentsDto parse(String jsonString) {
		return DtoBase.parse(jsonString, GetRegDepartmentsDto.class);
	}

	public static List<GetRegDepartmentsDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, GetRegDepartmentsDto.class);
	}
}
