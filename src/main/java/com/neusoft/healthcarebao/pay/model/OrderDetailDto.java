/*
 * Holds the payment details for one order (order id, pay way, pay data and deadline) as strings
 * read from JSON through getJsonValue, with parse building one from a JSON string via DtoBase.
 */
package com.neusoft.healthcarebao.pay.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailDto extends DtoBase{

	private static final long serialVersionUID = 1L;
	private String orderId;
	private String payWay;
	private String payData;
	private String deadline;
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getPayData() {
		return payData;
	}
	public void setPayData(String payData) {
		this.payData = payData;
	}
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	/**
	 * Returns the class's fixed serialization constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		super.getJsonValue(json);
		// Only keys present in the JSON are copied; missing ones leave their fields null, and
		// there is no list parser here, unlike NewOrderDto.
		if(json.has("orderId"))
		{
			this.setOrderId(json.getString("orderId").toString());
		}
		if(json.has("payWay"))
		{
			this.setPayWay(json.getString("payWay").toString());
		}
		if(json.has("payData"))
		{
			this.setPayData(json.getString("payData").toString());
		}
		if(json.has("deadline"))
		{
			this.setDeadline(json.getString("deadline").toString());
		}
	}
	public static OrderDetailDto parse(String jsonString) {
		return DtoBase.parse(jsonString, OrderDetailDto.class);
	}
}
