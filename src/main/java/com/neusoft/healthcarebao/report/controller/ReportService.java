/*
 * Implements the report queries by packing the arguments as name-value pairs, sending them through
 * the inherited executor under a remote method name, and turning the JSON reply into report
 * objects via ResultDto. A reply status of 0 means success, and its result data is parsed. The
 * methods differ on any other status: getReports returns null, getReport returns a detail object
 * carrying the error code and message, and getNewReports returns a one-element list holding an
 * error entry. Every method returns null when the executor yields no data.
 */
package com.neusoft.healthcarebao.report.controller;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;
import com.neusoft.healthcarebao.report.model.ReportDetailDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReportService extends HttpServiceBase implements IReportService {

	public ReportService(Context context) {
		super(context);
	}

	@Override
	public List<NewReportInfoDto> getReports(String userId, String regId, String hospId) throws NetworkException {
		// getReports and getNewReports both call the remote method getReports; only the parameter
		// set differs.
		String methodName = "getReports";
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("regId", regId));
		param.add(new BasicNameValuePair("hospId", hospId));
		
		String data = executor.executeMethod(methodName, param, true);
		
		List<NewReportInfoDto> reportList = null;
		
		if (data != null) {
			ResultDto result = ResultDto.parse(data, ResultDto.class);
			// A non-zero status also yields null, the same result as a missing reply.
			if (result.getStatus() == 0) {
				reportList = NewReportInfoDto.parseList(result.getResultDataString());
			} 

		}
		return reportList;
	}

	@Override
	public ReportDetailDto getReport(String userId, String patientId, String reportId, String reportType, 
			String hospId) throws NetworkException {
		
		String methodName = "getReport";
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("patientId", patientId));
		param.add(new BasicNameValuePair("reportId", reportId));
		param.add(new BasicNameValuePair("reportType", reportType));
		param.add(new BasicNameValuePair("hospId", hospId));
		
		String data = executor.executeMethod(methodName, param, true);
		
		ReportDetailDto report = null;
		if (data != null) {
			ResultDto result = ResultDto.parse(data, ResultDto.class);
			// Errors come back as a ReportDetailDto with only the code (the status as text) and
			// the message set, so a non-null result may still be an error.
			if (result.getStatus() != 0) {
				report = new ReportDetailDto();
				report.setErrCode(result.getStatus() + "");
				report.setErrMsg(result.getMsg());
			} else {
				report = ReportDetailDto.parse(result.getResultDataString());
				
			}
		}
		return report;
	}

	@Override
	public List<NewReportInfoDto> getNewReports(String userId, String patientId, String hospId, String reportType, String fromDateStr, 
			String toDateStr, String status) throws NetworkException {

		String methodName = "getReports";
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("patientId", patientId));
		param.add(new BasicNameValuePair("hospId", hospId));
		param.add(new BasicNameValuePair("reportType", reportType));
		param.add(new BasicNameValuePair("fromDate", fromDateStr));
		param.add(new BasicNameValuePair("toDate", toDateStr));
		param.add(new BasicNameValuePair("status", status));
		
		
		String data = executor.executeMethod(methodName, param, true);
		
		List<NewReportInfoDto> reportList = null;
		
		if (data == null) {
			reportList = null;
		} else {
			ResultDto result = ResultDto.parse(data, ResultDto.class);
			// On failure the caller gets a single-entry list whose entry holds the message and the
			// status code, so a non-empty list does not by itself mean success.
			if (result.getStatus() != 0) {
				reportList = new ArrayList<NewReportInfoDto>();
                NewReportInfoDto dto = new NewReportInfoDto();
                dto.setError(result.getMsg());
                dto.setErrorCode(result.getStatus() + "");
				
				reportList.add(dto);
			} else {
				reportList = NewReportInfoDto.parseList(result.getResultDataString());
				
			}
		}
		return reportList;
	}

}
