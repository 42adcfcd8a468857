/*
 * Declares the payment operations a client calls: paging through a user's orders, fetching one
 * order, and reporting that the client has paid; each may throw NetworkException.
 */
package com.neusoft.healthcarebao.pay.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.model.NewOrderDto;
import com.neusoft.healthcarebao.pay.model.OrderDto;

import java.util.List;

public interface IPayService {
	public List<OrderDto> getOrders(String userId, String patientId, String hospId, int pageSize, int pageNum) throws NetworkException;
	public NewOrderDto getOrder(String userId, String orderId) throws NetworkException;
	public boolean clientPaid(String userId, String orderId, String payWayTypeId) throws NetworkException;
}
