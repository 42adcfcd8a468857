/*
 * Declares the waiting-queue lookup for one patient at one hospital, where a failed request gives
 * back null rather than a list, so callers must check for it.
 */
package com.neusoft.healthcarebao.invisit.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.model.NewWaitingInfoDto;

import java.util.List;

public interface IWaitingService {
	/**
	 * 获取就诊人的候诊排队信息.
	 * 
	 * @return 候诊信息列表，请求失败时为null
	 * @throws NetworkException
	 *             网络访问异常
	 */
	public List<NewWaitingInfoDto> getQue(String userId, String patientId,
			String hospId) throws NetworkException;
}
