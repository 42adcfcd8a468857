package com.neusoft.healthcarebao.outvisit.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.outvisit.model.NewVisitDto;

/**
 * Outpatient medical card operations; both methods throw NetworkException when the request fails.
 */
public interface IOutVisitService {
	/**
	 * 绑定就诊卡
	 * @param newVisitDto
	 * @return
	 * @throws NetworkException
	 */
	public boolean bindMedCard(NewVisitDto newVisitDto) throws NetworkException;
	/**
	 * 获取就诊卡
	 * @param hospId
	 * @param userId
	 * @param patientId
	 * @return
	 * @throws NetworkException
	 */
	public NewVisitDto getMedCard(String hospId, String userId,
			String patientId) throws NetworkException;

}
