/*
 * Event args shared by the order calls and filled by one of three constructors: header only, a
 * page of merchant-grouped orders, or a full detail response. Fields a constructor does not set
 * keep their defaults.
 */
package com.telralor.emart.business.logic.event;

import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.GetMtOrderDetailResp;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.framework.event.NMEventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的事件参数：订单列表（带分页）或订单详情；删除、取消、收货、退货只带应答头
 */
public class NMOrderEventArgs extends NMEventArgs {

	/**
	 * Starts empty, so getOrderMerDtos never returns null; the list constructor replaces it only
	 * with a non-null list.
	 */
	private List<OrderMerDto> orderMerDtos = new ArrayList<OrderMerDto>();
	private Page page;
	/**
	 * Set only by the detail constructor, and null there when the detail call parsed no response.
	 */
	private GetMtOrderDetailResp response;

	public NMOrderEventArgs(RespHeader respHeader) {
		super(respHeader);
	}

	public NMOrderEventArgs(RespHeader respHeader, List<OrderMerDto> orderMerDtos, Page page) {
		super(respHeader);
		if (orderMerDtos != null) {
			this.orderMerDtos = orderMerDtos;
		}
		this.page = page;
	}

	public NMOrderEventArgs(RespHeader respHeader, GetMtOrderDetailResp response) {
		super(respHeader);
		this.response = response;
	}

	public List<OrderMerDto> getOrderMerDtos() {
		return orderMerDtos;
	}

	public Page getPage() {
		return page;
	}

	public GetMtOrderDetailResp getResponse() {
		return response;
	}
}
