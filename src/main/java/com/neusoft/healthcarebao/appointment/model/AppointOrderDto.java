/*
 * Holds four string fields filled from JSON. getJsonValue lets DtoBase read its own keys first,
 * then copies "orderId", "regId", "totalFee" and "outTime". parse hands the JSON text and this
 * class to DtoBase.parse for a single object.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约/挂号下单结果：订单号、挂号ID、总费用及支付截止时间
 */
public class AppointOrderDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String regId;
	/**
	 * The fee is kept as text exactly as received, and nothing here converts it to a number.
	 */
	private String totalFee;
	private String outTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	/**
	 * optString yields "" for an absent key, so a response that lacks a key leaves that field as
	 * "" rather than null.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setOrderId(jsonValue.optString("orderId"));
		setRegId(jsonValue.optString("regId"));
		setTotalFee(jsonValue.optString("totalFee"));
		setOutTime(jsonValue.optString("outTime"));
	}

	public static AppointOrderDto parse(String jsonString) {
		return DtoBase.parse(jsonString, AppointOrderDto.class);
	}
}
