/*
 * Wraps remote service calls for symptoms, common departments, doctor and hospital searches,
 * registration targets and points, and the latest app version. Each method builds a list of
 * name/value parameters, sends it through the inherited executor under a fixed method name, and
 * parses the returned JSON with ResultDto, whose status 0 means success. Failure is reported in
 * different ways: most methods return null, getComDrs returns the status code as text, regTargets
 * returns a map carrying an error message, and getRegPoints returns the data without checking
 * status. All methods declare NetworkException, which callers must handle.
 */
package com.neusoft.healthcarebao.guidDiagnosis.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.model.ComDeptDto;
import com.neusoft.healthcarebao.guidDiagnosis.model.SymptomDto;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ComService extends HttpServiceBase implements IComService  {

	/**
	 * The context goes to HttpServiceBase; the executor field used by every call below is
	 * inherited rather than declared here.
	 */
	public ComService(Context context) {
		super(context);
	}

	/**
	 * Requests the symptom list with an empty parameter list. Returns the parsed list when the
	 * status is 0, and null when there is no response or the status is non-zero.
	 */
	@Override
	public List<SymptomDto> getSymptom(String cityName,String cityCode) throws NetworkException {
		List<SymptomDto> result = null;
		
		String methodName = "getSymptom";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String resultJson = executor.executeMethod(methodName, params, false);
		
		if (resultJson != null) {
			// The data part stays a raw JSON string until SymptomDto.parseList turns it into
			// objects.
			ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
			if (resultDto.getStatus() == 0) {
				result = SymptomDto.parseList(resultDto.getResultDataString());
			}
		}
		
		return result;
	}

	/**
	 * Always sends showDesc set to 1. Returns the parsed department list on status 0, otherwise
	 * null.
	 */
	@Override
	public List<ComDeptDto> getComDepts() throws NetworkException {
		List<ComDeptDto> result = null;
		
		String methodName = "getComDepts";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("showDesc", "1"));
		String resultJson = executor.executeMethod(methodName, params, false);
		
		if (resultJson != null) {
			ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
			if (resultDto.getStatus() == 0) {
				result = ComDeptDto.parseList(resultDto.getResultDataString());
			}
		}
		
		return result;
	}
	
	
	/**
	 * On status 0 this returns the raw data string. On any other status it returns the status
	 * number as text, so status 2 becomes "2", and callers must tell data from a code by its
	 * content. It returns null when there was no response.
	 */
	@Override
	public String getComDrs(String comDeptId,String hospId,String cityName, String cityCode,String deptId) throws NetworkException {
		String result = null;
		
		String methodName = "getComDrs";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("comDeptId", comDeptId));
		params.add(new BasicNameValuePair("cityName", cityName));
		params.add(new BasicNameValuePair("deptId", deptId));
		String resultJson = executor.executeMethod(methodName, params, false);
		
		if (resultJson != null) {
		ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
		if (resultDto.getStatus() == 0) {
			result = resultDto.getResultDataString();
		} else {
		int status = resultDto.getStatus();
		result=status+"";
		}
		}
		
		return result;
	}


	/**
	 * Queries "getLatestVer" with appType fixed to 1. Returns the data string on status 0,
	 * otherwise null.
	 */
	@Override
	public String getUpdata() throws NetworkException {
		String result = null;
		String methodName = "getLatestVer";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appType", "1"));
		String resultJson = executor.executeMethod(methodName, params, false);
		ResultDto<String> resultDto = ResultDto.parse(resultJson,
				ResultDto.class);
		if (resultDto.getStatus() == 0) {
			result = resultDto.getResultDataString();
		}
		return result;
	}
	
	/**
	 * Never returns null. The map always has the keys "result" and "error", and success shows as
	 * an empty "error" value rather than as null or an exception.
	 */
	@Override
	public Map<String, String> regTargets(String comDeptId,String cityName,String deptId)
			throws NetworkException {
		String methodName = "regTargets";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("comDeptId", comDeptId));
		params.add(new BasicNameValuePair("cityName", cityName));
		params.add(new BasicNameValuePair("deptId", deptId));
		String resultJson = executor.executeMethod(methodName, params, false);
		Map<String,String> map=new HashMap<String,String>();
		// An empty or missing response gives an empty result and a fixed load-error message.
		if(StringUtils.isEmpty(resultJson)){
			map.put("result", "");
			map.put("error","加载数据出错");
			return map;
		}
		ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
		// A non-zero status copies the server's message into "error" and leaves "result" empty.
		if (resultDto!=null&&resultDto.getStatus() != 0) {
			map.put("result", "");
			map.put("error",resultDto.getMsg());
			return map;
		}
		// Reaching here means status 0, so the data goes into "result" and "error" is set to
		// empty.
		String result = resultDto.getResultDataString();
		map.put("result", result);
		map.put("error","");
		return map;
	}
	

	
	
	/**
	 * Sends target, level, paging and department values to "regPoints" and returns the data string
	 * whatever status the service reports.
	 */
	@Override
	public  String  getRegPoints(String targetId,String targetType,String regLevelId,String pageNo,String pageSize,String deptId) throws NetworkException{
		String result = null;
		
		String methodName = "regPoints";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("targetId", targetId));
		params.add(new BasicNameValuePair("targetType", targetType));
		params.add(new BasicNameValuePair("regLevelId", regLevelId));
		params.add(new BasicNameValuePair("pageNo", pageNo));
		params.add(new BasicNameValuePair("pageSize",pageSize));
		params.add(new BasicNameValuePair("deptId", deptId));
		String resultJson = executor.executeMethod(methodName, params, false);
		
		ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
		resultDto.getStatus();
		result = resultDto.getResultDataString();
	
		
		
		return result;
	}

	/**
	 * Forwards all eleven filter and paging arguments as given. Returns null on a non-zero status,
	 * otherwise the data string.
	 */
	@Override
	public 	String findHosps(String cityCode,String cityName,String specialtyId, String hospType,String hospLevel,String hospName,String comDeptId, String isRecommend,String orderBy,String pageNo,String pageSize)
			throws NetworkException {
		String methodName = "findHosps";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cityCode", cityCode));
		params.add(new BasicNameValuePair("cityName", cityName));
		params.add(new BasicNameValuePair("specialtyId", specialtyId));
		params.add(new BasicNameValuePair("hospType", hospType));
		params.add(new BasicNameValuePair("hospLevel", hospLevel));
		params.add(new BasicNameValuePair("hospName", hospName));
		params.add(new BasicNameValuePair("comDeptId", comDeptId));
		params.add(new BasicNameValuePair("isRecommend", isRecommend));
		params.add(new BasicNameValuePair("orderBy", orderBy));
		params.add(new BasicNameValuePair("pageNo", pageNo));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		String resultJson = executor.executeMethod(methodName, params, false);
		ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
		if (resultDto!=null&&resultDto.getStatus() != 0) {
			return null;
		}
		// The guard turns a null parse result into a null return instead of a dereference here.
		String result = resultDto==null?null:resultDto.getResultDataString();
		return result;
	}
	/**
	 * Sends fourteen search, filter and paging parameters. A non-zero status gives null; status 0
	 * gives the raw data string.
	 */
	@Override
	public String findDoctors(String cityCode, String cityName,String specialtyId,String comDeptId ,String hospId,
			String hospType,String hospLevel,String isExpert,String docName,
			String isRecommend,String isRegisted,String orderBy,String pageNo,String pageSize)
			throws NetworkException {
		String methodName = "findDoctors";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cityCode", cityCode));
		params.add(new BasicNameValuePair("cityName", cityName));
		params.add(new BasicNameValuePair("specialtyId", specialtyId));
		params.add(new BasicNameValuePair("comDeptId", comDeptId));
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("hospType", hospType));
		params.add(new BasicNameValuePair("hospLevel", hospLevel));
		params.add(new BasicNameValuePair("isExpert", isExpert));
		params.add(new BasicNameValuePair("docName", docName));
		params.add(new BasicNameValuePair("isRecommend", isRecommend));
		params.add(new BasicNameValuePair("isRegisted", isRegisted));
		params.add(new BasicNameValuePair("orderBy", orderBy));
		params.add(new BasicNameValuePair("pageNo", pageNo));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		String resultJson = executor.executeMethod(methodName, params, false);
		ResultDto<String> resultDto=ResultDto.parse(resultJson,ResultDto.class); 
		if (resultDto.getStatus() != 0) {
			return null;
		}
		String result = resultDto.getResultDataString();
		return result;
	}




}
