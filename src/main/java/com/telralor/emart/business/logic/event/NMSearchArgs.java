/*
 * Search results split into merchants and products. The constructor swaps each null list for an
 * empty one, so a failed search, where NMLogic passes nulls, reads as two empty lists.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.framework.event.NMEventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：商家和商品
 */
public class NMSearchArgs extends NMEventArgs {

	private List<MerDto> mers;
	private List<ProDto> pros;

	public NMSearchArgs(RespHeader respHeader, List<MerDto> mers, List<ProDto> pros) {
		super(respHeader);
		this.mers = mers == null ? new ArrayList<MerDto>() : mers;
		this.pros = pros == null ? new ArrayList<ProDto>() : pros;
	}

	public List<MerDto> getMers() {
		return mers;
	}

	public List<ProDto> getPros() {
		return pros;
	}
}
