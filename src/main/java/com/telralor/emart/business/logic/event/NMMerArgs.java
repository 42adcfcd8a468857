/*
 * Event args carrying one merchant's details next to the header; the merchant is null when NMLogic
 * parsed no response.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.framework.event.NMEventArgs;

/**
 * 商家信息
 */
public class NMMerArgs extends NMEventArgs {

	private MerDto mer;

	public NMMerArgs(RespHeader respHeader, MerDto mer) {
		super(respHeader);
		this.mer = mer;
	}

	public MerDto getMer() {
		return mer;
	}
}
