/*
 * Groups the RecipeInfoDto items that share one registration number. It has no JSON reading of its
 * own; both fields are only filled through setters, and the list is stored and returned by
 * reference.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

/**
 * 同一就诊号下的处方列表
 */
public class RecipeInfoPair extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String regNo;
	/**
	 * Null until setList is called.
	 */
	private List<RecipeInfoDto> list;

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public List<RecipeInfoDto> getList() {
		return list;
	}

	public void setList(List<RecipeInfoDto> list) {
		this.list = list;
	}
}
