/*
 * Holds one waiting-queue entry and fills itself from a JSON object through the DtoBase parsing
 * hooks. The static parse and parseList hand this class to DtoBase, which uses getJsonValue to
 * populate each instance. getJsonValue copies this class's queue fields first and then calls the
 * base version for the shared fields.
 */
package com.neusoft.healthcarebao.invisit.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 候诊信息实体类
 * 
 */
public class NewWaitingInfoDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String patient;// 患者信息，就诊人信息（明文）
	private String imgUrl; // 云图网址
	private String desc; // 候诊信息
	private String manCount;
	private String queueNo;// 排队号
	private String currentNo;// 现场号
	private String roomName;// 就诊诊室
	private String position;
	private String deptName;// 就诊科室

	public String getQueueNo() {
		return queueNo;
	}

	public void setQueueNo(String queueNo) {
		this.queueNo = queueNo;
	}

	public String getCurrentNo() {
		return currentNo;
	}

	public void setCurrentNo(String currentNo) {
		this.currentNo = currentNo;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;

	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}



	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getPatient() {
		return patient;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getManCount() {
		return manCount;
	}

	public void setManCount(String manCount) {
		this.manCount = manCount;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public void getJsonValue(JSONObject jsonObj) throws JSONException {

		// These four fields are set only when their key is present, so a missing key leaves the
		// field unchanged, null on a fresh object. optString already returns a String, so the
		// toString call does not change the value.
		if (jsonObj.has("patient")) {
			this.setPatient(jsonObj.optString("patient").toString());
		}
		if (jsonObj.has("imgUrl")) {
			this.setImgUrl(jsonObj.optString("imgUrl").toString());
		}
		if (jsonObj.has("desc")) {
			this.setDesc(jsonObj.optString("desc").toString());
		}
		if (jsonObj.has("manCount")) {
			this.setManCount(jsonObj.optString("manCount").toString());
		}
		// These five fields are set unconditionally through optString, which returns an empty
		// string for a missing key. After parsing they therefore hold "" rather than null when the
		// key is absent.
		this.setQueueNo(jsonObj.optString("queueNo"));
		this.setCurrentNo(jsonObj.optString("currentNo"));
		this.setRoomName(jsonObj.optString("roomName"));
		this.setPosition(jsonObj.optString("position"));
		this.setDeptName(jsonObj.optString("deptName"));
		// The base class reads its own fields after this class's fields are filled, on the same
		// JSON object.
		super.getJsonValue(jsonObj);

	}

	public static NewWaitingInfoDto parse(String jsonStr) {
		return DtoBase.parse(jsonStr, NewWaitingInfoDto.class);
	}

	public static List<NewWaitingInfoDto> parseList(String jsonStr) {
		return DtoBase.parseList(jsonStr, NewWaitingInfoDto.class);
	}

}
