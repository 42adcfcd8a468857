/*
 * Holds the order id and fee returned after a prescription is placed, filled from a JSON object by
 * getJsonValue after the superclass reads its own keys; parse and parseList pass the text and this
 * class to the inherited helpers.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecipeResultDto extends DtoBase {
	/**
	 * 下处方接口返回对象
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String fee;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Each key is read only when present, so a missing fee or order id keeps its earlier
		// value, which is null on a new object.
		super.getJsonValue(json); 
		if(json.has("orderId")){
			setOrderId(json.optString("orderId"));
		}
		if(json.has("fee")){
			setFee(json.optString("fee"));
		}
	}
	public static OrderRecipeResultDto parse(String jsonString) {
		return parse(jsonString,OrderRecipeResultDto.class); 
	}
	public static List<OrderRecipeResultDto> parseList(String jsonString) {
		return parseList(jsonString,OrderRecipeResultDto.class); 
	}
}
