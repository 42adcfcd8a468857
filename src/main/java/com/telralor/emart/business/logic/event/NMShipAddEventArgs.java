/*
 * Shipping-address event args holding a list and its page; the list always exists, and the
 * header-only constructor, used for edits and failed fetches, leaves it empty and the page null.
 */
package com.telralor.emart.business.logic.event;

import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.framework.event.NMEventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表（带分页）
 */
public class NMShipAddEventArgs extends NMEventArgs {

	private ArrayList<AddressDto> addressDtoList = new ArrayList<AddressDto>();
	private Page page;

	public NMShipAddEventArgs(RespHeader respHeader) {
		super(respHeader);
	}

	public NMShipAddEventArgs(RespHeader respHeader, List<AddressDto> addressDtoList, Page page) {
		super(respHeader);
		if (addressDtoList != null) {
			// The entries are added to this object's own list, so later changes to the caller's
			// list do not reach it.
			this.addressDtoList.addAll(addressDtoList);
		}
		this.page = page;
	}

	public List<AddressDto> getAddressDtoList() {
		return addressDtoList;
	}

	public Page getPage() {
		return page;
	}
}
