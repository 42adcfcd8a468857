/*
 * Event args for a cart edit, holding the header plus the cart's item count, which NMLogic sets to
 * 0 when no response was parsed.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.framework.event.NMEventArgs;

/**
 * 购物车修改结果：购物车里的商品总数
 */
public class NMCartProsEventArgs extends NMEventArgs {

	private int prosCnt;

	public NMCartProsEventArgs(RespHeader respHeader, int prosCnt) {
		super(respHeader);
		this.prosCnt = prosCnt;
	}

	public int getProsCnt() {
		return prosCnt;
	}
}
