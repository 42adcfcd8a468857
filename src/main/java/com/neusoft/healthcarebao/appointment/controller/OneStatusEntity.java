/*
 * Subclass of DtoBase that adds no fields or behaviour of its own.
 */
package com.neusoft.healthcarebao.appointment.controller;

import com.neusoft.healthcarebao.base.model.DtoBase;

/**
 * 分组状态项
 */
public class OneStatusEntity extends DtoBase {

	private static final long serialVersionUID = 1L;

}
