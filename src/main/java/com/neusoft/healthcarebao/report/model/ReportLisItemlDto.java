/*
 * Holds one result row of a report (item name, value, unit, reference value and a result mark) and
 * fills itself from a JSON object. getJsonValue runs the DtoBase step, then copies each present
 * key into its field. ReportDetailDto.getJsonValue builds its item list through this class's
 * parseList.
 */
package com.neusoft.healthcarebao.report.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLisItemlDto extends DtoBase {
    private static final long serialVersionUID = 1L;
    private String resultMark;
    private String itemName;
    private String itemValue;
    private String refValue;
    private String itemUnit;

    public String getResultMark() {
        return resultMark;
    }

    public void setResultMark(String resultMark) {
        this.resultMark = resultMark;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getRefValue() {
        return refValue;
    }

    public void setRefValue(String refValue) {
        this.refValue = refValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    @Override
    public void getJsonValue(JSONObject jo) throws JSONException {
        super.getJsonValue(jo);
        if (jo.has("resultMark")) {
            this.setResultMark(jo.getString("resultMark") + "");
        }
        if (jo.has("itemName")) {
            this.setItemName(jo.getString("itemName") + "");
        }
        if (jo.has("itemValue")) {
            this.setItemValue(jo.getString("itemValue") + "");
        }
        if (jo.has("refValue")) {
            this.setRefValue(jo.getString("refValue") + "");
        }
        if (jo.has("itemUnit")) {
            this.setItemUnit(jo.getString("itemUnit") + "");
        }
    }

    /**
     * Both static helpers pass this class to the generic DtoBase parsers so that they create
     * ReportLisItemlDto objects, singly or from a JSON array.
     */
    public static ReportLisItemlDto parse(String jsonString) {
        return parse(jsonString, ReportLisItemlDto.class);
    }

    public static List<ReportLisItemlDto> parseList(String jsonString) {
        return parseList(jsonString, ReportLisItemlDto.class);
    }
}
