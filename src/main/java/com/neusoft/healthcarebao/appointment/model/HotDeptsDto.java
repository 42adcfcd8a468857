package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门科室
 */
public class HotDeptsDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String deptId;
	private String deptName;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setDeptId(jsonValue.optString("deptId"));
		setDeptName(jsonValue.optString("deptName"));
	}

	public static HotDeptsDto parse(String jsonString) {
		return DtoBase.parse(jsonString, HotDeptsDto.class);
	}

	public static List<HotDeptsDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, HotDeptsDto.class);
	}
}
