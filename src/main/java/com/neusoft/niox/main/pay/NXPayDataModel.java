/*
 * Wraps one PayWayDto with a selected flag for the pay-way list. Each resource getter parses the
 * DTO's type id string with Integer.parseInt and hands the number to NXPayUtils, so a non-numeric
 * id throws NumberFormatException, which NXPayAdapter catches while binding.
 */
package com.neusoft.niox.main.pay;

import com.neusoft.niox.utils.NXPayUtils;
import com.telralor.api1.tf.resp.PayWayDto;

public class NXPayDataModel {
	PayWayDto payWayDto;
	/**
	 * Starts false; only setIsSelected changes it, and the adapter shows the check mark from it.
	 */
	boolean selected;
	public NXPayDataModel(PayWayDto payWayDto) {
		this.payWayDto = payWayDto;
	}
	public int getPayNameInsuranceStringId(){
		return NXPayUtils.payWayInsuranceNameResId(Integer.parseInt(payWayDto.getPayWayTypeId()));
	}
	public int getPayNameStringId(){
		return NXPayUtils.payWayNameResId(Integer.parseInt(payWayDto.getPayWayTypeId()));
	}
	
	public PayWayDto getPayWayDto() {
		return payWayDto;
	}
	public int getPayWayIconResId(){
		return NXPayUtils.payWayIconResId(Integer.parseInt(payWayDto.getPayWayTypeId()));
	}
	
	public int getPayWayInsuranceIconResId(){
		return NXPayUtils.payWayInsuranceIconResId(Integer.parseInt(payWayDto.getPayWayTypeId()));
	}
	
	
	public boolean isSelected() {
		return selected;
	}
	public void setIsSelected(boolean selected) {
		this.selected = selected;
	}
	public void setPayWayDto(PayWayDto payWayDto) {
		this.payWayDto = payWayDto;
	}
}
