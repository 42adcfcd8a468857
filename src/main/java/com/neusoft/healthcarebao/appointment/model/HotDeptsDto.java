/*
 * Adds only a list parser: parseList passes JSON text and this class to DtoBase.parseList.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

/**
 * 热门科室
 */
public class HotDeptsDto extends DtoBase {

	public static List<HotDeptsDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, HotDeptsDto.class);
	}
}
