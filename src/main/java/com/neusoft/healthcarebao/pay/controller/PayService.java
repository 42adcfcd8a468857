/*
 * Sends three order and payment requests to a remote service and turns the replies into objects.
 * Each method builds named parameters or a PayWayDto and passes them to the inherited executor
 * along with the method name. The returned text is then parsed into a ResultDto, whose status
 * decides the outcome. Status 0 means success. Any other status gives null or false rather than an
 * exception, so callers must check the return value.
 */
package com.neusoft.healthcarebao.pay.controller;

import android.content.Context;

import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.healthcarebao.pay.model.NewOrderDto;
import com.neusoft.healthcarebao.pay.model.OrderDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayService extends HttpServiceBase implements IPayService
{

	public PayService(Context context)
	{
		super(context);
	}

	/**
	 * Paging values are sent as decimal strings, so pageSize 10 and pageNum 2 become "10" and "2".
	 * The order list is parsed from the result data string only when the status is 0.
	 */
	@Override
	public List<OrderDto> getOrders(String userId, String patientId, String hospId, int pageSize, int pageNum) throws NetworkException
	{
		String methodName = "getOrders";
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("patientId", patientId));
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("pageSize",String.valueOf(pageSize)));
		params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));

		String result = executor.executeMethod(methodName, params,true);

		ResultDto<OrderDto> resultDto = ResultDto.parse(result, ResultDto.class);

		// A non-zero status returns null rather than an empty list, so callers must tell null
		// apart from an empty page.
		if (0 != resultDto.getStatus())
		{
			return null;
		}
		return OrderDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * Fetches one order by its id and decodes the result data string into a NewOrderDto. A
	 * non-zero status gives null.
	 */
	@Override
	public NewOrderDto getOrder(String userId, String orderId) throws NetworkException
	{
		String methodName = "getOrder";
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));

		String result = executor.executeMethod(methodName, params,true);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

		if (0 != resultDto.getStatus())
		{
			return null;
		}

		return NewOrderDto.parse(resultDto.getResultDataString());
	}

	/**
	 * Reports a client-side payment by posting a PayWayDto object instead of name-value pairs. The
	 * result is true only when the parsed status is exactly 0.
	 */
	@Override
	public boolean clientPaid(String userId, String orderId,String payWayTypeId) throws NetworkException
	{
		String methodName = "clientPaid";
		PayWayDto dto = new PayWayDto();
		dto.setUserId(userId);
		dto.setOrderId(orderId);
		dto.setPayWayTypeId(payWayTypeId);
		String result = executor.postMapObject(methodName, dto,true);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		// A null parse result is treated as failure and falls through to the final false.
		if(null!=resultDto)
		{
			if(resultDto.getStatus()==0)
			{
				return true;
			}
			else if(resultDto.getStatus()!=0)
			{
				return false;
			}
		}
		return false;
	}
}
