/*
 * Calls the user and patient endpoints through the executor inherited from HttpServiceBase,
 * passing the endpoint name as methodName. Each method either posts a DTO or sends name–value
 * parameters, then parses the response string into a ResultDto. Status 0 counts as success. In
 * most methods a success parses getResultDataString into the returned model. A failure copies the
 * status into errCode and the message into errMsg, or returns the message or a fallback value.
 * Callers therefore have to look at the error fields or the returned string, because most failures
 * do not raise an exception.
 */
package com.neusoft.healthcarebao.user.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.healthcarebao.user.model.PasswordDto;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.model.PatientPrefDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserService extends HttpServiceBase implements IUserService {

    public UserService(Context context) {
        super(context);
    }

    @Override
    public PatientInfoDto signUp(PatientInfoDto dto) throws NetworkException {

        String methodName = "signUp";
        String result = null;
        try {
            // Any exception from the HTTPS post is printed and swallowed, so parsing then runs on
            // whatever result still holds.
            result = executor.postHttpsObject(methodName, dto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

        PatientInfoDto patDto;
        // On a non-zero status a fresh PatientInfoDto carries only the error, with the status
        // turned into a string for errCode.
        if (resultDto.getStatus() == 0) {
            patDto = PatientInfoDto.parse(resultDto.getResultDataString());
        } else {
            patDto = new PatientInfoDto();
            patDto.setErrCode(resultDto.getStatus() + "");
            patDto.setErrMsg(resultDto.getMsg());
        }
        return patDto;
    }

    @Override
    public String reqAuthCode(String phoneNo) throws NetworkException {

        String methodName = "reqAuthCode";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phoneNo", phoneNo)); 
        params.add(new BasicNameValuePair("device", "1"));  //设备类型，android传入1
        String result = executor.executeMethod(methodName, params, false);
        ResultDto<String> resultDto = null;
        // An empty response skips parsing and leaves resultDto null. That case and any non-zero
        // status both return null, so the data string is returned only when the status is 0.
        if (!result.equals("")){
            resultDto = ResultDto.parse(result, ResultDto.class);//以ResultDto.class的具体类型进行json2bean
        }

        if (resultDto != null && resultDto.getStatus() == 0) {
            return resultDto.getResultDataString();
        }else{
            return null;
        }
    }

    @Override
    public PatientInfoDto signIn(PatientInfoDto dto) throws NetworkException {

        String methodName = "signIn";
        // If the post throws, the exception is printed and the ResultDto is parsed from this
        // starting value instead of a server response.
        String result = "result";
        try {
            result = executor.postHttpsObject(methodName, dto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

        PatientInfoDto patDto = null;
        if (resultDto.getStatus() == 0) {
            patDto = PatientInfoDto.parse(resultDto.getResultDataString());
        } else {
            patDto = new PatientInfoDto();
            patDto.setErrCode(resultDto.getStatus() + "");
            patDto.setErrMsg(resultDto.getMsg());
        }
        return patDto;
    }

    @Override
    public PatientInfoDto addPatient(PatientInfoDto dto) throws NetworkException {

        String methodName = "addPatient";
        // On success the caller's dto is replaced by a newly parsed object. On failure the
        // caller's own object gets the error fields and is returned, so the argument is changed.
        String result = executor.postMapObject(methodName, dto, true);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

        if (resultDto.getStatus() == 0) {
            dto = PatientInfoDto.parse(resultDto.getResultDataString());
        } else {
            dto.setErrCode(resultDto.getStatus() + "");
            dto.setErrMsg(resultDto.getMsg());
        }
        return dto;
    }

    @Override
    public PatientInfoDto modifyPatient(PatientInfoDto dto) throws NetworkException {

        String methodName = "modifyPatient";
        // Works like addPatient: success returns a newly parsed object, and failure writes errCode
        // and errMsg into the object that was passed in.
        String result = executor.postMapObject(methodName, dto, true);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        if (resultDto.getStatus() == 0) {
            dto = PatientInfoDto.parse(resultDto.getResultDataString());
        } else {
            dto.setErrCode(resultDto.getStatus() + "");
            dto.setErrMsg(resultDto.getMsg());
        }
        return dto;

    }

    @Override
    public String removePatient(String userId, String patientId) throws NetworkException {

        String methodName = "removePatient";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("patientId", patientId));
        String result = executor.executeMethod(methodName, params, true);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        // Returns "OK" for status 0 and otherwise the server's message, so callers compare the
        // result with "OK".
        String ret = "OK";
        if (resultDto.getStatus() == 0) {
            ret = "OK";
        } else {
            ret = resultDto.getMsg();
        }
        return ret;
    }

    @Override
    public List<PatientInfoDto> queryPatients(String patientId, String userId, String name,
                                              String phoneNo, String hospId) throws NetworkException {

        String methodName = "queryPatients";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("patientId", patientId));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phoneNo", phoneNo));
        params.add(new BasicNameValuePair("hospId", hospId));
        String result = executor.executeMethod(methodName, params, true);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

        List<PatientInfoDto> pList;
        if (resultDto.getStatus() == 0) {
            pList = PatientInfoDto.parseList(resultDto.getResultDataString());
        } else {
            // On failure the list holds one placeholder entry carrying errCode and errMsg, so a
            // non-empty list does not by itself mean the query succeeded.
            pList = new ArrayList<PatientInfoDto>();
            PatientInfoDto patDto = new PatientInfoDto();
            patDto.setErrCode(resultDto.getStatus() + "");
            patDto.setErrMsg(resultDto.getMsg());
            pList.add(patDto);
        }
        return pList;
    }

    @Override
    public String changePwd(PasswordDto dto) throws NetworkException {

        String methodName = "changePwd";
        String result = executor.postMapObject(methodName, dto, false);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        // Success is an empty string here, whereas removePatient returns "OK" and findPwd returns
        // "true", so each caller must test for its own value.
        if (resultDto.getStatus() == 0) {
            return "";
        } else {
            return resultDto.getMsg();
        }

    }

    @Override
    public String findPwd(PasswordDto dto) throws NetworkException {

        String methodName = "findPwd";
        String result = executor.postMapObject(methodName, dto, false);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        // Success is the string "true", not a boolean; on failure the server message is returned
        // in its place.
        String isSuccess = "true";
        if (resultDto.getStatus() == 0) {
            return isSuccess;
        } else {
            return resultDto.getMsg();
        }

    }

    @Override
    public boolean signOut(String userId) throws NetworkException {

        String methodName = "signOut";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        String result = executor.executeMethod(methodName, params, true);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        // Any non-zero status becomes false, and the server's message is discarded.
        if (resultDto.getStatus() == 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public PatientPrefDto getPref(String userId) throws NetworkException {

        String methodName = "getPref";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        String result = executor.executeMethod(methodName, params, true);
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        PatientPrefDto dto;
        // Follows the same pattern as signUp: a parsed PatientPrefDto on status 0, otherwise an
        // empty one that carries errCode and errMsg.
        if (resultDto.getStatus() == 0) {
            dto = PatientPrefDto.parse(resultDto.getResultDataString());
        } else {
            dto = new PatientPrefDto();
            dto.setErrCode(resultDto.getStatus() + "");
            dto.setErrMsg(resultDto.getMsg());
        }
        return dto;
    }
}
