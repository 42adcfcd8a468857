package com.neusoft.healthcarebao.expert.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.model.DoctorCollectionDto;

import java.util.List;

/**
 * Access to the user's doctor favorites; implementations report transport failures as
 * NetworkException.
 */
public interface IExpertService {
	/**
	 * 获取用户专家收藏夹列表
	 * 
	 * @param userId
	 * @throws NetworkException
	 */
	List<DoctorCollectionDto> GetFavorites(String userId)
			throws NetworkException;

	/**
	 * 修改医生收藏状态
	 * @param userId	用户ID
	 * @param drid		收藏的医生
	 * @param operType		操作类型
	 * @throws NetworkException
	 */
	String favorDr(String userId, String drid, String operType)
			throws NetworkException;
}
