/*
 * Holds one doctor entry from a search list: id, name, department and head image URL. getJsonValue
 * copies those four JSON keys after DtoBase reads its own. parseList turns JSON text into a list
 * of these through DtoBase.parseList.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生（搜索结果）
 */
public class DoctorNewDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String docId;
	private String docName;
	private String deptName;
	private String headImg;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	/**
	 * Absent keys come back from optString as "", so docId can be empty; callers that need an id
	 * must check it.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setDocId(jsonValue.optString("docId"));
		setDocName(jsonValue.optString("docName"));
		setDeptName(jsonValue.optString("deptName"));
		setHeadImg(jsonValue.optString("headImg"));
	}

	/**
	 * List-only entry point; this class has no single-object parse.
	 */
	public static List<DoctorNewDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, DoctorNewDto.class);
	}
}
