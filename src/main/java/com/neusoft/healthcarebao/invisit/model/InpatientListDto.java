/*
 * Inpatient record with no fields of its own; parseList passes the JSON text and this class to
 * DtoBase.parseList.
 */
package com.neusoft.healthcarebao.invisit.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

/**
 * 住院记录
 */
public class InpatientListDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	public static List<InpatientListDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, InpatientListDto.class);
	}
}
