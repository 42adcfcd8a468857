/*
 * Generic event args pairing the response header with one typed payload, such as a cart count or a
 * product's details.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.framework.event.NMEventArgs;

/**
 * 带一份数据的事件参数
 */
public class NMDataArgs<T> extends NMEventArgs {

	private T data;

	public NMDataArgs(RespHeader respHeader, T data) {
		super(respHeader);
		this.data = data;
	}

	public T getData() {
		return data;
	}
}
