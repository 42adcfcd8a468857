/*
 * Holds the fields of a doctor business card that BusinessCardMessage reads, with plain getters
 * and setters and no checks; any field may be null.
 */
package com.telralor.tim.timchat.model;

public class BusinessCardModel {

    private String drName;//医生姓名
    private String drNo;//医生编号
    /**
     * BusinessCardMessage treats "0" as female and every other value as male.
     */
    private String gender;//医生性别
    private String hospName;//医院名称
    private String deptName;//科室名称
    private String iconUrl;//医生头像地址
    private String msgSign;

    public String getDeptName() {
        return deptName;
    }

    public String getDrName() {
        return drName;
    }

    public String getDrNo() {
        return drNo;
    }

    public String getGender() {
        return gender;
    }

    public String getHospName() {
        return hospName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMsgSign() {
        return msgSign;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public void setDrNo(String drNo) {
        this.drNo = drNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMsgSign(String msgSign) {
        this.msgSign = msgSign;
    }
}
