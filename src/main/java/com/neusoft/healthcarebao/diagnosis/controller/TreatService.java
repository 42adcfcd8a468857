/*
 * Calls the remote treatment endpoints through the executor inherited from HttpServiceBase and
 * turns each JSON reply into a plain result for the caller. Every method builds its arguments
 * (name/value pairs, or a TreatDto for sendFlower), sends them under a method name, parses the
 * reply into a ResultDto and checks its status, where 0 means success. The record list is decoded
 * by TreatDto.parseList, while the notice and guide calls read one string field out of the result
 * data.
 */
package com.neusoft.healthcarebao.diagnosis.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.diagnosis.model.TreatDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every call goes through the inherited executor.
 */
public class TreatService extends HttpServiceBase implements ITreatService {

    public TreatService(Context context) {
        super(context);
    }

    @Override
    public List<TreatDto> getMedInfos(String patientId, String userId) throws NetworkException {
        String methodName = "getMedInfos";
        String jsonResult;
        ResultDto<String> result;
        List<TreatDto> treats = null;
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("patientId", patientId));
        args.add(new BasicNameValuePair("userId", userId));
        jsonResult = executor.executeMethod(methodName, args, true);
        // treats stays null both when no reply comes back and when the status is non-zero, so
        // callers cannot tell those two cases apart from the return value.
        if (jsonResult != null) {
            result = ResultDto.parse(jsonResult, ResultDto.class);
            if (result.getStatus() == 0) {
                treats = TreatDto.parseList(result.getResultDataString());
            }
        }
        return treats;
    }

    @Override
    public String sendFlower(String userId, String regId) throws NetworkException {
        String methodName = "sendFlower";
        String jsonResult;
        String msg;
        ResultDto<String> result;
        TreatDto dto = new TreatDto();
        dto.setUserId(userId);
        dto.setRegId(regId);
        // Only userId and regId are set on the DTO; its other fields stay unset.
        jsonResult = executor.postMapObject(methodName, dto, true);
        // No reply gives "", status 0 gives "OK" and any other status gives the server's message,
        // so callers compare against "OK" to detect success.
        if (jsonResult == null) {
            msg = "";
        } else {
            result = ResultDto.parse(jsonResult, ResultDto.class);
            if (result.getStatus() == 0) {
                msg = "OK";
            } else if (result.getStatus() != 0) {
                msg = result.getMsg();
            } else {
                msg = "";
            }
        }
        return msg;
    }

    @Override
    public String getNotice(String hospId, String deptId) throws NetworkException {
        String methodName = "getNotice";
        String jsonResult;
        ResultDto<String> result;
        String notice = "";
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("hospId", hospId));
        args.add(new BasicNameValuePair("deptId", deptId));
        jsonResult = executor.executeMethod(methodName, args, false);
        result = ResultDto.parse(jsonResult, ResultDto.class);
        // A non-zero status maps to null, the failure value the interface documents; on status 0
        // the result data is read as a JSON object and its notice field is returned.
        if (result.getStatus() != 0) {
            notice = null;
        } else {
            try {
                notice = new JSONObject(result.getResultDataString()).getString("notice");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return notice;
    }

    @Override
    public String getGuide(String hospId) throws NetworkException {
        String methodName = "getGuide";
        String jsonResult;
        ResultDto<String> result;
        String notice = "";
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("hospId", hospId));
        // Same flow as getNotice, but the guide field is read; the local is still named notice.
        jsonResult = executor.executeMethod(methodName, args, false);
        result = ResultDto.parse(jsonResult, ResultDto.class);
        if (result.getStatus() != 0) {
            notice = null;
        } else {
            try {
                notice = new JSONObject(result.getResultDataString()).getString("guide");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return notice;
    }
}
