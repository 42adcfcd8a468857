package com.neusoft.healthcarebao.user.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊人偏好信息entity
 * 
 */
public class PatientPrefDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 就诊人性别
	 */
	private String gender = "";

	/**
	 * 就诊人手机号
	 */
	private String phone = "";

	/**
	 * 就诊人姓名
	 */
	private String name = "";

	/**
	 * 就诊人个数
	 */
	private String patientCount = "";

	/**
	 * 就诊人收藏医生个数
	 */
	private String favorDrCnt = "";

	/**
	 * 就诊人收藏医院个数
	 */
	private String favorHospCnt = "";

	/**
	 * 就诊人收藏常见病种个数
	 */
	private String favorDiseaseCnt = "";

	/**
	 * 返回码
	 */
	private String errCode = "";

	/**
	 * 返回错误信息
	 */
	private String errMsg = "";

	/**
	 * @return the error code.
	 */
	@Override
	public String getErrCode() {
		return errCode;
	}

	/**
	 * Set the error code.
	 * 
	 * @param errCode
	 *            the error code to set
	 */
	@Override
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	/**
	 * @return the errMsg
	 */
	@Override
	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * @param errMsg
	 *            the errMsg to set
	 */
	@Override
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/**
	 * @return the favorDrCnt
	 */
	public String getFavorDrCnt() {
		return favorDrCnt;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the patientCount
	 */
	public String getPatientCount() {
		return patientCount;
	}

	/**
	 * @param patientCount
	 *            the patientCount to set
	 */
	public void setPatientCount(String patientCount) {
		this.patientCount = patientCount;
	}

	/**
	 * @param favorDrCnt
	 *            the favorDrCnt to set
	 */
	public void setFavorDrCnt(String favorDrCnt) {
		this.favorDrCnt = favorDrCnt;
	}

	/**
	 * @return the favorHospCnt
	 */
	public String getFavorHospCnt() {
		return favorHospCnt;
	}

	/**
	 * @param favorHospCnt
	 *            the favorHospCnt to set
	 */
	public void setFavorHospCnt(String favorHospCnt) {
		this.favorHospCnt = favorHospCnt;
	}

	/**
	 * @return the favorDiseaseCnt
	 */
	public String getFavorDiseaseCnt() {
		return favorDiseaseCnt;
	}

	/**
	 * @param favorDiseaseCnt
	 *            the favorDiseaseCnt to set
	 */
	public void setFavorDiseaseCnt(String favorDiseaseCnt) {
		this.favorDiseaseCnt = favorDiseaseCnt;
	}

	/**
	 * Each optString yields "" for a missing key, so no field is left null after parsing.
	 */
	@Override
	public void getJsonValue(JSONObject jsonObject) throws JSONException {
        // Base class fields are filled first; this class then sets its own.
        super.getJsonValue(jsonObject);
        this.setGender(jsonObject.optString("gender"));
        this.setPhone(jsonObject.optString("phone"));
        // name has overridden accessors, so this sets the field declared here, not any in the base
        // class.
        this.setName(jsonObject.optString("name"));
        // Counts arrive and are kept as text, not numbers; a missing count becomes "" rather than
        // "0".
        this.setPatientCount(jsonObject.optString("patientCount"));
        this.setFavorDrCnt(jsonObject.optString("favorDrCnt"));
        this.setFavorHospCnt(jsonObject.optString("favorHospCnt"));
        this.setFavorDiseaseCnt(jsonObject.optString("favorDiseaseCnt"));
    }

	/**
	 * Typed shortcut for the base class parser with this class as target.
	 */
	public static PatientPrefDto parse(String jsonString) {
        return parse(jsonString, PatientPrefDto.class);
      
    }
}
