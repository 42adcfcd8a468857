/*
 * Event args for a created order: order number, total amount as a string and merchant numbers.
 * Unlike the list-based args, nulls are kept as given, so all three are null when no response was
 * parsed.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.framework.event.NMEventArgs;

import java.util.List;

/**
 * 下单结果：订单号、总金额、商户号
 */
public class NMOrderArgs extends NMEventArgs {

	private String orderNum;
	private String totalAmount;
	private List<String> merchantNos;

	public NMOrderArgs(RespHeader respHeader, String orderNum, String totalAmount, List<String> merchantNos) {
		super(respHeader);
		this.orderNum = orderNum;
		this.totalAmount = totalAmount;
		this.merchantNos = merchantNos;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public List<String> getMerchantNos() {
		return merchantNos;
	}
}
