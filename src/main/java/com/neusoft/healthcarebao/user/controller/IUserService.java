package com.neusoft.healthcarebao.user.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.model.PasswordDto;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.model.PatientPrefDto;

import java.util.List;

/**
 * Remote user and patient operations. Failures are usually returned as error fields or messages
 * rather than thrown, and each implementation decides the exact convention.
 */
public interface IUserService {
	
	/**
	 * 用户注册
	 * @param dto 待注册用户对象
	 * @return 已注册用户对象
	 * @throws NetworkException
	 */
	public PatientInfoDto signUp(PatientInfoDto dto)
			throws NetworkException;
	/**
	 * 用户登录
	 * @param dto 待登录用户对象
	 * @return 已登录用户对象
	 * @throws NetworkException
	 */
	public PatientInfoDto signIn(PatientInfoDto dto)
			throws NetworkException;
	/**
	 * 用户添加就诊人
	 * @param dto 待添加就诊人对象
	 * @return 已添加就诊人对象
	 * @throws NetworkException
	 */
	public PatientInfoDto addPatient(PatientInfoDto dto)
			throws NetworkException;
	/**
	 * 用户修改就诊人信息
	 * @param dto 已修改就诊人对象
	 * @return 修改后的就诊人对象
	 * @throws NetworkException
	 */
	public PatientInfoDto modifyPatient(PatientInfoDto dto)
			throws NetworkException;
	/**
	 * 用户删除就诊人
	 * @param userId 用户Id
	 * @param patientId 就诊人Id
	 * @return 成功时为 OK，否则为错误信息
	 * @throws NetworkException
	 */
	public String removePatient(String userId, String patientId)
			throws NetworkException;

	/**
	 * 用户获取就诊人
	 * @param patientId 就诊人Id
	 * @param userId 用户Id
	 * @param name 就诊人姓名
	 * @param phoneNo 就诊人电话
	 * @param hospId 医院Id
	 * @throws NetworkException
	 */
	public List<PatientInfoDto> queryPatients(String patientId, String userId, String name,
			String phoneNo, String hospId) throws NetworkException;
	
	/**
	 * 用户更改密码
	 * @param dto 修改密码对象
	 * @return 成功时为空字符串，否则为错误信息
	 * @throws NetworkException
	 */
	public String changePwd(PasswordDto dto) throws NetworkException;
	
	/**
	 * 忘记密码 
	 * @param dto 重置密码对象
	 * @return 成功时为 true，否则为错误信息
	 * @throws NetworkException
	 */
	public String findPwd(PasswordDto dto) throws NetworkException;
	
	/**
	 * 登出系统
	 * @param UserId 用户ID
	 * @return 结果值  true/false
	 * @throws NetworkException
	 */
	public boolean signOut(String UserId) throws NetworkException;
	
	/**
	 * 请求验证码
	 * @param phoneNo 电话号
	 * @throws NetworkException
	 */
	public String reqAuthCode(String phoneNo) throws NetworkException;

	/**
	 * 获得用户Pref
	 * @param userId 用户Id
	 * @throws NetworkException
	 */
	public PatientPrefDto getPref(String userId)
			throws NetworkException;

}
