/*
 * Declares the network calls for symptoms, common departments, doctor and hospital search,
 * registration targets and points, and version info. Each method may throw NetworkException.
 * Symptoms and departments come back as typed lists, while the search and point calls return raw
 * response text for the caller to parse. Paging is passed as the strings pageNo and pageSize.
 */
package com.neusoft.healthcarebao.guidDiagnosis.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.model.ComDeptDto;
import com.neusoft.healthcarebao.guidDiagnosis.model.SymptomDto;

import java.util.List;
import java.util.Map;

/**
 * 导诊、综合科室、找医院找医生等公共接口
 */
public interface IComService {
	public List<SymptomDto> getSymptom(String cityName, String cityCode) throws NetworkException;

	public List<ComDeptDto> getComDepts() throws NetworkException;

	/**
	 * Returns raw response text, not parsed objects, so the caller owns the parsing.
	 */
	public String getComDrs(String comDeptId, String hospId, String cityName, String cityCode, String deptId)
			throws NetworkException;

	/**
	 * 取最新版本信息
	 */
	public String getUpdata() throws NetworkException;

	/**
	 * 返回的map含"result"和"error"两项
	 */
	public Map<String, String> regTargets(String comDeptId, String cityName, String deptId)
			throws NetworkException;

	/**
	 * pageNo and pageSize are strings here, as in the two search methods below.
	 */
	public String getRegPoints(String targetId, String targetType, String regLevelId, String pageNo,
			String pageSize, String deptId) throws NetworkException;

	public String findHosps(String cityCode, String cityName, String specialtyId, String hospType,
			String hospLevel, String hospName, String comDeptId, String isRecommend, String orderBy,
			String pageNo, String pageSize) throws NetworkException;

	public String findDoctors(String cityCode, String cityName, String specialtyId, String comDeptId,
			String hospId, String hospType, String hospLevel, String isExpert, String docName,
			String isRecommend, String isRegisted, String orderBy, String pageNo, String pageSize)
			throws NetworkException;
}
