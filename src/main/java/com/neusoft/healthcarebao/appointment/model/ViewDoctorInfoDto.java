/*
 * Holds a doctor's profile for the appointment screens and fills it from a JSON object in
 * getJsonValue. That method first lets the base class read the object, then copies each recognised
 * key into a field through its setter. Several keys feed the same field, so the later check wins
 * when both are present: Gender over Sex, DateOfBirth over Birthday, RankName over LevlName.
 * Absent keys leave fields untouched. The static parse and parseList helpers pass this class token
 * to the base-class versions to build one instance or a list from a JSON string.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewDoctorInfoDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Rn and Rd are filled from the JSON keys of the same names and are not read anywhere else in
	 * this class.
	 */
	private String Rn;
	private String Rd;
	private String doctorName;
	
	private String sex;
	/**
	 * Set from either Birthday or DateOfBirth, and null when the text does not match the
	 * yyyy-MM-dd HH:mm:ss pattern.
	 */
	private Date birthday;
	/**
	 * Filled from the JSON key Id, which also sets the base-class id, so both hold the same text.
	 */
	private String code;
	
	/**
	 * Filled from the DepartmentId key, not from a key named like the field.
	 */
	private String deptCode;
	/**
	 * Filled from RankCode; levlName comes from LevlName or, later and so winning, RankName.
	 */
	private String levlCode;
	private String hospitalId;
	
	private String noonText;	
	private String noonCode;
	private String introduce;
	private String levlName;	
	private String deptName;	
	private String rid;	
	private String expertFlag;
	
	private String doctorOutPatientInfo;
	/**
	 * Stays false unless IsFavorited is present and exactly the text true.
	 */
	private boolean isFavorited;
	private String departmentRid;	
	private String introduceExpert;
	private String imageUrl;
	
	
	
	
	
	public String getRn() {
		return Rn;
	}
	public void setRn(String rn) {
		Rn = rn;
	}
	public String getRd() {
		return Rd;
	}
	public void setRd(String rd) {
		Rd = rd;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLevlCode() {
		return levlCode;
	}
	public void setLevlCode(String levlCode) {
		this.levlCode = levlCode;
	}




	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	public String getIntroduceExpert() {
		return introduceExpert;
	}
	public void setIntroduceExpert(String introduceExpert) {
		this.introduceExpert = introduceExpert;
	}
	public boolean isFavorited() {
		return isFavorited;
	}
	public void setFavorited(boolean isFavorited) {
		this.isFavorited = isFavorited;
	}
	public String getDepartmentRid() {
		return departmentRid;
	}
	public void setDepartmentRid(String departmentRid) {
		this.departmentRid = departmentRid;
	}
	public String getDoctorOutPatientInfo() {
		return doctorOutPatientInfo;
	}
	public void setDoctorOutPatientInfo(String doctorOutPatientInfo) {
		this.doctorOutPatientInfo = doctorOutPatientInfo;
	}
	public String getLevlName() {
		return levlName;
	}
	public void setLevlName(String levlName) {
		this.levlName = levlName;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getExpertFlag() {
		return expertFlag;
	}
	public void setExpertFlag(String expertFlag) {
		this.expertFlag = expertFlag;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getNoonCode() {
		return noonCode;
	}
	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}
	public String getNoonText() {
		return noonText;
	}
	public void setNoonText(String noonText) {
		this.noonText = noonText;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Base fields are read first, so the setMemo and setId calls below overwrite whatever the
		// base set for them.
		super.getJsonValue(json);
		// Each branch is guarded by has(), since getString throws JSONException for a missing key.
		if(json.has("Rn")){
			this.setRn(json.getString("Rn").toString());
		}
		if(json.has("Rd")){
			this.setRd(json.getString("Rd").toString());
		}
		if(json.has("DoctorName")){
			this.setDoctorName(json.getString("DoctorName").toString());
		}
		if(json.has("Sex")){
			this.setSex(json.getString("Sex").toString());
		}
		if(json.has("Birthday")){
			// Parsing with a ParsePosition returns null instead of throwing; for example
			// "1970-01-01" with no time part stops at HH and gives a null birthday.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(json.getString("Birthday").toString(), pos);
			this.setBirthday(date);
		}
		if(json.has("DepartmentId")){
			this.setDeptCode(json.getString("DepartmentId").toString());
		}
		if(json.has("HisHospitalId")){
			this.setHospitalId(json.getString("HisHospitalId").toString());
		}
		if(json.has("LevlName")){
			this.setLevlName(json.getString("LevlName").toString());
		}
		if(json.has("Memo")){
			this.setMemo(json.getString("Memo").toString());
		}
		if(json.has("NoonText")){
			this.setNoonText(json.getString("NoonText").toString());
		}
		if(json.has("NoonCode")){
			this.setNoonCode(json.getString("NoonCode").toString());
		}
		if(json.has("Id")){
			this.setCode(json.getString("Id").toString());
		}
		// Read after Sex, so Gender replaces it when both keys exist.
		if(json.has("Gender")){
			this.setSex(json.getString("Gender").toString());
		}
		if(json.has("Introduce")){
			this.setIntroduce(json.getString("Introduce").toString());
		}
		// Name is only a fallback, used when DoctorName is absent, so it never overrides
		// DoctorName.
		if(json.has("Name")&&!json.has("DoctorName")){
			this.setDoctorName(json.getString("Name").toString());
		}
		if(json.has("RankCode")){
			this.setLevlCode(json.getString("RankCode").toString());
		}
		// Id is read twice: once into code above and once into the base id here.
		if(json.has("Id")){
			this.setId(json.getString("Id").toString());
		}
		// Parsed like Birthday; being later, it wins when both keys exist, even when its text
		// fails to parse and stores null.
		if(json.has("DateOfBirth")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(json.getString("DateOfBirth").toString(), pos);
			this.setBirthday(date);
		}
		if(json.has("RankName")){
			this.setLevlName(json.getString("RankName").toString());
		}
		if(json.has("DepartmentName")){
			// A DepartmentName whose text is "null" is stored as a single space rather than the
			// word.
			if(json.getString("DepartmentName").equals("null")){
				this.setDeptName(" ");
			}
			else{
				this.setDeptName(json.getString("DepartmentName"));
			}
			
		}
		if(json.has("ExpertFlag")){
			this.setExpertFlag(json.getString("ExpertFlag").toString());
		}
		// From here on, a value whose text is "null" leaves the field as it was (null on a fresh
		// object) instead of storing that word.
		if(json.has("IntroduceExpert")&&!json.getString("IntroduceExpert").equals("null")){
			this.setIntroduceExpert(json.getString("IntroduceExpert").toString());
		}
		if(json.has("ImageUrl")&&!json.getString("ImageUrl").equals("null")){
			this.setImageUrl(json.getString("ImageUrl").toString());
		}
		if(json.has("IntroduceOutPatientInfo")&&!json.getString("IntroduceOutPatientInfo").equals("null")){
			this.setDoctorOutPatientInfo(json.getString("IntroduceOutPatientInfo").toString());
		}
		if(json.has("Rid")&&!json.getString("Rid").equals("null")){
			this.setRid(json.getString("Rid").toString());
		}
		if(json.has("IsFavorited")&&!json.getString("IsFavorited").equals("null")){
			// Only the exact lowercase text true counts; "True", "1" or "yes" all store false.
			if(json.getString("IsFavorited").toString().equals("true")){
				this.setFavorited(true);
			}else{
				this.setFavorited(false);
			}
		}
		if(json.has("DepartmentRid")&&!json.getString("DepartmentRid").equals("null")){
			this.setDepartmentRid(json.getString("DepartmentRid").toString());
		}
		
		
	}
	
	
	/**
	 * getJsonValue stores the Sex or Gender text as received and does not map it to these
	 * constants.
	 */
	public static final String Female = "F";
	public static final String Male = "M";
	public static final String Unknow = "U";
	
	/**
	 * Delegates to the base-class generic parser with this class so the result is typed as
	 * ViewDoctorInfoDto.
	 */
	public static ViewDoctorInfoDto parse(String jsonString) {
		return parse (jsonString, ViewDoctorInfoDto.class);
	}

	public static List<ViewDoctorInfoDto> parseList(String jsonString) {
		return parseList(jsonString, ViewDoctorInfoDto.class);
	}

}
