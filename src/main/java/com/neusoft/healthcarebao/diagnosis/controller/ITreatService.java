package com.neusoft.healthcarebao.diagnosis.controller;

import com.neusoft.healthcarebao.diagnosis.model.TreatDto;
import com.neusoft.healthcarebao.exception.NetworkException;

import java.util.List;

/**
 * The notice and guide calls tell a failed request (null) from a successful one with nothing to
 * show (""), so callers must check null before testing for empty text.
 */
public interface ITreatService {
	/**
	 * 获取诊疗信息
	 * 
	 * @param patientId
	 * @param userId
	 * @return
	 * @throws NetworkException
	 */
	List<TreatDto> getMedInfos(String patientId, String userId)
			throws NetworkException;

	/**
	 * 送花
	 * 
	 * @param userId
	 * @param regId
	 * @return
	 * @throws NetworkException
	 */
	String sendFlower(String userId, String regId) throws NetworkException;

	/**
	 * 获取医院通知
	 * 
	 * @param hospId
	 * @param deptId
	 * @return 医院通知。 null，请求失败。 ""，请求成功，但没有通知
	 * @throws NetworkException
	 */
	String getNotice(String hospId, String deptId) throws NetworkException;

	/**
	 * 获取引导信息
	 * 
	 * @param hospId
	 * @return 引导信息。 null，请求失败。 ""，请求成功，但没有引导信息
	 * @throws NetworkException
	 */
	String getGuide(String hospId) throws NetworkException;
}
