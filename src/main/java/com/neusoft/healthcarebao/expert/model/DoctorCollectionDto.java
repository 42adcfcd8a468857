/*
 * Holds one favourite-doctor record as strings and converts it both ways between server data and
 * the app. Incoming JSON becomes instances through the static parse helpers, which pass this class
 * to DtoBase; getJsonValue then copies each known key onto its field after the base class has read
 * its own keys. Outgoing, toNameValuePairs builds request parameters from only the user id, doctor
 * id and operation code, so the display fields are never sent back.
 */
package com.neusoft.healthcarebao.expert.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生收藏列表实体
 */
public class DoctorCollectionDto extends DtoBase implements NameValuePairAware {

    private static final long serialVersionUID = 1L;
    /**
     * Not read by getJsonValue, so it is set only through setUserId; toNameValuePairs always sends
     * it.
     */
    String userId;
    String drId;//医生ID
    String drName;//医生姓名
    String hospId;//医院ID
    String hospName;//医院名称
    String deptId;//科室ID
    String deptName;//科室名称
    String levelName;//级别
    String bornDate;//出生年月
    String gender;//性别
    String flowerCount;//鲜花数
    String specialty;//科室特长
    String headImg;//头像
    String operType;//0：取消收藏 1：收藏
    
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Builds one instance from a JSON string by handing this class to DtoBase.parse, which decides
     * how bad or empty input is handled.
     */
    public static DoctorCollectionDto parse(String jsonString) {
        return DtoBase.parse(jsonString, DoctorCollectionDto.class);
    }

    /**
     * List form of parse; the favourites screen gets its list from the expert service, and any
     * error code arrives on the first element.
     */
    public static List<DoctorCollectionDto> parseList(String jsonString) {
        return DtoBase.parseList(jsonString, DoctorCollectionDto.class);
    }

    public String getBornDate() {
        return bornDate;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDrId() {
        return drId;
    }

    public String getDrName() {
        return drName;
    }

    public String getFlowerCount() {
        return flowerCount;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHospId() {
        return hospId;
    }

    public String getHospName() {
        return hospName;
    }

    /**
     * Called with one JSON object per record; each key fills one field, and the base class reads
     * its own keys first.
     */
    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        // The base call comes first so base-class fields such as the error code read by the
        // favourites screen are filled whatever keys follow.
        super.getJsonValue(json);

        // A key is copied only when present, so an absent key leaves the field as it was;
        // optString returns the value as text, so a numeric flowerCount of 12 becomes "12" and a
        // JSON null becomes the text "null", which the adapter checks for.
        if (json.has("drId"))
            setDrId(json.optString("drId"));
        if (json.has("drName"))
            setDrName(json.optString("drName"));
        if (json.has("hospId"))
            setHospId(json.optString("hospId"));
        if (json.has("hospName"))
            setHospName(json.optString("hospName"));
        if (json.has("deptId"))
            setDeptId(json.optString("deptId"));
        if (json.has("deptName"))
            setDeptName(json.optString("deptName"));
        if (json.has("levelName"))
            setLevelName(json.optString("levelName"));
        if (json.has("bornDate"))
            setBornDate(json.optString("bornDate"));
        if (json.has("gender"))
            setGender(json.optString("gender"));
        if (json.has("flowerCount"))
            setFlowerCount(json.optString("flowerCount"));
        if (json.has("specialty"))
            setSpecialty(json.optString("specialty"));
        if (json.has("headImg"))
            setHeadImg(json.optString("headImg"));
        if (json.has("operType"))
            setOperType(json.optString("operType"));
    }

    public String getLevelName() {
        return levelName;
    }

    public String getOperType() {
		return operType;
	}

	public String getSpecialty() {
        return specialty;
    }

    public String getUserId() {
        return userId;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public void setFlowerCount(String flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setOperType(String operType) {
		this.operType = operType;
	}

	public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds the form parameters for a request, for example favouring or unfavouring a doctor.
     */
    @Override
    public List<NameValuePair> toNameValuePairs() {
        List<NameValuePair> pares = new ArrayList<NameValuePair>();
        // userId is added even when null, while drId and operType are added only when
        // StringUtils.isEmpty says they are non-empty; userId "u1", drId "d9" and operType "0"
        // give three pairs, and userId alone gives one.
        pares.add(new BasicNameValuePair("userId", getUserId()));
        if (StringUtils.isEmpty(getDrId()) == false)
            pares.add(new BasicNameValuePair("drId", getDrId()));
        if (StringUtils.isEmpty(getOperType()) == false)
            pares.add(new BasicNameValuePair("operType", getOperType()));
        return pares;
    }

}
