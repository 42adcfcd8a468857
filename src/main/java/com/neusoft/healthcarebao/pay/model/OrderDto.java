/*
 * Payment order record holding hospital, department, doctor, fee, order time and pay time, all as
 * strings. getJsonValue lets DtoBase read its own fields first, then copies these six keys with
 * optString. parse and parseList hand the JSON text and this class to DtoBase's generic parsers.
 */
package com.neusoft.healthcarebao.pay.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单
 */
public class OrderDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String hospName;
	private String deptName;
	private String docName;
	/**
	 * Kept as text exactly as received; no number parsing happens here.
	 */
	private String fee;
	private String orderTime;
	private String payTime;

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

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		// Base fields are read before this class's own keys.
		super.getJsonValue(jsonValue);
		// optString gives "" for a missing key, so absent fields become empty strings, not null.
		setHospName(jsonValue.optString("hospName"));
		setDeptName(jsonValue.optString("deptName"));
		setDocName(jsonValue.optString("docName"));
		setFee(jsonValue.optString("fee"));
		setOrderTime(jsonValue.optString("orderTime"));
		setPayTime(jsonValue.optString("payTime"));
	}

	/**
	 * Single object from JSON text, through DtoBase.parse.
	 */
	public static OrderDto parse(String jsonString) {
		return DtoBase.parse(jsonString, OrderDto.class);
	}

	public static List<OrderDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, OrderDto.class);
	}
}
