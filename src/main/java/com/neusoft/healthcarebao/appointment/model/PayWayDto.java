/*
 * Carries a user id, an order id and a payment-way type id, all strings. They can be filled from
 * JSON through getJsonValue or set directly, and they are sent out as request parameters through
 * toNameValuePairs. parseList builds a list of these from JSON text through DtoBase.parseList.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式
 */
public class PayWayDto extends DtoBase implements NameValuePairAware {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String orderId;
	private String payWayTypeId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayWayTypeId() {
		return payWayTypeId;
	}

	public void setPayWayTypeId(String payWayTypeId) {
		this.payWayTypeId = payWayTypeId;
	}

	/**
	 * optString gives "" for absent keys, so after parsing, toNameValuePairs sends empty strings
	 * for those fields rather than getter nulls.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		setUserId(jsonValue.optString("userId"));
		setOrderId(jsonValue.optString("orderId"));
		setPayWayTypeId(jsonValue.optString("payWayTypeId"));
	}

	@Override
	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("userId", getUserId()));
		valuePairs.add(new BasicNameValuePair("orderId", getOrderId()));
		valuePairs.add(new BasicNameValuePair("payWayTypeId", getPayWayTypeId()));
		return valuePairs;
	}

	public static List<PayWayDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, PayWayDto.class);
	}
}
