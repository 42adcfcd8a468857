/*
 * Holds the detail of one report (patient, times, doctor names, diagnosis, description, summary
 * and a list of result items) and fills itself from a JSON object. getJsonValue runs the DtoBase
 * step first, then copies each key that is present into the matching field, and hands the lisItems
 * value to ReportLisItemlDto.parseList to build the item list. The static parse and parseList pass
 * this class to the generic DtoBase helpers so that they produce ReportDetailDto instances.
 * ReportService calls parse on the reply's result data and also builds bare instances to carry
 * error codes.
 */
package com.neusoft.healthcarebao.report.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailDto extends DtoBase {
    private static final long serialVersionUID = 1L;
    private String reportType;
    private String patientName;
    private String sampleTime;
    private String confirmTime;
    private String checkDoctorName;
    private String confirmDoctorName;
    private String diagnosis;
    private String desc;
    private String summary;
    /**
     * Built from the lisItems value; stays null when that key is absent.
     */
    private List<ReportLisItemlDto> lisItems;
    private String checkTime;
    private String equipment;

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getCheckPoint() {
        return checkPoint;
    }

    public void setCheckPoint(String checkPoint) {
        this.checkPoint = checkPoint;
    }

    /**
     * Declared after its accessors, but read from the checkPoint key like the other text fields.
     */
    private String checkPoint;

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getCheckDoctorName() {
        return checkDoctorName;
    }

    public void setCheckDoctorName(String checkDoctorName) {
        this.checkDoctorName = checkDoctorName;
    }

    public String getConfirmDoctorName() {
        return confirmDoctorName;
    }

    public void setConfirmDoctorName(String confirmDoctorName) {
        this.confirmDoctorName = confirmDoctorName;
    }



    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<ReportLisItemlDto> getLisItems() {
        return lisItems;
    }

    public void setLisItems(List<ReportLisItemlDto> lisItems) {
        this.lisItems = lisItems;
    }

    @Override
    public void getJsonValue(JSONObject jo) throws JSONException {
        super.getJsonValue(jo);
        if (jo.has("reportType")) {
            this.setReportType(jo.getString("reportType") + "");
        }
        if (jo.has("patientName")) {
            this.setPatientName(jo.getString("patientName") + "");
        }
        if (jo.has("sampleTime")) {
            this.setSampleTime(jo.getString("sampleTime") + "");
        }
        if (jo.has("confirmTime")) {
            this.setConfirmTime(jo.getString("confirmTime") + "");
        }
        if (jo.has("checkDoctorName")) {
            this.setCheckDoctorName(jo.getString("checkDoctorName") + "");
        }
        if (jo.has("confirmDoctorName")) {
            this.setConfirmDoctorName(jo.getString("confirmDoctorName") + "");
        }

        if (jo.has("diagnosis")) {
            this.setDiagnosis(jo.getString("diagnosis") + "");
        }
        if (jo.has("desc")) {
            this.setDesc(jo.getString("desc") + "");
        }
        if (jo.has("summary")) {
            this.setSummary(jo.getString("summary") + "");
        }
        if (jo.has("lisItems")) {
            // The nested value is read back as JSON text and parsed again into item objects,
            // rather than walked as a JSONArray.
            this.setLisItems(ReportLisItemlDto.parseList(jo
                    .getString("lisItems")));
        }
        if (jo.has("checkTime")) {
            this.setCheckTime(jo.getString("checkTime") + "");
        }
        if (jo.has("equipment")) {
            this.setEquipment(jo.getString("equipment") + "");
        }
        if (jo.has("checkPoint")) {
            this.setCheckPoint(jo.getString("checkPoint") + "");
        }
    }

    /**
     * Passes this class so that the generic helper returns a ReportDetailDto.
     */
    public static ReportDetailDto parse(String jsonString) {
        return parse(jsonString, ReportDetailDto.class);
    }

    /**
     * List form of parse, for a JSON array of report details.
     */
    public static List<ReportDetailDto> parseList(String jsonString) {
        return parseList(jsonString, ReportDetailDto.class);
    }
}
