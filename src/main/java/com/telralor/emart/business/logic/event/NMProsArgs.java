/*
 * One page of products for the listing calls; a null list from a failed call becomes an empty
 * list, so getProDtos never returns null.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.framework.event.NMEventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页商品
 */
public class NMProsArgs extends NMEventArgs {

	private List<ProDto> proDtos;

	public NMProsArgs(RespHeader respHeader, List<ProDto> proDtos) {
		super(respHeader);
		this.proDtos = proDtos == null ? new ArrayList<ProDto>() : proDtos;
	}

	public List<ProDto> getProDtos() {
		return proDtos;
	}
}
