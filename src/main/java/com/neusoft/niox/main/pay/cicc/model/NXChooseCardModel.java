/*
 * Wraps one BindingDto for a bank-card list, together with a selection flag that starts false.
 */
package com.neusoft.niox.main.pay.cicc.model;

import com.dorvoria.mall.tf.resp.BindingDto;

import java.io.Serializable;

/**
 * 银行卡列表项：可绑定的银行或已绑定的卡，加上是否选中
 */
public class NXChooseCardModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private BindingDto dto;
	private boolean isSelected = false;

	public NXChooseCardModel(BindingDto dto) {
		this.dto = dto;
	}

	/**
	 * 可绑定的银行（银行编号、名称）
	 */
	public BindingDto getBankDto() {
		// Both getters return the same wrapped object; which of its fields matter depends on
		// whether the row is a bank or a bound card.
		return dto;
	}

	/**
	 * 已绑定的卡（卡号、手机号、绑定流水号）
	 */
	public BindingDto getBingDto() {
		return dto;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
