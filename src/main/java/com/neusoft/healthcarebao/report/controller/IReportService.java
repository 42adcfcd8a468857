/*
 * Declares the remote report queries: listing reports for a registration, fetching one report's
 * detail, and listing reports filtered by patient, type, date range and status, each able to throw
 * NetworkException.
 */
package com.neusoft.healthcarebao.report.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;
import com.neusoft.healthcarebao.report.model.ReportDetailDto;

import java.util.List;

public interface IReportService {
	
    public List<NewReportInfoDto> getReports(String userId, String regId,String hospId)throws NetworkException;
    public ReportDetailDto getReport(String userId, String patientId, String reportId, String reportType, String hospId) throws NetworkException;
    public List<NewReportInfoDto> getNewReports(String userId, String patientId, String hospId, String reportType, String fromDateStr, String toDateStr, String status) throws NetworkException;

}
