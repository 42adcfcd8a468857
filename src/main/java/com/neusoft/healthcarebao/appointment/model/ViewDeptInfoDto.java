/*
 * Holds a hospital department: its type, code, name, whether registration is allowed and its
 * hospital id. getJsonValue fills these from capitalised server keys after the superclass reads
 * its own, and parse and parseList pass the text and this class to the inherited helpers.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewDeptInfoDto extends DtoBase {

	/**
	 * 医院科室信息
	 */
	
	private String deptType; //科室类型

	private String deptCode;// 科室代码
	public String getDeptType() {
		return deptType;
	}

	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	private String deptName;// 科室名称
    public String getDeptCode() {
		return deptCode;
	}

	private String isRegisr;//是否可用 挂号

	public String getIsRegisr() {
		return isRegisr;
	}

	public void setIsRegisr(String isRegisr) {
		this.isRegisr = isRegisr;
	}
	private String hospitalId;//医院id
	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public static ViewDeptInfoDto parse(String jsonString) {
		return parse(jsonString,ViewDeptInfoDto.class); 
	}
	public static List<ViewDeptInfoDto> parseList(String jsonString) {
		return parseList(jsonString,ViewDeptInfoDto.class); 
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json); 
		// The parent department code goes into the inherited id, while Rid, rather than a key
		// named for the code, becomes the department code.
		if(json.has("ParentDepartmentCode")){
			setId((json.getString("ParentDepartmentCode").toString()));
		}
		if(json.has("DeptType")){
			setDeptType((json.getString("DeptType").toString()));
		}
		if(json.has("Rid")){
			setDeptCode((json.getString("Rid").toString()));
		}
		if(json.has("Name")){
			setDeptName((json.getString("Name").toString()));
		}
		// The allow-registration value is kept as the received text, and any key that is absent
		// leaves its field null on a new object.
		if(json.has("IsAllowRegistered")){
			setIsRegisr((json.getString("IsAllowRegistered").toString()));
		}
		if(json.has("HospitalCode")){
			setHospitalId((json.getString("HospitalCode").toString()));
		}
		
	}

}
