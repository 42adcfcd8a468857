/*
 * Maps one row of tb_service_code, pairing a hospital id with its service code, which NXDbManager
 * stores and reads.
 */
package com.neusoft.niox.db.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "tb_service_code")
public class NXServiceCode {

    /**
     * This is the primary key, so saving a second code for the same hosp_id replaces the first
     * one.
     */
    @Id(column = "hosp_id")
    private String hospId;

    @Column(column = "service_code")
    private String serviceCode;

    public String getHospId() {
        return hospId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

}
