/*
 * Holds one treatment record as the client sees it, filled from a server JSON object and reduced
 * to request parameters when sent back. getJsonValue first lets DtoBase read its own fields, then
 * copies each known key into the matching field, defaulting some and skipping others when a key is
 * absent. The static parse helpers hand TreatDto.class to the base's class-parameterised parsers,
 * and toNameValuePairs produces the userId, regId and orderId parameters for outgoing requests.
 */
package com.neusoft.healthcarebao.diagnosis.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TreatDto extends DtoBase implements NameValuePairAware {
	private String levelName;

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * Fixed serial version so serialized instances keep matching this class while its field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -1033806096415436362L;

	private String districtName;
	private String medDate;
	private String notice;
	private String dr;
	private String patient;
	/**
	 * The only numeric field; it is read with getInt and set to 0 when the key is absent.
	 */
	private int hospId;
	private String hospName;
	private String dept;
	private String status;
	private String regId;
	private String hisRegNo;
	private String userId;
	private String orderId;
	private String headImg;
	/**
	 * Filled from the JSON key orderDate, not from a key named regDate.
	 */
	private String regDate;
	private String flowered;
	private String fee;
	private String statusId;
	private String cardNo;

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getFlowered() {
		return flowered;
	}

	public void setFlowered(String flowered) {
		this.flowered = flowered;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getMedDate() {
		return medDate;
	}

	public void setMedDate(String medDate) {
		this.medDate = medDate;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getDr() {
		return dr;
	}

	public void setDr(String dr) {
		this.dr = dr;
	}

	public String getPatient() {
		return patient;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public int getHospId() {
		return hospId;
	}

	public void setHospId(int hospId) {
		this.hospId = hospId;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getHisRegNo() {
		return hisRegNo;
	}

	public void setHisRegNo(String hisRegNo) {
		this.hisRegNo = hisRegNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void getJsonValue(JSONObject jobject) throws JSONException {
		// The base class reads its fields first, then the record-specific keys below are applied.
		super.getJsonValue(jobject);
		// Keys from districtName through orderId are always assigned: a missing key becomes "" (0
		// for hospId), so parsing never leaves these fields at their earlier values.
		if (jobject.has("districtName")) {
			this.setDistrictName(jobject.getString("districtName"));
		} else {
			this.setDistrictName("");
		}
		if (jobject.has("medDate")) {
			this.setMedDate(jobject.getString("medDate"));
		} else {
			this.setMedDate("");
		}
		if (jobject.has("notice")) {
			this.setNotice(jobject.getString("notice"));
		} else {
			this.setNotice("");
		}
		if (jobject.has("dr")) {
			this.setDr(jobject.getString("dr"));
		} else {
			this.setDr("");
		}
		if (jobject.has("patient")) {
			this.setPatient(jobject.getString("patient"));
		} else {
			this.setPatient("");
		}
		if (jobject.has("hospId")) {
			// getInt accepts a number or a numeric string; any other value throws JSONException
			// out of this method.
			this.setHospId(jobject.getInt("hospId"));
		} else {
			this.setHospId(0);
		}
		if (jobject.has("hospName")) {
			this.setHospName(jobject.getString("hospName"));
		} else {
			this.setHospName("");
		}
		if (jobject.has("dept")) {
			this.setDept(jobject.getString("dept"));
		} else {
			this.setDept("");
		}
		if (jobject.has("status")) {
			this.setStatus(jobject.getString("status"));
		} else {
			this.setStatus("");
		}
		if (jobject.has("regId")) {
			this.setRegId(jobject.getString("regId"));
		} else {
			this.setRegId("");
		}
		if (jobject.has("hisRegNo")) {
			this.setHisRegNo(jobject.getString("hisRegNo"));
		} else {
			this.setHisRegNo("");
		}
		if (jobject.has("orderId")) {
			this.setOrderId(jobject.getString("orderId"));
		} else {
			this.setOrderId("");
		}
		// From here on an absent key leaves the field untouched, null on a fresh object, so
		// reusing an instance keeps earlier values for fee, regDate, statusId, flowered,
		// levelName, headImg and cardNo.
		if (jobject.has("fee")) {
			this.setFee(jobject.getString("fee"));
		}
		if (jobject.has("orderDate")) {
			this.setRegDate(jobject.getString("orderDate"));
		}
		if (jobject.has("statusId")) {
			this.setStatusId(jobject.getString("statusId"));
		}
		if (jobject.has("flowered")) {
			this.setFlowered(jobject.getString("flowered"));
		}
		if (jobject.has("levelName")) {
			this.setLevelName(jobject.getString("levelName"));
		}
		if (jobject.has("headImg")) {
			this.setHeadImg(jobject.getString("headImg"));
		}
		if (jobject.has("cardNo")) {
			this.setCardNo(jobject.getString("cardNo"));
		}
	}

	public static TreatDto parse(String jsonString) {
		// Shorthand that fixes the target class for the inherited single-object parser.
		return parse(jsonString, TreatDto.class);
	}

	public static List<TreatDto> parseList(String jsonString) {
		// TreatService.getMedInfos uses this to decode the result data into a list of records.
		return parseList(jsonString, TreatDto.class);
	}

	@Override
	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId is always added, even when it is null or blank.
		params.add(new BasicNameValuePair("userId", this.getUserId()));
		// regId and orderId are added only when not blank: for example a regId of null or "  " is
		// left out, while "42" is sent.
		if (StringUtils.isNotBlank(this.getRegId())) {
			params.add(new BasicNameValuePair("regId", this.getRegId()));
		}
		if (StringUtils.isNotBlank(this.getOrderId())) {
			params.add(new BasicNameValuePair("orderId", this.getOrderId()));
		}
		return params;
	}

}
